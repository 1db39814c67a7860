/*
 * Runs the activity's downloadAssets when the SDK reports that the user earned a reward; the
 * reward's type and amount are ignored.
 */
package app.ads;

import com.galnovex.carmcpemod.DownloadAndRateActivity;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public final class RewardListenerHolder implements OnUserEarnedRewardListener {
    public final DownloadAndRateActivity activity;

    public RewardListenerHolder(DownloadAndRateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onUserEarnedReward(RewardItem reward) {
        activity.downloadAssets();
    }
}
