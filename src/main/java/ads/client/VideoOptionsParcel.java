/*
 * Carries the three video flags of a VideoOptions across processes as safe-parcel booleans, and
 * VideoOptionsParcelCreator, set as CREATOR, rebuilds it.
 */
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import ads.api.VideoOptions;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class VideoOptionsParcel extends AbstractSafeParcelable
{
    public VideoOptionsParcel(final VideoOptions options) {
        // The three flags are copied at construction, so later changes to options do not show
        // here. options must not be null.
        this(options.isStartMuted(), options.isClickToExpand(), options.isCustomControlsRequested());
    }
    
    @Override
    public final void writeToParcel(final Parcel parcel, final int n) {
        final int start = SafeParcelWriter.beginObjectHeader(parcel);
        // Field ids start at 2, so the creator must read ids 2, 3 and 4 for these same flags.
        SafeParcelWriter.writeBoolean(parcel, 2, startMuted);
        SafeParcelWriter.writeBoolean(parcel, 3, clickToExpand);
        SafeParcelWriter.writeBoolean(parcel, 4, customControlsRequested);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
    
    public final boolean startMuted;
    public final boolean clickToExpand;
    public final boolean customControlsRequested;

    public VideoOptionsParcel(final boolean startMuted, final boolean clickToExpand, final boolean customControlsRequested) {
        this.startMuted = startMuted;
        this.clickToExpand = clickToExpand;
        this.customControlsRequested = customControlsRequested;
    }
    
    public static final Parcelable.Creator<VideoOptionsParcel> CREATOR;
    
    static {
        CREATOR = new VideoOptionsParcelCreator();
    }
}
