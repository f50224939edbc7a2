// Stand-in for the Google Mobile Ads SDK's RewardedVideoAdListener (shrunk name b_2).
package c.c.b.a.a.g;

import c.c.b.a.g.a.Vc;

public interface b_2 {
    // onRewardedVideoAdLoaded
    void E();

    // onRewardedVideoAdOpened
    void p();

    // onRewardedVideoAdFailedToLoad(errorCode)
    void a(int errorCode);

    // onRewardedVideoAdClosed
    void n();

    // onRewardedVideoStarted
    void t();

    // onRewardedVideoAdLeftApplication
    void s();

    // onRewarded(reward)
    void a(Vc reward);

    // onRewardedVideoCompleted
    void o();
}
