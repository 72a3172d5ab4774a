/*
 * A TextView whose setFont swaps the current typeface for a bundled asset font, choosing the bold
 * file when the existing typeface is bold and the medium file otherwise.
 */
package com.galvilor.alldevice.views

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class CustomTextView : AppCompatTextView {

    /**
     * JvmOverloads also produces the (context, attrs) constructor used by layout inflation; a null
     * context throws.
     */
    @JvmOverloads
    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyle: Int = 0
    ) : super(context!!, attrs, defStyle)

    constructor(context: Context?) : super(context!!)

    /**
     * The style check reads the view's current typeface, so a bold style decides the file; every
     * call reloads the asset.
     */
    fun setFont(context: Context?) {

        if (isInEditMode) return // Do nothing.

        val typefaceToSet = if (typeface != null) {
            if (typeface.isBold)
                Typeface.createFromAsset(this.context.assets, "fonts/HelveticaBold.ttf")
            else
                Typeface.createFromAsset(this.context.assets, "fonts/HelveticaNeue_Medium.otf")
        } else {
            Typeface.createFromAsset(this.context.assets, "fonts/HelveticaNeue_Medium.otf")
        }

        // set the final typeface
        typeface = typefaceToSet
    }
}
