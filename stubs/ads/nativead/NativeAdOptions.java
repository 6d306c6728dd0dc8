// Stand-in for the ad SDK's public nativead.NativeAdOptions and its Builder (not rebuilt): the values set on the builder.
package ads.nativead;

import ads.api.VideoOptions;

public class NativeAdOptions {
    public final boolean returnUrlsForImageAssets;
    public final boolean requestMultipleImages;
    public final int adChoicesPlacement;
    public final VideoOptions videoOptions;
    public final boolean customControlsRequested;
    public final int mediaAspectRatio;
    public final int explicitMediaAspectRatio;
    public final boolean startMuted;

    private NativeAdOptions(Builder builder) {
        returnUrlsForImageAssets = builder.returnUrlsForImageAssets;
        requestMultipleImages = builder.requestMultipleImages;
        adChoicesPlacement = builder.adChoicesPlacement;
        videoOptions = builder.videoOptions;
        customControlsRequested = builder.customControlsRequested;
        mediaAspectRatio = builder.mediaAspectRatio;
        explicitMediaAspectRatio = builder.explicitMediaAspectRatio;
        startMuted = builder.startMuted;
    }

    public static final class Builder {
        private boolean returnUrlsForImageAssets;
        private boolean requestMultipleImages;
        private int adChoicesPlacement;
        private VideoOptions videoOptions;
        private boolean customControlsRequested;
        private int mediaAspectRatio;
        private int explicitMediaAspectRatio;
        private boolean startMuted;

        public Builder setReturnUrlsForImageAssets(boolean value) { returnUrlsForImageAssets = value; return this; }
        public Builder setRequestMultipleImages(boolean value) { requestMultipleImages = value; return this; }
        /**
         * Left unset, adChoicesPlacement stays 0 in this stub, whereas the SDK's builder places
         * the AdChoices overlay top right by default.
         */
        public Builder setAdChoicesPlacement(int value) { adChoicesPlacement = value; return this; }
        public Builder setVideoOptions(VideoOptions value) { videoOptions = value; return this; }
        public Builder setCustomControlsRequested(boolean value) { customControlsRequested = value; return this; }
        public Builder setMediaAspectRatio(int value) { mediaAspectRatio = value; return this; }

        public Builder setExplicitMediaAspectRatioAndStartMuted(int ratio, boolean muted) {
            explicitMediaAspectRatio = ratio;
            startMuted = muted;
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions(this);
        }
    }
}
