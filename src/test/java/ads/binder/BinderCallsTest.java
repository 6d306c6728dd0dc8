/*
 * Checks the binder stubs and proxies of the ads interfaces under Robolectric. Most tests call
 * asInterface twice. On the stub itself, the local lookup finds it and the same object comes back.
 * On a Remote wrapper, the lookup misses, so a proxy is built, and each call is written to a
 * Parcel, passed through Remote to the stub's onTransact and unpacked there. Recording stubs
 * collect what arrives, so the assertions compare names, arguments and order with what the proxy
 * was given. The last test covers the reader held by AdsConfigHolder.
 */
package ads.binder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import ads.client.AdResponseInfo;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BinderCallsTest {
    /** A binder in front of a stub whose local lookup misses, as a binder from another process does. */
    static final class Remote extends Binder {
        private final IBinder target;

        Remote(IBinder target) {
            this.target = target;
        }

        @Override
        public IInterface queryLocalInterface(String descriptor) {
            // Returning null makes asInterface build a proxy instead of handing back the local
            // object.
            return null;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Forwarding runs the target's own onTransact with the same code and Parcels, so the
            // reply the proxy reads is the one the stub wrote.
            return target.transact(code, data, reply, flags);
        }
    }

    /**
     * Fixed answers, 7 and "coins", make the values read back through the proxy easy to check.
     */
    static final class Item extends RewardItemStub {
        @Override public int getAmount() { return 7; }
        @Override public String getType() { return "coins"; }
    }

    @Test
    public void rewardItemAnswersThroughProxyAndAsInterfacePicksLocalOrProxy() throws Exception {
        Item item = new Item();
        assertSame(item, RewardItemStub.asInterface(item));
        RewardItem proxy = RewardItemStub.asInterface(new Remote(item));
        assertTrue(proxy instanceof RewardItemProxy);
        assertEquals("coins", proxy.getType());
        assertEquals(7, proxy.getAmount());
        // A null binder gives null, not a proxy.
        assertNull(RewardItemStub.asInterface(null));
    }

    @Test
    public void initializationCallbackGetsTheList() throws Exception {
        List<Object> got = new ArrayList<>();
        InitializationCallbackStub stub = new InitializationCallbackStub() {
            @Override public void onInitializationComplete(List list) { got.addAll(list); }
        };
        assertSame(stub, InitializationCallbackStub.asInterface(stub));
        // The second entry has a null description and zero priority, so the list must cross with
        // nulls and defaults intact. The first entry carries "first".
        List<MediationAdInfo> infos = Arrays.asList(new MediationAdInfo("a", true, 2, "first"), new MediationAdInfo("b", false, 0, null));
        InitializationCallbackStub.asInterface(new Remote(stub)).onInitializationComplete(infos);
        assertEquals(2, got.size());
        MediationAdInfo second = (MediationAdInfo) got.get(1);
        assertEquals("b", second.adapterName);
        assertEquals(false, second.enabled);
        assertEquals("first", ((MediationAdInfo) got.get(0)).description);
    }

    /**
     * rec fills both lists in arrival order. args is flat, so each event adds one entry per
     * parameter it has.
     */
    private final List<String> calls = new ArrayList<>();
    private final List<Object> args = new ArrayList<>();

    private void rec(String name, Object... values) {
        calls.add(name);
        args.addAll(Arrays.asList(values));
    }

    @Test
    public void mediationAdapterListenerEventsArriveWithArguments() throws Exception {
        MediationAdapterListenerStub stub = new MediationAdapterListenerStub() {
            @Override public void onAdImpression() { rec("onAdImpression"); }
            @Override public void onAdOpened() { rec("onAdOpened"); }
            @Override public void onAdClosed() { rec("onAdClosed"); }
            @Override public void onAdFailed(int e) { rec("onAdFailed", e); }
            @Override public void onAdLoaded() { rec("onAdLoaded"); }
            @Override public void onAdLeftApp() { rec("onAdLeftApp"); }
            @Override public void onAdStarted() { rec("onAdStarted"); }
            @Override public void onAdClicked() { rec("onAdClicked"); }
            @Override public void onAdMuted() { rec("onAdMuted"); }
            @Override public void onAppEvent(String s) { rec("onAppEvent", s); }
            @Override public void onAppEventWithData(String n, String d) { rec("onAppEventWithData", n, d); }
            @Override public void onAdapterFailed(int e) { rec("onAdapterFailed", e); }
            @Override public void onAdapterError(int c, String m) { rec("onAdapterError", c, m); }
            @Override public void onAdapterResult(AdResponseInfo i) { rec("onAdapterResult", i); }
            @Override public void onAdapterInfo(AdResponseInfo i) { rec("onAdapterInfo", i); }
            @Override public void onAdapterData(ResolvedKey k) { rec("onAdapterData", k); }
            @Override public void onVideoPlayed() { rec("onVideoPlayed"); }
            @Override public void onVideoStarted() { rec("onVideoStarted"); }
            @Override public void onVideoCompleted() { rec("onVideoCompleted"); }
            @Override public void onRewardItem(RewardItem r) { rec("onRewardItem", r); }
            @Override public void onCustomTemplateAd(NativeCustomTemplateAd a, String s) { rec("onCustomTemplateAd", a, s); }
        };
        assertSame(stub, MediationAdapterListenerStub.asInterface(stub));
        MediationAdapterListener proxy = MediationAdapterListenerStub.asInterface(new Remote(stub));
        Item item = new Item();
        // Called in an order unlike the stub's declarations, so a mismatched transaction code
        // shows up as a wrong name in calls.
        proxy.onAdOpened();
        proxy.onAdClosed();
        proxy.onAdFailed(3);
        proxy.onAdStarted();
        proxy.onAdClicked();
        proxy.onAdLeftApp();
        proxy.onVideoCompleted();
        proxy.onAppEventWithData("event", "data");
        proxy.onVideoStarted();
        proxy.onAdImpression();
        proxy.onAdapterData(new ResolvedKey("key", 2));
        proxy.onAdLoaded();
        proxy.onRewardItem(item);
        proxy.onAdapterFailed(4);
        proxy.onVideoPlayed();
        proxy.onAdMuted();
        proxy.onAppEvent("app");
        proxy.onAdapterError(5, "message");
        proxy.onAdapterResult(new AdResponseInfo(6, "result", "domain", null, null));
        proxy.onAdapterInfo(new AdResponseInfo(8, "info", "domain", null, null));
        proxy.onCustomTemplateAd(null, "template");
        assertEquals(Arrays.asList("onAdOpened", "onAdClosed", "onAdFailed", "onAdStarted", "onAdClicked", "onAdLeftApp",
                "onVideoCompleted", "onAppEventWithData", "onVideoStarted", "onAdImpression", "onAdapterData", "onAdLoaded",
                "onRewardItem", "onAdapterFailed", "onVideoPlayed", "onAdMuted", "onAppEvent", "onAdapterError",
                "onAdapterResult", "onAdapterInfo", "onCustomTemplateAd"), calls);
        // Trace of args: onAdFailed adds 3 (index 0), onAppEventWithData adds "event" and "data"
        // (1, 2), onAdapterData adds the key (3), onRewardItem adds the item (4), onAdapterFailed
        // adds 4 (5), onAppEvent adds "app" (6) and onAdapterError adds 5 and "message" (7, 8).
        // ResolvedKey is compared by value.
        assertEquals(Arrays.asList(3, "event", "data", new ResolvedKey("key", 2), item, 4, "app", 5, "message"), args.subList(0, 9));
        // The two AdResponseInfo objects at indexes 9 and 10 are checked by one field each.
        // Indexes 11 and 12 show that a null template ad crosses as null.
        assertEquals("result", ((AdResponseInfo) args.get(9)).name);
        assertEquals(8, ((AdResponseInfo) args.get(10)).code);
        assertEquals(Arrays.asList(null, "template"), args.subList(11, 13));
    }

    @Test
    public void adOverlayCallsAndSavedStateComeBack() throws Exception {
        List<Object> got = new ArrayList<>();
        AdOverlayStub stub = new AdOverlayStub() {
            // Reading the Intent's action makes a lost Intent fail here instead of passing
            // silently.
            @Override public void onActivityResult(int r, int c, Intent i) { got.add(r); got.add(c); got.add(i.getAction()); }
            @Override public void onAttached(IObjectWrapper w) { got.add(ObjectWrapper.unwrap(w)); }
            @Override public void onBackPressed() { got.add("back"); }
            @Override public void onConfigChanged() { }
            @Override public void onCreate(Bundle b) { got.add(b.getString("k")); }
            @Override public void onDestroy() { }
            @Override public void onPause() { }
            @Override public void onRequestPermissionsResult(int r, String[] p, int[] g) { got.add(r); got.add(p[0]); got.add(g[0]); }
            @Override public void onRestart() { }
            @Override public void onResume() { }
            @Override public void onStart() { }
            @Override public void onStop() { }
            @Override public void onWindowFocusChanged() { }
            @Override public boolean isReady() { return true; }
            // Writes into the Bundle it receives. The test then reads "saved" from the caller's
            // own Bundle, so the value has to cross back from the stub's copy into the argument.
            @Override public void saveState(Bundle b) { b.putString("saved", "yes"); }
        };
        assertSame(stub, AdOverlayStub.asInterface(stub));
        AdOverlay proxy = AdOverlayStub.asInterface(new Remote(stub));
        Bundle create = new Bundle();
        create.putString("k", "v");
        proxy.onCreate(create);
        proxy.onActivityResult(1, 2, new Intent("act"));
        proxy.onAttached(ObjectWrapper.wrap("view"));
        proxy.onRequestPermissionsResult(9, new String[] {"perm"}, new int[] {0});
        proxy.onBackPressed();
        assertTrue(proxy.isReady());
        Bundle state = new Bundle();
        proxy.saveState(state);
        assertEquals("yes", state.getString("saved"));
        // The expected order follows the calls: "v" from the Bundle; 1, 2 and "act" from
        // onActivityResult; "view" unwrapped from the wrapper; 9, "perm" and 0 from the permission
        // arrays; then "back". isReady and saveState add nothing.
        assertEquals(Arrays.asList("v", 1, 2, "act", "view", 9, "perm", 0, "back"), got);
    }

    static final class Utils extends Binder implements OfflineUtils {
        Utils() {
            // attachInterface registers this object under the descriptor, so a local lookup on its
            // binder returns this same instance. The assertSame on the remote createAdLoader
            // result relies on that.
            attachInterface(this, "com.google.android.gms.ads.internal.offline.IOfflineUtils");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    @Test
    public void offlineUtilsCreatorAndMeasurementManagerGetTheirArguments() throws Exception {
        List<Object> got = new ArrayList<>();
        Utils utils = new Utils();
        OfflineUtilsCreatorStub creator = new OfflineUtilsCreatorStub() {
            @Override public OfflineUtils createAdLoader(IObjectWrapper w, AdapterCreator a, int v) { got.add(ObjectWrapper.unwrap(w)); got.add(v); return utils; }
        };
        assertSame(creator, OfflineUtilsCreatorStub.asInterface(creator));
        // The proxy is given 1 as the int, yet the assertion below expects the stub to have
        // recorded 233702000 in its place.
        assertSame(utils, OfflineUtilsCreatorStub.asInterface(new Remote(creator)).createAdLoader(ObjectWrapper.wrap("ctx"), null, 1));
        MeasurementManagerStub manager = new MeasurementManagerStub() {
            @Override public void initialize(IObjectWrapper w, AppMeasurementInterface a) { got.add(ObjectWrapper.unwrap(w)); }
        };
        assertSame(manager, MeasurementManagerStub.asInterface(manager));
        MeasurementManagerStub.asInterface(new Remote(manager)).initialize(ObjectWrapper.wrap("measure"), null);
        assertEquals(Arrays.asList("ctx", 233702000, "measure"), got);
        // No overrides are needed, since this check only looks at which object asInterface
        // returns.
        AdapterInitCallbackStub init = new AdapterInitCallbackStub() { };
        assertSame(init, AdapterInitCallbackStub.asInterface(init));
        assertTrue(AdapterInitCallbackStub.asInterface(new Remote(init)) instanceof AdapterInitCallbackProxy);
    }

    @Test
    public void configHolderKeepsTheLastReader() {
        // Two distinct ValueReader instances made with java.lang.reflect.Proxy; their methods are
        // never called, and only their identity is compared.
        ValueReader first = (ValueReader) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {ValueReader.class}, (p, m, a) -> null);
        ValueReader second = (ValueReader) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {ValueReader.class}, (p, m, a) -> null);
        AdsConfigHolder.setReader(first);
        AdsConfigHolder.setReader(second);
        // setReader replaces the held reader, so the first one is not kept.
        assertSame(second, AdsConfigHolder.getReader());
    }
}
