package app.ads;

import android.util.Log;

public final class RewardedAdHolder {
    /**
     * Set only on error code 2 and cleared only by a successful load, so other failures leave it
     * as it was.
     */
    public boolean hasNetworkError;
    public q2.a_2 rewardedAd;
    public final q2.b_2 loadCallback = new q2.b_2() {
        @Override
        public void a(b2.k_2 adError) {
            int code = adError.a;
            Log.d("ADS_REWARDED", adError.b);
            // Any failure drops the held ad, so isRewardedReady turns false.
            rewardedAd = null;
            if (code == 2) {
                Log.d("ADS_REWARDED", "onAdFailedToLoad: Network error");
                hasNetworkError = true;
            }
            // Code 0 is only logged and does not touch hasNetworkError.
            if (code == 0) {
                Log.d("ADS_REWARDED", "onAdFailedToLoad: Internal error");
            }
            Log.d("ADS_REWARDED", "onAdFailedToLoad: code = " + code + ": " + adError.c());
        }

        @Override
        public void b(Object obj) {
            q2.a_2 rewardedAd = (q2.a_2) obj;
            i2.m_2.e(rewardedAd, "rewardedAd");
            Log.d("ADS_REWARDED", "Ad was loaded.");
            RewardedAdHolder.this.rewardedAd = rewardedAd;
            hasNetworkError = false;
        }
    };
    public final b2.j_2 showCallback = new b2.j_2() {
        @Override
        public void c() {
            Log.d("ADS_REWARDED", "Ad showed fullscreen content.");
            // Cleared on show so the same ad is not offered again; the next one needs
            // loadRewarded.
            rewardedAd = null;
        }

        @Override
        public void a() {
            Log.d("ADS_REWARDED", "Ad was dismissed.");
        }

        @Override
        public void b(b2.a_2 adError) {
            Log.d("ADS_REWARDED", "Ad failed to show.");
        }
    };
}
