// Stand-in for an options parcel of the ad SDK's ad loader builder (not rebuilt); it carries no fields.
package adoptions;

import android.os.Parcel;
import android.os.Parcelable;

public class DelegateOptions implements Parcelable {
    public static final Parcelable.Creator<DelegateOptions> CREATOR = new Parcelable.Creator<DelegateOptions>() {
        @Override
        public DelegateOptions createFromParcel(Parcel parcel) {
            return new DelegateOptions();
        }

        @Override
        public DelegateOptions[] newArray(int size) {
            return new DelegateOptions[size];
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
