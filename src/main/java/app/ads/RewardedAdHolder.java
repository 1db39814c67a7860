/*
 * Holds the latest rewarded ad, a network-error flag, and the SDK callbacks that update both.
 * loadCallback stores the ad and clears the flag on success. On failure it clears the ad, and sets
 * the flag only for error code 2, the SDK's network error. showCallback clears the ad once it goes
 * full screen. DownloadAndRateClickListener reads both fields to pick between showing the dialog,
 * warning about the network, and waiting for a load.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import kotlin.jvm.internal.Intrinsics;

public final class RewardedAdHolder {
    /**
     * Stays true through later failures with other codes until a successful load. For example,
     * code 2 sets it, a later failure with code 3 leaves it true, and a successful load resets it
     * to false.
     */
    public boolean hasNetworkError;
    public RewardedAd rewardedAd;
    public final RewardedAdLoadCallback loadCallback = new RewardedAdLoadCallback() {
        @Override
        public void onAdFailedToLoad(LoadAdError adError) {
            int code = adError.getCode();
            Log.d("ADS_REWARDED", adError.getMessage());
            rewardedAd = null;
            // 2 is the SDK's network-error code; only this code sets the flag.
            if (code == 2) {
                Log.d("ADS_REWARDED", "onAdFailedToLoad: Network error");
                hasNetworkError = true;
            }
            // 0 is the SDK's internal-error code; it is only logged and does not change the flag.
            if (code == 0) {
                Log.d("ADS_REWARDED", "onAdFailedToLoad: Internal error");
            }
            Log.d("ADS_REWARDED", "onAdFailedToLoad: code = " + code + ": " + adError.getDomain());
        }

        @Override
        public void onAdLoaded(RewardedAd rewardedAd) {
            Intrinsics.checkNotNullParameter(rewardedAd, "rewardedAd");
            Log.d("ADS_REWARDED", "Ad was loaded.");
            RewardedAdHolder.this.rewardedAd = rewardedAd;
            hasNetworkError = false;
        }
    };
    public final FullScreenContentCallback showCallback = new FullScreenContentCallback() {
        @Override
        public void onAdShowedFullScreenContent() {
            Log.d("ADS_REWARDED", "Ad showed fullscreen content.");
            // Clearing here makes isRewardedReady turn false once the ad is on screen, so the next
            // click starts a new load.
            rewardedAd = null;
        }

        @Override
        public void onAdDismissedFullScreenContent() {
            Log.d("ADS_REWARDED", "Ad was dismissed.");
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {
            Log.d("ADS_REWARDED", "Ad failed to show.");
        }
    };
}
