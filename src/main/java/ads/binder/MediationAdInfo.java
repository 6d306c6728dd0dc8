/*
 * Parcelable record of one mediation adapter entry: a name, an enabled flag, a priority and a
 * description. writeToParcel stores them as safe-parcel fields 1 to 4, and MediationAdInfoCreator,
 * held in CREATOR, reads the same ids back into a new instance.
 */
package ads.binder;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class MediationAdInfo extends AbstractSafeParcelable {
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
    // beginObjectHeader returns the start position that finishObjectHeader needs to fill in the
    // total length, so every field write must sit between the two calls.
    int i = SafeParcelWriter.beginObjectHeader(paramParcel);
    // Each value is identified on read by its field id, not its position, so ids 1 to 4 must match
    // the cases in MediationAdInfoCreator. The false flag means a null name or description is left
    // out of the parcel and reads back as null.
    SafeParcelWriter.writeString(paramParcel, 1, adapterName, false);
    SafeParcelWriter.writeBoolean(paramParcel, 2, enabled);
    SafeParcelWriter.writeInt(paramParcel, 3, priority);
    SafeParcelWriter.writeString(paramParcel, 4, description, false);
    SafeParcelWriter.finishObjectHeader(paramParcel, i);
  }
}
