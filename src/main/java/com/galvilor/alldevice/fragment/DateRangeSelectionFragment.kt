/*
 * Lets the user choose a start and an end day for a range, shows both as text, and saves them to
 * AppPreferences when the header's right action is tapped. onCreate takes the two days from the
 * arguments or falls back to defaults. The view is inflated once, and each tap on one of its two
 * labels opens a new DatePickerDialogFragment. Each picked day is checked in its callback against
 * the other end of the range and against currDate, and only a day that passes replaces startDate
 * or endDate and its label. onHeaderRightClick stores both as milliseconds and then calls
 * mActivity.popFragments().
 */
package com.galvilor.alldevice.fragment

import android.content.Intent
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.library.galvilor.AndroidLog
import com.library.galvilor.gcm.utils.Utils
import com.galvilor.alldevice.R
import com.galvilor.alldevice.fragment.tabs.ActivityFragment
import com.galvilor.alldevice.utils.AppPreferences
import java.util.Calendar

class DateRangeSelectionFragment : BaseFragment(), View.OnClickListener {

    /**
     * Never null after onCreate; onClick replaces them only with picks that pass its checks.
     */
    private var startDate: Calendar? = null
    private var endDate: Calendar? = null
    /**
     * A fresh Calendar on each tap. When accepted, it becomes startDate or endDate itself, so the
     * next tap must create a new one rather than change this one.
     */
    private var tmpDate: Calendar? = null

