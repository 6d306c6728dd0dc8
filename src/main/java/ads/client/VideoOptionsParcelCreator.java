/*
 * Decodes a VideoOptionsParcel from a SafeParcel stream, reading tagged fields until the object's
 * end and handing the three flags to the constructor.
 */
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds a VideoOptionsParcel from its boolean fields 2 to 4; other ids are skipped.
 */
public final class VideoOptionsParcelCreator implements Parcelable.Creator<VideoOptionsParcel> {
    @Override
    public final VideoOptionsParcel createFromParcel(final Parcel parcel) {
        // End bound of this object, so the loop reads only its own fields; flags not found stay
        // false.
        final int end = SafeParcelReader.validateObjectHeader(parcel);
        boolean startMuted = false;
        boolean clickToExpand = false;
        boolean customControlsRequested = false;
        while (parcel.dataPosition() < end) {
            final int header = SafeParcelReader.readHeader(parcel);
            // There is no case for id 1, so a field 1 in the stream is skipped like any unknown
            // id.
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    startMuted = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 3:
                    clickToExpand = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 4:
                    customControlsRequested = SafeParcelReader.readBoolean(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws when the loop ended past end, so a bad field size is reported rather than
        // misread.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new VideoOptionsParcel(startMuted, clickToExpand, customControlsRequested);
    }

    @Override
    public final VideoOptionsParcel[] newArray(final int n) {
        return new VideoOptionsParcel[n];
    }
}
