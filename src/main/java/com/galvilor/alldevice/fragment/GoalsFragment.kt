/*
 * Shows a goals screen for one selected day: two tab buttons swap a personal-goals or
 * program-goals child fragment into goals_content, and left and right arrows move the date one day
 * at a time within the past week. The selected day lives in the companion object, so any code that
 * reads GoalsFragment.currentSelectedDate sees the same date. Both arrow handlers and every
 * onCreateView call end by re-clicking whichever tab is selected, which rebuilds the child
 * content. Replies from the pedometer service arrive through a Messenger-wrapped Handler. On
 * success it reloads the tab; on failure it alerts the user and steps the date back.
 */
package com.galvilor.alldevice.fragment

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.Messenger
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.FragmentTransaction
import com.library.galvilor.AndroidLog
import com.library.galvilor.gcm.utils.Utils
import com.galvilor.alldevice.R
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.service.DashboardGetUserPedometerDataService
import com.galvilor.alldevice.utils.AppConstants
import com.galvilor.alldevice.utils.WsConstants
import java.util.Calendar
import java.util.GregorianCalendar

class GoalsFragment : BaseFragment(), OnClickListener {

    /**
     * The root view is built once and kept. Later onCreateView calls return it with its date
     * label, arrow states and tab selection unchanged.
     */
    private var mContentView: View? = null
    private var imgbtnLeft: ImageButton? = null
    private var imgbtnRight: ImageButton? = null
    private var txtCalDate: TextView? = null
    /**
     * Holds only the most recent child transaction; each tab click overwrites it.
     */
    private var fragmentTransaction: FragmentTransaction? = null
    private var btnPersonalGoals: Button? = null
    private var btnProgramGoals: Button? = null
    /**
     * The handler dismisses this when a service reply arrives, but only if it is currently
     * showing.
     */
    private var progressDialog: ProgressDialog? = null

    /**
     * The first call inflates the layout and seeds the selected date from the "selectedDate"
     * argument, read as epoch milliseconds, or from the current time if there is none. Later calls
     * detach the cached view from its old parent before returning it, because a view cannot be
     * added to two parents. Both paths then click the selected tab, or the personal tab when
     * neither is selected, so the child content loads.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.layout_goals_screen, container, false)

            if (arguments != null) {
                if (arguments!!.containsKey("selectedDate")) {
                    currentSelectedDate = GregorianCalendar.getInstance() as GregorianCalendar
                    currentSelectedDate!!.setTimeInMillis(arguments!!.getLong("selectedDate"))
                    AndroidLog.e("CalDate-", "" + currentSelectedDate!!.get(Calendar.DAY_OF_MONTH))
                } else {
                    currentSelectedDate = GregorianCalendar.getInstance() as GregorianCalendar
                }
            } else {
                currentSelectedDate = GregorianCalendar.getInstance() as GregorianCalendar
            }
            initializeViews()
        } else {
            // Without this removal, attaching the reused view to the new container would throw.
            val parent = mContentView!!.parent
            if (parent is ViewGroup)
                parent.removeView(mContentView)
        }
        (if (btnProgramGoals!!.isSelected) btnProgramGoals else btnPersonalGoals)!!.performClick()

        return mContentView
    }

    /**
     * Must run after currentSelectedDate is set, because the label and the right arrow's state are
     * derived from it. The week bound is also fixed here, relative to the moment the view is first
     * built.
     */
    fun initializeViews() {
        txtCalDate = mContentView!!.findViewById(R.id.txtCalDate) as TextView
        currentDate = GregorianCalendar.getInstance() as GregorianCalendar
        dateBeforeWeek = GregorianCalendar.getInstance() as GregorianCalendar
        // For example, if today is day 10, dateBeforeWeek is day 3. Left clicks then stop once day
        // 4 is reached.
        dateBeforeWeek!!.add(Calendar.DAY_OF_MONTH, -7)
        imgbtnLeft = mContentView!!.findViewById(R.id.imgbtnLeft) as ImageButton
        imgbtnRight = mContentView!!.findViewById(R.id.imgbtnRight) as ImageButton
        btnPersonalGoals = mContentView!!.findViewById(R.id.btnPersonalGoals) as Button
        btnProgramGoals = mContentView!!.findViewById(R.id.btnProgramGoals) as Button

        imgbtnLeft!!.setOnClickListener(this)
        imgbtnRight!!.setOnClickListener(this)
        btnPersonalGoals!!.setOnClickListener(this)
        btnProgramGoals!!.setOnClickListener(this)
        // Only the day of month is compared. A matching day disables the right arrow, since the
        // user may not move past today, and adds the "today" prefix to the label.
        if (currentSelectedDate!!.get(Calendar.DAY_OF_MONTH) == currentDate!!.get(Calendar.DAY_OF_MONTH)) {
            imgbtnRight!!.isEnabled = false
            imgbtnRight!!.alpha = 0.5f
            txtCalDate!!.text = getString(R.string.today) + DateFormat.format("MMM d, yyyy", currentSelectedDate!!.time)
        } else {
            txtCalDate!!.text = "" + DateFormat.format("MMM d, yyyy", currentSelectedDate!!.time)
        }
    }

