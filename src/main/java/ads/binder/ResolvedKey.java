/*
 * Immutable, parcelable pair of a string key and an int version, compared by value. equals and
 * hashCode use the same two fields, so equal keys hash alike. writeToParcel writes them as
 * safe-parcel fields 2 and 3, which ResolvedKeyCreator reads back.
 */
package ads.binder;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.Objects;

public final class ResolvedKey extends AbstractSafeParcelable {
  public static final Parcelable.Creator<ResolvedKey> CREATOR =
      new ResolvedKeyCreator();
  public final String key;
  public final int version;

  public ResolvedKey(String key, int version) {
    this.key = key;
    this.version = version;
  }

  @Override
  public final boolean equals(Object obj) {
    boolean result = false;
    if (obj == null) return false;
    if (!(obj instanceof ResolvedKey)) return false;
    ResolvedKey key1 = (ResolvedKey) obj;
    // Objects.equal accepts a null key, so two keys with null strings and the same version are
    // equal; the int version is boxed for the comparison.
    if (Objects.equal(key, key1.key))
      if (Objects.equal(version, key1.version))
        result = true;
    return result;
  }

  @Override
  public final int hashCode() {
    Object[] objArr = new Object[2];
    objArr[0] = key;
    objArr[1] = Integer.valueOf(version);
    return Objects.hashCode(objArr);
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    String key = this.key;
    // Field ids 2 and 3 must stay in step with the cases in ResolvedKeyCreator.
    int i = SafeParcelWriter.beginObjectHeader(dest);
    SafeParcelWriter.writeString(dest, 2, key, false);
    SafeParcelWriter.writeInt(dest, 3, version);
    SafeParcelWriter.finishObjectHeader(dest, i);
  }
}
