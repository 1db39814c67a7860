package app.ads;

import com.galnovex.carmcpemod.DownloadAndRateActivity;

/**
 * Keeps its activity and is passed as the reward listener when the rewarded ad shows.
 */
public final class RewardListenerHolder {
    public final DownloadAndRateActivity activity;

    public RewardListenerHolder(DownloadAndRateActivity activity) {
        this.activity = activity;
    }
}
