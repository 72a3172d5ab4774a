/*
 * Shows a list of clubs compared by a chosen stats type over a date range, with spinners for stats
 * type and range, a row of pending club invites and pull-to-refresh. onCreateView builds the
 * binding once, wires the views, registers LiveData observers and asks the view model for stats
 * options and a date range. After that, spinner selections, refresh and onResume all go through
 * callCompareClubs, which hands the spinner positions, key array and dates to the view model, and
 * the observers rebuild the adapters from what comes back. The fragment shares startDate, endDate
 * and two custom-date flags across these paths. AppPreferences start and end dates act as a
 * one-shot hand-off that onResume reads when non-zero and then resets to 0.
 */
package com.galvilor.alldevice.fragment

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import androidx.recyclerview.widget.GridLayoutManager
import com.library.galvilor.AndroidLog
import com.library.galvilor.gcm.utils.Utils
import com.galvilor.alldevice.R
import com.galvilor.alldevice.adapter.ClubInvitesAdapter
import com.galvilor.alldevice.adapter.CompareClubListAdapter
import com.galvilor.alldevice.bean.CompareTeamOptionBean
import com.galvilor.alldevice.bean.CompareTeamsBean
import com.galvilor.alldevice.databinding.LayoutCompareClubsScreenBinding
import com.galvilor.alldevice.touchlistener.RecyclerTouchListener
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.viewmodel.vm.CompareClubsViewModel
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Listens to both spinners, view clicks and list scrolling itself, so every callback below
 * branches on which view fired it.
 */
