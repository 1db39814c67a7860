package app.ads

import android.view.View
import android.widget.FrameLayout
import com.galnovex.carmcpemod.DownloadAndRateActivity
import com.galnovex.carmcpemod.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

/**
 * Waits as long as the progress animation for the rewarded load that the click started, hides the
 * overlay, and opens the confirm dialog if an ad is held by then.
 */
class RewardedAdWaitTask(private val activity: DownloadAndRateActivity, completion: Continuation<Unit>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(3000L)
        activity.findViewById<FrameLayout>(R.id.loadingLayout).visibility = View.GONE
        if (AdManager.isRewardedReady()) {
            activity.rewardDialog.show()
        }
    }
}
