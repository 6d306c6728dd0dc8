package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import adsapi.VideoSettings;
import parcel.FieldParcelable;
import parcel.ParcelFieldWriter;

/**
 * Video options written as booleans in fields 2 to 4; field 1 is not used.
 */
public final class VideoOptionsParcel extends FieldParcelable
{
    public VideoOptionsParcel(final VideoSettings options) {
        // Copies the three flags out of the settings; a null settings object throws.
        this(options.isStartMuted(), options.isClickToExpand(), options.isCustomControlsRequested());
    }
    
    @Override
    public final void writeToParcel(final Parcel parcel, final int n) {
        final int start = ParcelFieldWriter.beginObjectHeader(parcel);
        ParcelFieldWriter.writeBoolean(parcel, 2, startMuted);
        ParcelFieldWriter.writeBoolean(parcel, 3, clickToExpand);
        ParcelFieldWriter.writeBoolean(parcel, 4, customControlsRequested);
        ParcelFieldWriter.finishObjectHeader(parcel, start);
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