class CompareClubsFragment : BaseFragment(), AdapterView.OnItemSelectedListener, View.OnClickListener,
    AbsListView.OnScrollListener {
    private val TAG = "CompareClubsFragment"
    private var binding: LayoutCompareClubsScreenBinding? = null
    private val viewModel by viewModel<CompareClubsViewModel>()
    /**
     * Labels shown in the stats spinner, parallel to StatsTypeArgArray, so the same spinner
     * position indexes both arrays.
     */
    var statsTypeArray: Array<String>? = null
    /**
     * Keys for the stats types; the entry at the selected position is what callCompareClubs, the
     * list adapter and the search screen receive.
     */
    var StatsTypeArgArray: Array<String>? = null
    private var compareClubListAdapter: CompareClubListAdapter? = null
    private var CompareTeamsBeans: ArrayList<CompareTeamsBean>? = null
    private var compareTeamOptionBeans: ArrayList<CompareTeamOptionBean>? = null
    /**
     * Set once in calenderInit and never changed; setDate compares endDate against it.
     */
    private var currentDate: Calendar? = null
    private var startDate: Calendar? = null
    private var endDate: Calendar? = null
    /**
     * Becomes true only when onResume adopts stored custom dates, and is passed as
     * isFromCustomSelection; any other stats or range choice clears it.
     */
    private var isCustomDateSelected = false
    /**
     * Set when the view model delivers a date range, so the next selection of range position 3
     * loads that range instead of opening the date picker.
     */
    var isCustomDateReceived = false
    /**
     * Seed dates passed to the date picker when range position 3 is chosen; calenderInit sets them
     * to the last seven days, and onResume overwrites them with stored custom dates.
     */
    private var lastSelectedStartCustomDate: Calendar? = null
    private var lastSelectedEndCustomDate: Calendar? = null
    private var mContentView: View? = null
    private var progressDialog: ProgressDialog? = null
    /**
     * Counts stats spinner callbacks so the first one, fired when the spinner first lays out its
     * selection, does not trigger a second load alongside the one from onResume.
     */
    private var count = 0
    var dateFormat = SimpleDateFormat("dd MMM yyyy | hh:mm aa")
    /**
     * Parses server dates in year-month-day form, e.g. a "yyyy-MM-dd" string with no time part
     * yields midnight of that day.
     */
    var dateFormatYMD = SimpleDateFormat("yyyy-MM-dd")
    private var uniQueParamString = ""
    /**
     * Starts as an empty list so tapping the invites row before any data arrives still passes a
     * non-null list.
     */
    var invitesBeans: ArrayList<CompareTeamsBean>? = ArrayList<CompareTeamsBean>()

    /**
     * The binding outlives the view: the first call builds everything, later calls reuse the same
     * root view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The init steps run only on this first pass, which keeps observers and requests from
        // being registered twice.
        if (binding == null) {
            binding = LayoutCompareClubsScreenBinding.inflate(layoutInflater)
            initviews()
            getObserver()
            viewModel.callCompareClubsOptions();
            getRangeOptions()
        } else {
            // A reused root view may still be attached to its old container, and Android throws if
            // a view with a parent is added again, so it is detached first.
            val parent = binding!!.root.parent as? ViewGroup
            parent?.removeView(binding!!.root)
        }
        AndroidLog.i(TAG, "oncreate compare club will be calle...")
        return binding!!.root
    }

    /**
     * Wires listeners and installs the resource-based stats options, which serve until the server
     * options replace them.
     */
    private fun initviews() {
        calenderInit()
        setDate()
        binding!!.spinnerStatsType.onItemSelectedListener = this
        binding!!.spinnerRange.onItemSelectedListener = this
        binding!!.txtDateTitle.setOnClickListener(this)
        // Keys and labels come from two resource arrays that must stay the same length and order.
        StatsTypeArgArray = resources.getStringArray(R.array.stats_type_arg)
        statsTypeArray = resources.getStringArray(R.array.stats_type)
        val adapter = ArrayAdapter<String?>(
            mActivity, R.layout.row_spinner_item,
            statsTypeArray!!
        )
        binding!!.spinnerStatsType.adapter = adapter
        val rangeOptions: Array<String> = resources.getStringArray(R.array.compare_teams_range)
        val rangeAdapter = ArrayAdapter(
            mActivity, R.layout.row_spinner_item,
            rangeOptions
        )
        binding!!.spinnerRange.adapter = rangeAdapter
        binding!!.listClubs.setOnScrollListener(this)
        binding!!.llInvites.setOnClickListener(this)
        binding!!.imgSearchClubs.setOnClickListener(this)
        binding!!.refreshView.setColorSchemeColors(*resources.getIntArray(R.array.swipeRefreshColors))
        // A manual refresh reuses the current custom flag but asks the view model to ignore its
        // cache.
        binding!!.refreshView.setOnRefreshListener {
            AndroidLog.i(TAG, "onRefresh called..")
            callCompareClubs(isCustomDateSelected, true)
        }
        try {
            // Tapping any invite avatar behaves like tapping the invites row, opening the full
            // invites screen.
            binding!!.rvInvites.addOnItemTouchListener(
                RecyclerTouchListener(
                    mActivity,
                    binding!!.rvInvites,
                    object : com.galvilor.alldevice.fragment.ClickListener {
                        override fun onClick(view: View?, position: Int) {
                            binding!!.llInvites.performClick()
                        }

                        override fun onLongClick(view: View?, position: Int) {
                        }
                    }
                )
            )
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
        }
    }

    private fun getObserver() {
        // Observers use the fragment as lifecycle owner, so they outlive this fragment's view.
        // They are registered only once because getObserver runs only when the binding is first
        // created.
        viewModel.compareTeamOptionBeans.observe(this) {
            val options = ArrayList<String>()
            val orderedKey = ArrayList<String>()
            it?.let {
                for (bean in it) {
                    // The parser sorts the beans by order, so appending keeps the keys and labels
                    // parallel and in order, whatever values the orders have.
                    orderedKey.add(bean.key)
                    options.add(bean.value)
                }
                statsTypeArray = options.toTypedArray()
                StatsTypeArgArray = orderedKey.toTypedArray()
                // Replacing the adapter and selecting position 0 resets the stats type to the
                // first server option.
                binding!!.spinnerStatsType.adapter = ArrayAdapter<String?>(
                    mActivity,
                    R.layout.row_spinner_item,
                    statsTypeArray!!
                )
                binding!!.spinnerStatsType.setSelection(0)
            }
        }

        // The emitted value is ignored; the spinner is rebuilt from whatever statsTypeArray holds
        // now.
        viewModel.defaultAdapter.observe(this) {
            binding!!.spinnerStatsType.adapter = ArrayAdapter<String?>(
                mActivity,
                R.layout.row_spinner_item,
                statsTypeArray!!
            )
        }

        // The view model supplies a date range map. Its START and END strings become startDate and
        // endDate, are stored in AppPreferences and range position 3 is selected. If that changes
        // the selection, onItemSelected sees isCustomDateReceived, clears it and calls onResume.
        // onResume finds non-zero stored dates, marks the range custom, resets the stored dates
        // and loads with (true, true).
        viewModel.compareTeamsMap.observe(this) {
            it?.let {
                isCustomDateReceived = true
                try {
                    startDate!!.time = dateFormatYMD.parse(it[WsConstants.CUSTOM_DATE_RANGE_DATA_KEYS.START])
                    endDate!!.time = dateFormatYMD.parse(it[WsConstants.CUSTOM_DATE_RANGE_DATA_KEYS.END])
                    AppPreferences.setStartDate(startDate!!.timeInMillis)
                    AppPreferences.setEndtDate(endDate!!.timeInMillis)

                    AndroidLog.i(
                        TAG,
                        "Start date : " + it[WsConstants.CUSTOM_DATE_RANGE_DATA_KEYS.START]
                    )
                    AndroidLog.i(TAG, "End date : " + it[WsConstants.CUSTOM_DATE_RANGE_DATA_KEYS.END])
                    binding!!.spinnerRange.setSelection(3)
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
            }
        }

        viewModel.displayAlertMessage.observe(this) {
            it?.let {
                Utils.displayAlert(mActivity, getString(R.string.app_name), it)
            }
        }

        // Each result first updates the date title and stops the refresh spinner, whether or not
        // any clubs came back.
        viewModel.compareTeamsBean.observe(this) {
            setDate()
            try {
                binding!!.refreshView.setRefreshing(false)
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
            }

            if (it != null && it.size > 0) {
                binding!!.txtNotFound.visibility = View.GONE
                AndroidLog.i(TAG, "compare club data array : $it")
                compareClubListAdapter = CompareClubListAdapter(
                    mActivity, R.layout.row_compare_club_child_item, it
                )

                try {
                    // The adapter is told the selected stats label and key plus the view model's
                    // date bounds; if the spinner position has no entry in either array, the catch
                    // leaves these unset but the adapter is still installed.
                    compareClubListAdapter!!.statsType = statsTypeArray!![binding!!.spinnerStatsType.selectedItemPosition]
                    compareClubListAdapter!!.statsTypeArg = StatsTypeArgArray!![binding!!.spinnerStatsType.selectedItemPosition]
                    compareClubListAdapter!!.toDate = viewModel.toDate
                    compareClubListAdapter!!.fromDate = viewModel.fromDate
                } catch (e: Exception) {
                    AndroidLog.i(
                        TAG, "Exception in setting selected value in adapter"
                    )
                }
                binding!!.listClubs.adapter = compareClubListAdapter
            } else {
                AndroidLog.i(
                    TAG, "selected value in adapter 249" + compareClubListAdapter
                )
                // A null or empty result still installs an adapter, built on CompareTeamsBeans,
                // then shows the not-found text and an alert.
                compareClubListAdapter = CompareClubListAdapter(
                    mActivity, R.layout.row_compare_club_child_item, CompareTeamsBeans
                )
                binding!!.listClubs.adapter = compareClubListAdapter
                binding!!.txtNotFound.visibility = View.VISIBLE
                Utils.displayAlert(
                    mActivity, getString(R.string.app_name),
                    getString(R.string.not_registered_with_club)
                )
            }
        }

        // Only a non-null list is handled; the row is shown for one or more invites and hidden for
        // none.
        viewModel.invitesBeans.observe(this) {
            it?.let {
                try {
                    invitesBeans = it
                    if (invitesBeans!!.size > 0) {
                        binding!!.llInvites.visibility = View.VISIBLE
                    } else {
                        binding!!.llInvites.visibility = View.GONE
                    }
                    // More than one invite shows the count, exactly one shows that club's name.
                    // For an empty list get(0) throws IndexOutOfBoundsException, which the catch
                    // logs after the row is already hidden.
                    if (invitesBeans!!.size > 1) {
                        binding!!.txtInvites.text =
                            getString(R.string.you_have_pending_invitation_from) + " " + invitesBeans!!.size + " " + getString(
                                R.string.clubs
                            )
                    } else {
                        binding!!.txtInvites.text =
                            getString(R.string.you_have_pending_invitation_from) + " " + invitesBeans!!.get(
                                0
                            ).name
                    }

                    // The avatars always fit one grid row: over five invites shows the first five
                    // in five columns, otherwise the column count equals the invite count, e.g. 3
                    // invites give 3 columns.
                    if (invitesBeans!!.size > 5) {
                        binding!!.rvInvites.setLayoutManager(
                            GridLayoutManager(
                                mActivity,
                                5
                            )
                        )
                        var items = ArrayList<CompareTeamsBean>()
                        for (i in 0..4) {
                            items.add(invitesBeans!![i])
                        }
                        val adapter = ClubInvitesAdapter(mActivity, items)
                        binding!!.rvInvites.setAdapter(adapter)
                    } else {
                        binding!!.rvInvites.setLayoutManager(
                            GridLayoutManager(
                                mActivity,
                                invitesBeans!!.size
                            )
                        )
                        val adapter =
                            ClubInvitesAdapter(mActivity, invitesBeans!!)
                        binding!!.rvInvites.setAdapter(adapter)
                    }
                } catch (e: Exception) {
                    AndroidLog.logException(TAG, e)
                }
            }
        }

        // Each true value shows the blocking progress dialog and each false value dismisses it.
        viewModel.loading.observe(this) {
            if (it)
                showProgressDialog()
            else
                dismissProgressDialog()
        }
    }

    /**
     * Sets the default range to seven calendar days ending today: start is today minus 6 days, and
     * both ends are truncated to midnight. If today is the 10th, start is the 4th at 00:00 and end
     * is the 10th at 00:00.
     */
    private fun calenderInit() {
        currentDate = Calendar.getInstance()
        startDate = Calendar.getInstance()
        endDate = Calendar.getInstance()
        startDate!!.add(Calendar.DATE, -6)
        startDate!![Calendar.HOUR_OF_DAY] = 0
        startDate!![Calendar.MINUTE] = 0
        startDate!![Calendar.SECOND] = 0
        startDate!![Calendar.MILLISECOND] = 0
        endDate!![Calendar.HOUR_OF_DAY] = 0
        endDate!![Calendar.MINUTE] = 0
        endDate!![Calendar.SECOND] = 0
        endDate!![Calendar.MILLISECOND] = 0
        // The picker seed dates get the same seven-day default so the first picker opening matches
        // the visible range.
        lastSelectedStartCustomDate = Calendar.getInstance()
        lastSelectedEndCustomDate = Calendar.getInstance()
        lastSelectedStartCustomDate!!.add(Calendar.DATE, -6)
        lastSelectedStartCustomDate!![Calendar.HOUR_OF_DAY] = 0
        lastSelectedStartCustomDate!![Calendar.MINUTE] = 0
        lastSelectedStartCustomDate!![Calendar.SECOND] = 0
        lastSelectedStartCustomDate!![Calendar.MILLISECOND] = 0
        lastSelectedEndCustomDate!![Calendar.HOUR_OF_DAY] = 0
        lastSelectedEndCustomDate!![Calendar.MINUTE] = 0
        lastSelectedEndCustomDate!![Calendar.SECOND] = 0
        lastSelectedEndCustomDate!![Calendar.MILLISECOND] = 0
        setDate()
    }

    /**
     * Collects the current spinner positions and dates and forwards them; how the view model picks
     * the range from these values is up to the view model.
     */
    private fun callCompareClubs(isFromCustomSelection: Boolean, ignoreCaching: Boolean) {
        AndroidLog.i(
            TAG,
            "isCustomDateSelected.." + isFromCustomSelection
        )
        val statsTypePosition: Int = binding!!.spinnerStatsType.selectedItemPosition
        val range: Int = binding!!.spinnerRange.selectedItemPosition
        AndroidLog.i(
            TAG,
            "statsTypePosition..354=> " + binding!!.spinnerRange.selectedItemPosition
        )
        viewModel.callCompareClubs(
            isFromCustomSelection,
            ignoreCaching,
            range,
            statsTypePosition,
            StatsTypeArgArray,
            startDate,
            endDate
        )
    }

    /**
     * Handles both spinners; the cast assumes this listener is only attached to Spinner views.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        AndroidLog.i(TAG, "spinner item selected..")
        com.galvilor.alldevice.utils.Utils.changeRightPadding(parent!!)
        val spinner = parent as Spinner
        // The stats spinner ignores its first callback; later choices reload with the custom flag
        // cleared and caching allowed.
        if (spinner.id == R.id.spinnerStatsType) {
            count++
            if (count > 1) {
                AndroidLog.i(TAG, "Stats Type position : $position")
                isCustomDateSelected = false
                callCompareClubs(false,false)
            }
        } else if (spinner.id == R.id.spinnerRange) {
            AndroidLog.i(TAG, "Range position : $position")
            AndroidLog.i(
                TAG,
                "Range position after: " + binding!!.spinnerRange.selectedItemPosition
            )
            // Position 3 is the custom range. Without a range from the server it opens the date
            // picker. It removes this listener first so the spinner cannot refire while the picker
            // is shown, and onResume attaches it again.
            if (binding!!.spinnerRange.selectedItemPosition == 3) {
                if (!isCustomDateReceived) {
                    binding!!.spinnerRange.onItemSelectedListener = null
                    val fragment = DateRangeSelectionFragment()
                    val bundle = Bundle()
                    // Fallback seeds if none exist: the first of the current month to today, both
                    // at midnight.
                    if (lastSelectedStartCustomDate == null) {
                        lastSelectedStartCustomDate = Calendar.getInstance()
                        lastSelectedStartCustomDate!!.set(Calendar.DAY_OF_MONTH, 1)
                        lastSelectedStartCustomDate!!.set(Calendar.HOUR_OF_DAY, 0)
                        lastSelectedStartCustomDate!!.set(Calendar.MINUTE, 0)
                        lastSelectedStartCustomDate!!.set(Calendar.SECOND, 0)
                        lastSelectedStartCustomDate!!.set(Calendar.MILLISECOND, 0)
                    }
                    if (lastSelectedEndCustomDate == null) {
                        lastSelectedEndCustomDate = Calendar.getInstance()
                        lastSelectedEndCustomDate!!.set(Calendar.HOUR_OF_DAY, 0)
                        lastSelectedEndCustomDate!!.set(Calendar.MINUTE, 0)
                        lastSelectedEndCustomDate!!.set(Calendar.SECOND, 0)
                        lastSelectedEndCustomDate!!.set(Calendar.MILLISECOND, 0)
                    }
                    bundle.putSerializable("StartDate", lastSelectedStartCustomDate)
                    bundle.putSerializable("EndDate", lastSelectedEndCustomDate)
                    fragment.arguments = bundle
                    mActivity.pushFragments(fragment)
                } else {
                    // A server-supplied range is pending, so the flag is consumed and onResume
                    // loads it from AppPreferences.
                    isCustomDateReceived = false
                    onResume()
                }
            } else {
                // Any preset range drops the custom state and clears stored dates so onResume will
                // not reapply them.
                isCustomDateSelected = false
                AppPreferences.setStartDate(0L)
                AppPreferences.setEndtDate(0L)
                callCompareClubs(false,false)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    /**
     * Reattaches the range listener removed before the picker opened, then reloads with the cache
     * ignored every time.
     */
    override fun onResume() {
        super.onResume()
        binding!!.spinnerRange.onItemSelectedListener = this
        AndroidLog.i(TAG, "onresume called..")
        // Stored dates count only when both are non-zero; they become the current range and picker
        // seeds, then are reset to 0 so they apply once.
        if (AppPreferences.getStartDate() != 0L && AppPreferences.getEndDate() != 0L) {
            AndroidLog.i(TAG, "date not zero")
            startDate!!.timeInMillis = AppPreferences.getStartDate()
            endDate!!.timeInMillis = AppPreferences.getEndDate()
            lastSelectedStartCustomDate!!.timeInMillis = AppPreferences.getStartDate()
            lastSelectedEndCustomDate!!.timeInMillis = AppPreferences.getEndDate()
            setDate()
            isCustomDateSelected = true
            AppPreferences.setStartDate(0L)
            AppPreferences.setEndtDate(0L)
        }
        callCompareClubs(isCustomDateSelected, true)
    }

    /**
     * Writes "start - end" into the title using the "MMM d, yyyy" pattern. When endDate equals
     * currentDate under Calendar.equals, the end text comes from getTodayDate instead of endDate.
     */
    fun setDate() {
        if (endDate == currentDate) {
            val startdate = DateFormat.format("MMM d, yyyy", startDate)
            val enddate = com.galvilor.alldevice.utils.Utils.getTodayDate()
            binding!!.txtDateTitle.text = "$startdate - $enddate"
        } else {
            val startdate = DateFormat.format("MMM d, yyyy", startDate)
            val enddate = DateFormat.format("MMM d, yyyy", endDate)
            binding!!.txtDateTitle.text = "$startdate - $enddate"
        }
    }

    interface ClickListener {
        fun onClick(view: View?, position: Int)
        fun onLongClick(view: View?, position: Int)
    }

    /**
     * Each clickable view opens a different screen through pushFragments.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.llInvites -> {
                val clubInvitesNewFragment = ClubInvitesFragment()
                var bundle = Bundle()
                // Passes the whole invites list, not just the five avatars shown.
                bundle.putSerializable("clubInvites", invitesBeans)
                clubInvitesNewFragment.arguments = bundle
                mActivity.pushFragments(clubInvitesNewFragment)
            }
            R.id.txtDateTitle -> {
                // The date title opens the picker only while the custom range is selected, seeded
                // with the dates now on screen.
                if (binding!!.spinnerRange.selectedItemPosition == 3) {
                    val fragment = DateRangeSelectionFragment()
                    val bundle = Bundle()
                    bundle.putSerializable("StartDate", startDate)
                    bundle.putSerializable("EndDate", endDate)
                    fragment.arguments = bundle
                    mActivity.pushFragments(fragment)
                }
            }
            R.id.imgSearchClubs -> {
                var searchParams: String
                try {
                    // Builds a slash-separated "key/from/to/" string for the search screen; if the
                    // key lookup fails it falls back to an empty string.
                    searchParams =
                        StatsTypeArgArray!![binding!!.spinnerStatsType.selectedItemPosition] + "/" + viewModel.fromDate + "/" + viewModel.toDate + "/";
                } catch (e: Exception) {
                    searchParams = "";
                    AndroidLog.i(
                        TAG, "Exception in setting selected value in adapter"
                    );
                }
                val clubSearchfragment = ClubSearchFragment()
                var bundle = Bundle()
                bundle.putString("uniQueParamString", searchParams)
                bundle.putString(
                    "statsType",
                    statsTypeArray!![binding!!.spinnerStatsType.selectedItemPosition]
                )
                clubSearchfragment.arguments = bundle
                mActivity.pushFragments(clubSearchfragment)
            }
        }
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {}

    /**
     * Keeps pull-to-refresh enabled only while the list is at its top, so a downward drag in
     * mid-list scrolls instead of refreshing. canScrollList(-1) is true when there is content
     * above.
     */
    override fun onScroll(
        view: AbsListView,
        firstVisibleItem: Int,
        visibleItemCount: Int,
        totalItemCount: Int
    ) {
        try {
            AndroidLog.i(TAG, "onScroll called...")
            val scrollUp = binding!!.listClubs.canScrollList(-1)
            com.galvilor.alldevice.utils.Utils.handleOnScrolled(mActivity, scrollUp)
            AndroidLog.i(TAG, "scrollup : $scrollUp")
            if (scrollUp) {
                binding!!.refreshView.setEnabled(false)
            } else {
                binding!!.refreshView.setEnabled(true)
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in disabling refresh.." + e.message + e.cause)
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    /**
     * Starts the date range request and always returns Unit.
     */
    fun getRangeOptions(): Unit? {
        viewModel.callDateRange();
        return Unit
    }

    /**
     * Returns early while a dialog is already showing, so repeated loading signals do not stack
     * dialogs. The dialog cannot be cancelled by the user and stays until loading turns false.
     */
    private fun showProgressDialog() {
        try {
            if (progressDialog != null && progressDialog!!.isShowing) return
            progressDialog = ProgressDialog(requireActivity())
            progressDialog!!.setCancelable(false)
            progressDialog!!.setCanceledOnTouchOutside(false)
            progressDialog!!.setMessage(getString(R.string.please_wait))
            if (!progressDialog!!.isShowing) {
                progressDialog!!.show()
            }
        } catch (err: Exception) {
            err.printStackTrace()
            AndroidLog.e("", err.message)
        }
    }

    /**
     * Dismisses only a dialog that is showing; any exception is logged rather than thrown.
     */
    private fun dismissProgressDialog() {
        try {
            if (progressDialog != null && progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
        } catch (err: Exception) {
            AndroidLog.e("", err.message)
        }
    }

}
