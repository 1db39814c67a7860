// Stand-in for the ads SDK (com.google.android.gms:play-services-ads), which no registry here serves:
// only the members that the app calls.
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem reward);
}
