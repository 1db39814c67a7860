package app.ads;

import android.app.Activity;
import android.content.Context;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import c3.az;
import c3.bl;
import c3.di;
import c3.qy;

import com.google.android.gms.internal.ads.o1_2;

/**
 * Static ad holders; instance is always null, so use the static members. Interstitial calls throw
 * until initAds runs. rewardedAd is never assigned in this class and must be set before any
 * rewarded call.
 */
public final class AdManager {
    public static final AdManager instance = null;
    public static InterstitialAdHolder interstitialAd;
    public static v0.l_2 adView;
    public static RewardedAdHolder rewardedAd;
    /**
     * One request object is reused for banner, interstitial and rewarded loads.
     */
    public static final b2.e_2 adRequest = new b2.e_2(new b2.e_2.a_2());

    /**
     * Creates and adds a new banner on every call, so repeated calls add more banners to the
     * container.
     */
    public static final void loadBanner(Context context, b2.f_2 adSize, ViewGroup container) {
        container.addView((b2.h_2) (adView = new v0.l_2(context, adSize)).a);
        container.setVisibility(View.VISIBLE);
        v0.l_2 banner = adView;
        if (banner == null) {
            i2.m_2.j("mAdView");
            throw null;
        }
        ((b2.h_2) banner.a).a(adRequest);
    }

    public static final boolean isInterstitialReady() {
        InterstitialAdHolder interstitialAdHolder = interstitialAd;
        if (interstitialAdHolder != null) {
            return interstitialAdHolder.interstitialAd != null;
        }
        i2.m_2.j("mInterstitialAd");
        throw null;
    }

    public static final boolean isRewardedReady() {
        RewardedAdHolder rewardedAdHolder = rewardedAd;
        if (rewardedAdHolder == null) {
            i2.m_2.j("mRewardedAd");
            throw null;
        }
        return rewardedAdHolder.rewardedAd != null;
    }

    public static final void loadInterstitial(Context context) {
        i2.m_2.e(context, "context");
        InterstitialAdHolder interstitialAdHolder = interstitialAd;
        if (interstitialAdHolder == null) {
            i2.m_2.j("mInterstitialAd");
            throw null;
        }
        // The loaded ad reaches the holder through loadCallback.
        k2.a_2.a(context, "YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest, interstitialAdHolder.loadCallback);
        // Attaches the full-screen callback to an ad that is already held.
        k2.a_2 ad = interstitialAdHolder.interstitialAd;
        // Right after initAds the holder is empty, so nothing is attached on that first call.
        if (ad != null) {
            ad.b(interstitialAdHolder.showCallback);
        }
    }

    public static final void loadRewarded(Context context) {
        RewardedAdHolder rewardedAdHolder = rewardedAd;
        if (rewardedAdHolder == null) {
            i2.m_2.j("mRewardedAd");
            throw null;
        }
        q2.b_2 callback = rewardedAdHolder.loadCallback;
        com.google.android.gms.common.internal.b_2.e(callback, "LoadCallback cannot be null.");
        o1_2 loader = new o1_2(context, "YOUR_REWARDED_AD_UNIT_ID");
        bl requestParcel = adRequest.a;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            qy service = loader.a;
            // With no service, the request is skipped and loadCallback is never called.
            if (service != null) {
                service.w1(di.a.a(loader.b, requestParcel), new az(callback, loader));
            }
        } catch (RemoteException e) {
            androidx.appcompat.widget.n_2.C("#007 Could not call remote method.", e);
        }
        // Attaches the full-screen callback to an ad that is already held.
        q2.a_2 ad = rewardedAdHolder.rewardedAd;
        if (ad != null) {
            ad.a(rewardedAdHolder.showCallback);
        }
    }

    /**
     * Replaces any earlier holder, dropping an ad it held, then starts a load.
     */
    public static final void initAds(Context context) {
        interstitialAd = new InterstitialAdHolder();
        loadInterstitial(context);
    }

    /**
     * Shows the ad only if one is held; otherwise it just logs. Throws if initAds has not run.
     */
    public static final void showInterstitial(Activity activityContext) {
        i2.m_2.e(activityContext, "activityContext");
        InterstitialAdHolder interstitialAdHolder = interstitialAd;
        if (interstitialAdHolder != null) {
            k2.a_2 ad = interstitialAdHolder.interstitialAd;
            if (ad != null) {
                ad.d(activityContext);
            } else {
                Log.d("ADS_INTERSTITIAL", "The interstitial ad wasn't ready yet.");
            }
        } else {
            i2.m_2.j("mInterstitialAd");
            throw null;
        }
    }
}
