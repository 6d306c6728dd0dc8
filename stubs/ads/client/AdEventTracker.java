// Stand-in for the ad SDK's ad event tracker (not rebuilt): a state and an internal tracker that keeps what it records.
package ads.client;

import java.util.ArrayList;
import java.util.List;

public class AdEventTracker {
    private final InternalTracker internalTracker = new InternalTracker();
    Object state;

    static InternalTracker getInternalTracker(AdEventTracker tracker) {
        return tracker.internalTracker;
    }

    Object getState() {
        return state;
    }

    static final class InternalTracker {
        final List<Object> recorded = new ArrayList<>();

        void record(Object state) {
            recorded.add(state);
        }
    }
}
