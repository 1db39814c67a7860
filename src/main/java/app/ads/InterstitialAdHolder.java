package app.ads;

import android.util.Log;

/**
 * Holds at most one interstitial; null means none is ready.
 */
public final class InterstitialAdHolder {
    public k2.a_2 interstitialAd;

    public final k2.b_2 loadCallback = new k2.b_2() {
        @Override
        public void a(b2.k_2 adError) {
            Log.d("ADS_INTERSTITIAL", i2.m_2.i("Ad failed to load: ", adError.b));
            // A failed load also clears any ad held before.
            interstitialAd = null;
        }

        @Override
        public void b(Object obj) {
            k2.a_2 interstitialAd = (k2.a_2) obj;
            Log.d("ADS_INTERSTITIAL", "Ad was loaded.");
            InterstitialAdHolder.this.interstitialAd = interstitialAd;
        }
    };

    public final b2.j_2 showCallback = new b2.j_2() {
        @Override
        public void c() {
            Log.d("ADS_INTERSTITIAL", "Ad showed fullscreen content.");
            // Cleared once shown, so isInterstitialReady reports false until another load
            // succeeds.
            interstitialAd = null;
        }

        @Override
        public void a() {
            Log.d("ADS_INTERSTITIAL", "Ad was dismissed.");
        }

        @Override
        public void b(b2.a_2 adError) {
            Log.d("ADS_INTERSTITIAL", "Ad failed to show.");
        }
    };

}
