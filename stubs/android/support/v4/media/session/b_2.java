// Stand-in for the shortened helper android.support.v4.media.session.b_2 that AdsConfigHolder.getConfig calls with the held config (not rebuilt): it does nothing with it.
package android.support.v4.media.session;

public final class b_2 {
    private b_2() {
    }

    public static void a(Object value) {
    }
}
