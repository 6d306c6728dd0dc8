/*
 * Rebuilds a ResolvedKey from a safe parcel by reading field headers up to the end position that
 * validateObjectHeader returns.
 */
package ads.binder;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ResolvedKeyCreator implements Parcelable.Creator
{
    public ResolvedKeyCreator()
    {
    }

    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        int version;
        String key;
        int i;
        // Defaults hold for absent fields. A parcel carrying only field 3 with 7 yields a null key
        // and version 7.
        key = null;
        version = 0;
        i = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < i) {
            int fieldNo = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(fieldNo)) {
                case 2:
                    key = SafeParcelReader.createString(parcel, fieldNo);
                    break;
                case 3:
                    version = SafeParcelReader.readInt(parcel, fieldNo);
                    break;
                // Unknown ids are skipped, so a writer that adds fields still parses here.
                default:
                    SafeParcelReader.skipUnknownField(parcel, fieldNo);
                    break;
            }
        }

        // Confirms the loop stopped exactly at the end position taken from the header.
        SafeParcelReader.ensureAtEnd(parcel, i);
        return new ResolvedKey(key, version);
    }

    @Override
    public final Object[] newArray(int i)
    {
        return new ResolvedKey[i];
    }
}
