/*
 * A fragment that shows one day's step figures: the program goal, the tracker steps, the manually
 * logged steps, and their total measured against the goal. The root view is inflated once and
 * kept, so later onCreateView calls reuse it and do not register the views and observers again.
 * Each view creation, swipe refresh and day-arrow click asks the view model to load
 * currentSelectedcal, and the results come back through LiveData observers. When a response
 * arrives, the totals are read again from Utils.getAllStepsDataForDate for the same calendar, so
 * the arrows and the rendering share that one mutable date. The loading flag opens and closes a
 * progress dialog unless the swipe spinner is already showing.
 */
package com.galvilor.alldevice.fragment

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.R
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.viewmodel.vm.AllStepsViewModel
import com.galvilor.alldevice.views.ArcProgress
import com.galvilor.alldevice.views.CustomTextView
import com.galvilor.alldevice.views.RectangleProgressbar
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar

class AllStepsFragment : BaseFragment(), View.OnClickListener {

    companion object {
        private const val TAG = "AllStepsFragment"
    }

    /**
     * The view model is resolved lazily through Koin the first time it is accessed.
     */
    private val viewModel : AllStepsViewModel by viewModel()

    /**
     * Cached root view; it stays non-null after the first inflation, which decides whether the
     * setup in onCreateView runs.
     */
    private var mContentView : View? = null
    private var progressDialog : ProgressDialog? = null

    private var imgbtnLeft : ImageButton? = null
    private var imgbtnRight : ImageButton? = null
    private var txtCalDate : TextView? = null
    private var refreshView : SwipeRefreshLayout? = null

    private var txtProgramGoal : CustomTextView? = null
    private var txtAllSteps : CustomTextView? = null
    private var arcAllSteps : ArcProgress? = null
    private var txtLoggedSteps : CustomTextView? = null
    private var progressCircleLoggedSteps : RectangleProgressbar? = null
    private var txtTrackerSteps : CustomTextView? = null
    private var progressCircleTrackerSteps : RectangleProgressbar? = null

