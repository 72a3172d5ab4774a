/*
 * Lets the user pick a height by scrolling a vertical ruler, shows it as feet and inches (or as
 * centimetres when the profile unit is "0"), and stores the total in inches in the current user's
 * profile. onCreateView inflates and wires the views once, then reuses them. It loads the user
 * and, after the first layout, scrolls the ruler to the stored height. From then on the scroll
 * listener turns every scroll offset back into feet, inches and centimetres and keeps the value
 * inside a fixed range. Saving reads the feet and inch text views, so whatever they show is what
 * gets stored. Next moves to the next mandatory field in the order weight, date of birth, gender,
 * or closes the wizard when none is mandatory.
 */
package com.galvilor.alldevice.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.R
import com.galvilor.alldevice.activity.GalviLorFragmentActivity
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.bean.UserBean
import com.galvilor.alldevice.utils.AppConstants
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.views.CustomButton
import com.galvilor.alldevice.views.HeightScrollView
import com.galvilor.alldevice.views.RulerView
import java.util.HashMap

class HeightFragment : BaseFragment(), View.OnClickListener {
    private val TAG = "HeightFragment"
    /**
     * Content view for this fragment
     */
    private var mContentView: View? = null

    private lateinit var ruler: HeightScrollView
    private lateinit var rularArrow: ImageView
    private lateinit var txtFeet: TextView
    private lateinit var txtInch: TextView
    private lateinit var btnBack: CustomButton
    private lateinit var btnNext: CustomButton
    private lateinit var btnClose: CustomButton
    /**
     * Raw height string from the profile, in inches; it may hold a decimal such as "66.0".
     */
    private  var height: String? = ""
    /**
     * Top offset of the arrow in pixels, 0 until the first layout pass. Both the height-to-scroll
     * and scroll-to-height formulas add 27 to it, so they stay inverses of each other.
     */
    private var arrowPosition = 0

    private lateinit var llRoot: LinearLayout

    private lateinit var llcm: LinearLayout
    private lateinit var llinch:LinearLayout
    private lateinit var txtcm:TextView

    /**
     * Schema flags that decide which profile fields are mandatory; changeButtonText reloads them
     * from preferences on every onCreateView, replacing any map passed to setFieldsMap earlier.
     */
    private var fieldsMap: HashMap<String, Boolean> = HashMap()
    private var userBean: UserBean? = null
    private var feet = 0

    fun getFeet(): Int {
        return feet
    }

    fun setFeet(feet: Int) {
        this.feet = feet
    }

    fun getFieldsMap(): HashMap<String, Boolean> {
        return fieldsMap
    }

    fun setFieldsMap(fieldsMap: HashMap<String, Boolean>) {
        this.fieldsMap = fieldsMap
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Initialize mContentView only for the first time. Afterwards the
        // existing view is reused and detached from its previous parent.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.layout_height_screen, null)
            initializeViews()
        } else {
            val parent = mContentView!!.parent
            (parent as? ViewGroup)?.removeView(mContentView)
        }
        changeButtonText()
        // The user is reloaded on every view creation, so the ruler always starts from the stored
        // profile height.
        userBean = GalviLor.getDBHelper()!!.getCurrentUserInfo(true)
        // A unit of "0" swaps the inch display for the centimetre one; in every other case the
        // layout's default visibility is kept.
        if (userBean != null && userBean!!.corporateProfileBean != null && userBean!!.corporateProfileBean!!.unit != null && userBean!!.corporateProfileBean!!.unit == "0") {
            llinch.visibility = View.GONE
            llcm.visibility = View.VISIBLE
        }

