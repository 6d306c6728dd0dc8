package ads.binder;

import android.os.Parcel;
import android.os.Parcelable;

import marshal.ParcelWriter;
import marshal.ParcelableBase;

/**
 * Parcelable whose fields are written as numbered entries 1 to 4; MediationAdInfoCreator must read
 * the same ids, so renumbering a field breaks parcels already exchanged with the other side.
 */
public final class MediationAdInfo extends ParcelableBase {
  public static final Parcelable.Creator<MediationAdInfo> CREATOR =
      new MediationAdInfoCreator();
  public final String adapterName;
  public final boolean enabled;
  public final int priority;
  public final String description;

  public MediationAdInfo(String paramString1, boolean paramBoolean, int paramInt, String paramString2) {
    adapterName = paramString1;
    enabled = paramBoolean;
    priority = paramInt;
    description = paramString2;
  }

  @Override
  public final void writeToParcel(Parcel paramParcel, int paramInt) {
    String adapterName = this.adapterName;
    // beginObject returns the start position that endObject needs to fill in the total length, so
    // every field write must sit between the two calls.
    int i = ParcelWriter.beginObject(paramParcel);
    ParcelWriter.writeString(paramParcel, 1, adapterName, false);
    ParcelWriter.writeBoolean(paramParcel, 2, enabled);
    ParcelWriter.writeInt(paramParcel, 3, priority);
    ParcelWriter.writeString(paramParcel, 4, description, false);
    ParcelWriter.endObject(paramParcel, i);
  }
}
