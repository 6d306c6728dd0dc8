package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelFieldReader;

/**
 * Rebuilds a ParcelableString from field 15. Unknown fields are skipped, and if field 15 is
 * missing the text stays null.
 */
public final class ParcelableStringCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final int end = ParcelFieldReader.validateObjectHeader(parcel);
        String text = null;
        while (parcel.dataPosition() < end) {
            final int header = ParcelFieldReader.readHeader(parcel);
            if (ParcelFieldReader.getFieldId(header) != 15) {
                ParcelFieldReader.skipUnknownField(parcel, header);
            } else {
                // When field 15 appears more than once, the last one read wins.
                text = ParcelFieldReader.createString(parcel, header);
            }
        }
        ParcelFieldReader.ensureAtEnd(parcel, end);
        return new ParcelableString(text);
    }
    
    @Override
    public final Object[] newArray(final int n) {
        return new ParcelableString[n];
    }
}
