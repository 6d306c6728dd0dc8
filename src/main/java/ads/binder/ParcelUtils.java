package ads.binder;

import android.os.BadParcelableException;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Static helpers the proxies and stubs share to write and read binder arguments.
 */
public final class ParcelUtils {
    /**
     * The int a true boolean travels as.
     */
    public static final int MARKER = 1;

    private ParcelUtils() {
    }

    public static boolean readBoolean(Parcel parcel) {
        // Any nonzero int reads as true, not only MARKER.
        return parcel.readInt() != 0;
    }

    /**
     * Reads a presence flag and, when set, the object through its creator; otherwise null.
     */
    public static <T> T readParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
        // 0 means null; pairs with writeTypedObject, which writes this flag before the object.
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }

    /**
     * An IInterface, and null, travel as a binder; anything else as a typed parcelable.
     */
    public static void writeParcelable(Parcel parcel, Object value) {
        // Any other value must be Parcelable, or the cast throws ClassCastException.
        if (value == null || value instanceof IInterface) {
            writeStrongInterface(parcel, (IInterface) value);
        } else {
            writeTypedObject(parcel, (Parcelable) value);
        }
    }

    public static void writeStrongInterface(Parcel parcel, IInterface value) {
        // A null interface is written as a null binder, which reads back as null.
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }

    public static void writeTypedObject(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(MARKER);
            value.writeToParcel(parcel, 0);
        }
    }

    /**
     * Rejects a parcel with bytes left after the expected arguments.
     */
    public static void enforceNoDataAvail(Parcel parcel) {
        int left = parcel.dataAvail();
        if (left > 0) {
            throw new BadParcelableException("Parcel data not fully consumed, unread size: " + left);
        }
    }
}
