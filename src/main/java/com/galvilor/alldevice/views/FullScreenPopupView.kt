/*
 * Shows a full-screen dialog built from a JSON string, which the constructor parses once and
 * onCreate reads to fill in text, buttons and an optional image. Entries of the "buttons" array
 * become ButtonBean objects, are sorted by their order value and are added as views to the main
 * layout. Every button, including the close button, sends clicks to onClick. onClick may open the
 * store page, depending on the button's tag, and then always dismisses the dialog. The image loads
 * through Utils with a Glide listener that resizes the image view once the drawable arrives.
 */
package com.galvilor.alldevice.views

import android.app.Dialog
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.R
import com.galvilor.alldevice.activity.GalviLorFragmentActivity
import com.galvilor.alldevice.utils.Utils
import java.io.Serializable
import java.util.ArrayList
import java.util.Collections
import java.util.Comparator
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class FullScreenPopupView(var mActivity: GalviLorFragmentActivity, response: String?) :
    Dialog(mActivity, android.R.style.Theme_Light), View.OnClickListener {
    var txtText: CustomTextView? = null
    var btnClose: CustomButton? = null
    var popupImage: ImageView? = null
    var d: Dialog? = null
    private var mContentView: View? = null
    /**
     * Entries are only appended, never cleared, so each call to createsortedList adds to what is
     * already here.
     */
    var buttonBeans: ArrayList<ButtonBean>? = ArrayList()
    /**
     * Sorts in ascending order. Because Collections.sort is stable, equal orders keep their JSON
     * sequence: orders 2, 0, 0 become 0, 0, 2 with the two zeros unswapped.
     */
    var buttonOrderComparator = Comparator<ButtonBean> { lhs, rhs ->
        if (lhs.order < rhs.order) -1 else if (lhs.order > rhs.order) 1 else 0
    }
    var response: JSONObject? = null

    init {
        try {
            // On a JSONException the field stays null, and onCreate then fills in nothing, leaving
            // only the layout's own views.
            this.response = JSONObject(response)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.popup_full_screen)
        // The back key cannot close the dialog, so dismissal happens only through onClick.
        setCancelable(false)
        txtText = findViewById<View>(R.id.txtText) as CustomTextView
        btnClose = findViewById<View>(R.id.btnClose) as CustomButton
        popupImage = findViewById<View>(R.id.popupImage) as ImageView
        // onClick casts the tag to String. A view with no tag throws inside its try block, and the
        // dialog is still dismissed after it.
        btnClose!!.setOnClickListener(this)
        if (response != null) {
            if (response!!.has("text") && !response!!.isNull("text")) {
                txtText!!.text = response!!.optString("text")
            }
            if (response!!.has("buttons")) {
                // If "buttons" is not an array, optJSONArray gives null, createsortedList ignores
                // it, and createButtons adds nothing.
                createsortedList(response!!.optJSONArray("buttons"))
                createButtons()
            }
            if (response!!.has("image") && !response!!.isNull("image")) {
                val image = response!!.optString("image")
                Utils.loadImageWithCallback(mActivity, popupImage, image, object : RequestListener<Drawable> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                        // Returning false lets Glide handle the failure in its usual way; the view
                        // keeps its layout size.
                        return false
                    }

                    override fun onResourceReady(drawable: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        // The view stays hidden while its size is changed and becomes visible at
                        // the end of the try block. If an exception happens in between, it stays
                        // GONE.
                        popupImage!!.visibility = View.GONE
                        val loadedImage = Utils.convertDrawableToBitmap(drawable)!!
                        popupImage!!.setImageBitmap(loadedImage)
                        try {
                            AndroidLog.i(TAG, "onLoadingComplete called.")
                            popupImage!!.setImageBitmap(loadedImage)
                            val height = loadedImage.height
                            val width = loadedImage.width
                            AndroidLog.i(TAG, "height : $height width : $width")
                            val scale = mActivity.resources.displayMetrics.density
                            // Converts with rounding: a 300 px high bitmap at density 2.0 gives
                            // 600.5, truncated to 600.
                            val pixelsHeight = (height * scale + 0.5f).toInt()
                            val PixelsWidth = (width * scale + 0.5f).toInt()
                            AndroidLog.i(TAG, "pixelsHeight : $pixelsHeight PixelsWidth : $PixelsWidth")
                            val displaymetrics = DisplayMetrics()
                            mActivity.windowManager.defaultDisplay
                                .getMetrics(displaymetrics)
                            val screenHeight = displaymetrics.heightPixels.toFloat()
                            val screenWidth = displaymetrics.widthPixels.toFloat()
                            // 20 dp of padding: at density 3.0 this is 60.5. A 1080 px wide screen
                            // then gives maxWidth 1019, from 1019.5 truncated.
                            val convertedPadding = 20 * scale + 0.5f
                            val maxHeight = (screenHeight - convertedPadding).toInt()
                            val maxWidth = (screenWidth - convertedPadding).toInt()
                            AndroidLog.i(TAG, "Density : " + scale + "max height : " + maxHeight + "max width : " + maxWidth)
                            AndroidLog.i(TAG, "width is bigger")
                            // square image sized to the screen width minus padding
                            val params = popupImage!!.layoutParams as FrameLayout.LayoutParams
                            params.width = maxWidth
                            params.height = maxWidth
                            popupImage!!.layoutParams = params
                            popupImage!!.visibility = View.VISIBLE
                        } catch (ex: Exception) {
                            AndroidLog.i(TAG, "Exception in resizing full screen popup image : " + ex.message + ex.cause)
                        }
                        // Returning false lets Glide also pass the drawable to its target as
                        // usual.
                        return false
                    }
                })
            }
        }
    }

    /**
     * Entries that are not JSON objects are skipped. A missing title or action stays null, and a
     * missing order stays 0. A numeric string such as "3" is read by optInt as 3, while other text
     * gives 0.
     */
    fun createsortedList(jsonArray: JSONArray?) {
        if (jsonArray != null && jsonArray.length() > 0) {
            val length = jsonArray.length()
            for (i in 0 until length) {
                val buttonBean = ButtonBean()
                val jsonObject = jsonArray.optJSONObject(i)
                if (jsonObject != null) {
                    if (jsonObject.has("title") and !jsonObject.isNull("title")) buttonBean.title = jsonObject.optString("title")
                    if (jsonObject.has("action") and !jsonObject.isNull("action")) buttonBean.action = jsonObject.optString("action")
                    if (jsonObject.has("order")) buttonBean.order = jsonObject.optInt("order")
                    buttonBeans!!.add(buttonBean)
                }
            }

            // sorting list based on order
            Collections.sort(buttonBeans, buttonOrderComparator)
        }
    }

    /**
     * Must run after setContentView, since it looks up llMainLayout. Buttons are added in the
     * sorted list order, below whatever the layout already holds.
     */
    fun createButtons() {
        val llMainLayout = findViewById<View>(R.id.llMainLayout) as LinearLayout
        if (buttonBeans != null && buttonBeans!!.size > 0) {
            for (buttonBean in buttonBeans!!) {
                val button = CustomButton(mActivity)
                button.text = buttonBean.title
                button.setTextColor(mActivity.resources.getColor(R.color._FFFFFF))
                val scale = mActivity.resources.displayMetrics.density
                // 45 dp of side padding and a 40 dp height: at density 2.0 these give 90 px and 80
                // px.
                val convertedPadding = (45 * scale + 0.5f).toInt()
                button.setPadding(convertedPadding, 0, convertedPadding, 0)
                val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (40 * scale + 0.5f).toInt())
                // The 10 bottom margin is in raw pixels, not converted by density like the other
                // sizes.
                layoutParams.setMargins(0, 0, 0, 10)
                button.layoutParams = layoutParams
                button.background = mActivity.resources.getDrawable(R.drawable.popup_button)
                // A button with no action keeps a null tag, so clicking it only dismisses the
                // dialog.
                if (buttonBean.action != null) button.tag = buttonBean.action
                button.setOnClickListener(this)
                llMainLayout.addView(button)
            }
        }
    }

    override fun onClick(v: View) {
        try {
            // Only "open_store" does extra work, opening the store URL in a browser. "close" and
            // any other tag fall through to dismiss.
            val tag = v.tag as String
            if (tag == "open_store") {
                AndroidLog.i(TAG, "open store action found")
                Utils.openBrowser(Utils.getStoreURL(mActivity), mActivity)
            } else if (tag == "close") {
                AndroidLog.i(TAG, "close action found")
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
            e.printStackTrace()
        }
        dismiss()
    }

    /**
     * Holds one parsed entry of the "buttons" array. As an inner class, each instance also refers
     * to the dialog that created it.
     */
    inner class ButtonBean : Serializable {
        var title: String? = null
        var order = 0
        var action: String? = null
    }

    companion object {
        val TAG = "FullScreenPopupView"
    }
}
