/*
 * Home screen that wires the download, help and rate buttons to listeners from app.ads, starts ads
 * through AdManager and shows an adaptive banner. showNextScreen opens a given intent right away,
 * with an interstitial after it when one is already loaded. Otherwise it shows a loading overlay
 * with a three-second progress animation, requests an interstitial, waits, then opens the intent
 * and shows the ad only if it loaded in time.
 */
package com.galnovex.carmcpemod

import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ads.AdManager
import app.ads.MainActivityClickListener
import app.ads.NavigationClickListener
import com.google.android.gms.ads.AdSize

class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        findViewById<AppCompatImageView>(R.id.button_download).setOnClickListener(MainActivityClickListener(this, 0))
        findViewById<AppCompatImageView>(R.id.button_help).setOnClickListener(NavigationClickListener(this))
        findViewById<AppCompatImageView>(R.id.button_rate_app).setOnClickListener(MainActivityClickListener(this, 1))

        // AdManager.initAds runs before the banner is requested below.
        AdManager.initAds(this)

        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val density = outMetrics.density

        // The container is unmeasured in onCreate, so the screen width normally stands in.
        var adViewContainerWidthPixels = findViewById<FrameLayout>(R.id.adViewContainer).width.toFloat()
        if (adViewContainerWidthPixels == 0f) {
            adViewContainerWidthPixels = outMetrics.widthPixels.toFloat()
        }
        val adWidth = (adViewContainerWidthPixels / density).toInt()

        val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
        val adContainer = findViewById<FrameLayout>(R.id.adViewContainer)

        AdManager.showBanner(this, adSize, adContainer)
    }

    fun showNextScreen(intent: Intent) {
        // The overlay is shown first and hidden at the end of both branches.
        findViewById<FrameLayout>(R.id.loadingLayout).visibility = View.VISIBLE

        if (AdManager.isInterstitialReady()) {
            // The target activity is started before the interstitial is shown.
            startActivity(intent)
            AdManager.showInterstitial(this)
            findViewById<FrameLayout>(R.id.loadingLayout).visibility = View.GONE
        } else {
            val milliTimeToLoad = 3000L
            findViewById<CircularProgressBar>(R.id.circularProgressBar).progressBarWidth = 20f
            findViewById<CircularProgressBar>(R.id.circularProgressBar).backgroundProgressBarWidth = 10f
            findViewById<CircularProgressBar>(R.id.circularProgressBar).setProgressWithAnimation(100f, milliTimeToLoad)

            // lifecycleScope cancels this coroutine if the activity is destroyed during the wait,
            // so the intent is then never started.
            lifecycleScope.launch(Dispatchers.Main) {
                AdManager.loadInterstitial(this@MainActivity)
                // The wait always lasts the full 3000 ms, the same length as the progress
                // animation, so the bar reaches 100 as it ends.
                delay(milliTimeToLoad)
                startActivity(intent)
                // Checked again here, so if loading did not finish in time the next screen opens
                // without an ad.
                if (AdManager.isInterstitialReady()) {
                    AdManager.showInterstitial(this@MainActivity)
                }
                findViewById<FrameLayout>(R.id.loadingLayout).visibility = View.GONE
            }
        }
    }
}
