/*
 * Provides one shared listener that AdManager.initAds passes to MobileAds.initialize. The
 * initialization status is ignored, so nothing waits for or reacts to SDK startup.
 */
package app.ads;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AppMetricaCallback implements OnInitializationCompleteListener {
    public static final AppMetricaCallback instance = new AppMetricaCallback();

    @Override
    public final void onInitializationComplete(InitializationStatus result) {
        // No action is taken on completion.
    }
}
