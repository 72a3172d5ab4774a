package com.galvilor.alldevice.fragment

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.R
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.bean.BuddyBean
import com.galvilor.alldevice.databinding.LayoutBuddiesProfileBinding
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener

/**
 * Profile of an accepted friend, with day, week and month tabs of the friend's steps, a chat
 * button and "Unfriend" in the header. The tabs share this screen's BuddyBean: the month tab loads
 * the friend's daily steps into it, which the day and week tabs then show.
 */
class BuddyProfileFragment : BaseFragment(), View.OnClickListener, AsyncTaskCompleteListener<ServiceResponse> {

    /** Told the step total of the week shown by the week tab. */
    interface WeekviewUpdateListener {
        fun onWeekDataChanged(total: Long)
    }

    /** Told the step total of the month shown by the month tab. */
    interface MonviewUpdateListener {
        fun onMonthDataChanged(stepsCount: Int)
    }

    private lateinit var binding: LayoutBuddiesProfileBinding
    private var mContentView: View? = null
    private var buddyBean: BuddyBean? = null

    private val weekviewUpdateListener = object : WeekviewUpdateListener {
        override fun onWeekDataChanged(total: Long) {
            binding.txtCount.text = Utils.formateNumber(total)
        }
    }

    private val monviewUpdateListener = object : MonviewUpdateListener {
        override fun onMonthDataChanged(stepsCount: Int) {
            binding.txtCount.text = Utils.formateNumber(stepsCount)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (mContentView == null) {
            binding = LayoutBuddiesProfileBinding.inflate(inflater, container, false)
            mContentView = binding.root
            buddyBean = BuddyBean()
            if (arguments != null && requireArguments().get("buddyBean") != null)
                buddyBean = requireArguments().getSerializable("buddyBean") as BuddyBean?
            initViews()
        } else {
            (mContentView?.parent as? ViewGroup)?.removeView(mContentView)
        }
        return mContentView
    }

    private fun initViews() {
        try {
            Utils.loadImage(mActivity, binding.imgUserImage, "https://cdn.stepapp.example/images/avatar/" + buddyBean!!.wsAvatar)
            binding.tvBuddyName.text = buddyBean!!.wsScreenName
            // wsAbout holds HTML markup, rendered as styled text.
            binding.tvAboutBuddy.text = Html.fromHtml(buddyBean!!.wsAbout ?: "")
        } catch (e: Exception) {
            AndroidLog.printStackTrace(TAG, e)
        }
        binding.btnChat.visibility = if (buddyBean!!.isMessageDisabled) View.GONE else View.VISIBLE
        binding.btnChat.setOnClickListener(this)
        binding.btnDay.setOnClickListener(this)
        binding.btnWeek.setOnClickListener(this)
        binding.btnMonth.setOnClickListener(this)
        // The month tab comes first: it is the one that loads the friend's steps.
        showTab(binding.btnMonth.id)
    }

    override fun onClick(v: View) {
        if (v.id == R.id.btnChat) {
            val chatFragment = ChatFragment()
            val bundle = Bundle()
            bundle.putSerializable("buddyBean", buddyBean)
            chatFragment.arguments = bundle
            mActivity.pushFragments(chatFragment)
        } else {
            showTab(v.id)
        }
    }

    private fun showTab(tabId: Int) {
        val tabFragment: Fragment = when (tabId) {
            R.id.btnDay -> DayViewFragment()
            R.id.btnWeek -> WeekViewFragment(weekviewUpdateListener, mActivity)
            else -> MonthViewFragment(monviewUpdateListener)
        }
        val bundle = Bundle()
        bundle.putSerializable("buddyBean", buddyBean)
        tabFragment.arguments = bundle
        binding.btnDay.isSelected = tabId == R.id.btnDay
        binding.btnWeek.isSelected = tabId == R.id.btnWeek
        binding.btnMonth.isSelected = tabId == R.id.btnMonth
        // The day tab shows its own figures; the count row belongs to the week and month totals.
        binding.llCount.visibility = if (tabId == R.id.btnDay) View.GONE else View.VISIBLE
        binding.txtCount.text = "0"
        childFragmentManager.beginTransaction().replace(binding.flTabContent.id, tabFragment).commit()
    }

    /** "Unfriend" in the header, after a confirmation. */
    override fun onHeaderRightClick() {
        AlertDialog.Builder(mActivity)
            .setTitle(getString(R.string.unfriend))
            .setMessage(getString(R.string.are_you_sure))
            .setPositiveButton(R.string.unfriend) { dialog, _ ->
                dialog.dismiss()
                callDeleteBuddyService()
            }
            .setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    private fun callDeleteBuddyService() {
        val url = WsConstants.PARTNER_BUDDY + "/" + buddyBean!!.entityId + "?" + "access_token=" +
                AppPreferences.getAccessToken()
        val request = APIRequest(url)
        request.setRequestMethod(APIRequest.RequestMethod.DELETE)
        val helper = ServiceCallHelper(mActivity, request, WsConstants.PARTNER_BUDDY, this)
        helper.setShowProgressDialog(true, null)
        helper.callServiceAsyncTask()
    }

    override fun onTaskComplete(mServiceResponse: ServiceResponse?, apiName: String?) {
        if (mServiceResponse != null && mServiceResponse.data != null && apiName == WsConstants.PARTNER_BUDDY &&
                mServiceResponse.responseExceptionType == ServiceResponse.ResponseExceptionType.NONE) {
            updateCache()
            // the friends list reloads when it sees this flag
            GalviLor.addAction = true
            mActivity.popFragments()
        }
    }

    /**
     * The friends list and the friends' step totals are cached; both are expired once the friend
     * is gone.
     */
    private fun updateCache() {
        var expTime = WsConstants.URLExpirationMap!![WsConstants.GET_BUDDY_LIST]
        if (expTime != null)
            GalviLor.getDBHelper()!!.updateCacheExpirationTime(WsConstants.GET_BUDDY_LIST, expTime)
        expTime = WsConstants.URLExpirationMap!![WsConstants.GOALS_SPAN]
        if (expTime != null && buddyBean != null)
            GalviLor.getDBHelper()!!.updateCacheExpirationTimeForMultipleKey(WsConstants.GOALS_SPAN, expTime)
        expTime = WsConstants.URLExpirationMap!![WsConstants.STEP_TAKEN_BUDDIE]
        if (expTime != null)
            GalviLor.getDBHelper()!!.updateCacheExpirationTimeForMultipleKey(WsConstants.STEP_TAKEN_BUDDIE, expTime)
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    companion object {
        private const val TAG = "BuddyProfileFragment"
    }
}
