/*
 * Lets the user pick a date of birth on three horizontal wheels (day, month, year), loads the
 * stored value into them, and saves it back to the current user's corporate profile. onCreateView
 * inflates the layout once, builds the year list and wires the wheels through initializeViews.
 * After that, the change and scroll listeners route each selection through verifyDate, which keeps
 * the date from passing today and resizes the day wheel to the chosen month. The Next and Back
 * paths both call saveDataToLocalDB first. The fieldsMap loaded by changeButtonText later decides
 * where Next goes.
 */
package com.galvilor.alldevice.fragment

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import antistatic.spinnerwheel.AbstractWheel
import antistatic.spinnerwheel.OnWheelChangedListener
import antistatic.spinnerwheel.OnWheelClickedListener
import antistatic.spinnerwheel.OnWheelScrollListener
import antistatic.spinnerwheel.WheelHorizontalView
import antistatic.spinnerwheel.adapters.ArrayWheelAdapter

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

import java.util.Arrays
import java.util.Calendar

class DOBFragment : BaseFragment(), View.OnClickListener {
    /**
     * Fill counter for arrayYear. It is only advanced while the year list is first built.
     */
    var yearIndex: Int = 0
    private var hvWheeelDate: AbstractWheel? = null
    private var hvWheeelMonth: AbstractWheel? = null
    private var hvWheeelYear: AbstractWheel? = null
    private var wheelAdapterDate: ArrayWheelAdapter<String>? = null
    private var wheelAdapterMonth: ArrayWheelAdapter<String>? = null
    private var wheelAdapterYear: ArrayWheelAdapter<String>? = null
    private var btnNext: CustomButton? = null
    private var btnBack: CustomButton? = null
    private var btnClose: CustomButton? = null
    /**
     * Holds every year from 1900 through the current year in ascending order, with index n holding
     * 1900 + n.
     */
    private lateinit var arrayYear: Array<String?>
    private val TAG = "DOBFragment"

    private var mContentView: View? = null
    private var userBean: UserBean? = null
    /**
     * Starts with 31 slots so that verifyDate's first prevDays comparison treats the day wheel as
     * holding a full 31-day month.
     */
    private var arrayDays = arrayOfNulls<String>(31)
    /**
     * Each flag is true while its wheel is being scrolled, so that per-item changes are skipped
     * until the scroll ends.
     */
    private var dateWheelScrolled = false
    private var monthWheelScrolled = false
    private var yearWheelScrolled = false
    /**
     * Schema flags from preferences, filled by changeButtonText and read by onClick to decide
     * whether the gender screen follows.
     */
    var fieldsMap = HashMap<String, Boolean>()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        var parent: ViewGroup? = null
        // The view is built only on the first call. Later calls reuse it and keep the wheels and
        // year list as they were.
        if (mContentView == null) {

            mContentView = inflater.inflate(
                    R.layout.layout_dob_screen, null)

            val c = Calendar.getInstance()
            // Sized as currentYear - 1899, so both 1900 and the current year fit.
            arrayYear = arrayOfNulls(c.get(Calendar.YEAR) - 1900 + 1)
            var date = 1900
            while (date <= c.get(Calendar.YEAR)) {
                arrayYear[yearIndex] = date.toString()
                date = date + 1
                yearIndex++
            }
            initializeViews()
        } else {
            // A reused view is detached from its old parent so the framework can attach it again
            // without an already-has-parent error.
            parent = mContentView!!.parent as? ViewGroup
            parent?.removeView(mContentView)
        }
        userBean = GalviLor.getDBHelper()!!.getCurrentUserInfo(true);
        changeButtonText();

