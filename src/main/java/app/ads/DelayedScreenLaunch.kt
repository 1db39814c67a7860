package app.ads

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.galnovex.carmcpemod.Activity1
import com.galnovex.carmcpemod.Activity2
import com.galnovex.carmcpemod.Activity3
import com.galnovex.carmcpemod.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

/**
 * The no-ad branch of a step screen's next control, as MainActivity.showNextScreen runs it: loads
 * an interstitial, waits as long as the progress animation, starts the next screen, shows the ad if
 * one is held by then, and hides the overlay.
 */
open class DelayedScreenLaunch(
    private val activity: AppCompatActivity,
    private val context: Context,
    private val intent: Intent
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AdManager.loadInterstitial(context)
        delay(3000L)
        activity.startActivity(intent)
        if (AdManager.isInterstitialReady()) {
            AdManager.showInterstitial(activity)
        }
        activity.findViewById<FrameLayout>(R.id.loadingLayout).visibility = View.GONE
    }
}

class DelayedActivity2Launch(activity: Activity1, context: Context, intent: Intent, completion: Continuation<Unit>?) :
    DelayedScreenLaunch(activity, context, intent)

class DelayedActivity3Launch(activity: Activity2, context: Context, intent: Intent, completion: Continuation<Unit>?) :
    DelayedScreenLaunch(activity, context, intent)

class DelayedDownloadScreenLaunch(activity: Activity3, context: Context, intent: Intent, completion: Continuation<Unit>?) :
    DelayedScreenLaunch(activity, context, intent)
