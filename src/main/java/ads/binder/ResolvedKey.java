package ads.binder;

import android.os.Parcel;
import android.os.Parcelable;

import marshal.ParcelWriter;
import marshal.ParcelableBase;
import util.EqualityHelper;

/**
 * Equality and hash both use key and version, so the two stay consistent as HashMap keys.
 */
public final class ResolvedKey extends ParcelableBase {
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
    // A null or foreign object is never equal; result stays false unless both fields match.
    if (obj == null) return false;
    if (!(obj instanceof ResolvedKey)) return false;
    ResolvedKey key1 = (ResolvedKey) obj;
    if (EqualityHelper.areEqual(key, key1.key))
      if (EqualityHelper.areEqual(version, key1.version))
        result = true;
    return result;
  }

  @Override
  public final int hashCode() {
    Object[] objArr = new Object[2];
    objArr[0] = key;
    objArr[1] = Integer.valueOf(version);
    // Version is boxed so it can be hashed together with key in one array.
    return EqualityHelper.hashOf(objArr);
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    String key = this.key;
    int i = ParcelWriter.beginObject(dest);
    // Field ids start at 2; ResolvedKeyCreator reads only ids 2 and 3 and skips the rest.
    ParcelWriter.writeString(dest, 2, key, false);
    ParcelWriter.writeInt(dest, 3, version);
    ParcelWriter.endObject(dest, i);
  }
}
