/*
 * Parcelable record of an ad response status: an int code, two strings, an optional parent of the
 * same type, and a binder for further response data. toAdapterResponseInfo and toResponseInfo turn
 * it into the API's AdErrorInfo and LoadErrorInfo, converting the parent into the cause.
 * writeToParcel nests the parent recursively, so the whole chain crosses process boundaries.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import adsapi.AdErrorInfo;
import adsapi.LoadErrorInfo;
import adsapi.ResponseDetails;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class AdResponseInfo extends AbstractSafeParcelable
{
    public AdResponseInfo(final int code, final String name, final String className, final AdResponseInfo parent, final IBinder responseBinder) {
        this.code = code;
        this.name = name;
        this.className = className;
        this.parent = parent;
        this.responseBinder = responseBinder;
    }
    
    public final AdErrorInfo toAdapterResponseInfo() {
        // Only one level of the chain is converted, and the parent's own parent and binder are
        // dropped. For example, A with parent B with parent C yields AdErrorInfo(A) caused by
        // AdErrorInfo(B) alone.
        final AdResponseInfo parent = this.parent;
        AdErrorInfo cause;
        if (parent == null) {
            cause = null;
        }
        else {
            final String className = parent.className;
            final String name = parent.name;
            final int code = parent.code;
            cause = new AdErrorInfo(code, name, className);
        }
        return new AdErrorInfo(this.code, this.name, this.className, cause);
    }
    
    public final LoadErrorInfo toResponseInfo() {
        final AdResponseInfo parent = this.parent;
        ResponseInfo responseInfo = null;
        AdErrorInfo cause;
        if (parent == null) {
            cause = null;
        }
        else {
            final String className = parent.className;
            final String name = parent.name;
            final int code = parent.code;
            cause = new AdErrorInfo(code, name, className);
        }
        // A null binder leaves responseInfo null for ResponseDetails.fromBinder. A same-process
        // binder is used directly; any other binder is wrapped in ResponseInfoProxy.
        final IBinder responseBinder = this.responseBinder;
        if (responseBinder != null) {
            final IInterface localInterface = responseBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IResponseInfo");
            if (localInterface instanceof ResponseInfo) {
                responseInfo = (ResponseInfo)localInterface;
            }
            else {
                responseInfo = new ResponseInfoProxy(responseBinder);
            }
        }
        final ResponseDetails details = ResponseDetails.fromBinder(responseInfo);
        return new LoadErrorInfo(this.code, this.name, this.className, cause, details);
    }
    
    @Override
    public final void writeToParcel(final Parcel parcel, final int n) {
        final int start = SafeParcelWriter.beginObjectHeader(parcel);
        // Field ids 1 to 5 are the layout AdResponseInfoCreator reads back. With writeNull false,
        // a null string, parent or binder is omitted rather than written.
        SafeParcelWriter.writeInt(parcel, 1, this.code);
        SafeParcelWriter.writeString(parcel, 2, this.name, false);
        SafeParcelWriter.writeString(parcel, 3, this.className, false);
        SafeParcelWriter.writeParcelable(parcel, 4, this.parent, n, false);
        SafeParcelWriter.writeIBinder(parcel, 5, this.responseBinder, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
    
    public static final Parcelable.Creator<AdResponseInfo> CREATOR;
    public final int code;
    public final String name;
    public final String className;
    public AdResponseInfo parent;
    public IBinder responseBinder;
    
    static {
        CREATOR = new AdResponseInfoCreator();
    }
}
