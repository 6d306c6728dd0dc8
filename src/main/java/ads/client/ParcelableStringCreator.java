/*
 * Rebuilds a ParcelableString from a safe-parcel stream by taking the string from field id 15 and
 * skipping every other field.
 */
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ParcelableStringCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final int end = SafeParcelReader.validateObjectHeader(parcel);
        String text = null;
        while (parcel.dataPosition() < end) {
            final int header = SafeParcelReader.readHeader(parcel);
            // If id 15 is absent, the text stays null; if it appears twice, the later value wins.
            if (SafeParcelReader.getFieldId(header) != 15) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                text = SafeParcelReader.createString(parcel, header);
            }
        }
        // Throws when reading stopped short of or past the declared end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ParcelableString(text);
    }
    
    @Override
    public final Object[] newArray(final int n) {
        return new ParcelableString[n];
    }
}
