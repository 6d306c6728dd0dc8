// Stand-in for the ad SDK's public LoadAdError (not rebuilt): an AdErrorInfo with response details.
package adsapi;

public class LoadErrorInfo extends AdErrorInfo {
    public final ResponseDetails responseDetails;

    public LoadErrorInfo(int code, String message, String domain, AdErrorInfo cause, ResponseDetails responseDetails) {
        super(code, message, domain, cause);
        this.responseDetails = responseDetails;
    }
}
