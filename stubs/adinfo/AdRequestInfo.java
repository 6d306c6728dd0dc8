// Stand-in for the ad SDK's ad request info given to AdRequest's constructor (not rebuilt; AdRequest keeps none of it).
package adinfo;

public class AdRequestInfo {
}
