// Stand-in for the ad SDK's public formats.NativeAdOptions (not rebuilt): the settings a NativeAdOptionsParcel is made from.
package ads.formats;

import ads.api.VideoOptions;

public interface NativeAdSettings {
    boolean shouldReturnUrlsForImageAssets();

    int getImageOrientation();

    boolean shouldRequestMultipleImages();

    int getAdChoicesPlacement();

    VideoOptions getVideoOptions();

    boolean isCustomControlsRequested();

    int getMediaAspectRatio();
}
