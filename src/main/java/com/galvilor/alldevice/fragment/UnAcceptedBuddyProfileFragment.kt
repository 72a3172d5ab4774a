/*
 * Shows the profile of a buddy whose invitation is still pending, with Accept and Reject buttons.
 * The BuddyBean comes from the "buddyBean" argument, and initViews fills in the avatar, name, HTML
 * "about" text and invite line. Accept sends a GET and Reject sends a DELETE to the same
 * PARTNER_BUDDY/entityId URL, and both report back under the PARTNER_BUDDY method key. When a
 * reply carries data, updateCache resets the expiration of the cached buddy list, goal-span and
 * buddy-steps entries, and then the fragment is popped.
 */
package com.galvilor.alldevice.fragment

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.R
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.bean.BuddyBean
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.views.CustomTextView
import com.galvilor.alldevice.views.RoundedImageView
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener

class UnAcceptedBuddyProfileFragment : BaseFragment(), View.OnClickListener, AsyncTaskCompleteListener<ServiceResponse> {

    private lateinit var imgUserImage: RoundedImageView
    private lateinit var tvBuddyName: CustomTextView
    private lateinit var tvAboutBuddy: CustomTextView
    private lateinit var txtInviteText: CustomTextView
    private lateinit var btnAccept: Button
    private lateinit var btnReject: Button
    private var mContentView: View? = null
    private var buddyBean: BuddyBean? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.layout_unaccepted_buddies_profile, container, false)
            // An empty BuddyBean is the fallback, used when no "buddyBean" argument is present.
            buddyBean = BuddyBean()
            // arguments is checked first because requireArguments throws when there are none.
            if (arguments != null && requireArguments().get("buddyBean") != null)
                buddyBean = requireArguments().getSerializable("buddyBean") as BuddyBean?
            initViews()


        } else {
            (mContentView?.parent as? ViewGroup)?.removeView(mContentView)
        }
        return mContentView
    }

    private fun initViews() {
        // Any exception during lookup or binding is logged, and the steps after it are skipped.
        try {
            tvBuddyName = mContentView?.findViewById<CustomTextView>(R.id.tvBuddyName) as CustomTextView
            tvAboutBuddy = mContentView!!.findViewById<CustomTextView>(R.id.tvAboutBuddy) as CustomTextView
            imgUserImage = mContentView!!.findViewById<RoundedImageView>(R.id.imgUserImage) as RoundedImageView
            txtInviteText = mContentView!!.findViewById<CustomTextView>(R.id.txtInviteText) as CustomTextView
            btnAccept = mContentView!!.findViewById<Button>(R.id.btnAccept) as Button
            btnReject = mContentView!!.findViewById<Button>(R.id.btnReject) as Button
            // The avatar URL is a fixed base path with wsAvatar appended.
            Utils.loadImage(mActivity, imgUserImage, "https://cdn.stepapp.example/images/avatar/" + buddyBean!!.wsAvatar)
            btnAccept.setOnClickListener(this)
            btnReject.setOnClickListener(this)
            tvBuddyName.text = buddyBean!!.wsScreenName
            // fromHtml turns markup in the about text into styled text.
            tvAboutBuddy.text = Html.fromHtml(buddyBean!!.wsAbout)


            // The invite line is the screen name, a space, then the localized invite text.
            txtInviteText.text = buddyBean!!.wsScreenName + " " + mActivity.resources.getString(R.string.invite_friend_text)
        } catch (e: Exception) {
            AndroidLog.printStackTrace(TAG, e)
        }
    }

    override fun onTaskComplete(serviceResponse: ServiceResponse?, method: String?) {
        if (serviceResponse != null && serviceResponse.data != null) {
            // Accept and Reject replies both arrive under PARTNER_BUDDY, so either one clears the
            // caches and pops this screen.
            when (method) {
                WsConstants.PARTNER_BUDDY -> {
                    updateCache()
                    (mActivity.popFragments())
                }

            }
        }
    }

    fun updateCache() {
        // Each cache family is reset only when URLExpirationMap holds an expiration time for it; a
        // missing entry skips that family. The !! throws if the map itself is null.
        var expTime = WsConstants.URLExpirationMap!![WsConstants.GET_BUDDY_LIST]
        if (expTime != null)
            // The buddy list is a single cache key, so the single-key update is used.
            GalviLor.Companion.getDBHelper()!!.updateCacheExpirationTime(WsConstants.GET_BUDDY_LIST, expTime)

        // Handling of goals span

        expTime = WsConstants.URLExpirationMap!![WsConstants.GOALS_SPAN]
        if (expTime != null && buddyBean != null) {
            // Goal span is cached per month, year and user, so every key under GOALS_SPAN expires.
            GalviLor.Companion.getDBHelper()!!.updateCacheExpirationTimeForMultipleKey(WsConstants.GOALS_SPAN, expTime)
        }
        // Handling of step taken apis
        expTime = WsConstants.URLExpirationMap!![WsConstants.STEP_TAKEN_BUDDIE]
        if (expTime != null) {

            // Step data uses the multi-key update, like the goal span.
            GalviLor.Companion.getDBHelper()!!.updateCacheExpirationTimeForMultipleKey(WsConstants.STEP_TAKEN_BUDDIE, expTime)
        }
    }


    override fun onBackPressed(): Boolean {
        return false
    }

    override fun onClick(v: View) {
        // Dispatches the taps on the two buttons registered in initViews; other view ids are
        // ignored.
        when (v.id) {

            R.id.btnAccept -> callPartnerBuddyService()

            R.id.btnReject -> callDeleteBuddyService()
        }
    }

    private fun callPartnerBuddyService() {
        // entityId is appended as a path segment and the access token as a query parameter.
        val url = WsConstants.PARTNER_BUDDY + "/" + buddyBean!!.entityId + "?" + "access_token=" +
                AppPreferences.getAccessToken()
        val request = APIRequest(url)
        request.setRequestMethod(APIRequest.RequestMethod.GET)
        val helper = ServiceCallHelper(mActivity, request, WsConstants.PARTNER_BUDDY, this)
        helper.setShowProgressDialog(true, null)
        helper.callServiceAsyncTask()
    }

    private fun callDeleteBuddyService() {
        // The URL is the same as for accepting; only the DELETE method differs.
        val url = WsConstants.PARTNER_BUDDY + "/" + buddyBean!!.entityId + "?" + "access_token=" +
                AppPreferences.getAccessToken()
        val request = APIRequest(url)
        request.setRequestMethod(APIRequest.RequestMethod.DELETE)
        val helper = ServiceCallHelper(mActivity, request, WsConstants.PARTNER_BUDDY, this)
        helper.setShowProgressDialog(true, null)
        helper.callServiceAsyncTask()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    companion object {
        private val TAG = "BuddyProfileFragment"
    }
}
