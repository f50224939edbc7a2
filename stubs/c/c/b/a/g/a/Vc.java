// Stand-in for the Google Mobile Ads SDK's RewardItem (shrunk name Vc): an empty reward.
package c.c.b.a.g.a;

public final class Vc {
}
