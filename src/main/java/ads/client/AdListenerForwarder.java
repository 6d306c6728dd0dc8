/*
 * Forwards load and impression callbacks to the base listener after recording the tracker's
 * current state in its internal tracker. Because the record comes first, each event is recorded
 * even if the base callback throws.
 */
package ads.client;

import adsapi.LoadErrorInfo;

final class AdListenerForwarder extends BaseAdListener {

    final AdEventTracker eventTracker;

    AdListenerForwarder(final AdEventTracker eventTracker) {
        this.eventTracker = eventTracker;
    }

    @Override
    public final void onAdLoaded(final LoadErrorInfo error) {
        final AdEventTracker tracker = this.eventTracker;
        AdEventTracker.getInternalTracker(tracker).record(tracker.getState());
        super.onAdLoaded(error);
    }

    @Override
    public final void onAdImpression() {
        final AdEventTracker tracker = this.eventTracker;
        AdEventTracker.getInternalTracker(tracker).record(tracker.getState());
        super.onAdImpression();
    }

}
