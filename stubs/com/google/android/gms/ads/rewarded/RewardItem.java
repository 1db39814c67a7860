// Stand-in for the ads SDK (com.google.android.gms:play-services-ads), which no registry here serves:
// only the members that the app calls.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
