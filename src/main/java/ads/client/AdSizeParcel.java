package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Size of an ad, handed to adapters and ad managers; the callers read none of its fields.
 */
public final class AdSizeParcel implements Parcelable {
    public static final Parcelable.Creator<AdSizeParcel> CREATOR = new Parcelable.Creator<AdSizeParcel>() {
        @Override
        public AdSizeParcel createFromParcel(Parcel parcel) {
            // Reads nothing, matching writeToParcel, which writes nothing; change both together or
            // later values misread.
            return new AdSizeParcel();
        }

        @Override
        public AdSizeParcel[] newArray(int size) {
            return new AdSizeParcel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }
}