    /**
     * currentSelectedcal is the day on screen and is changed in place by clickLeft and clickRight;
     * currentDate is fixed at first inflation and marks "today" for the arrow checks;
     * dateBeforeWeek is set to seven days before that.
     */
    var currentSelectedcal : GregorianCalendar? = null
    var currentDate : GregorianCalendar? = null
    var dateBeforeWeek : GregorianCalendar? = null
    /**
     * Set to true only by swipe-to-refresh; every other request resets it to false first.
     */
    private var ignoreCaching = false
    private val sdfYMD = SimpleDateFormat("yyyy-MM-dd")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // First inflation builds the views and observers; on later calls the cached view is
        // detached from its old parent so it can be returned again.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.layout_all_steps, null)
            initializeViews()
            getObserver()
        } else {
            (mContentView!!.parent as? ViewGroup)?.removeView(mContentView)
        }

        // Runs on every onCreateView, so coming back to the fragment reloads the selected day with
        // caching allowed.
        ignoreCaching = false
        viewModel.callAllSteps(currentSelectedcal, ignoreCaching)

        return mContentView
    }

    private fun initializeViews() {
        try {
            // All lookups share one try; if one cast fails, the fields after it stay null and
            // later !! uses throw inside their own try blocks.
            arcAllSteps = mContentView!!.findViewById<View>(R.id.arcAllSteps) as ArcProgress

            // Three separate instances are needed because add() mutates a calendar and the three
            // must move independently.
            currentSelectedcal = GregorianCalendar.getInstance() as GregorianCalendar
            currentDate = GregorianCalendar.getInstance() as GregorianCalendar
            dateBeforeWeek = GregorianCalendar.getInstance() as GregorianCalendar
            dateBeforeWeek!!.add(Calendar.DAY_OF_MONTH, -7)

            imgbtnLeft = mContentView!!.findViewById<View>(R.id.imgbtnLeft) as ImageButton
            imgbtnRight = mContentView!!.findViewById<View>(R.id.imgbtnRight) as ImageButton
            txtCalDate = mContentView!!.findViewById<View>(R.id.txtCalDate) as TextView

            txtProgramGoal = mContentView!!.findViewById<View>(R.id.txtProgramGoal) as CustomTextView
            txtAllSteps = mContentView!!.findViewById<View>(R.id.txtAllSteps) as CustomTextView
            txtLoggedSteps = mContentView!!.findViewById<View>(R.id.txtLoggedSteps) as CustomTextView
            txtTrackerSteps = mContentView!!.findViewById<View>(R.id.txtTrackerSteps) as CustomTextView
            progressCircleLoggedSteps = mContentView!!.findViewById<View>(R.id.progressCircleLoggedSteps) as RectangleProgressbar
            progressCircleTrackerSteps = mContentView!!.findViewById<View>(R.id.progressCircleTrackerSteps) as RectangleProgressbar

            imgbtnLeft!!.setOnClickListener(this)
            imgbtnRight!!.setOnClickListener(this)
            // The view opens on today, so the forward arrow starts disabled and dimmed to keep the
            // date from moving into the future.
            imgbtnRight!!.isEnabled = false
            imgbtnRight!!.alpha = 0.5f

            val dateFormat = "MMM d, yyyy"
            txtCalDate!!.text = getString(R.string.today) + DateFormat.format(dateFormat, currentSelectedcal!!.getTime())

            refreshView = mContentView!!.findViewById<View>(R.id.refreshView) as SwipeRefreshLayout
            refreshView!!.setColorSchemeColors(*resources.getIntArray(R.array.swipeRefreshColors))
            // A swipe forces a non-cached reload; the spinner is stopped by the allStepResponse
            // observer, not here.
            refreshView!!.setOnRefreshListener {
                AndroidLog.i(TAG, "onRefresh called..")
                ignoreCaching = true
                viewModel.callAllSteps(currentSelectedcal, ignoreCaching)
            }

        } catch (e : Exception) {
            AndroidLog.i(TAG, "Exception in initializeViews message : " + e.message + " cause : " + e.cause)
        }
    }

    private fun getObserver() {
        // The observers are bound to the fragment's lifecycle, not the fragment view's. They are
        // registered once because getObserver runs only on first inflation.
        viewModel.allStepResponse.observe(this, Observer<String?>{
            // Null emissions are skipped, so the spinner keeps running until a non-null response
            // arrives.
            if (it != null) {
                try {
                    // This has its own try so that a failure while stopping the spinner still lets
                    // the data render.
                    refreshView!!.isRefreshing = false
                } catch (e : Exception) {
                    AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
                }
                setAllStepsData(it)
            }
        })

        viewModel.displayAlertMessage.observe(this, Observer<String?>{
            com.library.galvilor.gcm.utils.Utils.displayAlert(mActivity, getString(R.string.app_name), it)
        })

        // The view model can ask for every figure to be reset to zero through the same refreshView
        // used by the arrows.
        viewModel.refreshView.observe(this, Observer<Boolean>{
            if (it) {
                refreshView()
            }
        })

        viewModel.loading.observe(this, Observer<Boolean>{
            if (it) {
                try {
                    // During a swipe refresh the spinner already shows progress, so no dialog is
                    // shown; otherwise a new dialog is built for each true value and stored in
                    // progressDialog, which the false branch dismisses.
                    if (!refreshView!!.isRefreshing) {
                        progressDialog = ProgressDialog(mActivity)
                        progressDialog!!.apply {
                            setCancelable(false)
                            setCanceledOnTouchOutside(false)
                            setMessage(getString(R.string.please_wait))
                            if (!isShowing) {
                                show()
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    AndroidLog.e("", e.message)
                }
            } else {
                try {
                    if (progressDialog != null) {
                        if (progressDialog!!.isShowing) {
                            progressDialog!!.dismiss()
                        }
                    }
                } catch (e: Exception) {
                    AndroidLog.e("", e.message)
                }
            }
        })
    }

    private fun setAllStepsData(responseStr: String) {
        try {
            // The figures come from Utils for the selected calendar rather than being parsed here,
            // so the calendar must still match the day that was requested.
            val allStepsDataBean = Utils.getAllStepsDataForDate(currentSelectedcal!!)

            AndroidLog.i(TAG, "allSteps bean : " + allStepsDataBean)

            if (allStepsDataBean != null) {

                // Each count is turned into a string and then into a Double, because
                // Utils.formateNumberDouble takes a Double.
                val personalGoal = allStepsDataBean.personalGoal.toString() + ""
                val trackerSteps = allStepsDataBean.trackerSteps.toString() + ""
                val manualSteps = allStepsDataBean.manualSteps.toString() + ""

                txtProgramGoal!!.text = Utils.formateNumberDouble(personalGoal.toDouble())
                txtTrackerSteps!!.text = Utils.formateNumberDouble(trackerSteps.toDouble())
                txtLoggedSteps!!.text = Utils.formateNumberDouble(manualSteps.toDouble())

                //set logged steps progress.....
                val loggedStepProgress =
                    if (allStepsDataBean.manualSteps > 0 && allStepsDataBean.personalGoal > 0) {
                        ((allStepsDataBean.manualSteps * 100).toFloat() / allStepsDataBean.personalGoal)
                    } else {
                        0.0f
                    }
                progressCircleLoggedSteps!!.setProgress(Utils.round(loggedStepProgress, 2).toInt())

                //all steps...
                val totSteps: Long = allStepsDataBean.trackerSteps + allStepsDataBean.manualSteps
                val allSteps = totSteps.toString() + ""
                val formattedAllSteps = totSteps.toString() + ""
                txtAllSteps!!.text = Utils.formateNumberDouble(allSteps.toDouble())

                arcAllSteps!!.setMyBottomText(Utils.formateNumberDouble(formattedAllSteps.toDouble()))
                arcAllSteps!!.setMyProgress(Utils.getPercentage(totSteps, allStepsDataBean.personalGoal).toInt())
                arcAllSteps!!.progressText = Utils.getPercentageText(totSteps, allStepsDataBean.personalGoal)

                //set tracker steps progress....
                val trackerStepProgress =
                    if (allStepsDataBean.trackerSteps > 0 && allStepsDataBean.personalGoal > 0) {
                        ((allStepsDataBean.trackerSteps * 100).toFloat() / allStepsDataBean.personalGoal)
                    } else {
                        0.0f
                    }
                progressCircleTrackerSteps!!.setProgress(Utils.round(trackerStepProgress, 2).toInt())
            } else {
                AndroidLog.i(TAG, "allStepsDataBean is null")
            }

        } catch (e: Exception) {
            AndroidLog.i(
                TAG,
                "Exception in refreshing all steps view" + e.message + e.cause
            )
        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

    override fun onPause() {
        // Hides the soft keyboard for the cached view before the fragment pauses.
        Utils.hideKeyboard(mActivity, mContentView)
        super.onPause()
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun onClick(v: View) {
        // The click is handled only when Utils.lockedView returns true for the view.
        if (!Utils.lockedView(v)) {
            return
        }
        when(v.id) {
            R.id.imgbtnLeft -> {
                // The figures are zeroed before the day changes, so the previous day's numbers are
                // not left on screen while the new day loads.
                refreshView()
                clickLeft()
            }
            R.id.imgbtnRight -> {
                refreshView()
                clickRight()
            }
        }
    }

    /**
     * Resets every figure and bar to zero; the arc text uses a denominator of 1 so that
     * Utils.getPercentageText is not given a zero goal.
     */
    fun refreshView() {
        try {
            txtProgramGoal!!.text = "0"

            txtAllSteps!!.text = "0"
            arcAllSteps!!.setMyBottomText("0")
            arcAllSteps!!.setMyProgress(0)
            arcAllSteps!!.progressText = Utils.getPercentageText(0, 1)

            txtLoggedSteps!!.text = "0"
            progressCircleLoggedSteps!!.setProgress(0)

            txtTrackerSteps!!.text = "0"
            progressCircleTrackerSteps!!.setProgress(0)
        } catch (e : Exception) {
            AndroidLog.i(TAG, "Exception in refreshView message :" + e.message + " cause :" + e.cause)
        }
    }

    fun clickLeft() {
        // Steps back one day; there is no lower bound. If the new date matches currentDate in day,
        // month and year, the label switches to Utils.getTodayDate() and the forward arrow is
        // disabled; otherwise the arrow is enabled and the plain date is shown.
        currentSelectedcal!!.add(Calendar.DAY_OF_MONTH, -1)

        val day = currentSelectedcal!![Calendar.DAY_OF_MONTH]
        val currentDay = currentDate!![Calendar.DAY_OF_MONTH]

        if (day == currentDay) {
            val month = currentSelectedcal!![Calendar.MONTH]
            val currentMonth = currentDate!![Calendar.MONTH]

            if (month == currentMonth && currentSelectedcal!![Calendar.YEAR] == currentDate!![Calendar.YEAR]) {
                txtCalDate!!.text = Utils.getTodayDate()
                imgbtnRight!!.isEnabled = false
                imgbtnRight!!.alpha = 0.5f

                ignoreCaching = false
                viewModel.callAllSteps(currentSelectedcal, ignoreCaching)
                return
            }
        }
        imgbtnRight!!.isEnabled = true
        imgbtnRight!!.alpha = 1.0f
        val dateFormat = "MMM d, yyyy"
        txtCalDate!!.text = "" + DateFormat.format(dateFormat, currentSelectedcal!!.getTime())

        ignoreCaching = false
        viewModel.callAllSteps(currentSelectedcal, ignoreCaching)
    }

    fun clickRight() {

        // Steps forward one day. Reaching currentDate disables the arrow again and shows the
        // "today" prefix, which stops the date there because the arrow cannot be clicked while
        // disabled.
        currentSelectedcal!!.add(Calendar.DAY_OF_MONTH, +1)

        val day = currentSelectedcal!![Calendar.DAY_OF_MONTH]
        val currentDay = currentDate!![Calendar.DAY_OF_MONTH]

        if (day == currentDay && currentSelectedcal!![Calendar.MONTH] == currentDate!![Calendar.MONTH] && currentSelectedcal!![Calendar.YEAR] == currentDate!![Calendar.YEAR]) {
            imgbtnRight!!.isEnabled = false
            imgbtnRight!!.alpha = 0.5f
            val dateFormat = "MMM d, yyyy"
            txtCalDate!!.text = getString(R.string.today) + DateFormat.format(dateFormat, currentSelectedcal!!.getTime())
        } else {

            val dateFormat = "MMM d, yyyy"
            txtCalDate!!.text = "" + DateFormat.format(dateFormat, currentSelectedcal!!.getTime())
        }

        ignoreCaching = false
        viewModel.callAllSteps(currentSelectedcal, ignoreCaching)
    }

    /**
     * Builds the relative path "steps/<day>/<day>", using the selected day in yyyy-MM-dd as both
     * the start and the end; it stays "steps" if formatting throws.
     */
    private fun createURLString(): String {
        var urlStr = "steps"
        try {
            val sdf = SimpleDateFormat("yyyy-MM-dd")
            val dateStr = "" + sdf.format(currentSelectedcal!!.getTime())

            urlStr = "steps/$dateStr/$dateStr"

            AndroidLog.i(TAG, "URL String : $urlStr")
        } catch (e: Exception) {
            AndroidLog.i(TAG, "exception in creating URL string")
        }
        return urlStr
    }
}
