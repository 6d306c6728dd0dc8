package ads.binder;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Video options handed to the ad loader builder; the callers read none of its fields.
 */
public final class VideoOptionsConfig implements Parcelable {
    public static final Parcelable.Creator<VideoOptionsConfig> CREATOR = new Parcelable.Creator<VideoOptionsConfig>() {
        @Override
        public VideoOptionsConfig createFromParcel(Parcel parcel) {
            // Reads nothing, matching writeToParcel, which writes nothing; change both together or
            // later values misread.
            return new VideoOptionsConfig();
        }

        @Override
        public VideoOptionsConfig[] newArray(int size) {
            return new VideoOptionsConfig[size];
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
