// Stand-in for the ad SDK's placeholder ad manager returned when no other can be made (not rebuilt).
package ads.client;

public class AdResponse {
}
