// Stand-in for the ad SDK's public ResponseInfo (not rebuilt): wraps the remote response info.
package adsapi;

import ads.client.ResponseInfo;

public class ResponseDetails {
    public final ResponseInfo responseInfo;

    private ResponseDetails(ResponseInfo responseInfo) {
        this.responseInfo = responseInfo;
    }

    public static ResponseDetails fromBinder(ResponseInfo responseInfo) {
        return new ResponseDetails(responseInfo);
    }
}
