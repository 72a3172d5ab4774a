package com.galvilor.alldevice.bean

import android.content.Intent
import android.graphics.drawable.Drawable

/**
 * An app that can crop a picture, as offered in the crop chooser.
 */
class CropOption {
    var title: CharSequence? = null
    var icon: Drawable? = null
    var appIntent: Intent? = null
}
