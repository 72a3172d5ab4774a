/*
 * Shows a profile weight picker: the user scrolls a horizontal ruler, and the number under a fixed
 * arrow is read as the weight. onCreateView builds or reuses the layout, loads the current user
 * and fills the label from the stored weight. After the first layout, it scrolls the ruler so that
 * weight sits under the arrow. The scroll listener turns each offset back into a clamped weight
 * and updates both labels, and saveDataToLocalDB writes the shown number into the user's corporate
 * profile on back or before Next moves on or closes the flow.
 */
package com.galvilor.alldevice.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.R
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.bean.UserBean
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.views.CustomButton
import com.galvilor.alldevice.views.HorizontalRulerView
import com.galvilor.alldevice.views.WeightScrollView

////////////////////////////////////////////////////////////////////////////////
//////////////////////////////WEIGHT SCREEN/////////////////////////////////////
////////////////////////////////////////////////////////////////////////////////

class WeightFragment: BaseFragment(), View.OnClickListener {

    private val TAG = "WeightFragment"

    /**
     * Kept across onCreateView calls so the layout is inflated and its views are bound only once
     * per fragment instance.
     */
    private var mContentView: View? = null
    private var ruler:WeightScrollView? =null
    private var rularArrow:ImageView? =null
    private var txtWeight:TextView? =null
    private var txtWeightcm:TextView? =null
    private var llKg:LinearLayout? =null
    private var llLbs:LinearLayout? =null
    private var btnBack: CustomButton? =null
    private var btnNext:CustomButton? =null
    private var btnClose: CustomButton? =null
    private var llRoot:LinearLayout? =null
    /**
     * Holds the stored weight as text from the profile; the ruler and label work on its truncated
     * integer value.
     */
    private var weight: String? = ""
    private var userBean:UserBean?=null
    /**
     * Left edge of the arrow image in pixels, read on the first layout. It is 0 until then, and
     * every conversion between scroll offset and weight adds 27 to it.
     */
    private var arrowPosition: Int = 0

    /**
     * Incremented in the layout listener, which removes itself on its first call, so it rises by
     * one per onCreateView call.
     */
    var counter: Int = 0

