package ads.binder;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Version of an adapter or its SDK; the callers read none of its fields.
 */
public final class VersionInfo implements Parcelable {
    public static final Parcelable.Creator<VersionInfo> CREATOR = new Parcelable.Creator<VersionInfo>() {
        @Override
        public VersionInfo createFromParcel(Parcel parcel) {
            // Reads nothing, matching writeToParcel, which writes nothing; change both together or
            // later values misread.
            return new VersionInfo();
        }

        @Override
        public VersionInfo[] newArray(int size) {
            return new VersionInfo[size];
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
