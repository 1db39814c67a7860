/*
 * Routes taps on the first, second and third screens to the next screen in the chain, and a tap on
 * the download-and-rate screen to this app's store page. Each constructor fixes which screen the
 * listener serves. For a screen move, the loading overlay is shown first. If AdManager already
 * holds an interstitial, the next screen starts at once and the ad is shown. Otherwise a progress
 * ring animates and the intent goes to a coroutine running in the activity's lifecycle scope.
 */
package app.ads;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleOwnerKt;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.galnovex.carmcpemod.Activity1;
import com.galnovex.carmcpemod.Activity2;
import com.galnovex.carmcpemod.Activity3;
import com.galnovex.carmcpemod.DownloadAndRateActivity;
import com.galnovex.carmcpemod.R;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class ActivityClickListener implements View.OnClickListener {
    /**
     * Set only by the constructors: 0 for Activity1, 1 for Activity2, 2 for Activity3, 3 for
     * DownloadAndRateActivity. onClick casts target according to this value, so the cast always
     * matches the stored type.
     */
    public final int index;
    /**
     * Typed as Object so one field can hold any of the four screens; it is the activity whose
     * views change and which starts the next screen.
     */
    public final Object target;


    public ActivityClickListener(Activity1 target) {
        this.index = 0;
        this.target = target;
    }

    public ActivityClickListener(Activity2 target) {
        this.index = 1;
        this.target = target;
    }

    public ActivityClickListener(Activity3 target) {
        this.index = 2;
        this.target = target;
    }

    public ActivityClickListener(DownloadAndRateActivity target) {
        this.index = 3;
        this.target = target;
    }


    @Override
    public final void onClick(View view) {
        // How long the progress ring takes to animate up to 100 when no interstitial is ready:
        // 3000 ms, or three seconds.
        long animationDuration = 3000;
        switch (index) {
            case 0: {
                Activity1 activity = (Activity1) this.target;

                Intent intent = new Intent(activity, Activity2.class);

                ((FrameLayout) activity.findViewById(R.id.loadingLayout)).setVisibility(View.VISIBLE);
                // Ready means the holder already has a loaded ad. startActivity is issued before
                // showInterstitial, and the overlay is hidden straight after, because neither call
                // waits for its result.
                if (AdManager.isInterstitialReady()) {
                    activity.startActivity(intent);
                    AdManager.showInterstitial(activity);
                    ((FrameLayout) activity.findViewById(R.id.loadingLayout)).setVisibility(View.GONE);
                } else {
                    ((CircularProgressBar) activity.findViewById(R.id.circularProgressBar)).setProgressBarWidth(20f);
                    ((CircularProgressBar) activity.findViewById(R.id.circularProgressBar)).setBackgroundProgressBarWidth(10f);
                    CircularProgressBar circularProgressBar = (CircularProgressBar) activity.findViewById(R.id.circularProgressBar);
                    circularProgressBar.setProgressWithAnimation(100f, animationDuration);
                    // The intent is handed to a DelayedActivity2Launch coroutine on the main
                    // dispatcher. Because it runs in the activity's lifecycle scope, it is
                    // cancelled if the activity is destroyed first. The loading overlay is not
                    // hidden in this branch.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), Dispatchers.getMain(), CoroutineStart.DEFAULT, new DelayedActivity2Launch(activity, activity, intent, null));
                }
                return;
            }
            // Same flow as case 0, one step further: Activity2 opens Activity3, and the intent
            // goes to DelayedActivity3Launch when no ad is ready.
            case 1: {
                Activity2 activity = (Activity2) this.target;
                Intent intent = new Intent(activity, Activity3.class);
                ((FrameLayout) activity.findViewById(R.id.loadingLayout)).setVisibility(View.VISIBLE);
                if (AdManager.isInterstitialReady()) {
                    activity.startActivity(intent);
                    AdManager.showInterstitial(activity);
                    ((FrameLayout) activity.findViewById(R.id.loadingLayout)).setVisibility(View.GONE);
                } else {
                    ((CircularProgressBar) activity.findViewById(R.id.circularProgressBar)).setProgressBarWidth(20f);
                    ((CircularProgressBar) activity.findViewById(R.id.circularProgressBar)).setBackgroundProgressBarWidth(10f);
                    CircularProgressBar circularProgressBar = (CircularProgressBar) activity.findViewById(R.id.circularProgressBar);
                    circularProgressBar.setProgressWithAnimation(100f, animationDuration);
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), Dispatchers.getMain(), CoroutineStart.DEFAULT, new DelayedActivity3Launch(activity, activity, intent, null));
                }
                return;
            }
            // Activity3 opens DownloadAndRateActivity; the no-ad path hands the intent to
            // DelayedDownloadScreenLaunch.
            case 2: {
                Activity3 activity = (Activity3) this.target;

                Intent intent = new Intent(activity, DownloadAndRateActivity.class);

                ((FrameLayout) activity.findViewById(R.id.loadingLayout)).setVisibility(View.VISIBLE);
                if (AdManager.isInterstitialReady()) {
                    activity.startActivity(intent);
                    AdManager.showInterstitial(activity);
                    ((FrameLayout) activity.findViewById(R.id.loadingLayout)).setVisibility(View.GONE);
                } else {
                    ((CircularProgressBar) activity.findViewById(R.id.circularProgressBar)).setProgressBarWidth(20f);
                    ((CircularProgressBar) activity.findViewById(R.id.circularProgressBar)).setBackgroundProgressBarWidth(10f);
                    CircularProgressBar circularProgressBar = (CircularProgressBar) activity.findViewById(R.id.circularProgressBar);
                    circularProgressBar.setProgressWithAnimation(100f, animationDuration);
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), Dispatchers.getMain(), CoroutineStart.DEFAULT, new DelayedDownloadScreenLaunch(activity, activity, intent, null));
                }
                return;
            }
            // Index 3, the only value left after the three screen cases, set by the
            // DownloadAndRateActivity constructor: opens this app's store listing, keyed by its
            // package name.
            default: {
                DownloadAndRateActivity activity = (DownloadAndRateActivity) this.target;

                String appPackageName = activity.getPackageName();
                try {
                    // Tries the market: scheme first, which an installed store app handles. If no
                    // activity can resolve it, startActivity throws ActivityNotFoundException.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    return;
                } catch (ActivityNotFoundException e) {
                    // Falls back to the web details page for the same package name, so a browser
                    // can open it.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                    return;
                }
            }

        }
    }
}
