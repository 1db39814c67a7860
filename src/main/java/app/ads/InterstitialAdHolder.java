/*
 * Holds the most recently loaded interstitial together with the two SDK callbacks that change it.
 * loadCallback stores an ad on success and clears the field on failure. showCallback clears it
 * once the ad goes full screen, so a shown ad is not reused, and AdManager.isInterstitialReady
 * reports false until the next successful load.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class InterstitialAdHolder {
    public InterstitialAd interstitialAd;

    public final InterstitialAdLoadCallback loadCallback = new InterstitialAdLoadCallback() {
        @Override
        public void onAdFailedToLoad(LoadAdError adError) {
            Log.d("ADS_INTERSTITIAL", "Ad failed to load: " + adError.getMessage());
            // A failed reload also drops any ad held from an earlier load, leaving nothing to
            // show.
            interstitialAd = null;
        }

        @Override
        public void onAdLoaded(InterstitialAd interstitialAd) {
            Log.d("ADS_INTERSTITIAL", "Ad was loaded.");
            // Qualified with the outer this because the parameter shadows the field of the same
            // name.
            InterstitialAdHolder.this.interstitialAd = interstitialAd;
        }
    };

    public final FullScreenContentCallback showCallback = new FullScreenContentCallback() {
        @Override
        public void onAdShowedFullScreenContent() {
            Log.d("ADS_INTERSTITIAL", "Ad showed fullscreen content.");
            // Clearing here is what makes isInterstitialReady turn false after each display.
            interstitialAd = null;
        }

        @Override
        public void onAdDismissedFullScreenContent() {
            Log.d("ADS_INTERSTITIAL", "Ad was dismissed.");
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {
            Log.d("ADS_INTERSTITIAL", "Ad failed to show.");
        }
    };

}
