package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Ad request data handed to mediation adapters; the callers read none of its fields.
 */
public final class AdMetadata implements Parcelable {
    public static final Parcelable.Creator<AdMetadata> CREATOR = new Parcelable.Creator<AdMetadata>() {
        @Override
        public AdMetadata createFromParcel(Parcel parcel) {
            // Reads nothing, matching writeToParcel, which writes nothing; change both together or
            // later values misread.
            return new AdMetadata();
        }

        @Override
        public AdMetadata[] newArray(int size) {
            return new AdMetadata[size];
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
