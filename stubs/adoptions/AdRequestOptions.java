// Stand-in for an options parcel of the ad SDK's ad loader builder (not rebuilt); it carries no fields.
package adoptions;

import android.os.Parcel;
import android.os.Parcelable;

public class AdRequestOptions implements Parcelable {
    public static final Parcelable.Creator<AdRequestOptions> CREATOR = new Parcelable.Creator<AdRequestOptions>() {
        @Override
        public AdRequestOptions createFromParcel(Parcel parcel) {
            return new AdRequestOptions();
        }

        @Override
        public AdRequestOptions[] newArray(int size) {
            return new AdRequestOptions[size];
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
