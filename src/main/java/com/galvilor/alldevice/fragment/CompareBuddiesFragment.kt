/*
 * Shows a comparison of the selected friends' stats for one metric over a date range, with one
 * spinner choosing the metric and another the range. Friends are picked in a dialog whose adapter
 * reports choices through requestListener into selectedFriends, keyed by entity id. The range
 * spinner, the dialog's Done button and a custom range returned through the preferences all end in
 * callCompareBuddies. That method shows an alert when nobody is selected, or otherwise asks
 * CompareBuddiesViewModel for data with a "metric/from/to" string and a comma-joined id list. The
 * response observer parses the reply into compareBuddiesBeans and rebuilds the list adapter, while
 * startDate and endDate are shared by getParamterString, setDate, the picker arguments and
 * onResume.
 */
package com.galvilor.alldevice.fragment

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ListView
import android.widget.Spinner
import androidx.lifecycle.LifecycleOwner
import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.R
import com.galvilor.alldevice.adapter.CompareBuddieListAdapter
import com.galvilor.alldevice.adapter.MyWalkingFriendsListAdapter
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.bean.BuddyBean
import com.galvilor.alldevice.parser.JSONParser
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.viewmodel.vm.CompareBuddiesViewModel
import com.galvilor.alldevice.views.CustomTextView
import com.galvilor.alldevice.views.NewSpinner
import com.galvilor.alldevice.webservice.listener.MyWalkingFriendSelectedActionListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap

/**
 * Implements the spinner, click and scroll callbacks itself, so one onItemSelected serves both
 * spinners and tells them apart by view id, and one onClick serves the button and the date title.
 */
