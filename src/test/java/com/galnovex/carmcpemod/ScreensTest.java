/*
 * Walks every control that leaves a screen, with Robolectric's main looper paused and stepped by
 * idleFor. Setup builds MainActivity and idles so an interstitial is held; opensWithTheAd then
 * takes the held-ad branch of a next control and opensAfterTheWait forces the no-ad branch, timing
 * the 3 s wait. Results are read with nextStarted, which takes intents off the shadow's queue of
 * started activities one at a time, so each check sees only what its own click started.
 */
package com.galnovex.carmcpemod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import app.ads.AdManager;
import com.google.android.gms.ads.LoadAdError;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The main, step and download screens' navigation, through their own listeners and AdManager. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * Store link for the app; the rate controls are expected to open it, and the web page only
     * when nothing resolves it.
     */
    private static final String MARKET = "market://details?id=com.galnovex.carmcpemod";
    private MainActivity main;

    @Before
    public void startMainScreen() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleFor(0); // the interstitial that initAds asked for arrives
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /**
     * Gives the class name of an explicit intent, the link of an implicit one, or null when
     * nothing was started since the last call.
     */
    private static String nextStarted(Activity screen) {
        Intent intent = shadowOf(screen).getNextStartedActivity();
        return intent == null ? null : intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getDataString();
    }

    /** An interstitial is held: the next screen starts at once and the ad is shown over it. */
    private static void opensWithTheAd(Activity screen, int control, Class<?> next) {
        AdManager.loadInterstitial(screen); // attaches the show callback to the held ad
        screen.findViewById(control).performClick();
        // With an ad held the next screen starts during the click itself, with no idling.
        assertEquals(next.getName(), nextStarted(screen));
        assertFalse("the held ad was shown", AdManager.isInterstitialReady());
        assertEquals(View.GONE, screen.findViewById(R.id.loadingLayout).getVisibility());
    }

    /** No interstitial is held: the overlay and progress show for 3 s, then the next screen starts. */
    private static void opensAfterTheWait(Activity screen, int control, Class<?> next) {
        // Code 3 drops the held interstitial, so the click takes the waiting branch.
        AdManager.interstitialAd.loadCallback.onAdFailedToLoad(new LoadAdError(3, "No fill", "test"));
        screen.findViewById(control).performClick();
        View overlay = screen.findViewById(R.id.loadingLayout);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // One millisecond short of the 3000 ms delay, so nothing may have started yet.
        idleFor(2999);
        assertNull(nextStarted(screen));
        idleFor(100); // and a frame or two for the main looper's own messages
        assertEquals(next.getName(), nextStarted(screen));
        assertEquals(View.GONE, overlay.getVisibility());
        // The progress bar must read its full 100 when the wait ends.
        assertEquals(100f, ((CircularProgressBar) screen.findViewById(R.id.circularProgressBar)).getProgress(), 0f);
    }

    @Test
    public void mainDownloadControlOpensTheFirstStep() {
        opensWithTheAd(main, R.id.button_download, Activity1.class);
        // Reuses main after the ad was shown; the wait branch forces its own failure, so no held
        // ad is needed.
        opensAfterTheWait(main, R.id.button_download, Activity1.class);
    }

    @Test
    public void mainHelpControlOpensTheFirstStep() {
        opensWithTheAd(main, R.id.button_help, Activity1.class);
    }

    @Test
    public void stepNextControlsOpenTheFollowingScreen() {
        // Each pair is a step screen and the screen its next control opens.
        Class<?>[][] steps = {{Activity1.class, Activity2.class}, {Activity2.class, Activity3.class},
                {Activity3.class, DownloadAndRateActivity.class}};
        for (Class<?>[] step : steps) {
            // asSubclass turns the Class<?> back into an Activity type for start.
            Activity screen = start(step[0].asSubclass(Activity.class));
            opensWithTheAd(screen, R.id.button_next, step[1]);
            opensAfterTheWait(screen, R.id.button_next, step[1]);
        }
    }

    @Test
    public void backControlsCloseTheirScreen() {
        for (Class<? extends Activity> screen : java.util.List.of(Activity1.class, Activity2.class, Activity3.class,
                DownloadAndRateActivity.class)) {
            Activity activity = start(screen);
            activity.findViewById(R.id.button_back).performClick();
            // Each back control must finish its own screen; the class name labels a failure.
            assertTrue(screen.getSimpleName(), activity.isFinishing());
        }
    }

    @Test
    public void rateControlsOpenTheStorePage() {
        main.findViewById(R.id.button_rate_app).performClick();
        assertEquals(MARKET, nextStarted(main));
        DownloadAndRateActivity download = start(DownloadAndRateActivity.class);
        download.findViewById(R.id.button_rate_app).performClick();
        assertEquals(MARKET, nextStarted(download));

        // no app takes the market link: the web page instead
        String web = "https://play.google.com/store/apps/details?id=com.galnovex.carmcpemod";
        // Registers a browser that resolves only the web link.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        // With activity checks on, starting an intent nothing resolves throws, so the market
        // attempt fails and only the web fallback is recorded.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        main.findViewById(R.id.button_rate_app).performClick();
        assertEquals(web, nextStarted(main));
    }
}
