/*
 * A button whose typeface can be replaced with a bundled asset font. No constructor applies the
 * font, so `setFont` must be called explicitly. The replacement depends on whether the current
 * typeface is bold.
 */
package com.galvilor.alldevice.views

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/**
 * Custom class to set font style.
 *
 */
class CustomButton : AppCompatButton {

    @JvmOverloads
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int = 0) : super(context!!, attrs, defStyle)

    constructor(context: Context?) : super(context!!)

    fun setFont(context: Context?) {
        // Asset fonts are skipped in the layout editor preview.
        if (!isInEditMode) {
            if (this.typeface != null) {
                // A bold typeface gets the bold asset; anything else gets the medium one. Each
                // call loads the font from assets again.
                val face: Typeface = if (this.typeface.isBold) {
                    Typeface.createFromAsset(this.context.assets, "fonts/HelveticaBold.ttf")
                } else {
                    Typeface.createFromAsset(this.context.assets, "fonts/HelveticaNeue_Medium.otf")
                }
                typeface = face
            } else {
                // With no typeface set, the medium font is used.
                typeface = Typeface.createFromAsset(this.context.assets, "fonts/HelveticaNeue_Medium.otf")
            }
        }
    }
}