    private var mContentView: View? = null
    private var dateDialog: DatePickerDialogFragment? = null
    /**
     * Set in initViews with the time of day included. Example: if it is today at 14:30, a pick of
     * today becomes 00:00, compares below it and is accepted, while tomorrow at 00:00 compares
     * above it and is refused.
     */
    private var currDate: Calendar? = null
    private val TAG = "DateRangeSelectionFragment"
    private var txtStartDate: TextView? = null
    private var txtEndDate: TextView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidLog.i(TAG, "onCreate called..")
        // The keys StartDate and EndDate carry serialized Calendar objects; a missing key leaves
        // the field null, and the default below applies.
        if (arguments != null) {
            if (arguments!!.containsKey("StartDate")) {
                startDate = arguments!!.getSerializable("StartDate") as Calendar?
            }
            if (arguments!!.containsKey("EndDate")) {
                endDate = arguments!!.getSerializable("EndDate") as Calendar?
            }
        }
        // Both defaults are the same day, six days ago. Given or default, both are set to the start
        // of their day (midnight), as the picked dates are, so equal days compare as equal.
        if (startDate == null) {
            startDate = Calendar.getInstance()
            startDate!!.add(Calendar.DAY_OF_MONTH, -6)
        }
        startDate!!.set(Calendar.HOUR_OF_DAY, 0)
        startDate!!.set(Calendar.MINUTE, 0)
        startDate!!.set(Calendar.SECOND, 0)
        startDate!!.set(Calendar.MILLISECOND, 0)
        if (endDate == null) {
            endDate = Calendar.getInstance()
            endDate!!.add(Calendar.DAY_OF_MONTH, -6)
        }
        endDate!!.set(Calendar.HOUR_OF_DAY, 0)
        endDate!!.set(Calendar.MINUTE, 0)
        endDate!!.set(Calendar.SECOND, 0)
        endDate!!.set(Calendar.MILLISECOND, 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // The view is kept across onCreateView calls. A reused view is first taken off its old
        // parent, since a view can belong to only one parent and adding it again would throw.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.layout_date_range_screen, container, false)
            initViews()
        } else {
            val parent = mContentView!!.parent as? ViewGroup
            parent?.removeView(mContentView)
        }
        return mContentView
    }


    /**
     * The labels are filled from the days fixed in onCreate, so onCreate must run first.
     */
    private fun initViews() {
        currDate = Calendar.getInstance()
        txtStartDate = mContentView!!.findViewById<View>(R.id.txtStartDate) as TextView
        txtEndDate = mContentView!!.findViewById<View>(R.id.txtEndDate) as TextView
        txtStartDate!!.text = DateFormat.format("MMM d, yyyy", startDate)
        txtEndDate!!.text = DateFormat.format("MMM d, yyyy", endDate)
        txtStartDate!!.setOnClickListener(this)
        txtEndDate!!.setOnClickListener(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.txtStartDate, R.id.txtEndDate ->{
                tmpDate = Calendar.getInstance()

                if (v.id == R.id.txtStartDate) {

                    // Opened with isBirthDate true, so the picker only caps the day at now; the
                    // range rules are checked here in the callback.
                    dateDialog = DatePickerDialogFragment(mActivity, object : ActivityFragment.OnDialogButtonClick{
                        override fun onDateSet(year: Int, monthOfYear: Int, dayOfMonth: Int) {
                            tmpDate!!.set(year, monthOfYear, dayOfMonth)
                            tmpDate!!.set(Calendar.SECOND,0)
                            tmpDate!!.set(Calendar.MILLISECOND,0)
                            tmpDate!!.set(Calendar.MINUTE,0)
                            tmpDate!!.set(Calendar.HOUR_OF_DAY,0)
                            // A start after the end is refused first; a start equal to the end is
                            // allowed.
                            if (tmpDate!!.compareTo(endDate) > 0) {

                                Utils.displayAlert(mActivity, getString(R.string.app_name), getString(R.string.startdate_greater_than_enddate_msg))
                            } else {

                                if (tmpDate!!.compareTo(currDate) > 0) {
                                    Utils.displayAlert(mActivity, getString(R.string.app_name), getString(R.string.start_date_greater_msg))
                                } else {
                                    txtStartDate!!.text = DateFormat.format("MMM d, yyyy", tmpDate)
                                    startDate = tmpDate
                                }
                            }
                        }

                        override fun onCancel() {
                        }
                    }, startDate, true)

                    AndroidLog.e("", startDate.toString())
                } else {

                    dateDialog = DatePickerDialogFragment(mActivity, object : ActivityFragment.OnDialogButtonClick{
                        override fun onDateSet(year: Int, monthOfYear: Int, dayOfMonth: Int) {
                            tmpDate!!.set(year, monthOfYear, dayOfMonth)
                            tmpDate!!.set(Calendar.SECOND,0)
                            tmpDate!!.set(Calendar.MILLISECOND,0)
                            tmpDate!!.set(Calendar.MINUTE,0)
                            tmpDate!!.set(Calendar.HOUR_OF_DAY,0)
                            // For the end the order is reversed: the future check comes first,
                            // then a day before the start is refused; an end equal to the start is
                            // allowed.
                            if (tmpDate!!.compareTo(currDate) > 0) {
                                Utils.displayAlert(mActivity, getString(R.string.app_name), getString(R.string.end_date_greater_msg))
                            } else {
                                if (tmpDate!!.compareTo(startDate) < 0) {
                                    Utils.displayAlert(mActivity, getString(R.string.app_name), getString(R.string.enddate_less_than_startdate_msg))
                                } else {
                                    txtEndDate!!.text = DateFormat.format("MMM d, yyyy", tmpDate)
                                    endDate = tmpDate
                                }
                            }
                        }

                        override fun onCancel() {
                            AndroidLog.e( TAG, "On Cancel")

                        }
                    }, endDate, true)
                }
                // Shown with no tag through the activity's fragment manager; a new dialog fragment
                // is made for every tap.
                dateDialog!!.show(mActivity.supportFragmentManager, null)
            }
        }
    }

    /**
     * startDate and endDate are non-null here because onCreate always fills them; both are saved
     * as midnight of their day, in milliseconds.
     */
    override fun onHeaderRightClick() {
        AppPreferences.setStartDate(startDate!!.timeInMillis)
        AppPreferences.setEndtDate(endDate!!.timeInMillis)
        mActivity.popFragments()
    }

    override fun onBackPressed(): Boolean {
        return false
    }
}
