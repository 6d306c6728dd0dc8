// Stand-in for the ad SDK's public VideoOptions (not rebuilt): the three video flags.
package ads.api;

import ads.client.VideoOptionsParcel;

public class VideoOptions {
    private final boolean startMuted;
    private final boolean clickToExpand;
    private final boolean customControlsRequested;

    public VideoOptions(VideoOptionsParcel parcel) {
        this.startMuted = parcel.startMuted;
        this.clickToExpand = parcel.clickToExpand;
        this.customControlsRequested = parcel.customControlsRequested;
    }

    public boolean isStartMuted() {
        return startMuted;
    }

    public boolean isClickToExpand() {
        return clickToExpand;
    }

    public boolean isCustomControlsRequested() {
        return customControlsRequested;
    }
}
