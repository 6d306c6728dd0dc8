// Stand-in for the ad SDK's public AdError (not rebuilt): code, message, domain and cause.
package adsapi;

public class AdErrorInfo {
    public final int code;
    public final String message;
    public final String domain;
    public final AdErrorInfo cause;

    public AdErrorInfo(int code, String message, String domain) {
        this(code, message, domain, null);
    }

    public AdErrorInfo(int code, String message, String domain, AdErrorInfo cause) {
        this.code = code;
        this.message = message;
        this.domain = domain;
        this.cause = cause;
    }
}
