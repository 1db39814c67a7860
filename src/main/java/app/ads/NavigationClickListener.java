/*
 * Serves the back-style buttons of the three content screens and one main-screen button from a
 * single listener type. Each constructor pairs an index with its activity type, and onClick casts
 * target by that index. Indices 0 to 2 go back through the screen's OnBackPressedDispatcher, so
 * any registered back callbacks run as for a system back press. Index 3 opens Activity1 through
 * MainActivity.showNextScreen, the same action as MainActivityClickListener mode 0.
 */
package app.ads;

import android.content.Intent;
import android.view.View;

import com.galnovex.carmcpemod.Activity1;
import com.galnovex.carmcpemod.Activity2;
import com.galnovex.carmcpemod.Activity3;
import com.galnovex.carmcpemod.MainActivity;

public final class NavigationClickListener implements View.OnClickListener {
    /**
     * Set only by the constructors, 0 to 3, so each cast in onClick matches the object stored in
     * target.
     */
    public final int index;
    public final Object target;


    public NavigationClickListener(Activity1 target) {
        this.index = 0;
        this.target = target;
    }

    public NavigationClickListener(Activity2 target) {
        this.index = 1;
        this.target = target;
    }

    public NavigationClickListener(Activity3 target) {
        this.index = 2;
        this.target = target;
    }

    public NavigationClickListener(MainActivity target) {
        this.index = 3;
        this.target = target;
    }


    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0: {
                Activity1 activity = (Activity1) this.target;
                activity.getOnBackPressedDispatcher().onBackPressed();
                return;
            }
            case 1: {
                Activity2 activity = (Activity2) this.target;
                activity.getOnBackPressedDispatcher().onBackPressed();
                return;
            }
            case 2: {
                Activity3 activity = (Activity3) this.target;
                activity.getOnBackPressedDispatcher().onBackPressed();
                return;
            }
            // Reached only with index 3, which only the MainActivity constructor sets.
            default: {
                MainActivity activity = (MainActivity) this.target;
                activity.showNextScreen(new Intent(activity, Activity1.class));
                return;
            }
        }
    }
}
