/*
 * Wraps a single string for parceling in safe-parcel format under field id 15, which
 * ParcelableStringCreator reads back.
 */
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ParcelableString extends AbstractSafeParcelable {

    ParcelableString(final String string) {
        this.text = string;
    }

    public final String text;
    public static final Parcelable.Creator<ParcelableString> CREATOR;

    static {
        CREATOR = new ParcelableStringCreator();
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int n) {
        final String text = this.text;
        final int start = SafeParcelWriter.beginObjectHeader(parcel);
        // With writeNull false, a null text writes no field, and the creator then yields null.
        SafeParcelWriter.writeString(parcel, 15, text, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
