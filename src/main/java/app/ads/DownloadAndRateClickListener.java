/*
 * Handles the download-and-rate screen's buttons, with the branch chosen by the mode given at
 * construction. In the rewarded branch, a ready ad opens the activity's reward dialog. If the last
 * rewarded load failed with a network error, the user gets a toast and a new load starts.
 * Otherwise the loading overlay and progress ring appear, a load starts, and RewardedAdWaitTask
 * runs on the main dispatcher in the activity's lifecycle scope.
 */
package app.ads;

import android.app.AlertDialog;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwnerKt;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.galnovex.carmcpemod.DownloadAndRateActivity;
import com.galnovex.carmcpemod.R;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Mode 0 goes back through the activity's OnBackPressedDispatcher. Any other mode runs the rewarded-ad flow.
 */
public final class DownloadAndRateClickListener implements View.OnClickListener {
    /**
     * 0 selects the back action; any other value selects the rewarded flow.
     */
    public final int mode;
    public final DownloadAndRateActivity activity;

    public DownloadAndRateClickListener(DownloadAndRateActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                activity.getOnBackPressedDispatcher().onBackPressed();
                break;
            }
            default: {
                if (AdManager.isRewardedReady()) {
                    // rewardDialog is a field of the activity and must be built before any click
                    // here, or this throws UninitializedPropertyAccessException.
                    AlertDialog dialog = activity.rewardDialog;
                    if (dialog == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("rewardDialog");
                        throw null;
                    }
                    dialog.show();
                } else {
                    RewardedAdHolder rewardedAdHolder = AdManager.rewardedAd;
                    if (rewardedAdHolder == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mRewardedAd");
                        throw null;
                    }
                    // hasNetworkError is set by the rewarded holder's load callback on error code
                    // 2 and cleared by a successful load. In that case no progress ring or overlay
                    // is shown; only the toast and a fresh load.
                    if (rewardedAdHolder.hasNetworkError) {
                        Toast.makeText(activity, activity.getString(R.string.toast_internet_error), Toast.LENGTH_SHORT).show();
                        AdManager.loadRewarded(activity);
                    } else {
                        // The ring fills over 3000 ms while the overlay is visible. A new load is
                        // requested before the wait task is launched.
                        long millis = 3000;
                        ((CircularProgressBar) activity.findViewById(R.id.circularProgressBar)).setProgressBarWidth(20f);
                        ((CircularProgressBar) activity.findViewById(R.id.circularProgressBar)).setBackgroundProgressBarWidth(10f);
                        CircularProgressBar circularProgressBar = (CircularProgressBar) activity.findViewById(R.id.circularProgressBar);
                        circularProgressBar.setProgressWithAnimation(100f, millis);
                        ((FrameLayout) activity.findViewById(R.id.loadingLayout)).setVisibility(View.VISIBLE);
                        AdManager.loadRewarded(activity);
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), Dispatchers.getMain(), CoroutineStart.DEFAULT, new RewardedAdWaitTask(activity, null));
                    }
                }
                break;
            }
        }
    }
}
