package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.FieldParcelable;
import parcel.ParcelFieldWriter;

/**
 * Parcelable wrapper for a single string, written as field id 15 inside an object header.
 */
public final class ParcelableString extends FieldParcelable {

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
        final int start = ParcelFieldWriter.beginObjectHeader(parcel);
        // The field id 15 must match the id ParcelableStringCreator looks for, or the text comes
        // back null.
        ParcelFieldWriter.writeString(parcel, 15, text, false);
        ParcelFieldWriter.finishObjectHeader(parcel, start);
    }
}
