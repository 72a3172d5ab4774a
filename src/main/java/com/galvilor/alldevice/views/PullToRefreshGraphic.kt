/*
 * Shows a full-screen dialog with a transparent background and an image. The back key cannot close
 * it, and tapping the image is the only way shown to dismiss it.
 */
package com.galvilor.alldevice.views

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.ImageView
import com.galvilor.alldevice.R
import com.galvilor.alldevice.activity.GalviLorFragmentActivity

class PullToRefreshGraphic(var mActivity: GalviLorFragmentActivity) : Dialog(mActivity,
        android.R.style.Theme_Light) {

    var pulltoRefreshGraphic: ImageView? = null
    var d: Dialog? = null

    companion object {
        val TAG = "PullToRefreshGraphic"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The no-title feature is requested before setContentView, because Android rejects feature
        // requests made after content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.setContentView(R.layout.pullto_refresh_graphic)
        this.window!!.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        // With the dialog not cancelable, the back key and outside touches cannot dismiss it, so
        // the click listener below is the only way out.
        this.setCancelable(false)

        pulltoRefreshGraphic = findViewById<View>(R.id.pulltoRefreshGraphic) as ImageView
        // Tapping the image closes the dialog.
        pulltoRefreshGraphic!!.setOnClickListener { dismiss() }
    }
}
