/*
 * Carries native ad options across a binder as a SafeParcel and converts them into the
 * builder-based NativeAdOptions. The settings constructor always stamps version 4.
 * toNativeAdOptions copies only the fields the stored version covers, so a parcel with a lower
 * version keeps builder defaults for the rest. writeToParcel tags each field with a fixed id from
 * 1 to 10.
 */
package ads.binder;

import ads.api.VideoOptions;
import ads.client.VideoOptionsParcel;
import ads.formats.NativeAdSettings;
import ads.nativead.NativeAdOptions;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class NativeAdOptionsParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<NativeAdOptionsParcel> CREATOR = new NativeAdOptionsParcelCreator();
    /**
     * Selects which fields toNativeAdOptions copies; see the version switch there.
     */
    public final int versionCode;
    public final boolean returnUrlsForImageAssets;
    public final int imageOrientation;
    public final boolean requestMultipleImages;
    public final int adChoicesPlacement;
    public final VideoOptionsParcel videoOptions;
    public final boolean customControlsRequested;
    public final int mediaAspectRatio;
    public final boolean startMuted;
    public final int explicitMediaAspectRatio;

    /**
     * The last two arguments are explicitMediaAspectRatio then startMuted, the reverse of the
     * field declaration order.
     */
    public NativeAdOptionsParcel(int versionCode, boolean returnUrlsForImageAssets, int imageOrientation, boolean requestMultipleImages, int adChoicesPlacement, VideoOptionsParcel videoOptionsParcel, boolean customControlsRequested, int mediaAspectRatio, int explicitMediaAspectRatio, boolean startMuted) {
        this.versionCode = versionCode;
        this.returnUrlsForImageAssets = returnUrlsForImageAssets;
        this.imageOrientation = imageOrientation;
        this.requestMultipleImages = requestMultipleImages;
        this.adChoicesPlacement = adChoicesPlacement;
        this.videoOptions = videoOptionsParcel;
        this.customControlsRequested = customControlsRequested;
        this.mediaAspectRatio = mediaAspectRatio;
        this.startMuted = startMuted;
        this.explicitMediaAspectRatio = explicitMediaAspectRatio;
    }

    public NativeAdOptionsParcel(NativeAdSettings nativeAdSettings) {
        // Video options are wrapped only when the settings have some, and explicitMediaAspectRatio
        // and startMuted start at 0 and false.
        this(4, nativeAdSettings.shouldReturnUrlsForImageAssets(), nativeAdSettings.getImageOrientation(), nativeAdSettings.shouldRequestMultipleImages(), nativeAdSettings.getAdChoicesPlacement(), nativeAdSettings.getVideoOptions() != null ? new VideoOptionsParcel(nativeAdSettings.getVideoOptions()) : null, nativeAdSettings.isCustomControlsRequested(), nativeAdSettings.getMediaAspectRatio(), 0, false);
    }

    public static NativeAdOptions toNativeAdOptions(NativeAdOptionsParcel nativeAdOptionsParcel) {
        NativeAdOptions.Builder builder = new NativeAdOptions.Builder();
        // A null parcel gives NativeAdOptions with every builder default.
        if (nativeAdOptionsParcel == null) {
            return builder.build();
        }
        int versionCode = nativeAdOptionsParcel.versionCode;
        // Worked cases: version 2 copies only adChoicesPlacement, returnUrlsForImageAssets and
        // requestMultipleImages. Version 3 adds video options. Version 4 also adds custom
        // controls, media aspect ratio, the explicit ratio and startMuted. Any other value, say 1,
        // copies only the two booleans and not even adChoicesPlacement.
        if (versionCode != 2) {
            if (versionCode != 3) {
                if (versionCode != 4) {
                    builder.setReturnUrlsForImageAssets(nativeAdOptionsParcel.returnUrlsForImageAssets);
                    builder.setRequestMultipleImages(nativeAdOptionsParcel.requestMultipleImages);
                    return builder.build();
                }
                // Only version 4 reaches here; it then falls through to the video step below
                // shared with version 3.
                builder.setCustomControlsRequested(nativeAdOptionsParcel.customControlsRequested);
                builder.setMediaAspectRatio(nativeAdOptionsParcel.mediaAspectRatio);
                builder.setExplicitMediaAspectRatioAndStartMuted(nativeAdOptionsParcel.explicitMediaAspectRatio, nativeAdOptionsParcel.startMuted);
            }
            VideoOptionsParcel videoOptionsParcel = nativeAdOptionsParcel.videoOptions;
            // A null video options field is skipped, leaving the builder's default.
            if (videoOptionsParcel != null) {
                builder.setVideoOptions(new VideoOptions(videoOptionsParcel));
            }
        }
        builder.setAdChoicesPlacement(nativeAdOptionsParcel.adChoicesPlacement);
        builder.setReturnUrlsForImageAssets(nativeAdOptionsParcel.returnUrlsForImageAssets);
        builder.setRequestMultipleImages(nativeAdOptionsParcel.requestMultipleImages);
        return builder.build();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int versionCode = this.versionCode;
        // The header position is kept so that finishObjectHeader can fill in the total size after
        // all fields are written.
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, versionCode);
        SafeParcelWriter.writeBoolean(parcel, 2, this.returnUrlsForImageAssets);
        SafeParcelWriter.writeInt(parcel, 3, this.imageOrientation);
        SafeParcelWriter.writeBoolean(parcel, 4, this.requestMultipleImages);
        SafeParcelWriter.writeInt(parcel, 5, this.adChoicesPlacement);
        // With the final false, a null videoOptions writes nothing for id 6 rather than a null
        // marker.
        SafeParcelWriter.writeParcelable(parcel, 6, this.videoOptions, flags, false);
        SafeParcelWriter.writeBoolean(parcel, 7, this.customControlsRequested);
        SafeParcelWriter.writeInt(parcel, 8, this.mediaAspectRatio);
        SafeParcelWriter.writeInt(parcel, 9, this.explicitMediaAspectRatio);
        SafeParcelWriter.writeBoolean(parcel, 10, this.startMuted);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
