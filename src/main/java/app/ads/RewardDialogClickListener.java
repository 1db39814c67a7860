/*
 * Handles the reward dialog's button by showing the held rewarded ad over the download-and-rate
 * activity. The activity supplies the reward listener, whose callback fires when the SDK reports
 * an earned reward. The pressed button is not checked.
 */
package app.ads;

import android.content.DialogInterface;
import android.util.Log;

import com.galnovex.carmcpemod.DownloadAndRateActivity;
import com.google.android.gms.ads.rewarded.RewardedAd;

import kotlin.jvm.internal.Intrinsics;

public final class RewardDialogClickListener implements DialogInterface.OnClickListener {
    public final DownloadAndRateActivity activity;

    public RewardDialogClickListener(DownloadAndRateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        RewardListenerHolder rewardListener = activity.getRewardListener();
        RewardedAdHolder rewardedAdHolder = AdManager.rewardedAd;
        if (rewardedAdHolder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRewardedAd");
            throw null;
        }
        RewardedAd rewardedAd = rewardedAdHolder.rewardedAd;
        // A null ad means the load has not finished, failed, or the ad was already shown; in that
        // case only a log line is written.
        if (rewardedAd != null) {
            rewardedAd.show(activity, rewardListener);
        } else {
            Log.d("ADS_REWARDED", "The rewarded ad wasn't ready yet.");
        }
    }
}
