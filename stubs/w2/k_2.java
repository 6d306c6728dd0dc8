package w2;

/**
 * Stand-in for the ad SDK's full-screen content callback (not served by any registry): b() is
 * called when the shown ad is dismissed.
 */
public class k_2 {

    public void b() {
    }
}
