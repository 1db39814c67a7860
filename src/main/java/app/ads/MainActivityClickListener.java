/*
 * Handles the main screen's buttons. Mode 0 opens Activity1 through the activity's showNextScreen.
 * Any other mode opens this app's store listing: first with the market: scheme, then the web
 * details page when no app can handle that scheme.
 */
package app.ads;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.galnovex.carmcpemod.Activity1;
import com.galnovex.carmcpemod.MainActivity;

public final class MainActivityClickListener implements View.OnClickListener {
    /**
     * 0 selects the next-screen action; any other value selects the store listing.
     */
    public final int mode;
    public final MainActivity activity;

    public MainActivityClickListener(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                activity.showNextScreen(new Intent(activity, Activity1.class));
                break;
            }
            default: {
                String appPackageName = activity.getPackageName();
                try {
                    // If no activity resolves the market: intent, ActivityNotFoundException sends
                    // control to the web fallback.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    return;
                } catch (ActivityNotFoundException e) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                    return;
                }
            }
        }
    }
}
