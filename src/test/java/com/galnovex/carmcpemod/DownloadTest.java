/*
 * Tests pause Robolectric's main looper and step it with idleFor, so posted ad loads, dialog
 * clicks and the 3 s wait run only when a test lets time pass. Setup builds the screen, lets its
 * rewarded ad arrive and points copy at Downloads/<app name>/mod.txt. Several tests call the
 * holders' load and show callbacks directly on AdManager's fields to force failures or drops.
 */
package com.galnovex.carmcpemod;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import app.ads.AdManager;
import app.ads.InterstitialAdHolder;
import app.ads.RewardedAdHolder;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.stream.Stream;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The download screen's rewarded flow, from the click to the copied asset. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    /**
     * Granted where a test needs the copy to run at once; left ungranted, downloadAssets asks for
     * it.
     */
    private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private DownloadAndRateActivity activity;
    private File copy;

    @Before
    public void startDownloadScreen() {
        activity = Robolectric.buildActivity(DownloadAndRateActivity.class).setup().get();
        idleFor(0); // the rewarded ad that onCreate asked for arrives
        copy = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                activity.getString(R.string.app_name) + "/mod.txt");
    }

    /**
     * Moves the paused main looper's clock forward and runs every message due by then; with 0 it
     * runs only what is already due.
     */
    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Code 2 is the one the tests expect to set hasNetworkError; 0 and 3 serve as other failures.
     */
    private static LoadAdError error(int code) {
        return new LoadAdError(code, "failed", "test");
    }

    private void clickDownload() {
        activity.findViewById(R.id.button_download).performClick();
    }

    @Test
    public void rewardCopiesTheAssetsToDownloads() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE);
        // An ad is already held from setup, so the click shows the dialog at once with no wait.
        clickDownload();
        AlertDialog dialog = activity.rewardDialog;
        assertTrue(dialog.isShowing());
        // Declining closes the dialog and writes nothing.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idleFor(0); // a dialog's buttons act through its handler
        assertFalse(dialog.isShowing());
        assertFalse(copy.exists());

        clickDownload();
        // The test keeps the instance read before, so the second click must reshow the same
        // rewardDialog.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleFor(0);
        try (InputStream asset = activity.getAssets().open("mod.txt")) {
            assertArrayEquals(asset.readAllBytes(), Files.readAllBytes(copy.toPath()));
        }
        assertEquals(activity.getString(R.string.toast_downloaded_text), ShadowToast.getTextOfLatestToast());
        // Id 1001 is where the test expects the completion notice, titled and worded from the
        // app's strings.
        Notification notification = shadowOf((NotificationManager) activity.getSystemService(
                android.content.Context.NOTIFICATION_SERVICE)).getNotification(1001);
        assertEquals(activity.getString(R.string.notif_title), notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(activity.getString(R.string.notif_body), notification.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void storagePermissionIsAskedForAndItsAnswerHandled() {
        activity.downloadAssets();
        // With no grant, downloadAssets requests the permission with code 1 and copies nothing.
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertFalse(copy.exists());

        String denied = activity.getString(R.string.toast_permission_error);
        // A denial and an empty result, as delivered when the request is cancelled, must both
        // toast the error.
        int[][] answers = {{PackageManager.PERMISSION_DENIED}, {}};
        for (int[] answer : answers) {
            ShadowToast.reset();
            activity.onRequestPermissionsResult(1, new String[] {WRITE}, answer);
            assertEquals(denied, ShadowToast.getTextOfLatestToast());
        }
        ShadowToast.reset();
        // Any other request code counts as a failure, even with a grant in the results.
        activity.onRequestPermissionsResult(2, new String[] {WRITE}, new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals(denied, ShadowToast.getTextOfLatestToast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE);
        activity.onRequestPermissionsResult(1, new String[] {WRITE}, new int[] {PackageManager.PERMISSION_GRANTED});
        assertTrue(copy.exists());
    }

    @Test
    public void aFullVolumeLeavesNoFileOpen() throws Exception {
        // The link's parent folder must exist before the link can be made.
        copy.getParentFile().mkdirs();
        Files.createSymbolicLink(copy.toPath(), Paths.get("/dev/full")); // every write fails: no space
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE);
        activity.downloadAssets();
        // Lists this process's open descriptors and fails if any still points at /dev/full, so the
        // failed copy must close its stream.
        try (Stream<Path> open = Files.list(Paths.get("/proc/self/fd"))) {
            assertFalse(open.anyMatch(fd -> "/dev/full".equals(target(fd))));
        }
    }

    private static String target(Path fd) {
        try {
            return Files.readSymbolicLink(fd).toString();
        } catch (IOException gone) { // the listing's own descriptor
            return null;
        }
    }

    @Test
    public void networkErrorToastsAndLoadsAgain() {
        // Code 2 flags a network error: the click toasts it and hides the overlay instead of
        // waiting; after idling an ad is held again, yet the dialog stays closed.
        AdManager.rewardedAd.loadCallback.onAdFailedToLoad(error(2));
        clickDownload();
        assertEquals(activity.getString(R.string.toast_internet_error), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.loadingLayout).getVisibility());
        idleFor(0);
        assertTrue(AdManager.isRewardedReady());
        assertFalse(activity.rewardDialog.isShowing());
    }

    @Test
    public void withoutAnAdTheScreenWaitsThenOffersTheNewOne() {
        // Code 3 drops the ad and the click waits: at 2900 ms nothing is offered, at 3100 ms, past
        // the 3000 ms delay, the overlay is gone and the reloaded ad is offered.
        AdManager.rewardedAd.loadCallback.onAdFailedToLoad(error(3));
        clickDownload();
        View overlay = activity.findViewById(R.id.loadingLayout);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        idleFor(2900);
        assertFalse(activity.rewardDialog.isShowing());
        idleFor(200);
        assertEquals(View.GONE, overlay.getVisibility());
        assertTrue(activity.rewardDialog.isShowing());
    }

    @Test
    public void holdersKeepOnlyALiveAd() {
        RewardedAdHolder rewarded = AdManager.rewardedAd;
        RewardedAd ad = rewarded.rewardedAd;
        rewarded.loadCallback.onAdFailedToLoad(error(2));
        assertNull(rewarded.rewardedAd);
        assertTrue(rewarded.hasNetworkError);
        rewarded.loadCallback.onAdFailedToLoad(error(0));
        rewarded.loadCallback.onAdFailedToLoad(error(3));
        // hasNetworkError stays set through later non-network failures until a load succeeds.
        assertTrue("only a successful load clears it", rewarded.hasNetworkError);
        rewarded.loadCallback.onAdLoaded(ad);
        assertSame(ad, rewarded.rewardedAd);
        assertFalse(rewarded.hasNetworkError);
        // Once shown, the ad is no longer held.
        rewarded.showCallback.onAdShowedFullScreenContent();
        assertNull("a shown ad is dropped", rewarded.rewardedAd);

        AdManager.initAds(activity);
        idleFor(0);
        InterstitialAdHolder interstitial = AdManager.interstitialAd;
        InterstitialAd held = interstitial.interstitialAd;
        interstitial.loadCallback.onAdFailedToLoad(error(0));
        assertNull(interstitial.interstitialAd);
        // Hands the saved ad back so the show path has one to drop.
        interstitial.loadCallback.onAdLoaded(held);
        // Without this call the held ad has no show callback, and showing it would leave it held.
        AdManager.loadInterstitial(activity);
        AdManager.showInterstitial(activity);
        assertNull("a shown ad is dropped", interstitial.interstitialAd);
    }
}
