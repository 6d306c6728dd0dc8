/*
 * Rebuilds an AppSettings from a safe-parcel stream: field 1 becomes type and field 2 becomes
 * version. Any other field id is skipped, so extra fields are tolerated. A field absent from the
 * stream leaves its value at 0, and if an id repeats, the last value wins.
 */
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AppSettingsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final int end = SafeParcelReader.validateObjectHeader(parcel);
        int type = 0;
        int version = 0;
        while (parcel.dataPosition() < end) {
            final int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1: {
                    type = SafeParcelReader.readInt(parcel, header);
                    break;
                }
                case 2: {
                    version = SafeParcelReader.readInt(parcel, header);
                    break;
                }
                default: {
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
                }
            }
        }
        // Fails if reading stopped anywhere other than the end position declared in the header.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new AppSettings(type, version);
    }

    @Override
    public final Object[] newArray(final int n) {
        return new AppSettings[n];
    }
}