    // Variable used to check the schema
    var fieldsMap: HashMap<String, Boolean> = HashMap()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A View can have only one parent, so a reused layout is detached from its old container
        // before being returned again.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.layout_weight_screen, null)
            initializeViews()
        } else {
            val parent = mContentView!!.parent
            val group = if (parent is ViewGroup){
                parent
            } else
                null
            group?.removeView(mContentView)
        }

        // Fetched on every view creation. A null user or profile leaves the label as laid out and
        // sends the ruler to the default position.
        userBean = GalviLor.DBHelper!!.getCurrentUserInfo(true)
        /**
         * Method is used to change the labels for next and done button
         */
        changeButtonText()

        if(userBean != null && userBean!!.corporateProfileBean != null){
            if (userBean?.corporateProfileBean?.weight != null) {
                AndroidLog.i(TAG, "weight" + userBean?.corporateProfileBean?.weight)
                weight = userBean?.corporateProfileBean!!.weight
                // The stored weight is parsed as a float and truncated, so "70.9" shows 70. A
                // non-numeric value shows 0.
                val weightSelected = weight!!.toFloatOrNull()?.toInt() ?: 0
                txtWeight!!.text = "" + weightSelected
            }
        }
        if (userBean != null && userBean!!.corporateProfileBean != null){
            if (userBean?.corporateProfileBean?.unit != null) {
                // Only the value "0" switches to the kilogram panel; any other unit keeps the
                // visibility set by the layout.
                if (userBean?.corporateProfileBean?.unit == "0") {
                    llLbs!!.visibility = View.GONE
                    llKg!!.visibility = View.VISIBLE
                }
            }
        }

        // Scrolling needs the ruler and arrow measured, so the initial scroll waits for the first
        // global layout.
        llRoot!!.viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        counter += 1
                        try {
                            // Removed at once so later layouts, including those caused by
                            // scrolling, don't reset the ruler to the stored weight.
                            llRoot!!.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            // The posted block runs after this callback returns, so it already
                            // sees arrowPosition as assigned further down.
                            ruler!!.post {
                                if (userBean != null && userBean!!.corporateProfileBean != null){
                                    if (userBean?.corporateProfileBean?.weight != null) {
                                        AndroidLog.i(TAG, "weight" + userBean?.corporateProfileBean?.weight)
                                        weight = userBean?.corporateProfileBean!!.weight
                                        val weightSelected = weight!!.toFloatOrNull()?.toInt() ?: 0
                                        txtWeight!!.text = "" + weightSelected
                                        // This inverts the scroll listener formula. Weight 70 with
                                        // arrowPosition 100 gives 75 * 30 - 127 = 2123, and (2123
                                        // + 127) / 30 - 5 gives 70 back.
                                        val newScrollValue = (weightSelected + 5) * 30 - (arrowPosition + 27)
                                        if (weightSelected != 0) {
                                            AndroidLog.i(TAG, "new scroll value : " + newScrollValue)
                                            ruler!!.scrollTo(newScrollValue, 0)
                                        } else {
                                            // A stored weight of 0 or an unparsable one scrolls to
                                            // 600 minus the offset, which the listener reads as
                                            // 15, the lowest allowed weight.
                                            val defaultScroll = 600 - (arrowPosition + 27)
                                            AndroidLog.i(TAG, "new scroll value : " + defaultScroll)
                                            ruler!!.scrollTo(defaultScroll, 0)
                                        }
                                        return@post
                                    }
                                }
                                // Same default position when there is no profile or no stored
                                // weight.
                                val defaultScroll = 600 - (arrowPosition + 27)
                                ruler!!.scrollTo(defaultScroll, 0)
                            }

                        } catch (e: Exception) {
                            // A failure here only skips the initial scroll; arrowPosition is still
                            // read below.
                            AndroidLog.i(TAG, "Exception in setting weight value : " + e.message)
                        }

                        AndroidLog.i(TAG, "arrow position : getLeft" + rularArrow!!.left)
                        arrowPosition = rularArrow!!.left

                    }
                }
        )

        return this.mContentView
    }
    /**
     *
     * Initializing views
     */
    private fun initializeViews() {
        ruler = mContentView!!.findViewById(R.id.scrollRuler) as WeightScrollView
        rularArrow = mContentView!!.findViewById(R.id.rularArrow) as ImageView
        txtWeight = mContentView!!.findViewById(R.id.txtWeight) as TextView
        txtWeightcm = mContentView!!.findViewById(R.id.txtWeightcm) as TextView
        llKg = mContentView!!.findViewById(R.id.llKg) as LinearLayout
        llLbs = mContentView!!.findViewById(R.id.llLbs) as LinearLayout
        btnBack = mContentView!!.findViewById(R.id.btnBack) as CustomButton
        btnNext = mContentView!!.findViewById(R.id.btnNext) as CustomButton
        btnClose = mContentView!!.findViewById(R.id.btnClose) as CustomButton
        llRoot = mContentView!!.findViewById(R.id.llRoot) as LinearLayout
        btnClose!!.setOnClickListener(this)
        btnBack!!.setOnClickListener(this)
        btnNext!!.setOnClickListener(this)
        // The ruler drawing becomes the scroll view's single child, which is what the scroll
        // offsets move across.
        val horizontalRuler = HorizontalRulerView(mActivity)
        ruler!!.addView(horizontalRuler)
        ruler!!.setOnScrollChangedListener(mOnScrollChangedListener)
    }

    // Each weight unit on the ruler is 30 px wide, offset by 5 units; the scroll is kept between 15 and 500
    private val mOnScrollChangedListener = object : WeightScrollView.OnScrollChangedListener {
        override fun onScrollChanged(who: HorizontalScrollView, l: Int, t: Int, oldl: Int, oldt: Int) {
            // Integer division truncates: offset 2123 with arrowPosition 100 gives 2250 / 30 - 5 =
            // 70, and offsets up to 29 pixels further still read 70.
            val numberWeight = (l + arrowPosition + 27) / 30 - 5

            if (numberWeight > 500) {
                // 15150 minus the offset maps back to exactly 500, the upper clamp, just as 600
                // minus the offset below maps to 15.
                val newPos = 15150 - (arrowPosition + 27)
                ruler!!.scrollTo(newPos, t)
            }
            if (numberWeight < 15) {
                val newPos = 600 - (arrowPosition + 27)
                ruler!!.scrollTo(newPos, t)
            }

            txtWeight!!.text=""+numberWeight
            // The second label is the ruler number times 0.453592, truncated, so 150 shows 68.
            txtWeightcm!!.text = ""+(numberWeight * 0.453592).toInt()

        }

    }

    /**
     * Saves before leaving so a back press keeps the chosen weight, then returns false to the
     * caller.
     */
    override fun onBackPressed(): Boolean {
        saveDataToLocalDB()
        return false
    }

    /**
     * Stores the number shown in txtWeight rather than the weight field, so whatever the ruler
     * last showed is saved. Without a user or profile nothing is written.
     */
    fun saveDataToLocalDB(){
        if(userBean!=null && userBean!!.corporateProfileBean != null){
            var corporateProfileBean = userBean?.corporateProfileBean
            // Going through Int means only a whole number is ever written back to the profile.
            var weight = txtWeight!!.text.toString().toInt()
            corporateProfileBean!!.weight = weight.toString()
            userBean!!.corporateProfileBean = corporateProfileBean
            GalviLor.DBHelper!!.createOrUpdateUserProfile(userBean!!)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnClose -> {
                mActivity!!.popFragmentToSecond()
            }
            R.id.btnBack -> {
                mActivity!!.onBackPressed()
            }
            R.id.btnNext -> {
                // Saved first so the next screen, or the closed flow, sees the new weight. The
                // following screen is then chosen from the schema map that changeButtonText
                // loaded, with date of birth checked before gender.
                saveDataToLocalDB()
                if (Utils.isMandatory(WsConstants.USER_SCHEMA_KEY.DOB, fieldsMap)) {
                    val dobFragment = DOBFragment()
                    mActivity!!.pushFragments(dobFragment)
                } else if (Utils.isMandatory(WsConstants.USER_SCHEMA_KEY.GENDER, fieldsMap)) {
                    val genderFragment = GenderFragment()
                    mActivity!!.pushFragments(genderFragment)
                } else {
                    mActivity!!.popFragmentToSecond()
                }
            }
        }
    }

    /**
     * Shows the done label on the next button when neither date of birth nor gender is mandatory
     */

    fun changeButtonText() {
        try{
            // This also sets fieldsMap, which onClick later uses to pick the next screen. If
            // loading throws, fieldsMap keeps its earlier value and the label is left unchanged.
            fieldsMap = AppPreferences.getSchemaMap()
            if (!Utils.isMandatory(WsConstants.USER_SCHEMA_KEY.DOB, fieldsMap) && !Utils.isMandatory(WsConstants.USER_SCHEMA_KEY.GENDER, fieldsMap)) {
                btnNext!!.text = resources.getString(R.string.profile_done)
            }
        }
        catch (e: Exception){
            AndroidLog.i(TAG, "Exception in weight screen while changing the label" + e.message + e.cause)
        }
    }
}
