package ads.binder;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One native ad request in the list a mediation adapter loads; the callers read none of its fields.
 */
public final class NativeAdRequestParcel implements Parcelable {
    public static final Parcelable.Creator<NativeAdRequestParcel> CREATOR = new Parcelable.Creator<NativeAdRequestParcel>() {
        @Override
        public NativeAdRequestParcel createFromParcel(Parcel parcel) {
            // Reads nothing, matching writeToParcel, which writes nothing; change both together or
            // later values misread.
            return new NativeAdRequestParcel();
        }

        @Override
        public NativeAdRequestParcel[] newArray(int size) {
            return new NativeAdRequestParcel[size];
        }
    };

    @Override
    public int describeContents() {
        // 0: no file descriptors in the contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }
}
