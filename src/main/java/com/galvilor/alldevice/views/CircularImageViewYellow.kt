package com.galvilor.alldevice.views

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.galvilor.alldevice.R

/**
 * A [CircularImageView] with the yellow ring that marks the user's own team (map markers).
 */
class CircularImageViewYellow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : CircularImageView(context, attrs, defStyle) {

    init {
        setBorderColor(ContextCompat.getColor(context, R.color.my_team_indicator_yellow))
        setBorderWidth(5)
    }
}