        /* Once the root layout is laid out, record the arrow's top offset and
         * scroll the ruler to the stored height (in inches).
         */
        llRoot.viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        try {
                            llRoot.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            // The posted block runs after onGlobalLayout returns, so arrowPosition
                            // has already been set from rularArrow.top when the scroll offset is
                            // computed.
                            ruler.post {
                                if(userBean != null && userBean!!.corporateProfileBean != null && userBean!!.corporateProfileBean!!.height != null){
                                    AndroidLog.i(TAG, "height"+ userBean!!.corporateProfileBean!!.height)
                                    height = userBean!!.corporateProfileBean!!.height
                                    // A value that cannot be parsed becomes 0 and takes the
                                    // default branch below.
                                    val newHeight = height!!.toFloatOrNull()?.toInt() ?: 0
                                    txtFeet.text = "" + newHeight / 12
                                    txtInch.text = "" + newHeight % 12
                                    // Each inch is 30 px and the ruler starts one foot early. For
                                    // 66 inches: (12*(5+1)+6)*30 = 2340, minus the arrow offset,
                                    // which the listener maps back to 5 ft 6 in.
                                    val newscrollValue = (12 * (newHeight / 12 + 1) + newHeight % 12) * 30 - (arrowPosition + 27)
                                    if (newHeight != 0) {
                                        AndroidLog.i(TAG, "new scroll value : $newscrollValue")
                                        ruler.scrollTo(0, newscrollValue)
                                    } else {
                                        // 720 = 24*30, which the listener reads as 1 ft 0 in, the
                                        // lowest allowed height.
                                        val newscrollValue = 720 - (arrowPosition + 27)
                                        AndroidLog.i(TAG, "new scroll value : $newscrollValue")
                                        ruler.scrollTo(0, newscrollValue)
                                    }
                                }else{
                                    val newscrollValue = 720 - (arrowPosition + 27)
                                    ruler.scrollTo(0, newscrollValue)
                                }
                            }
                        } catch (exception: Exception) {
                            AndroidLog.i(TAG, "Exception in setting height value : " + exception.message)
                        }
                        AndroidLog.i(TAG, "arrow position : getTOP" + rularArrow.top)
                        arrowPosition = rularArrow.top
                    }
                })
        return mContentView
    }

    /**
     * Initialize values
     */
    private fun initializeViews() {
        ruler = mContentView!!.findViewById(R.id.scrollRuler)
        rularArrow = mContentView!!.findViewById(R.id.rularArrow)
        txtFeet = mContentView!!.findViewById(R.id.txtFeet)
        txtInch = mContentView!!.findViewById(R.id.txtInch)
        btnBack = mContentView!!.findViewById(R.id.btnBack)
        btnNext = mContentView!!.findViewById(R.id.btnNext)
        btnClose = mContentView!!.findViewById(R.id.btnClose)
        llRoot = mContentView!!.findViewById(R.id.llRoot)

        llcm = mContentView!!.findViewById(R.id.llcm)
        txtcm = mContentView!!.findViewById(R.id.txtcm)
        llinch = mContentView!!.findViewById(R.id.llinch)

        btnClose.setOnClickListener(this)
        btnBack.setOnClickListener(this)
        btnNext.setOnClickListener(this)
        // The ruler drawing is added as the scroll view's content, so the scroll offset is the
        // only measure of height.
        val verticalRuler = RulerView(mActivity)
        ruler.addView(verticalRuler)
        ruler.setOnScrollChangedListener(mOnScrollChangedListener)


    }

    override fun onBackPressed(): Boolean {
        saveDataToLocalDB()
        return false
    }

    fun saveDataToLocalDB() {
        if (null != userBean) {
            if (null != userBean!!.corporateProfileBean) {
                val corporateProfileBean = userBean!!.corporateProfileBean
                // Feet and inches are parsed back from the displayed text, e.g. "5" and "6" give
                // 66; non-numeric text would make toInt throw.
                val heightInt = (txtFeet.text.toString().toInt() * 12.0 + txtInch.text.toString().toInt()).toInt() // height in inches
                corporateProfileBean!!.height = heightInt.toString()
                userBean!!.corporateProfileBean = corporateProfileBean
                GalviLor.getDBHelper()!!.createOrUpdateUserProfile(userBean!!)

            }
        }

    }


    override fun onClick(view: View) {
        when (view.id) {
            R.id.btnClose -> {
                val currentTab = GalviLorFragmentActivity.mCurrentTab
                if (currentTab == AppConstants.TAB_WIZARD) {
                    mActivity.popFragmentToSecond()
                } else {
                    mActivity.popFragmentToSecond()
                }

            }
            R.id.btnBack -> mActivity.onBackPressed()

            R.id.btnNext -> {
                saveDataToLocalDB()
                // The first mandatory field in the order weight, DOB, gender gets the next screen.
                // This has to match the label chosen in changeButtonText.
                if (Utils.isMandatory(WsConstants.USER_SCHEMA_KEY.WEIGHT, fieldsMap)) {
                    val weightFragment = WeightFragment()
                    mActivity.pushFragments(weightFragment)
                }else if(Utils.isMandatory(WsConstants.USER_SCHEMA_KEY.DOB,fieldsMap)){
                val dobFragment = DOBFragment()
                mActivity.pushFragments(dobFragment)
            } else if (Utils.isMandatory(WsConstants.USER_SCHEMA_KEY.GENDER,fieldsMap)) {
                val genderFragment = GenderFragment()
                mActivity.pushFragments(genderFragment)
            }else{
                    mActivity.popFragmentToSecond()

                }

            }

        }
    }

    fun changeButtonText() {
        try {
            // Only when weight, DOB and gender are all optional is Next relabelled as done,
            // matching the final else branch in onClick.
            fieldsMap = AppPreferences.getSchemaMap()
            if (!Utils.isMandatory(WsConstants.USER_SCHEMA_KEY.WEIGHT, fieldsMap)) {
                if(!Utils.isMandatory(WsConstants.USER_SCHEMA_KEY.DOB, fieldsMap)){
                if(!Utils.isMandatory(WsConstants.USER_SCHEMA_KEY.GENDER, fieldsMap)){
                    btnNext.text = resources.getString(R.string.profile_done)
                }
                }

            }

        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in height screen while changing the label" + e.message + e.cause)
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    private val mOnScrollChangedListener: HeightScrollView.OnScrollChangedListener = object : HeightScrollView.OnScrollChangedListener {
        override fun onScrollChanged(who: ScrollView, l: Int, t: Int, oldl: Int, oldt: Int) {

            // Adding the arrow's offset to the scroll top gives the ruler pixel under the arrow;
            // dividing by 30 gives whole inches counted from the ruler start.
            val currprt =  arrowPosition + t + 27
            val scrValue = currprt / 30
            // The first 12 inches are subtracted as one foot, the reverse of the +1 used when
            // scrolling to a stored height. For example, 2340/30 = 78 gives 5 ft 6 in.
            val feet = scrValue / 12 - 1
            val inch = scrValue % 12
            // From 13 ft up, the view snaps to 5040 = 168*30, which reads back as exactly 13 ft 0
            // in.
            if (feet > 13 || feet == 13 && inch >= 0) {
                val diffValue =  5040 - (arrowPosition + 27)
                ruler.scrollTo(l, diffValue)
            }
            // At 0 ft or below, the view snaps back to 1 ft 0 in.
            if (feet <= 0) {
                val diffValue = 720 - (arrowPosition + 27)
                ruler.scrollTo(l, diffValue)
            }
            txtFeet.text = "" + feet
            txtInch.text = ""+inch

            // Centimetres are truncated rather than rounded, e.g. 66 in * 2.54 = 167.64 shows as
            // 167.
            txtcm.text = ""+((feet*12+inch)*2.54).toInt()

        }
    }


}
