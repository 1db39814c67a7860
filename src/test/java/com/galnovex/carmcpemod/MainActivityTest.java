/*
 * Checks MainActivity right after setup: the download, help and rate controls have listeners, the
 * loading overlay starts hidden, and the banner container is visible with an AdView first.
 */
package com.galnovex.carmcpemod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startsWithItsControlsAndABanner() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertTrue(activity.findViewById(R.id.button_download).hasOnClickListeners());
        assertTrue(activity.findViewById(R.id.button_help).hasOnClickListeners());
        assertTrue(activity.findViewById(R.id.button_rate_app).hasOnClickListeners());
        // Hidden until a control starts the wait.
        assertEquals(View.GONE, activity.findViewById(R.id.loadingLayout).getVisibility());
        FrameLayout container = activity.findViewById(R.id.adViewContainer);
        assertEquals(View.VISIBLE, container.getVisibility());
        // An empty container gives a null child, which fails instanceof as well.
        assertTrue(container.getChildAt(0) instanceof AdView);
    }
}
