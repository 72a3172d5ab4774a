/*
 * Shows a list of MenuModel tiles in a RecyclerView and turns touches on each tile into navigation
 * or actions. Each bound tile gets a touch listener that starts a 500 ms timer on press. If the
 * timer fires, the shared long-press flag is set and the host is told through OnActionClick. A
 * release is handled as a tap: it opens the store URL, requests invite email content from the
 * server, or pushes the tile's fragment with its name as the header. The invite request completes
 * asynchronously in onTaskComplete, which builds an email from the returned subject and body.
 */
package com.galvilor.alldevice.adapter

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.R
import com.galvilor.alldevice.activity.GalviLorFragmentActivity
import com.galvilor.alldevice.bean.MenuModel
import com.galvilor.alldevice.databinding.CategoryCarouselViewBinding
import com.galvilor.alldevice.fragment.BaseFragment
import com.galvilor.alldevice.utils.AppConstants
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener
import java.util.Timer
import java.util.TimerTask
import org.json.JSONObject

/**
 * Registers itself as the completion listener for the invite request, so results return through
 * onTaskComplete on this adapter.
 */
class CategoryListAdapter(
    context: GalviLorFragmentActivity,
    var list: ArrayList<MenuModel>?,
    var isShowingFull: Boolean,
    private var onActionClick: OnActionClick
) : RecyclerView.Adapter<CategoryListAdapter.MyViewHolder>(), AsyncTaskCompleteListener<ServiceResponse> {
    /**
     * Volatile because the timer's background thread writes it and the main-thread touch handler
     * reads it; one flag is shared by every tile.
     */
    @Volatile
    var longPressBol = false
    private val TAG = "CategoryListAdapter"
    /**
     * Time when the long-press timer last fired; it stays 0 until the first long press.
     */
    @Volatile
    var then: Long = 0
    var x1 = 0f
    private var mContext: GalviLorFragmentActivity = context
    var longClick: Boolean = false


    /**
     * onItemClick(1) is called from the timer thread when a press lasts 500 ms, and onLongPress
     * reports whether a long press is in progress.
     */
    interface OnActionClick {
        fun onItemClick(actionEvent: Int)
        fun onLongPress(isLongPress: Boolean)
    }


    inner class MyViewHolder(val binding: CategoryCarouselViewBinding) : RecyclerView.ViewHolder(binding.root)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val binding = CategoryCarouselViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // The list must be non-null whenever the RecyclerView asks for the count, otherwise this
        // throws.
        return list!!.size
    }


    override fun onBindViewHolder(holder: MyViewHolder, @SuppressLint("RecyclerView") position: Int) {
        try {
            var layoutParamsBottomTabs: LinearLayout.LayoutParams?
            if (isShowingFull) {
                layoutParamsBottomTabs = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 260)
                holder.binding.cvCategory.layoutParams = layoutParamsBottomTabs

                layoutParamsBottomTabs = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                holder.binding.layoutParent.layoutParams = layoutParamsBottomTabs
                // Changes the params object already assigned to layoutParent, so the margins apply
                // to that view.
                layoutParamsBottomTabs.setMargins(8, 0, 8, 16)
            }

            // A null serverIcon throws here, and the catch at the end then skips the title,
            // description and touch listener for this row.
            Utils.loadImage(mContext, holder.binding.imgModel, list!![position].serverIcon!!)
            holder.binding.tvTitle.text = list!![position].name
            holder.binding.tvShortDesc.text = list!![position].description

            // Each bind installs a new listener, and each listener keeps the timer of its own
            // current press.
            holder.binding.layoutParent.setOnTouchListener(object : View.OnTouchListener {
                var timer: Timer? = null
                override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                    when (event!!.action) {
                        MotionEvent.ACTION_DOWN -> {
                            // Start the long-press timer
                            timer = Timer()
                            // TimerTask runs on the Timer's own thread, so these callbacks run off
                            // the main thread.
                            timer?.schedule(object : TimerTask() {
                                override fun run() {
                                    longPressBol = true
                                    then = System.currentTimeMillis()
                                    onActionClick.onItemClick(1)
                                }
                            }, 500)
                        }
                        // While the finger moves after the long press has fired, the host is told
                        // again on each move event.
                        MotionEvent.ACTION_MOVE -> if (longPressBol) onActionClick.onLongPress(true)
                        // A cancelled gesture stops any pending timer and ends the long-press
                        // state without treating it as a tap.
                        MotionEvent.ACTION_CANCEL -> {
                            timer?.cancel()
                            longPressBol = false
                            onActionClick.onLongPress(false)
                        }
                        MotionEvent.ACTION_UP -> {
                            val now = System.currentTimeMillis()
                            // A release less than 1 s after the timer fired counts as a tap. For
                            // example, if the timer fires at 500 ms and the finger lifts at 800
                            // ms, now - then is 300 and the tap path runs. A release 1.5 s after
                            // the timer fired keeps the long press.
                            if ((now - then) < 1000) {
                                longPressBol = false
                            }
                            // Stops the timer on a quick release so it does not fire after the
                            // finger is up.
                            if (timer != null) timer!!.cancel()
                            if (longPressBol) {
                                longPressBol = false
                                onActionClick.onLongPress(false)
                            } else {
//                                One tap and click only
                                longPressBol = false
                                onActionClick.onLongPress(false)
                                // Reads the current adapter position rather than the bound one,
                                // because items may have moved since binding. NO_POSITION means
                                // the item is no longer in the adapter.
                                val pos = holder.adapterPosition
                                if (pos == RecyclerView.NO_POSITION) return true
                                val menuModel = list!![pos]
                                if (menuModel.key != null && menuModel.key == AppConstants.DASHBOARD_TILE_KEY.BUY_DEVICES) {
                                    val url = Utils.getStoreURL(mContext)
                                    Utils.openBrowser(url, mContext)
                                }
                                else if(menuModel.key != null && menuModel.key == AppConstants.DASHBOARD_TILE_KEY.INVITE_COLLEAGUE) {
                                    getInviteAColleagueEmailContent()
                                }
                                else {
                                    AndroidLog.i(TAG, "Fragment null..")

                                    val fragment: BaseFragment? = menuModel.fragment
                                    if (fragment != null) {
                                        try {
                                            // Reuses any existing arguments so values set
                                            // elsewhere are kept, and only adds or overwrites
                                            // screenTitle.
                                            var args: Bundle? = fragment.getArguments()
                                            if (args == null) {
                                                args = Bundle()
                                            }
                                            args.putString("screenTitle", menuModel.name)

                                            // setArguments can throw if the fragment's state is
                                            // already saved. The catch logs it and navigation
                                            // still goes ahead.
                                            fragment.setArguments(args)
                                        } catch (e: Exception) {
                                            AndroidLog.i(TAG, "Exception in setting bundle value.." + e.message + e.cause)
                                        }
                                    }

                                    mContext.pushFragments(fragment)
                                    mContext.changeScreenHeader(menuModel.name)

                                }
                            }
                        }
                    }
                    // Consuming every event keeps the later MOVE, UP and CANCEL events of the
                    // gesture coming to this listener.
                    return true
                }

            })


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Method that sends the Invite a colleague content
     */
    private fun getInviteAColleagueEmailContent() {
        // A GET request authenticated by the stored access token. The method tag passed to the
        // helper is the same string that onTaskComplete checks.
        val request = APIRequest(WsConstants.SERVICE_URL + "friends/invite_colleague")
        request.addParam("access_token", AppPreferences.accessToken)
        request.setRequestMethod(APIRequest.RequestMethod.GET)

        val serviceCallHelper = ServiceCallHelper(mContext, request, "friends/invite_colleague", this)
        serviceCallHelper.callServiceAsyncTask()
    }

    /**
     * A null response or null data is ignored without any message. The method name is compared
     * case-insensitively.
     */
    override fun onTaskComplete(serviceResponse: ServiceResponse?, method: String?) {
        if (serviceResponse != null && serviceResponse.getData() != null) {
            if (method.equals("friends/invite_colleague", true)) {
                try {
                    val response = serviceResponse.getData().toString()
                    AndroidLog.i(TAG, "Invite a colleague email content response :" + response)
                    val json = JSONObject(response)
                    // A missing or JSON-null subject or body becomes an empty string, so the email
                    // can still be composed.
                    val subject = if (json.has("subject") && !json.isNull("subject"))
                        json.optString("subject")
                    else
                        ""
                    val emailBody = if (json.has("body") && !json.isNull("body"))
                        json.optString("body")
                    else
                        ""
                    Utils.sendEmail(mContext, subject, emailBody);

                } catch (ex: Exception) {
                    // Any parse or send failure shows the try-again toast instead of crashing.
                    Utils.displayToast(mContext, mContext.getString(R.string.str_try_again))
                }
            }
        }
    }
}