    /**
     * Tab clicks mark one tab selected and replace the child fragment. Arrow clicks move
     * currentSelectedDate by one day, update the label and the enabled state of both arrows, and
     * then re-click the selected tab so the content follows the new date.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnPersonalGoals -> {
                GalviLor.trackEvent(WsConstants.GOOGLE_ANALYTICS_BUTTON.PERSONAL_GOAL)

                try {
                    if (!v.isSelected) {
                        v.isSelected = true
                        btnProgramGoals!!.isSelected = false
                    }
                    // A fresh child instance is created on every click, so re-clicking the already
                    // selected tab still reloads the content.
                    fragmentTransaction = childFragmentManager.beginTransaction()
                    fragmentTransaction!!.replace(R.id.goals_content, GoalsPersonalGoalFragment())
                    // commitAllowingStateLoss does not throw if the activity state is already
                    // saved; the change may then be lost on restore.
                    fragmentTransaction!!.commitAllowingStateLoss()
                } catch (e: Exception) {
                    e.printStackTrace()
                    AndroidLog.i(TAG, "Exception in replacing fragment on click of personal goal : " + e.message)
                }

            }

            R.id.btnProgramGoals -> {
                GalviLor.trackEvent(WsConstants.GOOGLE_ANALYTICS_BUTTON.PROGRAM_GOAL)

                try {
                    if (!v.isSelected) {
                        v.isSelected = true
                        btnPersonalGoals!!.isSelected = false
                    }
                    fragmentTransaction = childFragmentManager.beginTransaction()
                    fragmentTransaction!!.replace(R.id.goals_content, GoalsProgramGoalFragment())
                    fragmentTransaction!!.commitAllowingStateLoss()
                } catch (e: Exception) {
                    e.printStackTrace()
                    AndroidLog.i(TAG, "Exception in replacing fragment on click of program goal : " + e.message)
                }

            }

            R.id.imgbtnLeft -> {
                GalviLor.trackEvent(WsConstants.GOOGLE_ANALYTICS_BUTTON.PREVIOUS_DAY)

                // Records which arrow moved the date, so a failed load can undo this step.
                isRightClciked = false
                isLeftClicked = true
                currentSelectedDate!!.add(Calendar.DAY_OF_MONTH, -1)
                // The else branch runs when the step lands on dateBeforeWeek's day. It leaves the
                // left arrow disabled and the right arrow enabled.
                if (currentSelectedDate!!.get(Calendar.DAY_OF_MONTH) != dateBeforeWeek!!.get(Calendar.DAY_OF_MONTH)) {
                    imgbtnRight!!.isEnabled = true
                    // Unlike the right-arrow check, this test compares both day and month against
                    // today.
                    if (currentSelectedDate!!.get(Calendar.DAY_OF_MONTH) == currentDate!!.get(Calendar.DAY_OF_MONTH) && currentSelectedDate!!.get(Calendar.MONTH) == currentDate!!.get(Calendar.MONTH)) {
                        txtCalDate!!.text = getString(R.string.today) + DateFormat.format("MMM d, yyyy", currentSelectedDate!!.time)
                        imgbtnRight!!.alpha = 0.5f
                    } else {
                        txtCalDate!!.text = "" + DateFormat.format("MMM d, yyyy", currentSelectedDate!!.time)
                        imgbtnRight!!.alpha = 1f
                    }
                    // The bound is cloned so that adding a day does not shift dateBeforeWeek
                    // itself.
                    val dayAfterBound = dateBeforeWeek!!.clone() as GregorianCalendar
                    dayAfterBound.add(Calendar.DAY_OF_MONTH, 1)
                    // With dateBeforeWeek on day 3, the bound is day 4. Stepping left from day 5
                    // to day 4 disables the left arrow.
                    if (currentSelectedDate!!.get(Calendar.DAY_OF_MONTH) == dayAfterBound.get(Calendar.DAY_OF_MONTH)) {
                        imgbtnLeft!!.isEnabled = false
                        imgbtnLeft!!.alpha = 0.5f
                    }
                } else {
                    imgbtnRight!!.isEnabled = true
                    imgbtnRight!!.alpha = 1f
                    txtCalDate!!.text = "" + DateFormat.format("MMM d, yyyy", currentSelectedDate!!.time)
                    imgbtnLeft!!.isEnabled = false
                    imgbtnLeft!!.alpha = 0.5f
                }
                (if (btnProgramGoals!!.isSelected) btnProgramGoals else btnPersonalGoals)!!.performClick()

            }

            R.id.imgbtnRight -> {
                GalviLor.trackEvent(WsConstants.GOOGLE_ANALYTICS_BUTTON.NEXT_DAY)

                isRightClciked = true
                isLeftClicked = false
                // Any step to the right leaves room to go left again, so the left arrow is
                // re-enabled first.
                imgbtnLeft!!.isEnabled = true
                imgbtnLeft!!.alpha = 1f
                currentSelectedDate!!.add(Calendar.DAY_OF_MONTH, 1)
                if (currentSelectedDate!!.get(Calendar.DAY_OF_MONTH) == currentDate!!.get(Calendar.DAY_OF_MONTH)) {
                    imgbtnRight!!.isEnabled = false
                    imgbtnRight!!.alpha = 0.5f
                    txtCalDate!!.text = getString(R.string.today) + DateFormat.format("MMM d, yyyy", currentSelectedDate!!.time)
                } else {
                    txtCalDate!!.text = "" + DateFormat.format("MMM d, yyyy", currentSelectedDate!!.time)
                }
                (if (btnProgramGoals!!.isSelected) btnProgramGoals else btnPersonalGoals)!!.performClick()

            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

    override fun onBackPressed(): Boolean {
        return false
    }

    /**
     * These flags are set by the arrow handlers and read by the handler below to decide which way
     * to step back after a failure.
     */
    var isLeftClicked: Boolean = false
    var isRightClciked: Boolean = false

