// Stand-in for the Google Mobile Ads SDK's RewardedVideoAd (shrunk name a_2): the type of the rewarded ad; its class is c.c.b.a.g.a._c.
package c.c.b.a.a.g;

public interface a_2 {
}
