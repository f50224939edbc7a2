// Stand-in for the Google Mobile Ads SDK's RewardItem: an empty reward.
package com.google.android.gms.ads.reward;

public final class RewardItem {
}
