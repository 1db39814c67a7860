/*
 * Keeps the app's ad state in static fields shared by every screen: one banner view, one
 * interstitial holder, one rewarded holder and one reusable request. initAds starts the SDK,
 * creates the interstitial holder and begins its first load. The holders' callbacks then fill or
 * clear their ads asynchronously, and the ready checks read those fields. Screens call a ready
 * check before deciding whether to show an ad now or wait.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import kotlin.jvm.internal.Intrinsics;

/**
 * Static ad holders. Interstitial calls throw until initAds runs. rewardedAd is never assigned in
 * this class and must be set before any rewarded call.
 */
public final class AdManager {
    /**
     * Replaced on each initAds call, which drops any ad the previous holder held.
     */
    public static InterstitialAdHolder interstitialAd;
    /**
     * Points at the banner most recently created by showBanner; earlier banners stay in the
     * containers they were added to.
     */
    public static AdView adView;
    public static RewardedAdHolder rewardedAd;
    /**
     * Built once and reused for banner, interstitial and rewarded loads.
     */
    public static final AdRequest adRequest = new AdRequest.Builder().build();

    /**
     * Each call creates and adds a new AdView, so two calls on one container add two banners. The
     * container is made visible before the request completes.
     */
    public static final void showBanner(Context context, AdSize adSize, ViewGroup container) {
        container.addView(adView = new AdView(context));
        adView.setAdSize(adSize);
        container.setVisibility(View.VISIBLE);
        adView.loadAd(adRequest);
    }

    public static final boolean isInterstitialReady() {
        InterstitialAdHolder interstitialAdHolder = interstitialAd;
        if (interstitialAdHolder != null) {
            // True only while the load callback has stored an ad and the show callback has not yet
            // cleared it.
            return interstitialAdHolder.interstitialAd != null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mInterstitialAd");
        throw null;
    }

    public static final boolean isRewardedReady() {
        RewardedAdHolder rewardedAdHolder = rewardedAd;
        if (rewardedAdHolder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRewardedAd");
            throw null;
        }
        return rewardedAdHolder.rewardedAd != null;
    }

    public static final void loadInterstitial(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        InterstitialAdHolder interstitialAdHolder = interstitialAd;
        if (interstitialAdHolder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mInterstitialAd");
            throw null;
        }
        // The load is asynchronous: its result reaches loadCallback, which stores or clears the ad
        // in the holder. The ad read next is therefore the one held before this call.
        InterstitialAd.load(context, "YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest, interstitialAdHolder.loadCallback);
        // Attaches the full-screen callback to an ad that is already held.
        InterstitialAd ad = interstitialAdHolder.interstitialAd;
        if (ad != null) {
            ad.setFullScreenContentCallback(interstitialAdHolder.showCallback);
        }
    }

    public static final void loadRewarded(Context context) {
        RewardedAdHolder rewardedAdHolder = rewardedAd;
        if (rewardedAdHolder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRewardedAd");
            throw null;
        }
        RewardedAdLoadCallback callback = rewardedAdHolder.loadCallback;
        // As with the interstitial, the result arrives later through loadCallback, which also sets
        // or clears hasNetworkError.
        RewardedAd.load(context, "YOUR_REWARDED_AD_UNIT_ID", adRequest, callback);
        // Attaches the full-screen callback to an ad that is already held.
        RewardedAd ad = rewardedAdHolder.rewardedAd;
        if (ad != null) {
            ad.setFullScreenContentCallback(rewardedAdHolder.showCallback);
        }
    }

    public static final void initAds(Context context) {
        MobileAds.initialize(context, AppMetricaCallback.instance);
        // The holder must exist before loadInterstitial runs, because that method throws while
        // interstitialAd is null. The load starts without waiting for the initialization listener.
        interstitialAd = new InterstitialAdHolder();
        loadInterstitial(context);
    }

    public static final void showInterstitial(Activity activityContext) {
        Intrinsics.checkNotNullParameter(activityContext, "activityContext");
        InterstitialAdHolder interstitialAdHolder = interstitialAd;
        if (interstitialAdHolder != null) {
            InterstitialAd ad = interstitialAdHolder.interstitialAd;
            if (ad != null) {
                ad.show(activityContext);
            } else {
                // With no held ad, nothing is shown and only a debug log is written.
                Log.d("ADS_INTERSTITIAL", "The interstitial ad wasn't ready yet.");
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mInterstitialAd");
            throw null;
        }
    }
}
