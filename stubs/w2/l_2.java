package w2;

/**
 * Stand-in for the ad SDK's load error (not served by any registry).
 */
public class l_2 {
}
