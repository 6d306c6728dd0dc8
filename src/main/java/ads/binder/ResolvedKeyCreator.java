package ads.binder;

import android.os.Parcel;
import android.os.Parcelable;

import marshal.ParcelReader;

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
        key = null;
        version = 0;
        i = ParcelReader.readObjectEnd(parcel);
        // Reads field entries until the object end; repeated ids overwrite, so the last one read
        // wins.
        while (parcel.dataPosition() < i) {
            int fieldNo = ParcelReader.readFieldHeader(parcel);
            switch (ParcelReader.fieldId(fieldNo)) {
                case 2:
                    key = ParcelReader.readString(parcel, fieldNo);
                    break;
                case 3:
                    version = ParcelReader.readInt(parcel, fieldNo);
                    break;
                default:
                    // Unknown ids, including 1, are skipped rather than treated as errors.
                    ParcelReader.skipField(parcel, fieldNo);
                    break;
            }
        }

        ParcelReader.checkEnd(parcel, i);
        // A missing key gives null and a missing version gives 0.
        return new ResolvedKey(key, version);
    }

    @Override
    public final Object[] newArray(int i)
    {
        return new ResolvedKey[i];
    }
}
