/*
 * Shows a string in a CustomTextView with one underline span covering every character, so the
 * whole text appears underlined.
 */
package com.galvilor.alldevice.utils

import android.text.SpannableString
import android.text.Spanned
import android.text.style.UnderlineSpan
import com.galvilor.alldevice.views.CustomTextView

object TextViewUtils {
    fun underlineText(textView: CustomTextView, text: String) {
        val spanString = SpannableString(text)
        spanString.setSpan(UnderlineSpan(), 0, spanString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = spanString
    }
}