        if (userBean != null && userBean?.corporateProfileBean != null && userBean?.corporateProfileBean?.dob != null) {
            try {


                // The stored dob is split as yyyy-MM-dd, and the 1-based day and month become
                // 0-based wheel indices. For example, "1990-07-15" gives day index 14 and month
                // index 6, with the year at index 90. Any parse failure or null is caught below
                // and only logged.
                hvWheeelDate?.setCurrentItem(userBean?.corporateProfileBean?.dob?.split("-")?.get(2)?.toInt()?.minus(1)!!)
                hvWheeelMonth?.setCurrentItem(userBean?.corporateProfileBean?.dob?.split("-")?.get(1)?.toInt()?.minus(1)!!)


                val yearIndex = findYearPosition(userBean?.corporateProfileBean?.dob?.split("-")?.get(0)!!)
                hvWheeelYear?.setCurrentItem(yearIndex)
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception in setting DOB value : "
                        + e.message)
            }

        }

        return mContentView
    }

    private fun initializeViews() {
        // All three wheels share the same item layout and typeface. The day wheel starts from the
        // resource list and is later replaced by verifyDate.
        hvWheeelDate = mContentView?.findViewById<View>(R.id.hvWheeelDate) as WheelHorizontalView
        hvWheeelMonth = mContentView?.findViewById<View>(R.id.hvWheeelMonth) as WheelHorizontalView
        hvWheeelYear = mContentView?.findViewById<View>(R.id.hvWheeelYear) as WheelHorizontalView

        // Date Wheel
        val arrayDate = getResources().getStringArray(R.array.dateArray)
        wheelAdapterDate = ArrayWheelAdapter(mActivity, arrayDate)
        wheelAdapterDate?.itemResource = R.layout.wheel_text_centered
        wheelAdapterDate?.itemTextResource = R.id.text
        wheelAdapterDate?.setTextTypeface(Typeface.createFromAsset(mActivity.assets, "fonts/HelveticaNeue_Medium.otf"))
        hvWheeelDate?.setViewAdapter(wheelAdapterDate)

        // Month Wheel
        val arrayMonth = getResources().getStringArray(R.array.months)
        wheelAdapterMonth = ArrayWheelAdapter(mActivity, arrayMonth)
        wheelAdapterMonth?.itemResource = R.layout.wheel_text_centered
        wheelAdapterMonth?.itemTextResource = R.id.text
        wheelAdapterMonth?.setTextTypeface(Typeface.createFromAsset(mActivity.assets, "fonts/HelveticaNeue_Medium.otf"))
        hvWheeelMonth?.setViewAdapter(wheelAdapterMonth)

        // Year Wheel
        wheelAdapterYear = ArrayWheelAdapter(mActivity, arrayYear)
        wheelAdapterYear?.itemResource = R.layout.wheel_text_centered
        wheelAdapterYear?.itemTextResource = R.id.text
        wheelAdapterYear?.setTextTypeface(Typeface.createFromAsset(mActivity.assets, "fonts/HelveticaNeue_Medium.otf"))
        hvWheeelYear?.setViewAdapter(wheelAdapterYear)


        hvWheeelDate?.addChangingListener(ChangedListener)
        hvWheeelDate?.addScrollingListener(scrolledListener)
        hvWheeelDate?.addClickingListener(clickedListener)
        // The wheels wrap around, so scrolling past the last item returns to the first.
        hvWheeelDate?.isCyclic = true

        hvWheeelMonth?.addChangingListener(ChangedListener)
        hvWheeelMonth?.addScrollingListener(scrolledListener)
        hvWheeelMonth?.addClickingListener(clickedListener)
        hvWheeelMonth?.isCyclic = true

        hvWheeelYear?.addChangingListener(ChangedListener)
        hvWheeelYear?.addScrollingListener(scrolledListener)
        hvWheeelYear?.addClickingListener(clickedListener)
        hvWheeelYear?.setCyclic(true)


        btnBack = mContentView?.findViewById<View>(R.id.btnBack) as CustomButton
        btnNext = mContentView?.findViewById<View>(R.id.btnNext) as CustomButton
        btnClose = mContentView?.findViewById<View>(R.id.btnClose) as CustomButton

        btnClose?.setOnClickListener(this)
        btnBack?.setOnClickListener(this)
        btnNext?.setOnClickListener(this)
    }

    private val ChangedListener = object : OnWheelChangedListener {
        // A change is verified at once only when the wheel is not mid-scroll. During a scroll,
        // onScrollingFinished does the check instead. The changed wheel passes its new index,
        // while the other wheels supply their current ones.
        override fun onChanged(wheel: AbstractWheel?, oldValue: Int, newValue: Int) {

            AndroidLog.e("", "ID ==>" + wheel!!.id + "Old ==> " + oldValue + "   New Value  ===>" + newValue )
            if (wheel.id == R.id.hvWheeelDate) {
                if (!dateWheelScrolled && oldValue != newValue) {
                    verifyDate(newValue, hvWheeelMonth?.getCurrentItem()!!, wheelAdapterYear!!.getItemText(hvWheeelYear?.getCurrentItem()!!).toString())
                }

            } else if (wheel.id == R.id.hvWheeelMonth) {
                if (!monthWheelScrolled && oldValue != newValue) {
                    verifyDate(hvWheeelDate?.getCurrentItem()!!, newValue, wheelAdapterYear!!.getItemText(hvWheeelYear?.getCurrentItem()!!).toString())
                }

            } else if (wheel.id == R.id.hvWheeelYear) {
                if (!yearWheelScrolled && oldValue!= newValue) {
                    // The year is passed as the adapter's item text, not the index, because
                    // verifyDate needs the actual year number.
                    verifyDate(hvWheeelDate?.getCurrentItem()!!, hvWheeelMonth?.getCurrentItem()!!, wheelAdapterYear!!.getItemText(newValue).toString())
                }

            }
        }
    }

    var scrolledListener: OnWheelScrollListener = object : OnWheelScrollListener {
        override fun onScrollingStarted(wheel: AbstractWheel?) {
            if (wheel!!.id == R.id.hvWheeelDate) {
                dateWheelScrolled = true
            } else if (wheel.id == R.id.hvWheeelMonth) {
                monthWheelScrolled = true
            } else if (wheel.id == R.id.hvWheeelYear) {
                yearWheelScrolled = true
            }
        }

        override fun onScrollingFinished(wheel: AbstractWheel?) {
            if (wheel!!.id == R.id.hvWheeelDate) {
                dateWheelScrolled = false
            } else if (wheel.id == R.id.hvWheeelMonth) {
                monthWheelScrolled = false
            } else if (wheel.id == R.id.hvWheeelYear) {
                yearWheelScrolled = false
            }
            // Runs after every scroll, whichever wheel moved, using all three current selections.
            verifyDate(hvWheeelDate?.getCurrentItem()!!, hvWheeelMonth?.getCurrentItem()!!, wheelAdapterYear!!.getItemText(hvWheeelYear?.getCurrentItem()!!).toString())
        }
    }

    var clickedListener: OnWheelClickedListener = object : OnWheelClickedListener {
        override fun onItemClicked(wheel: AbstractWheel?, itemIndex: Int) {
            // Tapping an item makes it the selection.
            wheel!!.setCurrentItem(itemIndex)
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

    /* (non-Javadoc)
     * @see com.galvilor.alldevice.fragment.BaseFragment#onBackPressed()
     */
    override fun onBackPressed(): Boolean {
        // Saves the current wheel values before returning false.
        saveDataToLocalDB()
        return false
    }

    fun saveDataToLocalDB() {
        if (userBean != null && userBean?.corporateProfileBean != null) {
            val corProfile = userBean?.corporateProfileBean
            // The day index is turned back into a 1-based day. The month index is kept as it is
            // because Calendar months are 0-based too. Indices 14, 6 and the "1990" item give
            // 1990-07-15.
            val dateVal = hvWheeelDate?.getCurrentItem()!! + 1
            val monthVal = hvWheeelMonth?.getCurrentItem()!!
            val yearVal = wheelAdapterYear!!.getItemText(hvWheeelYear?.getCurrentItem()!!).toString().toInt()

            val dobCalendar = Calendar.getInstance()
            // The Calendar starts at the current moment, but only the date fields are set, and
            // only those reach the yyyy-MM-dd string.
            dobCalendar.set(yearVal, monthVal, dateVal)

            val date = DateFormat.format("yyyy-MM-dd", dobCalendar)
            corProfile!!.dob = date.toString()
            userBean?.corporateProfileBean = corProfile
            // Writes the whole user bean with the updated dob back through the DB helper.
            GalviLor.getDBHelper()!!.createOrUpdateUserProfile(userBean!!)
        }
    }

    /**
     * Takes 0-based day and month indices plus the year as text. It pulls a date in the current
     * year back to today's month, or to today's day, whichever is ahead. Otherwise it rebuilds the
     * day wheel for the chosen month's length.
     */
    fun verifyDate(day: Int, month: Int, year: String) {
        val c1 = Calendar.getInstance()
        AndroidLog.i(TAG, "day : " + day + " month : " + month + " year : " + year)
        // A later month in the current year moves the month wheel back to the current month. The
        // day wheel is left alone in this branch.
        if (year.toInt() == c1.get(Calendar.YEAR) && month > c1.get(Calendar.MONTH)) {
            AndroidLog.i(TAG, "selected month > current")
            hvWheeelMonth?.setCurrentItem(c1.get(Calendar.MONTH))
        } else if ((year.toInt() == c1.get(Calendar.YEAR) && month == c1.get(Calendar.MONTH)) && day + 1 > c1.get(Calendar.DAY_OF_MONTH)) {
            AndroidLog.i(TAG, "selected day > current")
            hvWheeelDate?.setCurrentItem(c1.get(Calendar.DAY_OF_MONTH) - 1)
        } else {
            // Clearing leaves day 1, so setting month and year gives a valid first-of-month.
            // getActualMaximum then returns that month's real length, including 29 for a leap-year
            // February.
            c1.clear()
            c1.set(Calendar.MONTH, month)
            c1.set(Calendar.YEAR, year.toInt())
            AndroidLog.i(TAG, "selected month : " + c1.get(Calendar.MONTH))
            val prevDays = arrayDays.size
            val monthMaxDays = c1.getActualMaximum(Calendar.DAY_OF_MONTH)
            AndroidLog.i(TAG, "no of days in month : " + monthMaxDays)
            var index = 0
            arrayDays = arrayOfNulls(monthMaxDays)
            for (i in 1..monthMaxDays) {
                arrayDays[index++] = i.toString()
            }
            // A fresh adapter replaces the old one so the day wheel shows exactly monthMaxDays
            // entries.
            wheelAdapterDate = ArrayWheelAdapter(mActivity, arrayDays)
            wheelAdapterDate?.itemResource = R.layout.wheel_text_centered
            wheelAdapterDate?.itemTextResource = R.id.text
            wheelAdapterDate?.setTextTypeface(Typeface.createFromAsset(mActivity.assets, "fonts/HelveticaNeue_Medium.otf"))
            hvWheeelDate?.setViewAdapter(wheelAdapterDate)
            // A day past the new month's end is clamped to its last day. For example, index 30
            // (the 31st) moving into a 30-day month gives prevDays 31 > 30 and 31 > 30, so the
            // index becomes 29.
            if (prevDays > monthMaxDays && (day + 1) > monthMaxDays) {
                hvWheeelDate?.setCurrentItem(monthMaxDays - 1)
            }
        }
    }

    fun findYearPosition(birthYear: String): Int {

        // Binary search works because the four-digit year strings sort the same way as the
        // numbers. A year not in the list gives a negative result.
        return Arrays.binarySearch(arrayYear, birthYear)
    }

    override fun onClick(v: View) {
        when (v.getId()) {
            R.id.btnBack -> {
                mActivity.onBackPressed()
            }
            R.id.btnNext -> {
                // Saves before navigating, so the choice is stored whichever screen comes next.
                saveDataToLocalDB()
                // GenderFragment is pushed when the schema marks gender as mandatory. Otherwise
                // the flow returns through popFragmentToSecond.
                if (Utils.isMandatory(WsConstants.USER_SCHEMA_KEY.GENDER, fieldsMap)) {
                    val frag = GenderFragment()
                    if (AppPreferences.isRegistration()) {

                        mActivity.pushFragments(frag)

                    } else {

                        mActivity.pushFragments(frag)
                    }
                } else {

                    mActivity.popFragmentToSecond()
                }
            }
            R.id.btnClose -> {
                // Both outcomes of the tab check call popFragmentToSecond.
                val tabID = GalviLorFragmentActivity.mCurrentTab

                if (tabID === AppConstants.TAB_WIZARD)
                    mActivity.popFragmentToSecond()
                else
                    mActivity.popFragmentToSecond()

            }
        }
    }


    /**
     * Loads the schema map into fieldsMap for onClick to use. It relabels Next as done when no
     * gender screen follows. Any failure, including a missing button, is only logged.
     */
    fun changeButtonText() {
        try {
            fieldsMap = AppPreferences.getSchemaMap()
            if (!Utils.isMandatory(WsConstants.USER_SCHEMA_KEY.GENDER, fieldsMap)) {
                btnNext!!.setText(resources.getString(R.string.profile_done))
            }

        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in DOB screen while changing the label" + e.message + e.cause)
        }
    }

}
