package app.ads;

import android.content.DialogInterface;
import android.util.Log;

import com.galnovex.carmcpemod.DownloadAndRateActivity;

/**
 * This dialog button shows the held rewarded ad with the activity's rewardListener. If none is
 * held, it only logs.
 */
public final class RewardDialogClickListener implements DialogInterface.OnClickListener {
    public final DownloadAndRateActivity activity;

    public RewardDialogClickListener(DownloadAndRateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        DownloadAndRateActivity activity = this.activity;
        i2.m_2.e(activity, "this$0");

        RewardListenerHolder rewardListener = activity.rewardListener;
        i2.m_2.e(activity, "activityContext");
        RewardedAdHolder rewardedAdHolder = AdManager.rewardedAd;
        // Throws when AdManager.rewardedAd was never set.
        if (rewardedAdHolder == null) {
            i2.m_2.j("mRewardedAd");
            throw null;
        }
        q2.a_2 rewardedAd = rewardedAdHolder.rewardedAd;
        if (rewardedAd != null) {
            rewardedAd.b(activity, rewardListener);
        } else {
            Log.d("ADS_REWARDED", "The rewarded ad wasn't ready yet.");
        }
    }
}
