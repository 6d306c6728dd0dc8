/*
 * Decodes an AdResponseInfo from a SafeParcel stream by reading the object header, collecting
 * fields by id until the object's end, and passing them to the constructor. A parent entry is
 * decoded with the same CREATOR, so entries can nest.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds an AdResponseInfo from fields 1 to 5; other ids are skipped.
 */
public final class AdResponseInfoCreator implements Parcelable.Creator<AdResponseInfo> {
    @Override
    public final AdResponseInfo createFromParcel(final Parcel parcel) {
        final int end = SafeParcelReader.validateObjectHeader(parcel);
        // Fields missing from the stream stay 0 or null.
        int code = 0;
        String name = null;
        String className = null;
        AdResponseInfo parent = null;
        IBinder responseBinder = null;
        while (parcel.dataPosition() < end) {
            final int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    code = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    name = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    className = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    // Recurses through AdResponseInfo.CREATOR; each nested level has its own
                    // header and end bound.
                    parent = SafeParcelReader.createParcelable(parcel, header, AdResponseInfo.CREATOR);
                    break;
                case 5:
                    // The raw binder is kept as it is, not wrapped in an interface.
                    responseBinder = SafeParcelReader.readIBinder(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new AdResponseInfo(code, name, className, parent, responseBinder);
    }

    @Override
    public final AdResponseInfo[] newArray(final int n) {
        return new AdResponseInfo[n];
    }
}
