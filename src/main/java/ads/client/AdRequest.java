/*
 * Captures a request's targeting values once, through AdRequestBuilder's static accessors, and
 * afterwards only hands them out. The three sets and the map are views over the builder's own
 * collections rather than copies, so later changes made through the builder still show here. The
 * list and the two bundles are stored unwrapped. isTestDevice is the one method that reaches
 * beyond the captured state, because it also consults global request settings.
 */
package ads.client;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ads.binder.DeviceIdUtil;
import adinfo.AdRequestInfo;
import adsapi.RequestSettings;

/**
 * Read-only view of a builder's values; the sets and the map are wrapped read-only at
 * construction.
 */
public final class AdRequest {
    private final Date gender;
    private final String maxAdContentRating;
    private final List tagForUnderAge;
    private final int customTargeting;
    private final int maxAdContent;
    private final Set keywordSet;
    private final Bundle customExtras;
    private final Map networkExtras;
    private final String requestId;
    private final String contentUrl;
    private final int publisherProvidedId;
    private final Set testDevices;
    private final Bundle birthday;
    private final Set categoryExclusions;
    private final boolean designedForFamilies;
    private final String adString;

    public AdRequest(AdRequestBuilder builder, AdRequestInfo info) {
        this.gender = AdRequestBuilder.getGender(builder);
        this.maxAdContentRating = AdRequestBuilder.getMaxAdContentRating(builder);
        this.tagForUnderAge = AdRequestBuilder.getTagForUnderAge(builder);
        this.customTargeting = AdRequestBuilder.getCustomTargeting(builder);
        // unmodifiableSet wraps rather than copies, and a null set from the builder would throw
        // NullPointerException here.
        this.keywordSet = Collections.unmodifiableSet(AdRequestBuilder.getKeywordSet(builder));
        this.customExtras = AdRequestBuilder.getCustomExtras(builder);
        this.networkExtras = Collections.unmodifiableMap(AdRequestBuilder.getNetworkExtras(builder));
        this.requestId = AdRequestBuilder.getRequestId(builder);
        this.contentUrl = AdRequestBuilder.getContentUrl(builder);
        this.publisherProvidedId = AdRequestBuilder.getPublisherProvidedId(builder);
        this.testDevices = Collections.unmodifiableSet(AdRequestBuilder.getTestDevices(builder));
        this.birthday = AdRequestBuilder.getBirthday(builder);
        this.categoryExclusions = Collections.unmodifiableSet(AdRequestBuilder.getCategoryExclusions(builder));
        this.designedForFamilies = AdRequestBuilder.isDesignedForFamilies(builder);
        this.adString = AdRequestBuilder.getAdString(builder);
        this.maxAdContent = AdRequestBuilder.getMaxAdContent(builder);
    }

    public final int getGender() {
        return this.customTargeting;
    }

    public final int getMaxAdContentRating() {
        return this.maxAdContent;
    }

    public final int getTagForUnderAge() {
        return this.publisherProvidedId;
    }

    public final Bundle getCustomTargeting() {
        return this.birthday;
    }

    /**
     * Looks up a nested bundle in customExtras, keyed by the adapter class's name.
     * Bundle.getBundle gives null when the key is missing or its value is not a Bundle.
     */
    public final Bundle getNetworkExtras(final Class adapterClass) {
        return this.customExtras.getBundle(adapterClass.getName());
    }

    public final Bundle getCustomExtras() {
        return this.customExtras;
    }

    public final AdRequestInfo getAdRequestInfo() {
        return null;
    }

    public final String getRequestId() {
        return this.adString;
    }

    public final String getContentUrl() {
        return this.maxAdContentRating;
    }

    public final String getPublisherProvidedId() {
        return this.requestId;
    }

    public final String getAdString() {
        return this.contentUrl;
    }

    public final Date getBirthday() {
        return this.gender;
    }

    /**
     * Each call returns a fresh ArrayList, so callers may modify it without touching the stored
     * list.
     */
    public final List getKeywords() {
        return new ArrayList(this.tagForUnderAge);
    }

    /**
     * Callers get the read-only view, so add or remove throws UnsupportedOperationException.
     */
    public final Set getCategoryExclusions() {
        return this.categoryExclusions;
    }

    public final Set getKeywordSet() {
        return this.keywordSet;
    }

    public final boolean isDesignedForFamilies() {
        return this.designedForFamilies;
    }

    /**
     * Gets this device's identifier from DeviceIdUtil and returns true if either this request's
     * own test devices or the global RequestSettings from MobileAdsHolder list it.
     */
    public final boolean isTestDevice(Context context) {
        final RequestSettings settings = MobileAdsHolder.getInstance().getRequestSettings();
        AdsInitUtil.getUtil();
        final Set testDevices = this.testDevices;
        final String androidId = DeviceIdUtil.getDeviceId(context);
        // The per-request set is checked first, and the global list is consulted only when that
        // check misses.
        return testDevices.contains(androidId) || settings.getTestDeviceIds().contains(androidId);
    }
}
