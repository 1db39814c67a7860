/*
 * Screen that shows a banner ad, prepares a rewarded ad with its confirmation dialog, and copies
 * asset files into a folder under the public Downloads directory. onCreate builds the dialog,
 * wires three buttons to listeners from app.ads and sizes the banner from the screen width.
 * downloadAssets either copies the files or asks for write-storage permission with request code 1,
 * and onRequestPermissionsResult calls it again once that code is granted. Each copied file brings
 * a toast and a notification.
 */
package com.galnovex.carmcpemod

import android.Manifest
import android.app.AlertDialog
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.util.DisplayMetrics
import android.util.Log
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.ads.ActivityClickListener
import app.ads.AdManager
import app.ads.CancelDialogClickListener
import app.ads.DownloadAndRateClickListener
import app.ads.RewardDialogClickListener
import app.ads.RewardListenerHolder
import app.ads.RewardedAdHolder
import com.google.android.gms.ads.AdSize
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class DownloadAndRateActivity : AppCompatActivity() {
    val rewardListener: RewardListenerHolder = RewardListenerHolder(this)
    /**
     * Set only in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var rewardDialog : AlertDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_download_and_rate)

        // With setCancelable(false), back and outside taps leave the dialog open, so only its two
        // buttons close it.
        rewardDialog = AlertDialog.Builder(this)
            .setMessage(R.string.rewarded_dialog_message)
            .setNegativeButton(R.string.rewarded_dialog_neg_button, CancelDialogClickListener.instance)
            .setPositiveButton(R.string.rewarded_dialog_pos_button, RewardDialogClickListener(this))
            .setCancelable(false)
            .create()

        // The back and download buttons share one listener type, told apart only by the integer
        // argument.
        findViewById<AppCompatImageView>(R.id.button_back).setOnClickListener(DownloadAndRateClickListener(this, 0))
        findViewById<AppCompatImageView>(R.id.button_rate_app).setOnClickListener(ActivityClickListener(this))
        findViewById<AppCompatImageView>(R.id.button_download).setOnClickListener(DownloadAndRateClickListener(this, 1))

        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val density = outMetrics.density

        // In onCreate the container has not been laid out yet, so its width is 0 and the full
        // screen width is used instead.
        var adViewContainerWidthPixels = findViewById<FrameLayout>(R.id.adViewContainer).width.toFloat()
        if (adViewContainerWidthPixels == 0f) {
            adViewContainerWidthPixels = outMetrics.widthPixels.toFloat()
        }
        // Pixels are converted to dp and truncated, e.g. 1080 px at density 2.625 gives 411.
        val adWidth = (adViewContainerWidthPixels / density).toInt()

        val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
        val adContainer = findViewById<FrameLayout>(R.id.adViewContainer)

        AdManager.showBanner(this, adSize, adContainer)
        // A new holder replaces any earlier one before the rewarded ad is loaded.
        AdManager.rewardedAd = RewardedAdHolder()
        AdManager.loadRewarded(this)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Matches the request code passed to requestPermissions in downloadAssets, so a grant
        // retries the copy.
        if (requestCode == 1) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
                downloadAssets()
                return
            }
        }
        // Reached on any other request code, a denial or an empty result.
        Toast.makeText(this, R.string.toast_permission_error, Toast.LENGTH_LONG).show()
    }

    fun downloadAssets() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            val assetManager = assets

            var assetList: Array<String>? = null
            try {
                // Lists the asset root; on IOException assetList stays null and nothing is copied.
                assetList = assetManager.list("")
            } catch (e: IOException) {
                Log.e("tag", "Failed to get asset file list.", e)
            }

            // Only names with an extension are copied; folders are skipped
            val fileList = assetList?.filter { it.split(".").size > 1 }

            // Each file has its own try, so a failed copy is logged and the rest continue, e.g.
            // "a.png" splits into two parts and is copied while "a" is skipped.
            fileList?.forEach { filename ->
                try {
                    val input = assetManager.open(filename)
                    val downloadsPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                    // Target is Downloads/<app name>/<filename>; an existing file of that name is
                    // overwritten.
                    val path = "$downloadsPath/${getString(R.string.app_name)}/$filename"
                    val destFile = File(path)
                    // The result of mkdirs is not checked; if the folder cannot be made,
                    // FileOutputStream throws an IOException, which the catch below logs.
                    destFile.parentFile!!.mkdirs()
                    // Both streams are closed by use even when the copy fails.
                    input.use { FileOutputStream(destFile).use { out -> it.copyTo(out) } }
                    showDownloadedNotification()
                } catch (e: IOException) {
                    Log.e("tag", "Failed to copy asset file: $filename", e)
                }
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    1
            )
        }
    }

    fun showDownloadedNotification() {
        Toast.makeText(applicationContext, getString(R.string.toast_downloaded_text), Toast.LENGTH_SHORT).show()

        val CHANNEL_ID = "notifications"
        val NOTIF_ID = 1001

        val mNotificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Channels exist only from Android O; creating one again with the same id makes no new
        // channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val mChannel = NotificationChannel(
                    CHANNEL_ID,
                    CHANNEL_ID,
                    NotificationManager.IMPORTANCE_HIGH
            )
            mNotificationManager.createNotificationChannel(mChannel)
        }
        val mBuilder = NotificationCompat.Builder(this, CHANNEL_ID)
        mBuilder.setSmallIcon(android.R.drawable.stat_sys_download_done)
                .setContentTitle(getString(R.string.notif_title))
                .setContentText(getString(R.string.notif_body))
        val notification = mBuilder.build()
        // The fixed id means each call replaces the previous notification instead of adding one
        // per file.
        mNotificationManager.notify(NOTIF_ID, notification)
    }
}
