/*
 * Base for receiving calls on the content-ad-loaded listener descriptor. asInterface turns a
 * binder into an AdsBinderInterface: the local object when the binder lives in this process,
 * otherwise an OnContentAdLoadedProxy, and null for a null binder.
 */
package ads.binder;

import android.os.IBinder;
import android.os.IInterface;

public abstract class OnContentAdLoadedStub extends BinderStub implements AdsBinderInterface
{

    protected OnContentAdLoadedStub()
    {
        super("com.google.android.gms.ads.internal.formats.client.IOnContentAdLoadedListener");
    }

    public static AdsBinderInterface asInterface(IBinder iBinder)
    {
        if(iBinder == null)
            return null;
        IInterface iInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.IOnContentAdLoadedListener");
        if(iInterface instanceof AdsBinderInterface)
            return (AdsBinderInterface)iInterface;
        else
            return new OnContentAdLoadedProxy(iBinder);
    }


}
