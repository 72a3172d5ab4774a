package com.galvilor.alldevice.fragment

import android.app.AlertDialog
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.R
import com.galvilor.alldevice.bean.ChallengeTemplateBean
import com.galvilor.alldevice.databinding.LayoutFriendsChallengeDetailsBinding
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener

class FriendsChallengeDetailsFragment : BaseFragment(), AsyncTaskCompleteListener<ServiceResponse?>,
    View.OnClickListener {

    private var binding: LayoutFriendsChallengeDetailsBinding? = null

    companion object {
        private val TAG = FriendsChallengeDetailsFragment::class.java.simpleName
    }

    private var mContentView: View? = null
    var challengeTemplateBean: ChallengeTemplateBean? = null
    /**
     * With no nid, this picks the friend invite button when true and the club invite button when
     * false; it stays false if the argument is absent.
     */
    private var isFriend: Boolean = false

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is created and filled only on the first call; later calls reuse it and first
        // detach its root from the old parent, because a view can have only one parent when it is
        // returned again.
        if (binding == null) {
            binding = LayoutFriendsChallengeDetailsBinding.inflate(layoutInflater, container, false)
            initViews()
            try {
                val bundle = arguments
                if (bundle != null) {
                    if (bundle.containsKey("isFriend")) {
                        isFriend = bundle.getBoolean("isFriend")
                    }

                    // A key that is present but holds null is skipped, so challengeTemplateBean
                    // stays null and nothing below runs.
                    if (bundle.containsKey("challengeTemplateBean") && bundle.get("challengeTemplateBean") != null) {
                        challengeTemplateBean =
                            bundle.getSerializable("challengeTemplateBean") as ChallengeTemplateBean?

                        if (challengeTemplateBean != null) {

                            // Errors while choosing which buttons to show are ignored here, so the
                            // image, texts and stats below are still filled in.
                            try {
                                // A template with a nid is an invitation to accept or decline
                                if (!Utils.checkNullorBlank(challengeTemplateBean!!.nid)) {
                                    binding!!.llAction.visibility = View.VISIBLE
                                    binding!!.btnInviteFriends.visibility = View.GONE
                                    binding!!.btnInviteClubs.visibility = View.GONE
                                } else {
                                    binding!!.llAction.visibility = View.GONE

                                    if (isFriend) {
                                        binding!!.btnInviteFriends.visibility = View.VISIBLE
                                        binding!!.btnInviteClubs.visibility = View.GONE
                                    } else {
                                        binding!!.btnInviteFriends.visibility = View.GONE
                                        binding!!.btnInviteClubs.visibility = View.VISIBLE
                                    }
                                }
                            } catch (e: Exception) {

                            }

                            if (challengeTemplateBean != null && !Utils.checkNullorBlank(challengeTemplateBean!!.image)) {
                                // Int.MIN_VALUE is Glide's Target.SIZE_ORIGINAL, so the image is
                                // loaded at its source size rather than the view's size.
                                Glide.with(mActivity)
                                    .load(challengeTemplateBean!!.image)
                                    .override(
                                        Int.MIN_VALUE,
                                        Int.MIN_VALUE
                                    )
                                    .placeholder(R.drawable.purple_background)
                                    .listener(object : RequestListener<Drawable?> {
                                        override fun onLoadFailed(
                                            e: GlideException?,
                                            model: Any?,
                                            target: Target<Drawable?>,
                                            isFirstResource: Boolean
                                        ): Boolean {
                                            binding!!.imgChallenge.setImageDrawable(
                                                mActivity.getDrawable(
                                                    R.drawable.purple_background
                                                )
                                            )
                                            // Returning true tells Glide the failure is handled,
                                            // so it sets nothing on the target; the purple
                                            // placeholder is put in place here instead.
                                            return true
                                        }

                                        override fun onResourceReady(
                                            drawable: Drawable,
                                            model: Any,
                                            target: Target<Drawable?>?,
                                            dataSource: DataSource,
                                            isFirstResource: Boolean
                                        ): Boolean {
                                            // Returning false lets Glide put the loaded drawable
                                            // into imgChallenge as usual.
                                            return false
                                        }
                                    })
                                    .into(binding!!.imgChallenge)
                            }

                            binding!!.txtName.text = challengeTemplateBean!!.title
                            binding!!.txtDesc.text = challengeTemplateBean!!.description

                            if (!Utils.checkNullorBlank(challengeTemplateBean!!.defaultLength)) {
                                binding!!.llDays.visibility = View.VISIBLE
                                // For example, a defaultLength of "30" shows "30 Days".
                                binding!!.txtDays.text = challengeTemplateBean!!.defaultLength + " Days"
                            } else {
                                binding!!.llDays.visibility = View.GONE
                                // The divider is hidden when either days or steps is blank, and
                                // nothing here makes it visible again.
                                binding!!.imgLineView.visibility = View.GONE
                            }

                            if (!Utils.checkNullorBlank(challengeTemplateBean!!.steps)) {
                                binding!!.llSteps.visibility = View.VISIBLE
                                // steps must parse as a whole number, e.g. "10000" becomes 10000L;
                                // text that doesn't parse throws, the outer catch logs it, and the
                                // rules link is then left in its layout state.
                                binding!!.txtSteps.text =
                                    Utils.formateNumber(challengeTemplateBean!!.steps!!.toLong()) + " Steps"
                            } else {
                                binding!!.llSteps.visibility = View.GONE
                                binding!!.imgLineView.visibility = View.GONE
                            }

                            if (!Utils.checkNullorBlank(challengeTemplateBean!!.rules)) {
                                binding!!.txtRules.visibility = View.VISIBLE
                            } else {
                                binding!!.txtRules.visibility = View.GONE
                            }
                        }
                    }
                }
            } catch (ex: Exception) {
                // Any failure while filling the view is logged only; the fragment still returns
                // the partly filled view.
                AndroidLog.i(TAG, "Exception in populating data.." + ex.message + ex.cause)
            }
        } else {
            (binding!!.root.parent as? ViewGroup)?.removeView(binding!!.root)
        }
        return binding!!.root
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    private fun initViews() {
        binding!!.imgClose.setOnClickListener(this)
        binding!!.btnInviteFriends.setOnClickListener(this)
        binding!!.btnInviteClubs.setOnClickListener(this)
        binding!!.btnAccept.setOnClickListener(this)
        binding!!.btnDecline.setOnClickListener(this)
        binding!!.txtRules.setOnClickListener(this)
    }

    override fun onTaskComplete(result: ServiceResponse?, method: String?) {
        if (result != null && result.data != null) {
            // method is the tag passed to ServiceCallHelper in callAcceptInvitation or
            // callDeclineInvitation. Both branches treat the response the same way. A null result
            // or null data shows no dialog.
            if ("/accept" == method) {
                AndroidLog.i(TAG, "challenge accept response..." + result.data)
                val success = Utils.checkSuccess(result.data.toString())
                val msg = Utils.getMessage(result.data.toString())

                if (success) {
                    showSuccessAlert(msg)
                } else {
                    showFailureAlert(msg)
                }
            } else if ("/decline" == method) {
                AndroidLog.i(TAG, "challenge decline response..." + result.data)
                val success = Utils.checkSuccess(result.data.toString())
                val msg = Utils.getMessage(result.data.toString())

                if (success) {
                    showSuccessAlert(msg)
                } else {
                    showFailureAlert(msg)
                }
            }
        }
    }

    /**
     * Method to show success alert dialog
     *
     * @param msg
     */
    private fun showSuccessAlert(msg: String?) {
        val builder: AlertDialog.Builder = AlertDialog.Builder(mActivity)
        builder.setTitle(mActivity.resources.getString(R.string.app_name))
        // The dialog can't be cancelled, so the user must press OK, which refreshes the challenge
        // cache and then leaves this screen.
        builder.setMessage(msg).setCancelable(false)
            .setPositiveButton(R.string.text_ok) { _, _ ->
                Utils.updateChallengeCache()
                mActivity.popFragments()
            }
        val alertDialog: AlertDialog = builder.create()
        alertDialog.show()
    }

    /**
     * Method to show failure alert dialog
     *
     * @param msg
     */
    private fun showFailureAlert(msg: String?) {
        val builder: AlertDialog.Builder = AlertDialog.Builder(mActivity)
        builder.setTitle(mActivity.resources.getString(R.string.app_name))
        // On failure, OK only closes the dialog, so the user stays here and can try again.
        builder.setMessage(msg).setCancelable(false)
            .setPositiveButton(R.string.text_ok) { dialog, id ->
                dialog.dismiss()
            }
        val alertDialog: AlertDialog = builder.create()
        alertDialog.show()
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.imgClose -> {
                mActivity.popFragments()
            }
            R.id.btnInviteFriends -> {
                val fragment = FriendChallengeInviteFragment()
                val bundle = Bundle()
                // The same template is passed on under the same key this fragment reads it from.
                bundle.putSerializable("challengeTemplateBean", challengeTemplateBean)
                fragment.arguments = bundle
                mActivity.pushFragments(fragment)
            }
            R.id.btnInviteClubs -> {
                val fragment = ClubChallengeInviteFragment()
                val bundle = Bundle()
                bundle.putSerializable("challengeTemplateBean", challengeTemplateBean)
                fragment.arguments = bundle
                mActivity.pushFragments(fragment)
            }
            R.id.btnAccept -> {
                callAcceptInvitation()
            }
            R.id.btnDecline -> {
                callDeclineInvitation()
            }

            R.id.txtRules -> {
                val fragment = ChallengeRulesFragment()
                val bundle = Bundle()
                // This requires challengeTemplateBean to be set; the rules text goes under the key
                // "Rules".
                bundle.putString("Rules", challengeTemplateBean!!.rules)
                fragment.arguments = bundle
                mActivity.pushFragments(fragment)
            }
        }
    }

    fun callAcceptInvitation() {
        // The path is KEY_CHALLENGE followed by the nid and "/accept". llAction is shown only when
        // nid is non-blank.
        val request = APIRequest(WsConstants.KEY_CHALLENGE + challengeTemplateBean!!.nid + "/accept")
        request.addParam("access_token", AppPreferences.accessToken)
        request.requestMethod = APIRequest.RequestMethod.POST
        // The "/accept" tag is what onTaskComplete compares against to pick the response branch.
        val serviceCallHelper = ServiceCallHelper(mActivity, request, "/accept", this)
        // A progress dialog is shown while the request runs.
        serviceCallHelper.setShowProgressDialog(true, null)
        serviceCallHelper.callServiceAsyncTask()
    }

    private fun callDeclineInvitation() {
        val request = APIRequest(WsConstants.KEY_CHALLENGE + challengeTemplateBean!!.nid + "/decline")
        request.addParam("access_token", AppPreferences.accessToken)
        request.requestMethod = APIRequest.RequestMethod.POST
        // The "/decline" tag routes the response to the decline branch of onTaskComplete.
        val serviceCallHelper = ServiceCallHelper(mActivity, request, "/decline", this)
        serviceCallHelper.setShowProgressDialog(true, null)
        serviceCallHelper.callServiceAsyncTask()
    }
}