    /**
     * Because the Handler is created without a Looper, it posts to the thread that constructs the
     * fragment. Overriding dispatchMessage means every delivered message runs this code.
     */
    var padometerDataLoadCompletedHandler: Handler = object : Handler() {
        override fun dispatchMessage(msg: Message) {
            if (progressDialog != null && progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
            if (msg.data != null) {
                val data = msg.data
                if (data.containsKey(AppConstants.KEY_STATUS_COMPLETED) && data.getBoolean(AppConstants.KEY_STATUS_COMPLETED)) {
                    (if (btnProgramGoals!!.isSelected) btnProgramGoals else btnPersonalGoals)!!.performClick()
                } else if (data.containsKey(AppConstants.KEY_STATUS_COMPLETED) && !data.getBoolean(AppConstants.KEY_STATUS_COMPLETED)) {
                    // no internet connection
                    AndroidLog.i(TAG, "no internet connection available...")
                    // The date is rolled back only when an exception type is present. Type 0 shows
                    // the lost-connection text; any other type shows the service's own message.
                    // The alert appears only while the fragment is attached.
                    if (data.containsKey(AppConstants.KEY_EXCEPTION_TYPE)) {
                        if (data.getInt(AppConstants.KEY_EXCEPTION_TYPE) == 0) {
                            if (isAdded) {
                                Utils.displayAlert(mActivity, getString(R.string.app_name), getString(R.string.inernet_connection_lost))
                            }
                        } else {
                            if (isAdded) {
                                Utils.displayAlert(mActivity, getString(R.string.app_name), data.getString(AppConstants.KEY_EXCEPTION_MESSAGE))
                            }
                        }
                        // The opposite arrow is clicked to undo the step. For example, a failed
                        // move from day 9 to day 8 clicks right, which returns to day 9 and
                        // reloads the tab.
                        if (isLeftClicked) {
                            isLeftClicked = false
                            imgbtnRight!!.performClick()
                        } else if (isRightClciked) {
                            isRightClciked = false
                            imgbtnLeft!!.performClick()
                        }
                    }
                }
            }
        }
    }

    private fun callServiceGetUserGoals() {
        startPadometerService()
    }

    /**
     * The Messenger wraps the handler, so the service's reply is delivered to
     * padometerDataLoadCompletedHandler.
     */
    private fun startPadometerService() {
        val intent = Intent(mActivity, DashboardGetUserPedometerDataService::class.java)
        intent.putExtra(AppConstants.KEY_MESSANGER, Messenger(padometerDataLoadCompletedHandler))
        mActivity.startService(intent)
    }

    companion object {
        private val TAG = "GoalsFragment"
        @JvmField
        var currentSelectedDate: GregorianCalendar? = null
        /**
         * Both dates are assigned in initializeViews and stay fixed for as long as the cached view
         * is reused.
         */
        var currentDate: GregorianCalendar? = null
        var dateBeforeWeek: GregorianCalendar? = null
    }
}
