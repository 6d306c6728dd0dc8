package ads.binder;

import android.os.Parcel;
import android.os.Parcelable;

import marshal.ParcelReader;

public final class MediationAdInfoCreator implements Parcelable.Creator
{
    public MediationAdInfoCreator()
    {
    }

    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        String s;
        boolean flag;
        int i;
        s = null;
        flag = false;
        i = 0;
        // The returned end position bounds the loop so that reading stops at the end of this
        // object and does not run into the next data.
        int j = ParcelReader.readObjectEnd(parcel);
        String s1 = null;
        while (parcel.dataPosition() < j){

            int fieldNo = ParcelReader.readFieldHeader(parcel);
            switch (ParcelReader.fieldId(fieldNo)){

                case 1 :
                    s = ParcelReader.readString(parcel, fieldNo);
                    break;
                case 2 :
                    flag = ParcelReader.readBoolean(parcel, fieldNo);
                    break;
                case 3 :
                    i = ParcelReader.readInt(parcel, fieldNo);
                    break;
                case 4 :
                    s1 = ParcelReader.readString(parcel, fieldNo);
                    break;
                default :
                    // Unknown ids are skipped, so parcels with extra fields still decode.
                    ParcelReader.skipField(parcel, fieldNo);
                    break;
            }
        }
        // Checks that reading ended exactly at the object end.
        ParcelReader.checkEnd(parcel, j);
        return new MediationAdInfo(s, flag, i, s1);
    }

    @Override
    public final Object[] newArray(int i)
    {
        return new MediationAdInfo[i];
    }
}
