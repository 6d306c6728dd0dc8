/*
 * Rebuilds a MediationAdInfo from a safe parcel. validateObjectHeader gives the end position, and
 * the loop then reads field headers until that position, dispatching on each field id.
 */
package ads.binder;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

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
        // Defaults hold for fields the parcel lacks. A parcel with only field 3 set to 5 yields a
        // null name, disabled, priority 5 and a null description.
        s = null;
        flag = false;
        i = 0;
        int j = SafeParcelReader.validateObjectHeader(parcel);
        String s1 = null;
        while (parcel.dataPosition() < j){

            int fieldNo = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(fieldNo)){

                case 1 :
                    s = SafeParcelReader.createString(parcel, fieldNo);
                    break;
                case 2 :
                    flag = SafeParcelReader.readBoolean(parcel, fieldNo);
                    break;
                case 3 :
                    i = SafeParcelReader.readInt(parcel, fieldNo);
                    break;
                case 4 :
                    s1 = SafeParcelReader.createString(parcel, fieldNo);
                    break;
                // Unknown ids are skipped, so a writer that adds fields still parses here.
                default :
                    SafeParcelReader.skipUnknownField(parcel, fieldNo);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, j);
        return new MediationAdInfo(s, flag, i, s1);
    }

    @Override
    public final Object[] newArray(int i)
    {
        // Gives a MediationAdInfo[] of the requested size with every slot null, for Parcel array
        // reads.
        return new MediationAdInfo[i];
    }
}
