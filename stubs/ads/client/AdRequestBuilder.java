// Stand-in for the ad SDK's ad request builder (not rebuilt): plain fields read by AdRequest's static getters.
package ads.client;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AdRequestBuilder {
    Date gender;
    String maxAdContentRating;
    List tagForUnderAge = new ArrayList();
    int customTargeting;
    Set keywordSet = new HashSet();
    Bundle customExtras = new Bundle();
    Map networkExtras = new HashMap();
    String requestId;
    String contentUrl;
    int publisherProvidedId;
    Set testDevices = new HashSet();
    Bundle birthday = new Bundle();
    Set categoryExclusions = new HashSet();
    boolean designedForFamilies;
    String adString;
    int maxAdContent;

    static Date getGender(AdRequestBuilder b) { return b.gender; }
    static String getMaxAdContentRating(AdRequestBuilder b) { return b.maxAdContentRating; }
    static List getTagForUnderAge(AdRequestBuilder b) { return b.tagForUnderAge; }
    static int getCustomTargeting(AdRequestBuilder b) { return b.customTargeting; }
    static Set getKeywordSet(AdRequestBuilder b) { return b.keywordSet; }
    static Bundle getCustomExtras(AdRequestBuilder b) { return b.customExtras; }
    static Map getNetworkExtras(AdRequestBuilder b) { return b.networkExtras; }
    static String getRequestId(AdRequestBuilder b) { return b.requestId; }
    static String getContentUrl(AdRequestBuilder b) { return b.contentUrl; }
    static int getPublisherProvidedId(AdRequestBuilder b) { return b.publisherProvidedId; }
    static Set getTestDevices(AdRequestBuilder b) { return b.testDevices; }
    static Bundle getBirthday(AdRequestBuilder b) { return b.birthday; }
    static Set getCategoryExclusions(AdRequestBuilder b) { return b.categoryExclusions; }
    static boolean isDesignedForFamilies(AdRequestBuilder b) { return b.designedForFamilies; }
    static String getAdString(AdRequestBuilder b) { return b.adString; }
    static int getMaxAdContent(AdRequestBuilder b) { return b.maxAdContent; }
}
