/*
 * Carries two ints across binder calls as a SafeParcel object.
 */
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * App settings written as type in field 1 and version in field 2, the ids AppSettingsCreator reads.
 */
public final class AppSettings extends AbstractSafeParcelable {
    /**
     * Android finds the creator through this static field named CREATOR when unparceling.
     */
    public static final Parcelable.Creator<AppSettings> CREATOR = new AppSettingsCreator();
    public final int type;
    public final int version;

    public AppSettings(final int type, final int version) {
        this.type = type;
        this.version = version;
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int n) {
        // The header marks where the object starts; finishObjectHeader writes back the length
        // after both fields, and the reader uses it as the end of its loop.
        final int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.type);
        SafeParcelWriter.writeInt(parcel, 2, this.version);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
