// Stand-in for the ad SDK's public RequestConfiguration (not rebuilt): the test device ids.
package adsapi;

import java.util.ArrayList;
import java.util.List;

public class RequestSettings {
    private final List<String> testDeviceIds = new ArrayList<>();

    public List<String> getTestDeviceIds() {
        return testDeviceIds;
    }
}
