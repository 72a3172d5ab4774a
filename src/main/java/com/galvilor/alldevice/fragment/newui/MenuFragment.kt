/*
 * Shows a two-column grid of menu entries under a header with the user's first name, last name and
 * profile image. The view tree is built once, kept in mContentView and reused on later
 * onCreateView calls. Each onResume sends a GET for the current profile through ServiceCallHelper
 * with this fragment as listener, and onTaskComplete parses the reply into profileDetails and
 * fills the header. Menu taps are routed by comparing the tapped item's title text with the logout
 * and send-logs strings, and otherwise push the item's fragment.
 */
package com.galvilor.alldevice.fragment.newui

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.R
import com.galvilor.alldevice.adapter.newui.MenuAdapter
import com.galvilor.alldevice.adapter.newui.NotificationAdapter
import com.galvilor.alldevice.bean.MainMenuModel
import com.galvilor.alldevice.bean.UserBean
import com.galvilor.alldevice.databinding.LayoutMenuBinding
import com.galvilor.alldevice.fragment.BaseFragment
import com.galvilor.alldevice.parser.JSONParser
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.webservice.asynctask.CreateAndUploadLogFilesAsyncTask
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener

class MenuFragment : BaseFragment(), AsyncTaskCompleteListener<ServiceResponse>,
    View.OnClickListener {
    /**
     * Assigned only on the first onCreateView, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding : LayoutMenuBinding
    /**
     * Once non-null, later onCreateView calls skip inflation and keep the same binding and
     * adapters.
     */
    private var mContentView: View? = null
    /**
     * Null until the first profile reply is parsed, then replaced on each later reply.
     */
    var profileDetails: UserBean? = null
    private var menuAdapter: MenuAdapter? = null
    private var notificationAdapter: NotificationAdapter? = null

    private val TAG = "MenuFragment"


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // On reuse, the cached root is detached from any old parent first, since a view can be
        // attached to only one parent at a time.
        if (mContentView == null) {
            binding= LayoutMenuBinding.inflate(layoutInflater)
            mContentView = binding.root
            binding.rcvNewMenuList.setOnClickListener(this)
            initViews()
        } else {
            (mContentView!!.parent as? ViewGroup)?.let {
                (mContentView!!.parent as? ViewGroup)?.removeView(mContentView)
            }
        }
        return mContentView
    }

    /**
     * The method string passed here must match the one checked in onTaskComplete, or the reply is
     * ignored.
     */
    private fun callUserProfileWs() {
        val apiRequest = APIRequest(WsConstants.SERVICE_URL + "account/current/profile")
        // The token is read on each call, so a token refreshed between resumes is used.
        apiRequest.addParam("access_token", AppPreferences.getAccessToken())
        apiRequest.setRequestMethod(APIRequest.RequestMethod.GET)
        val asyncTask = ServiceCallHelper(
            mActivity,
            apiRequest, "account/current/profile", this
        )
        asyncTask.setShowProgressDialog(true, null)
        asyncTask.callServiceAsyncTask()
    }



    private fun initViews() {
        try {
            // Two columns, so items fill left to right and then wrap to the next row.
            binding.rcvNewMenuList.layoutManager = GridLayoutManager(requireContext(), 2)
            menuAdapter = MenuAdapter(mActivity, Utils.getMenuItems(),
                object : MenuAdapter.OnItemClickListener {
                    override fun onItemClick(position: Int, mainMenuModel: MainMenuModel) {
                        // Items are matched by their resolved title text, not their position.
                        // Logout and send-logs are checked first, so they win even if the item
                        // also has a fragment.
                        val menuTitle = getString(mainMenuModel.title)
                        when {
                            menuTitle == getString(R.string.main_menu_logout) -> {
                                Utils.doUserLogoutProcess(mActivity)
                            }
                            menuTitle == getString(R.string.main_menu_send_logs) -> {
                                CreateAndUploadLogFilesAsyncTask(
                                    mActivity,
                                    true
                                ).execute()
                            }
                            mainMenuModel.fragment != null -> {
                                mActivity.pushFragments(
                                    mainMenuModel.fragment!!
                                )
                            }
                            else -> {
                                // Any other item with no fragment only logs a message.
                                AndroidLog.i(TAG, "menu not idetified or the fragment is null")
                            }
                        }
                    }
                })
            binding.rcvNewMenuList.adapter = menuAdapter

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

    override fun onBackPressed(): Boolean {
        return false
    }

    /**
     * Reacts only to clicks on the list itself and turns its background red.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.rcvNewMenuList) {
            val red = Color.parseColor("#FF0000")
            val redDrawable = ColorDrawable(red)
            binding.rcvNewMenuList.background = redDrawable

        }

    }

    override fun onResume() {

        // Runs on every resume, so the header is reloaded each time the screen is shown again.
        callUserProfileWs()
        super.onResume()
    }

    override fun onTaskComplete(serviceResponse: ServiceResponse?, method: String?) {
        // A null response or null data leaves the header unchanged.
        if (serviceResponse != null && serviceResponse.data != null)
        {
            // Match ignores case, as the true argument to equals sets.
            if (method.equals("account/current/profile", true))
            {
                try
                {
                    AndroidLog.i(TAG, " response KEY_USER_PROFILE :" + serviceResponse.data)
                    val profile = JSONParser.parseUserProfile(serviceResponse.data.toString())
                    JSONParser.parseUserProfile(serviceResponse.data.toString())
                    profileDetails = profile

                    val firstname = profile?.fName
                    val lastname = profile?.lname
                    // Null or empty names hide the view. For example, fName "" sets
                    // firstNameTextView to GONE, so no blank gap is left.
                    if (firstname != null && firstname != "")
                    {
                        binding.firstNameTextView.text = firstname
                        binding.firstNameTextView.visibility = View.VISIBLE
                    }
                    else
                    {
                        binding.firstNameTextView.visibility = View.GONE
                    }
                    if (lastname != null && lastname != "")
                    {
                        binding.lastNameTextView.text = lastname
                        binding.lastNameTextView.visibility = View.VISIBLE
                    }
                    else
                    {
                        binding.lastNameTextView.visibility = View.GONE
                    }
                    // The profile is passed even when the parser returned null.
                    Utils.loadProfileImage(mActivity, profile, binding.profileImage)
                }
                catch (e: Exception)
                {
                    // Any parse or view error is only printed, so the header may be partly
                    // updated.
                    e.printStackTrace()
                }
            }

        }
    }
}
