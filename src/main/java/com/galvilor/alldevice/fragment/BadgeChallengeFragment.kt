/*
 * Fetches a list of badge challenges from a web service and shows one of them at a time, with
 * Previous and Next arrows to page through the list and a Rules button that opens the rules of the
 * challenge on screen. onCreateView builds the binding once, reuses it on later calls and starts a
 * request each time. onTaskComplete parses the reply into badgeChallengeDataBeans, resets
 * currentlySelectedIndex to 0 and renders that entry through updateUI. onClick moves
 * currentlySelectedIndex, sets which arrows are enabled and renders again. onRefresh repeats the
 * request with isServerUpdate set to true.
 */
package com.galvilor.alldevice.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.R
import com.galvilor.alldevice.adapter.BadgeChallengeIconGridAdapter
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.bean.BadgeChallengeDataBean
import com.galvilor.alldevice.databinding.LayoutBadgeChallengeScreenBinding
import com.galvilor.alldevice.parser.JSONParser
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar

class BadgeChallengeFragment : BaseFragment(), AsyncTaskCompleteListener<ServiceResponse?>, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    private var binding: LayoutBadgeChallengeScreenBinding? = null
    private var mContentView: View? = null
    private var url = ""
    private var badgeChallengeIconGridAdapter: BadgeChallengeIconGridAdapter? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding outlives view recreation, so inflation, initViews and reading the "url"
        // argument happen only on the first call. The url is later appended to
        // SERVICE_URL_CHALLENGE, so with no argument the bare service URL is requested.
        if (binding == null) {
            binding = LayoutBadgeChallengeScreenBinding.inflate(layoutInflater, container, false)
            mContentView = binding!!.getRoot()
            initViews()
            val bundle = arguments
            if (bundle != null && bundle.containsKey("url") && bundle.getString("url") != null) {
                url = bundle.getString("url")!!
                AndroidLog.i(TAG, "URL is : $url")
            }
        } else {
            // Detach the reused view from its previous parent before it is returned again
            val parent = binding!!.getRoot().getParent()
            if (parent is ViewGroup) {
                parent.removeView(binding!!.getRoot())
            }
        }

        // Runs for both new and reused views, so the challenge data is fetched again whenever the
        // view is created.
        callServiceGetBadgeChallengeData(false)
        return mContentView
    }

    private fun initViews() {
        // The index starts at 0, so Previous begins disabled and dimmed. Next keeps its layout
        // state until a response arrives.
        binding!!.iconGrid.isExpanded = true
        binding!!.imgPrevious.setEnabled(false)
        binding!!.imgPrevious.setAlpha(0.5f)
        binding!!.btnRules.setOnClickListener(this)
        binding!!.imgPrevious.setOnClickListener(this)
        binding!!.imgNext.setOnClickListener(this)
    }

    /**
     * isServerUpdate is true only from onRefresh, and then setShowProgressDialog(false, null) is
     * called before the request starts. The url is passed to ServiceCallHelper as well as being
     * part of the address.
     */
    private fun callServiceGetBadgeChallengeData(isServerUpdate: Boolean) {
        val request = APIRequest(WsConstants.SERVICE_URL_CHALLENGE + url)
        request.addParam("access_token", AppPreferences.getAccessToken())
        request.setRequestMethod(APIRequest.RequestMethod.GET)
        val serviceCallHelper = ServiceCallHelper(mActivity, request, WsConstants.KEY_CHALLENGES, this, url, isServerUpdate)
        if (isServerUpdate) serviceCallHelper.setShowProgressDialog(false, null)
        serviceCallHelper.callServiceAsyncTask()
    }

    override fun onTaskComplete(response: ServiceResponse?, methodKey: String?) {
        // The "refreshDone" broadcast is sent on every completion, including a null response or
        // another method key, before the response is checked.
        try {
            val refreshPlanIntent = Intent()
            refreshPlanIntent.setAction("refreshDone")
            try {
                // setPackage limits delivery to this app's package. If it fails, the exception is
                // logged and the broadcast is still sent without a package.
                refreshPlanIntent.setPackage(mActivity!!.getPackageName())
            } catch (e: Exception) {
                AndroidLog.logException(TAG, e)
            }
            mActivity!!.sendBroadcast(refreshPlanIntent)
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in sending broadcast.." + e.message + e.cause)
        }
        if (response != null && response.getData() != null && WsConstants.KEY_CHALLENGES == methodKey) {
            AndroidLog.i(TAG, "Badge challenge response :" + response.getData())
            badgeChallengeDataBeans = JSONParser.parseBadgeChallengeDataResponse(response.getData().toString())
            // A reload starts again at the first challenge, so Previous is disabled. With at most
            // one challenge there is nothing to page to, so Next is disabled too.
            currentlySelectedIndex = 0
            binding!!.imgPrevious.setEnabled(false)
            binding!!.imgPrevious.setAlpha(0.5f)
            if (badgeChallengeDataBeans!!.size <= 1) {
                binding!!.imgNext.setEnabled(false)
                binding!!.imgNext.setAlpha(0.5f)
            } else {
                binding!!.imgNext.setEnabled(true)
                binding!!.imgNext.setAlpha(1.0f)
            }
            // The arrows are already set by this point, so an empty list leaves the old content on
            // screen and never reads index 0.
            if (badgeChallengeDataBeans.isNullOrEmpty()) return
            updateUI(0)
            AndroidLog.i(TAG, "Badge Challenge array : $badgeChallengeDataBeans")
        }
    }

    /**
     * Null until the first response with data. onClick reads it through currentlySelectedIndex for
     * both paging and the rules text.
     */
    private var badgeChallengeDataBeans: ArrayList<BadgeChallengeDataBean>? = null
    private var currentlySelectedIndex = 0

    /**
     * The parameter hides the field of the same name. Callers pass the field's value, or 0 after a
     * reload.
     */
    private fun updateUI(currentlySelectedIndex: Int) {
        val badgeChallengeDataBean = badgeChallengeDataBeans!![currentlySelectedIndex]
        binding!!.txtName.setText(badgeChallengeDataBean.name)
        var endDate: String?
        val calendarStart = Calendar.getInstance()
        val calendarEnd = Calendar.getInstance()
        val monthNames = mActivity!!.getResources().getStringArray(R.array.monthFull)
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
        // Dates are parsed as yyyy-MM-dd. Calendar.MONTH is zero-based and indexes monthNames
        // directly, and the day gets an ordinal suffix, so day 22 becomes "22nd".
        try {
            val date = simpleDateFormat.parse(badgeChallengeDataBean.startDate!!)
            calendarStart.setTime(date!!)
            val date1 = simpleDateFormat.parse(badgeChallengeDataBean.endDate!!)
            calendarEnd.setTime(date1!!)
            endDate = monthNames[calendarEnd[Calendar.MONTH]] + " " + getDateSuffix(calendarEnd[Calendar.DAY_OF_MONTH])
        } catch (e: Exception) {
            e.printStackTrace()
            // If either date fails to parse, the end date is shown as the raw string from the
            // bean.
            endDate = badgeChallengeDataBean.endDate
        }
        // Built outside the try block. If the start date failed to parse, calendarStart still
        // holds the current time, so today's month and day are shown.
        val startDate = monthNames[calendarStart[Calendar.MONTH]] + " " + getDateSuffix(calendarStart[Calendar.DAY_OF_MONTH])
        AndroidLog.i(TAG, "start day : " + startDate + "end day : " + endDate)
        binding!!.txtStartDate.setText(startDate)
        binding!!.txtEndDate.setText(endDate)
        // Step counts are shortened by formatNumbers, while the badge counts are shown as plain
        // integers.
        binding!!.txtSteps.setText("" + formatNumbers(badgeChallengeDataBean.mySteps.toFloat()))
        binding!!.txtStepsGoal.setText("" + formatNumbers(badgeChallengeDataBean.stepsToGo.toFloat()))
        binding!!.txtBadgesEarned.setText(badgeChallengeDataBean.badgeEarned.toString() + "")
        binding!!.txtBadgeGoal.setText(badgeChallengeDataBean.badgeGoal.toString() + "")
        // setRotation sets an absolute angle, so calling updateUI repeatedly does not add more
        // rotation.
        binding!!.stepsProgressCircle.setRotation(-90f)
        binding!!.badgeProgressCircle.setRotation(-90f)
        binding!!.badgeProgressCircleNew.setRotation(-90f)
        binding!!.stepsProgressCircle.setProgress(badgeChallengeDataBean.stepsPercent)
        binding!!.badgeProgressCircle.setProgress(badgeChallengeDataBean.badgePercent)
        binding!!.txtBadgesEarnedText.setText(badgeChallengeDataBean.badgeEarned.toString() + " " + getString(R.string.out_of_c) + " " + badgeChallengeDataBean.badgeGoal)
        binding!!.badgeProgressCircleNew.setProgress(badgeChallengeDataBean.badgePercent)
        AndroidLog.i(TAG, "UI HIde Overview :" + badgeChallengeDataBean.uiHideOverview)
        try {
            // When isShowBadgeProgress is false, both sections are hidden. Otherwise
            // uiHideOverview equal to "1" shows only flEarnedBadges, and any other value, null
            // included, shows only tblProgress.
            if (!badgeChallengeDataBean.isShowBadgeProgress) {
                binding!!.tblProgress.setVisibility(View.GONE)
                binding!!.flEarnedBadges.setVisibility(View.GONE)
            } else {
                if ("1" == badgeChallengeDataBean.uiHideOverview) {
                    binding!!.tblProgress.setVisibility(View.GONE)
                    binding!!.flEarnedBadges.setVisibility(View.VISIBLE)
                } else {
                    binding!!.tblProgress.setVisibility(View.VISIBLE)
                    binding!!.flEarnedBadges.setVisibility(View.GONE)
                }
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in hide/show badge challenge progress")
        }
        // A new adapter is built for each rendered challenge so the grid shows only that
        // challenge's badges.
        badgeChallengeIconGridAdapter = BadgeChallengeIconGridAdapter(mActivity, R.layout.row_badge_challenge_icon_child_item, badgeChallengeDataBean.badges)
        binding!!.iconGrid.setAdapter(badgeChallengeIconGridAdapter)
    }

    /**
     * Only 1, 21 and 31 get "st", 2 and 22 get "nd", and 3 and 23 get "rd". Every other day gets
     * "th", so 11, 12 and 13 become "11th", "12th" and "13th".
     */
    private fun getDateSuffix(number: Int): String {
        val suffix: String = when (number) {
            1, 21, 31 -> "st"
            2, 22 -> "nd"
            3, 23 -> "rd"
            else -> "th"
        }
        return number.toString() + suffix
    }

    override fun onClick(view: View) {
        if (view.getId() == R.id.btnRules) {
            GalviLor.trackEvent(WsConstants.GOOGLE_ANALYTICS_BUTTON.RULES)
            AndroidLog.i(TAG, "Rules button clicked...")
            val frag = ChallengeRulesFragment()
            val args = Bundle()
            args.putString("Rules", badgeChallengeDataBeans!![currentlySelectedIndex].rules)
            frag.setArguments(args)
            mActivity!!.pushFragments(frag)
        }
        // There is no bounds check here. The index stays in range only because each arrow is
        // disabled at its end of the list.
        if (view.getId() == R.id.imgPrevious || view.getId() == R.id.imgNext) {
            AndroidLog.i(TAG, "current index : $currentlySelectedIndex")
            if (view === binding!!.imgPrevious) {
                currentlySelectedIndex -= 1
                AndroidLog.i(TAG, "previous index : $currentlySelectedIndex")
            } else {
                currentlySelectedIndex += 1
                AndroidLog.i(TAG, "previous index : $currentlySelectedIndex")
            }
            // Example with three challenges: at index 1, pressing Next gives 2, which is size - 1,
            // so Next is disabled and Previous enabled. Pressing Previous twice from there reaches
            // 0 and reverses that.
            if (currentlySelectedIndex == 0) {
                binding!!.imgPrevious.setEnabled(false)
                binding!!.imgPrevious.setAlpha(0.5f)
                binding!!.imgNext.setEnabled(true)
                binding!!.imgNext.setAlpha(1.0f)
            } else if (currentlySelectedIndex == badgeChallengeDataBeans!!.size - 1) {
                binding!!.imgNext.setEnabled(false)
                binding!!.imgNext.setAlpha(0.5f)
                binding!!.imgPrevious.setEnabled(true)
                binding!!.imgPrevious.setAlpha(1.0f)
            } else {
                binding!!.imgPrevious.setEnabled(true)
                binding!!.imgPrevious.setAlpha(1.0f)
                binding!!.imgNext.setEnabled(true)
                binding!!.imgNext.setAlpha(1.0f)
            }
            updateUI(currentlySelectedIndex)
        }
    }

    /**
     * Divides by 1000 until the value is below 1000 and picks the suffix by the number of
     * divisions. For example, 15300 becomes 15.3 and then "15.3k", and 999 becomes "999.0" because
     * a Float is printed.
     */
    private fun formatNumbers(number: Float): String {
        AndroidLog.i(TAG, "number : $number")
        // Zero returns "0" instead of the "0.0" that Float.toString would give.
        if (number == 0f) return 0.toString()
        val names = arrayOf("", "k", "m", "b", "t")
        var value = number
        var i = 0
        while (value >= 1000 && i < 5) {
            value /= 1000
            i++
        }
        AndroidLog.i(TAG, "formatted number : $value" + names[i])
        return "" + value.toString() + names[i]
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    override fun onBackPressed(): Boolean {
        return false
    }

    /**
     * Passes true, so this request goes through the setShowProgressDialog(false, null) path in
     * callServiceGetBadgeChallengeData.
     */
    override fun onRefresh() {
        AndroidLog.i(TAG, "onRefresh called..")
        callServiceGetBadgeChallengeData(true)
    }

    companion object {
        private val TAG = "BadgeChallengeFragment"
    }
}
