/*
 * Decodes a NativeAdOptionsParcel from a SafeParcel stream: it reads the object header to learn
 * where the object ends, loops over tagged fields storing each known id into a local, skips the
 * rest, and finally builds the parcel from the collected values. Fields absent from the stream
 * keep their defaults.
 */
package ads.binder;

import ads.client.VideoOptionsParcel;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds a NativeAdOptionsParcel from fields 1 to 10; other ids are skipped.
 */
public final class NativeAdOptionsParcelCreator implements Parcelable.Creator<NativeAdOptionsParcel> {
    @Override
    public final NativeAdOptionsParcel createFromParcel(Parcel parcel) {
        // Returns the position just past this object's data, which bounds the loop so data after
        // the object is not read.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Defaults for ids that never appear: zero for ints, false for booleans, null for the
        // video options.
        int versionCode = 0;
        boolean returnUrlsForImageAssets = false;
        int imageOrientation = 0;
        boolean requestMultipleImages = false;
        int adChoicesPlacement = 0;
        VideoOptionsParcel videoOptions = null;
        boolean customControlsRequested = false;
        int mediaAspectRatio = 0;
        int explicitMediaAspectRatio = 0;
        boolean startMuted = false;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // Each header packs a field id and a size; the id picks the slot, and a repeated id
            // overwrites the earlier value.
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    returnUrlsForImageAssets = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 3:
                    imageOrientation = SafeParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    requestMultipleImages = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 5:
                    adChoicesPlacement = SafeParcelReader.readInt(parcel, header);
                    break;
                case 6:
                    // Decoded by VideoOptionsParcel.CREATOR; without field 6 videoOptions stays
                    // null.
                    videoOptions = SafeParcelReader.createParcelable(parcel, header, VideoOptionsParcel.CREATOR);
                    break;
                case 7:
                    customControlsRequested = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 8:
                    mediaAspectRatio = SafeParcelReader.readInt(parcel, header);
                    break;
                case 9:
                    explicitMediaAspectRatio = SafeParcelReader.readInt(parcel, header);
                    break;
                case 10:
                    startMuted = SafeParcelReader.readBoolean(parcel, header);
                    break;
                default:
                    // Unknown ids are stepped over using the size in their header, so later fields
                    // still line up.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if reading stopped anywhere but exactly at end, which catches a malformed field
        // size.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new NativeAdOptionsParcel(versionCode, returnUrlsForImageAssets, imageOrientation, requestMultipleImages, adChoicesPlacement, videoOptions, customControlsRequested, mediaAspectRatio, explicitMediaAspectRatio, startMuted);
    }

    @Override
    public final NativeAdOptionsParcel[] newArray(int n) {
        return new NativeAdOptionsParcel[n];
    }
}
