/*
 * Tests the ads client classes under Robolectric against the application context. It covers
 * Parcelable round trips, the version-dependent copy from NativeAdOptionsParcel to
 * NativeAdOptions, and the order in which ad actions try a remote creator, the local AdsManager
 * factory and a fallback. It also covers how AdRequest reads its builder, event recording through
 * AdListenerForwarder, and the MuteThisAdReason stub and proxy. Most tests compare lists, so one
 * assertion checks many fields at once.
 */
package ads.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Binder;
import android.os.Bundle;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import ads.binder.AdapterCreator;
import ads.binder.MediationAdInfo;
import ads.binder.NativeAdOptionsParcel;
import ads.binder.ResolvedKey;
import ads.nativead.NativeAdOptions;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClientTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Writes the value, rewinds the Parcel and reads a new object back with the given creator.
     */
    private static <T extends Parcelable> T roundTrip(T value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        // Without rewinding, createFromParcel would start reading at the end of the written data.
        parcel.setDataPosition(0);
        T copy = creator.createFromParcel(parcel);
        // Requires the reader to consume exactly the bytes the writer wrote. A field that is
        // written but not read, or read twice, fails here even when the compared values happen to
        // match.
        assertEquals(parcel.dataSize(), parcel.dataPosition());
        parcel.recycle();
        return copy;
    }

    @Test
    public void parcelablesReadBackEqual() {
        MediationAdInfo info = roundTrip(new MediationAdInfo("adapter", true, 3, "desc"), MediationAdInfo.CREATOR);
        assertEquals(Arrays.asList("adapter", true, 3, "desc"), Arrays.asList(info.adapterName, info.enabled, info.priority, info.description));
        assertEquals(new ResolvedKey("key", 4), roundTrip(new ResolvedKey("key", 4), ResolvedKey.CREATOR));
        Binder binder = new Binder();
        // The parent is nested inside its child, and the binder crosses as a binder. Within one
        // process the same Binder object comes back, which assertSame checks.
        AdResponseInfo response = roundTrip(new AdResponseInfo(1, "name", "cls", new AdResponseInfo(2, "parent", "pcls", null, null), binder), AdResponseInfo.CREATOR);
        assertEquals(Arrays.asList(1, "name", "cls", 2, "parent", "pcls"), Arrays.asList(response.code, response.name, response.className, response.parent.code, response.parent.name, response.parent.className));
        assertSame(binder, response.responseBinder);
        VideoOptionsParcel video = roundTrip(new VideoOptionsParcel(true, false, true), VideoOptionsParcel.CREATOR);
        assertEquals(Arrays.asList(true, false, true), Arrays.asList(video.startMuted, video.clickToExpand, video.customControlsRequested));
        assertEquals("text", roundTrip(new ParcelableString("text"), ParcelableString.CREATOR).text);
        // Constructor positions, traced against the assertion: version 4, return URLs true,
        // orientation 2, multiple images true, AdChoices 3, video options, custom controls true,
        // aspect ratio 5, explicit aspect ratio 6, start muted true. The nested parcel's second
        // flag returns as clickToExpand true.
        NativeAdOptionsParcel options = roundTrip(new NativeAdOptionsParcel(4, true, 2, true, 3, new VideoOptionsParcel(false, true, false), true, 5, 6, true), NativeAdOptionsParcel.CREATOR);
        assertEquals(Arrays.asList(4, true, 2, true, 3, true, 5, 6, true, true),
                Arrays.asList(options.versionCode, options.returnUrlsForImageAssets, options.imageOrientation, options.requestMultipleImages, options.adChoicesPlacement,
                        options.customControlsRequested, options.mediaAspectRatio, options.explicitMediaAspectRatio, options.startMuted, options.videoOptions.clickToExpand));
        AppSettings settings = roundTrip(new AppSettings(7, 8), AppSettings.CREATOR);
        assertEquals(Arrays.asList(7, 8), Arrays.asList(settings.type, settings.version));
    }

    @Test
    public void nativeAdOptionsCopyWhatTheVersionCarries() {
        // Version 4 copies every field checked here, including the nested video options, whose
        // start-muted flag is true.
        NativeAdOptions four = NativeAdOptionsParcel.toNativeAdOptions(new NativeAdOptionsParcel(4, true, 0, true, 2, new VideoOptionsParcel(true, false, false), true, 3, 5, true));
        assertEquals(Arrays.asList(true, true, 2, true, 3, 5, true, true),
                Arrays.asList(four.returnUrlsForImageAssets, four.requestMultipleImages, four.adChoicesPlacement, four.customControlsRequested,
                        four.mediaAspectRatio, four.explicitMediaAspectRatio, four.startMuted, four.videoOptions.isStartMuted()));
        NativeAdOptions two = NativeAdOptionsParcel.toNativeAdOptions(new NativeAdOptionsParcel(2, false, 0, true, 2, new VideoOptionsParcel(true, false, false), true, 3, 5, true));
        // With version 2, the first three fields are copied (false, true, 2).
        // customControlsRequested, mediaAspectRatio and videoOptions keep false, 0 and null,
        // although true, 3 and video options were given.
        assertEquals(Arrays.asList(false, true, 2, false, 0, null), Arrays.asList(two.returnUrlsForImageAssets, two.requestMultipleImages, two.adChoicesPlacement, two.customControlsRequested, two.mediaAspectRatio, two.videoOptions));
        NativeAdOptions unknown = NativeAdOptionsParcel.toNativeAdOptions(new NativeAdOptionsParcel(1, true, 0, false, 2, null, true, 3, 5, true));
        // Version 1 leaves adChoicesPlacement at 0, although 2 was given.
        assertEquals(Arrays.asList(true, false, 0), Arrays.asList(unknown.returnUrlsForImageAssets, unknown.requestMultipleImages, unknown.adChoicesPlacement));
    }

    /** Remote creator that records which method made its answer. */
    static final class Creator implements RemoteAdsCreator {
        /**
         * Each entry holds the method tag followed by the unwrapped context and every argument,
         * including the trailing int.
         */
        final List<Object> calls = new ArrayList<>();

        @Override
        public Object createBannerAdManager(IObjectWrapper c, AdSizeParcel s, String id, AdapterCreator a, int v) {
            calls.add(Arrays.asList("banner", ObjectWrapper.unwrap(c), s, id, a, v));
            return "remote banner";
        }

        @Override
        public Object createSearchAdManager(IObjectWrapper c, AdSizeParcel s, String q, int v) {
            calls.add(Arrays.asList("search", ObjectWrapper.unwrap(c), s, q, v));
            return "remote search";
        }

        @Override
        public Object createOfflineUtils(IObjectWrapper c, AdapterCreator a, int v) {
            calls.add(Arrays.asList("offline", ObjectWrapper.unwrap(c), a, v));
            return "remote offline";
        }
    }

    @Test
    public void actionsUseRemoteThenLocalThenFallback() {
        List<Object> local = new ArrayList<>();
        // Records its arguments and answers "local " plus the type, so "local 1" shows which type
        // code the factory received.
        AdsManager withFactory = new AdsManager((c, s, id, a, type) -> {
            local.add(Arrays.asList(c, s, id, a, type));
            return "local " + type;
        });
        // Yields nothing, so the actions must reach their own fallback.
        AdsManager withoutResult = new AdsManager((c, s, id, a, type) -> null);
        AdSizeParcel size = new AdSizeParcel();
        Creator remote = new Creator();

        assertEquals("remote banner", new BannerAdAction(withFactory, context, size, "unit", null).perform(remote));
        assertEquals("remote search", new SearchAdAction(withFactory, context, size, "query").perform(remote));
        assertEquals("remote offline", new OfflineUtilsAction(withFactory, context, null).perform(remote));
        // Each remote call receives 233702000 as its int, whatever the action. The factory is not
        // used while a creator is present, which is why local stays empty until the null-creator
        // calls below.
        assertEquals(Arrays.asList(Arrays.asList("banner", context, size, "unit", null, 233702000),
                Arrays.asList("search", context, size, "query", 233702000), Arrays.asList("offline", context, null, 233702000)), remote.calls);

        assertEquals("local 1", new BannerAdAction(withFactory, context, size, "unit", null).perform(null));
        assertEquals("local 3", new SearchAdAction(withFactory, context, size, "query").perform(null));
        // With no creator, the banner action calls the factory with type 1 and the search action
        // with type 3, passing null for the adapter creator.
        assertEquals(Arrays.asList(Arrays.asList(context, size, "unit", null, 1), Arrays.asList(context, size, "query", null, 3)), local);

        // When the factory also returns null, the banner and search actions return an AdResponse
        // instead.
        assertTrue(new BannerAdAction(withoutResult, context, size, "unit", null).perform(null) instanceof AdResponse);
        assertTrue(new SearchAdAction(withoutResult, context, size, "query").perform(null) instanceof AdResponse);
        // No creator implementation is loadable here and the offline action has no fallback.
        assertNull(new OfflineUtilsAction(withoutResult, context, null).perform(null));
    }

    @Test
    public void adRequestTakesTheBuilderValues() {
        AdRequestBuilder builder = new AdRequestBuilder();
        builder.gender = new Date(5);
        builder.maxAdContentRating = "rating";
        builder.tagForUnderAge.add("word");
        builder.customTargeting = 1;
        builder.keywordSet.add("keyword");
        Bundle extras = new Bundle();
        builder.customExtras.putBundle(String.class.getName(), extras);
        builder.requestId = "id";
        builder.contentUrl = "url";
        builder.publisherProvidedId = 2;
        builder.testDevices.add("device");
        builder.birthday.putString("b", "day");
        builder.categoryExclusions.add("excluded");
        builder.designedForFamilies = true;
        builder.adString = "ad";
        builder.maxAdContent = 3;
        AdRequest request = new AdRequest(builder, null);
        // Builder fields and getters do not pair by name. Traced from this assertion:
        // customTargeting 1 returns from getGender, maxAdContent 3 from getMaxAdContentRating and
        // publisherProvidedId 2 from getTagForUnderAge. The birthday Bundle returns from
        // getCustomTargeting, adString from getRequestId, maxAdContentRating from getContentUrl,
        // requestId from getPublisherProvidedId and contentUrl from getAdString. The gender Date
        // returns from getBirthday and tagForUnderAge from getKeywords.
        assertEquals(Arrays.asList(1, 3, 2, "day", "ad", "rating", "id", "url", new Date(5), Collections.singletonList("word"), Collections.singleton("excluded"), Collections.singleton("keyword"), true),
                Arrays.asList(request.getGender(), request.getMaxAdContentRating(), request.getTagForUnderAge(), request.getCustomTargeting().getString("b"),
                        request.getRequestId(), request.getContentUrl(), request.getPublisherProvidedId(), request.getAdString(), request.getBirthday(),
                        request.getKeywords(), request.getCategoryExclusions(), request.getKeywordSet(), request.isDesignedForFamilies()));
        // Network extras are looked up by class name, so the Bundle stored under String's name
        // comes back for String.class and nothing for Integer.class.
        assertSame(extras, request.getNetworkExtras(String.class));
        assertNull(request.getNetworkExtras(Integer.class));
        assertFalse(request.isTestDevice(context));
        builder.testDevices.add(ads.binder.DeviceIdUtil.getDeviceId(context));
        // The device id was added to the builder after the request was built, yet the request now
        // reports a test device, so it reads the builder's set rather than a snapshot.
        assertTrue(request.isTestDevice(context));
    }

    @Test
    public void listenerForwarderRecordsTheStateOfEachEvent() {
        AdEventTracker tracker = new AdEventTracker();
        AdListenerForwarder forwarder = new AdListenerForwarder(tracker);
        tracker.state = "loaded";
        forwarder.onAdLoaded(null);
        tracker.state = "seen";
        forwarder.onAdImpression();
        // Each event records the tracker's state at the moment it fires, so changing the state
        // between events yields "loaded" then "seen".
        assertEquals(Arrays.asList("loaded", "seen"), AdEventTracker.getInternalTracker(tracker).recorded);
    }

    @Test
    public void muteThisAdReasonAnswersThroughProxy() throws Exception {
        MuteThisAdReasonStub stub = new MuteThisAdReasonStub() {
            @Override public String getReason() { return "boring"; }
        };
        assertSame(stub, MuteThisAdReasonStub.asInterface(stub));
        Binder remote = new Binder() {
            // Missing the local lookup makes asInterface build a proxy, and each transaction goes
            // straight to the stub.
            @Override public IInterface queryLocalInterface(String descriptor) { return null; }
            @Override protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws android.os.RemoteException {
                return stub.transact(code, data, reply, flags);
            }
        };
        MuteThisAdReason proxy = MuteThisAdReasonStub.asInterface(remote);
        assertTrue(proxy instanceof MuteThisAdReasonProxy);
        assertEquals("boring", proxy.getReason());
    }
}
