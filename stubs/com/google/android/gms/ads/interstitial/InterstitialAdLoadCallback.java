// Stand-in for the ads SDK (com.google.android.gms:play-services-ads), which no registry here serves:
// only the members that the app calls.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}