class CompareBuddiesFragment : BaseFragment(), AdapterView.OnItemSelectedListener, View.OnClickListener,
    AbsListView.OnScrollListener {
    /**
     * Inflated once and reused, so later onCreateView calls keep the views, listeners and
     * selections built the first time.
     */
    private var mContentView: View? = null

    private lateinit var lstBuddies: ListView
    private var m_adapter: MyWalkingFriendsListAdapter? = null
    private lateinit var btnMyWalkingFriends: Button
    /**
     * Friends shown in the selection dialog; the observer trims it to accepted friends before
     * building the dialog adapter.
     */
    var alBuddyBean: ArrayList<BuddyBean>? = null
    private lateinit var txtViewDone: CustomTextView
    private var compareBuddieListAdapter: CompareBuddieListAdapter? = null
    private lateinit var spinnerStatsType: Spinner
    private lateinit var spinnerRange: NewSpinner
    private lateinit var listFriends: ListView
    private lateinit var txtDateTitle: CustomTextView
    private var myWalkingFriendsDialog: Dialog? = null
    /**
     * Only setDate reads it, to tell whether a single-day range falls on the current day.
     */
    private var currentDate: Calendar? = null
    /**
     * Bounds of the range in use: set to six days back and today in initviews, moved by
     * getParamterString for preset ranges and by onResume for a custom range.
     */
    private var startDate: Calendar? = null
    private var endDate: Calendar? = null

    /**
     * Counts stats-type selections so the first one, fired during setup, does not trigger a
     * request.
     */
    private var count = 0
    /**
     * Keyed by entity id, so the same friend can be added only once; getSelectedFriends turns the
     * keys into the request's id list.
     */
    private var selectedFriends: HashMap<String, BuddyBean>? = null
    private var alBuddies: ArrayList<BuddyBean>? = null
    /**
     * Rows of listFriends in display order, so a clicked position indexes straight into it.
     */
    private var compareBuddiesBeans: ArrayList<BuddyBean>? = null
    /**
     * True only after onResume applies a custom range; choosing any range other than position 4
     * clears it.
     */
    private var isCustomdateSelected = false
    private val TAG = "CompareBuddiesFragment"
    var dateFormat = SimpleDateFormat("dd MMM yyyy | hh:mm aa")

    /**
     * Handed to MyWalkingFriendsListAdapter, which reports friends being checked or unchecked
     * through these two calls.
     */
    private val requestListener: MyWalkingFriendSelectedActionListener =
        object : MyWalkingFriendSelectedActionListener {
            override fun addFriend(id: String, bean: BuddyBean) {
                AndroidLog.i(TAG, "friend $id will be added...")
                // An existing id is overwritten, so adding a friend twice still leaves one entry.
                selectedFriends!![id] = bean
            }

            override fun removeFriend(id: String, bean: BuddyBean) {
                AndroidLog.i(TAG, "friend $id will be removed...")
                selectedFriends!!.remove(id)
            }
        }


    private var uniQueParamString = ""
    /**
     * Passed unchanged to every MyWalkingFriendsListAdapter built here.
     */
    private val isShowAll = true

    /**
     * Id of the user the screen is for, taken from the arguments; used to skip that user's own row
     * and passed to CompareBuddieListAdapter.
     */
    var entityId: String? = ""
    private val viewModel: CompareBuddiesViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Views, listeners and observers are set up only on the first call.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.layout_compare_friends_screen, container, false)
            initviews()

            try {
                if (arguments != null) {
                    // The first buddy from the arguments starts out selected. This runs after
                    // initviews because selectedFriends is created there, and an empty list throws
                    // here, which the catch below logs.
                    if (arguments!!.containsKey("buddies") && arguments!!.getSerializable("buddies") != null) {
                        alBuddies = arguments!!.getSerializable("buddies") as ArrayList<BuddyBean>
                        selectedFriends!![alBuddies!![0].entityId!!] = alBuddies!![0]
                    }
                    if (arguments!!.containsKey("currentEntityId") && arguments!!.getString("currentEntityId") != null) {
                        entityId = arguments!!.getString("currentEntityId")
                    }
                }
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception e.." + e.message + e.cause)
            }
        } else {
            // A reused view may still be attached to its previous parent; detaching it lets the
            // caller add it again.
            val parent = mContentView!!.parent as? ViewGroup
            parent?.removeView(mContentView)
        }
        return mContentView
    }

    private fun initviews() {
        // The HOUR, MINUTE, SECOND and MILLISECOND fields of all three calendars are zeroed so
        // that setDate compares dates rather than times of day.
        currentDate = Calendar.getInstance()
        currentDate!![Calendar.HOUR] = 0
        currentDate!![Calendar.MINUTE] = 0
        currentDate!![Calendar.SECOND] = 0
        currentDate!![Calendar.MILLISECOND] = 0

        txtDateTitle = mContentView!!.findViewById(R.id.txtDateTitle)

        startDate = Calendar.getInstance()
        endDate = Calendar.getInstance()
        // The default range is the current day plus the six before it, matching range position 1
        // in getParamterString.
        startDate!!.add(Calendar.DATE, -6)
        startDate!![Calendar.HOUR] = 0
        startDate!![Calendar.MINUTE] = 0
        startDate!![Calendar.SECOND] = 0
        startDate!![Calendar.MILLISECOND] = 0
        endDate!![Calendar.HOUR] = 0
        endDate!![Calendar.MINUTE] = 0
        endDate!![Calendar.SECOND] = 0
        endDate!![Calendar.MILLISECOND] = 0

        // Created before the arguments are read in onCreateView and before the dialog or response
        // parsing can use it.
        selectedFriends = HashMap()
        listFriends = mContentView!!.findViewById(R.id.listFriends)
        txtDateTitle = mContentView!!.findViewById(R.id.txtDateTitle)
        btnMyWalkingFriends = mContentView!!.findViewById(R.id.btnMyWalkingFriends)
        btnMyWalkingFriends.setOnClickListener(this)
        spinnerStatsType = mContentView!!.findViewById(R.id.spinnerStatsType)
        spinnerRange = mContentView!!.findViewById(R.id.spinnerRange)
        spinnerStatsType.onItemSelectedListener = this
        spinnerRange.onItemSelectedListener = this
        txtDateTitle.setOnClickListener(this)

        // The display array here and stats_type_compare_friends_arg in getParamterString are both
        // indexed by the same spinner position, so their entries must stay in the same order.
        val statsTypes = resources.getStringArray(R.array.stats_type_compare_friends)
        val dateRanges = resources.getStringArray(R.array.compare_friends_range)
        val statsTypeAdapter: ArrayAdapter<String>? =
            ArrayAdapter<String>(activity!!, R.layout.row_spinner_item, statsTypes)
        val dateRangeAdapter: ArrayAdapter<String>? =
            ArrayAdapter<String>(activity!!, R.layout.row_spinner_item, dateRanges)
        spinnerStatsType.adapter = statsTypeAdapter
        spinnerRange.adapter = dateRangeAdapter
        // Needs txtDateTitle and all three calendars, which are assigned above.
        setDate()
        // Observers are registered before the range selection below, so a reply to the request
        // that selection triggers is handled.
        observer()

        // Unlike the stats spinner, the range spinner has no count guard, so this selection
        // reaches onItemSelected and calls callCompareBuddies; with no preselected buddy that
        // shows the select-friends alert.
        spinnerRange.setSelection(1)

        listFriends.setOnScrollListener(this)

        listFriends.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            val buddyProfileFragment = BuddyProfileFragment()
            val arguments = Bundle()

            try {
                // A tap before any response arrives finds compareBuddiesBeans null and ends in the
                // catch below.
                val buddyEntityId = compareBuddiesBeans!![position]!!.entityId
                // Tapping the current user's own row opens nothing
                if (entityId == buddyEntityId) {
                    return@OnItemClickListener
                }
                // getBuddie looks the row up again by entity id and passes the matching bean, or
                // null when none matches, to the profile screen.
                arguments.putSerializable("buddyBean", getBuddie(buddyEntityId))
                buddyProfileFragment.arguments = arguments
                mActivity!!.pushFragments(buddyProfileFragment)
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
            }
        }
    }

    private fun observer() {
        // Uses this fragment as the lifecycle owner, so replies are delivered only while it is
        // active.
        viewModel.compareBuddiesResponse.observe(this) {
            try {
                // Refreshes the title, since getParamterString may have moved startDate and
                // endDate for this request.
                setDate()
                // The largest step count in the reply goes to the adapter together with the parsed
                // rows, and selectedFriends is passed to the parser.
                var maxSteps = JSONParser.getMaxSteps(it)
                compareBuddiesBeans = JSONParser.parseCompareBuddiesResponse(it, selectedFriends)
                AndroidLog.i(TAG, "compare friends data response : $it")
                AndroidLog.i(TAG, "compare friends data array : $compareBuddiesBeans")
                compareBuddieListAdapter = CompareBuddieListAdapter(
                    mActivity,
                    R.layout.row_compare_buddie_child_item,
                    compareBuddiesBeans,
                    maxSteps,
                    entityId
                )
                // The adapter gets the display label of the current stats type, looked up by the
                // same spinner position used for the request metric.
                val statsTypeArg = resources.getStringArray(R.array.stats_type_compare_friends)
                compareBuddieListAdapter!!.statsType = statsTypeArg[spinnerStatsType.selectedItemPosition]
                listFriends.adapter = compareBuddieListAdapter
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception in handling response of compare friends")
            }
        }
        // Fills the selection dialog once callBuddyListService in onClick delivers the friend
        // list; lstBuddies is assigned when that dialog is built.
        viewModel.alBuddyBeanObserver.observe(this) {
            alBuddyBean = ArrayList()
            alBuddyBean = it
            if (alBuddyBean != null) {
                if (alBuddyBean!!.size > 0) {
                    // Only friends who accepted the request can be compared
                    var i = 0
                    while (i < alBuddyBean!!.size) {
                        if (!alBuddyBean!![i].isStatusAccepted) {
                            // After a removal the next friend shifts into index i, so i is stepped
                            // back to check that index again; for accepted, pending, pending the
                            // loop removes both pending entries and stops with one.
                            alBuddyBean!!.removeAt(i)
                            i--
                        }
                        i++
                    }
                    // A null or empty list skips this block and leaves the empty adapter that
                    // onClick installed.
                    m_adapter = MyWalkingFriendsListAdapter(
                        mActivity,
                        R.layout.layout_row_my_walking_friends,
                        alBuddyBean,
                        isShowAll,
                        requestListener,
                        selectedFriends
                    )
                    lstBuddies.adapter = m_adapter
                }
            }
        }
    }

    /**
     * Linear search by entity id over the current rows; returns null when no row matches and
     * requires a response to have been parsed first.
     */
    fun getBuddie(entityId: String?): BuddyBean? {
        for (bean in compareBuddiesBeans!!) {
            if (bean!!.entityId == entityId) {
                return bean
            }
        }
        return null
    }

    private fun callCompareBuddies(isCustomDateSelected: Boolean) {
        AndroidLog.i(TAG, "isCustomDateSelected.." + isCustomDateSelected)

        // With no friend selected nothing is fetched; the range is still recomputed and the title
        // updated so it reflects the spinner, and the list is emptied.
        if (selectedFriends != null) if (selectedFriends!!.size == 0) {
            getParamterString(isCustomDateSelected)
            setDate()
            displaySelectFriendAlert()
            // A null row list and a max of 0.0 clear any comparison that was shown before.
            compareBuddieListAdapter = CompareBuddieListAdapter(
                mActivity,
                R.layout.row_compare_buddie_child_item,
                null,
                0.0,
                entityId
            )
            val statsTypeArg = resources.getStringArray(R.array.stats_type_compare_friends)
            compareBuddieListAdapter!!.statsType = statsTypeArg[spinnerStatsType.selectedItemPosition]
            listFriends.adapter = compareBuddieListAdapter
            return
        }
        // getParamterString runs first as the first argument and moves startDate and endDate; the
        // id list comes from the keys of selectedFriends.
        viewModel.callCompareBuddies(getParamterString(isCustomDateSelected), getSelectedFriends())
    }

    override fun onItemSelected(
        parent: AdapterView<*>, view: View?,
        position: Int, id: Long
    ) {
        Utils.changeRightPadding(parent)
        // Both registered views are Spinner subclasses, so the cast holds for every caller here.
        when ((parent as Spinner).id) {
            R.id.spinnerStatsType -> {
                // Skip the selection fired while the spinner is first set up
                count++
                if (count > 1) {
                    callCompareBuddies(isCustomdateSelected)
                }
            }
            // Position 4 is the custom range, chosen in DateRangeSelectionFragment; the result
            // comes back through AppPreferences and is applied in onResume.
            R.id.spinnerRange -> if (spinnerRange.selectedItemPosition == 4) {
                // Detached while the picker is shown and restored in onResume, so selection
                // callbacks don't reach this fragment in between.
                spinnerRange.onItemSelectedListener = null
                val dateRangeSelectionFragment = DateRangeSelectionFragment()
                val arguments = Bundle()
                // Both calendars are set in initviews, so these defaults apply only if they were
                // cleared: the first of the current month through today.
                if (startDate == null) {
                    startDate = Calendar.getInstance()
                    startDate!![Calendar.DATE] = 1
                    startDate!![Calendar.HOUR] = 0
                    startDate!![Calendar.MINUTE] = 0
                    startDate!![Calendar.SECOND] = 0
                    startDate!![Calendar.MILLISECOND] = 0
                }
                if (endDate == null) {
                    endDate = Calendar.getInstance()
                    endDate!![Calendar.HOUR] = 0
                    endDate!![Calendar.MINUTE] = 0
                    endDate!![Calendar.SECOND] = 0
                    endDate!![Calendar.MILLISECOND] = 0
                }
                // The picker receives the fragment's own Calendar objects as its starting range.
                arguments.putSerializable("StartDate", startDate)
                arguments.putSerializable("EndDate", endDate)
                dateRangeSelectionFragment.arguments = arguments
                mActivity!!.pushFragments(dateRangeSelectionFragment)
            } else {
                // Any preset range drops the custom flag, so getParamterString derives the dates
                // from the spinner position.
                isCustomdateSelected = false
                callCompareBuddies(isCustomdateSelected)
            }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}

    /**
     * Builds "metric/fromDate/toDate" with dates as yyyy-MM-dd, and as a side effect moves
     * startDate and endDate to the chosen range for setDate.
     */
    fun getParamterString(isCustomDateSelected: Boolean): String {
        val queryParam = Calendar.getInstance()
        val statsTypeArg = resources.getStringArray(R.array.stats_type_compare_friends_arg)
        val metric = statsTypeArg[spinnerStatsType.selectedItemPosition]
        var toDate: String
        var fromDate: String
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        // Both dates default to today when no branch below replaces them.
        toDate = sdf.format(queryParam.timeInMillis)
        fromDate = sdf.format(queryParam.timeInMillis)
        // A custom range uses the stored calendars as they are, without consulting the range
        // spinner.
        if (isCustomDateSelected) {
            toDate = sdf.format(endDate!!.timeInMillis)
            fromDate = sdf.format(startDate!!.timeInMillis)
        } else {
            // Every preset range ends today, with the current time of day; setDate zeroes the time
            // fields later.
            endDate!!.timeInMillis = queryParam.timeInMillis
            when (spinnerRange.selectedItemPosition) {
                0 -> {
                    startDate!!.timeInMillis = queryParam.timeInMillis
                    fromDate = sdf.format(queryParam.timeInMillis)
                }
                // Six days back gives a seven-day range counting today: on the 15th of a month,
                // fromDate is the 9th and toDate the 15th.
                1 -> {
                    queryParam.add(Calendar.DATE, -6)
                    startDate!!.timeInMillis = queryParam.timeInMillis
                    fromDate = sdf.format(queryParam.timeInMillis)
                }
                // From the first day of the current month to today.
                2 -> {
                    queryParam[Calendar.DATE] = 1
                    startDate!!.timeInMillis = queryParam.timeInMillis
                    fromDate = sdf.format(queryParam.timeInMillis)
                }
                // From the first day of January of the current year to today.
                3 -> {
                    queryParam[Calendar.DATE] = 1
                    queryParam[Calendar.MONTH] = 0
                    startDate!!.timeInMillis = queryParam.timeInMillis
                    fromDate = sdf.format(queryParam.timeInMillis)
                }
                // endDate was already set to now above, so toDate here is today and fromDate comes
                // from the stored startDate.
                4 -> {
                    toDate = sdf.format(endDate!!.timeInMillis)
                    fromDate = sdf.format(startDate!!.timeInMillis)
                }
            }
        }
        // The metric comes from the _arg array, not the display labels used for the adapter.
        return "$metric/$fromDate/$toDate"
    }

    override fun onResume() {
        super.onResume()
        // Restores the listener removed before the picker was pushed from the range spinner.
        spinnerRange.onItemSelectedListener = this
        AndroidLog.i(TAG, "onresume called..")
        // A custom range picked in DateRangeSelectionFragment is handed over through the preferences
        if (AppPreferences.getStartDate() != 0L && AppPreferences.getEndDate() != 0L) {
            AndroidLog.i(TAG, "date not zero")
            // Both stored values must be non-zero; the custom range is then copied into the
            // calendars, shown in the title and fetched with the custom flag set.
            startDate!!.timeInMillis = AppPreferences.getStartDate()
            endDate!!.timeInMillis = AppPreferences.getEndDate()
            setDate()
            isCustomdateSelected = true
            callCompareBuddies(isCustomdateSelected)
            // Resetting both to zero makes the range apply once, so later resumes do not fetch it
            // again.
            AppPreferences.setStartDate(0L)
            AppPreferences.setEndtDate(0L)
        }
    }

    /**
     * Writes the range to txtDateTitle, showing "start - end" unless start and end are equal.
     */
    fun setDate() {

        currentDate!![Calendar.HOUR] = 0
        currentDate!![Calendar.MINUTE] = 0
        currentDate!![Calendar.SECOND] = 0
        currentDate!![Calendar.MILLISECOND] = 0

        startDate!![Calendar.HOUR] = 0
        startDate!![Calendar.MINUTE] = 0
        startDate!![Calendar.SECOND] = 0
        startDate!![Calendar.MILLISECOND] = 0

        endDate!![Calendar.HOUR] = 0
        endDate!![Calendar.MINUTE] = 0
        endDate!![Calendar.SECOND] = 0
        endDate!![Calendar.MILLISECOND] = 0


        // Calendar equality compares the instant and the calendar settings. Only an identical
        // start and end shows a single date. That date is shown as Utils.getTodayDate() when it falls
        // on the current day.
        if (startDate != endDate) {
            val startDateText = DateFormat.format("MMM d, yyyy", startDate)
            val endDateText = DateFormat.format("MMM d, yyyy", endDate)
            txtDateTitle.text = "$startDateText - $endDateText"
        } else {
            // Only day, month and year are compared, so the time fields of currentDate do not
            // matter here.
            val startDate_mDate = startDate!![Calendar.DATE]
            val currentDate_mDate = currentDate!![Calendar.DATE]
            val startDate_mMonth = startDate!![Calendar.MONTH]
            val currentDate_mMonth = currentDate!![Calendar.MONTH]
            val startDate_mYear = startDate!![Calendar.YEAR]
            val currentDate_mYear = currentDate!![Calendar.YEAR]
            if (startDate_mDate == currentDate_mDate && startDate_mMonth == currentDate_mMonth && startDate_mYear == currentDate_mYear) {
                txtDateTitle.text = Utils.getTodayDate()
            } else txtDateTitle.text = DateFormat.format(
                "MMM d, yyyy",
                startDate
            )
        }

    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnMyWalkingFriends -> {
                GalviLor.trackEvent(WsConstants.GOOGLE_ANALYTICS_BUTTON.SELECT_FRIENDS)
                AndroidLog.i(TAG, "my walking friends clicked...")
                // A new dialog and adapter are built on each tap, both given the same
                // selectedFriends map, so earlier choices are kept.
                myWalkingFriendsDialog = Dialog(mActivity)
                myWalkingFriendsDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
                myWalkingFriendsDialog!!.setContentView(R.layout.popup_my_walking_friends)
                lstBuddies = myWalkingFriendsDialog!!.findViewById(R.id.lstBuddies)
                txtViewDone = myWalkingFriendsDialog!!.findViewById(R.id.txtViewDone)
                // Done runs the comparison with the current selection and the current custom flag,
                // then closes the dialog.
                txtViewDone.setOnClickListener {
                    callCompareBuddies(isCustomdateSelected)
                    myWalkingFriendsDialog!!.dismiss()
                }
                // The dialog first shows an empty list; the alBuddyBeanObserver replaces the
                // adapter once callBuddyListService delivers the friends.
                alBuddyBean = ArrayList()
                m_adapter = MyWalkingFriendsListAdapter(
                    mActivity,
                    R.layout.layout_row_my_walking_friends,
                    alBuddyBean,
                    isShowAll,
                    requestListener,
                    selectedFriends
                )

                lstBuddies.adapter = m_adapter
                viewModel.callBuddyListService()
                // With cancel disabled, back presses and outside taps do not dismiss the dialog.
                myWalkingFriendsDialog!!.setCancelable(false)
                myWalkingFriendsDialog!!.show()
            }
            R.id.txtDateTitle -> {

                // Tapping the date title opens the same picker as range position 4, but the range
                // spinner's listener stays attached.
                val dateRangeSelectionFragment = DateRangeSelectionFragment()
                val arguments = Bundle()
                arguments.putSerializable("StartDate", startDate)
                arguments.putSerializable("EndDate", endDate)
                dateRangeSelectionFragment.arguments = arguments
                mActivity!!.pushFragments(dateRangeSelectionFragment)
            }
            else -> {
            }
        }
    }

    /**
     * Joins the keys of selectedFriends with a comma after each, so "a" and "b" give "a,b," and an
     * empty map gives an empty string; order follows HashMap iteration, not selection order.
     */
    fun getSelectedFriends(): String {
        val keyIter = selectedFriends!!.keys.iterator()
        var ids = ""
        var key: String?
        while (keyIter.hasNext()) {
            key = keyIter.next()
            ids = "$ids$key,"
        }

        return ids
    }

    /**
     * Shown by callCompareBuddies when no friend is selected; it cannot be cancelled and OK only
     * dismisses it.
     */
    fun displaySelectFriendAlert() {
        val alertDialog = AlertDialog.Builder(mActivity)
        alertDialog.setTitle(mActivity!!.resources.getString(R.string.app_name))
        alertDialog.setMessage(mActivity!!.resources.getString(R.string.select_friends))
            .setCancelable(false).setPositiveButton(
                R.string.text_ok
            ) { dialog, which -> dialog.dismiss() }
        alertDialog.create().show()
    }

    override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
        // canScrollList(-1) is true once the list has moved away from its top, and that state is
        // passed to Utils.handleOnScrolled on every scroll callback.
        val canScroll = listFriends.canScrollList(-1)
        Utils.handleOnScrolled(mActivity, canScroll)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {}
}
