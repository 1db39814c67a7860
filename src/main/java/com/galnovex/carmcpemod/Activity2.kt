/*
 * Shows the second step screen; as ScreensTest checks, its next control opens Activity3 and its
 * back control finishes the screen.
 */
package com.galnovex.carmcpemod

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import app.ads.ActivityClickListener
import app.ads.NavigationClickListener

class Activity2 : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_2)

        // If activity_2 lacked either id, findViewById would return null and this call would
        // throw.
        findViewById<AppCompatImageView>(R.id.button_next).setOnClickListener(ActivityClickListener(this))
        findViewById<AppCompatImageView>(R.id.button_back).setOnClickListener(NavigationClickListener(this))
    }
}
