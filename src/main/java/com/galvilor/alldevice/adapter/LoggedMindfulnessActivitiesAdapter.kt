/*
 * Shows a RecyclerView list of logged mindfulness activities and deletes one through a web service
 * once the user confirms. Each bound row sends edit taps to the listener and opens a confirmation
 * dialog on delete taps. Confirming stores the row's bean, posts a delete request and tells the
 * listener. The request callback puts that bean back before forwarding to onTaskComplete, which
 * finds the bean's current index, removes it from the shared list on status "200", refreshes the
 * rows and expires cached mindfulness data. The list passed in is changed in place, so the
 * caller's list shrinks too.
 */
package com.galvilor.alldevice.adapter

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.R
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.bean.MindfulnessActivityBean
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.views.CustomTextView
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener
import com.galvilor.alldevice.webservice.listener.MindfulnessActivityListener

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar

import org.json.JSONException
import org.json.JSONObject

/**
 * The Class LoggedMindfulnessActivitiesAdapter.
 */
class LoggedMindfulnessActivitiesAdapter(private val mContext: Context, private val mindfulnessActivityBeans: ArrayList<MindfulnessActivityBean>?, var mindfulnessActivityListener: MindfulnessActivityListener?) : RecyclerView.Adapter<LoggedMindfulnessActivitiesAdapter.ViewHolder>(), AsyncTaskCompleteListener<ServiceResponse> {
    /**
     * Set to the bound position when a delete is confirmed, but onTaskComplete overwrites it with
     * a fresh indexOf lookup before removing anything.
     */
    private var positionToBeDeleted = 0
    /**
     * Bean of the most recent confirmed delete, shared by the dialog, the request builder and the
     * response handler; a second confirmation before a response arrives replaces it.
     */
    private var activityBeanToBeDeleted: MindfulnessActivityBean? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LoggedMindfulnessActivitiesAdapter.ViewHolder {
        val v = LayoutInflater.from(mContext).inflate(R.layout.row_logged_mindfulness_activities, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: LoggedMindfulnessActivitiesAdapter.ViewHolder, position: Int) {
        try {
            // getItemCount reports zero for a null list, so binding only runs when the list
            // exists; any exception in this method is caught by the outer catch and logged.
            val activityBean: MindfulnessActivityBean = mindfulnessActivityBeans!!.get(position)
            try {
                // Set again on every bind, so a recycled holder's buttons act on the bean now
                // shown in it.
                holder.imgDelete.setOnClickListener {
                    val alertbox = AlertDialog.Builder(mContext)
                    alertbox.setTitle(mContext.resources.getString(R.string.app_name))
                    alertbox.setMessage(mContext.resources.getString(R.string.confirm_activity_delete)).setCancelable(false).setPositiveButton(R.string.text_yes) { dialog, which ->
                        positionToBeDeleted = position
                        AndroidLog.i(TAG, "id to be deleted.." + activityBean.id)
                        GalviLor.trackEvent(WsConstants.GOOGLE_ANALYTICS_BUTTON.DELETE_MINDFULNESS_ACTIVITY)
                        // Must be assigned before the service call, because
                        // callServiceDeleteActivity reads this field to build the URL.
                        activityBeanToBeDeleted = activityBean
                        callServiceDeleteActivity()
                        // The listener is told right after the request starts, before any
                        // response, so it hears of the delete even if the server later refuses it.
                        if (mindfulnessActivityListener != null) {
                            mindfulnessActivityListener!!.onDeleteClicked(activityBeanToBeDeleted!!)
                        }
                    }.setNegativeButton(R.string.text_no) { dialog, id -> dialog.dismiss() }
                    val alert: AlertDialog = alertbox.create()
                    alert.show()
                }

                holder.imgEdit!!.setOnClickListener(View.OnClickListener {
                    try {
                        AndroidLog.i(TAG, "id to be edited.." + activityBean.id)
                        if (mindfulnessActivityListener != null) {
                            // The edit tap hands the row's own bean to the listener; nothing else
                            // here acts on the tap.
                            mindfulnessActivityListener!!.onUpdateClicked(activityBean)
                            val bundle = Bundle()
                            bundle.putSerializable("activityBean", activityBeanToBeDeleted)
                        }
                    } catch (e: Exception) {
                        AndroidLog.logException(TAG, e)
                    }
                })
            } catch (e: Exception) {
                AndroidLog.logException(TAG, e)
            }

            // A true status hides the award layout and a false one shows it.
            if (activityBean.isStatus) {
                holder.llAward.setVisibility(View.GONE);
            } else {
                holder.llAward.setVisibility(View.VISIBLE);
            }
            Utils.loadImage(mContext, holder.imgActivityIcon!!, WsConstants.IMAGE_BASE_URL_128 + activityBean.activityIcon)
            holder.txtActivityName!!.setText(activityBean.activityName)
            holder.txtActivityDesc!!.setText(activityBean.activityDesc)
            val sdf = SimpleDateFormat("yyyy-MM-dd")
            // Defaults to now, so a date string that fails to parse is shown as today's date. A
            // null date string makes parse throw a NullPointerException rather than a
            // ParseException; the outer catch takes it, and the duration text is then not set for
            // that row.
            var activityDate = Calendar.getInstance().time
            try {
                activityDate = sdf.parse(activityBean?.activityDate)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            val formatted = DateFormat.format("MMM d, yyyy", activityDate).toString()
            // With a duration text of "15", the row reads as the formatted date followed by " for
            // 15 minutes.".
            holder.txtDuration!!.text = formatted + " for " + activityBean.activityDurationText + " minutes."

        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }

    }


    override fun getItemCount(): Int {
        return if (mindfulnessActivityBeans != null) mindfulnessActivityBeans.size else 0
    }


    /**
     * Removes the item.
     *
     * @param position the position
     */
    fun removeItem(position: Int): MindfulnessActivityBean {
        // Removes from the list given to the constructor and does not notify the RecyclerView; it
        // throws if the list is null or the index is out of range.
        return mindfulnessActivityBeans!!.removeAt(position)
    }

    /**
     * Call service delete activity.
     */
    private fun callServiceDeleteActivity() {
        // The bean id is appended to the path, and the access token goes as a request parameter on
        // a POST.
        val uri = WsConstants.SERVICE_URL + "nonpedometer/mindfulactivity/delete/" + activityBeanToBeDeleted!!.id
        val apiRequest = APIRequest(uri)
        apiRequest.addParam("access_token", AppPreferences.getAccessToken())
        apiRequest.setRequestMethod(APIRequest.RequestMethod.POST)
        // Local copy, so the callback restores the bean that belongs to this request even if
        // another delete was confirmed in the meantime.
        val bean = activityBeanToBeDeleted!!
        // This service name must match the one compared in onTaskComplete exactly, or the response
        // is ignored.
        ServiceCallHelper(mContext, apiRequest, "nonpedometer/mindfulactivity/delete/", object : AsyncTaskCompleteListener<ServiceResponse> {
            override fun onTaskComplete(result: ServiceResponse?, serviceName: String?) {
                activityBeanToBeDeleted = bean
                this@LoggedMindfulnessActivitiesAdapter.onTaskComplete(result, serviceName)
            }
        }).callServiceAsyncTask()
    }

    override fun onTaskComplete(result: ServiceResponse?, serviceName: String?) {
        // A null result, null data or a different service name is dropped with no alert.
        if (result != null && result.data != null && serviceName == "nonpedometer/mindfulactivity/delete/") {
            AndroidLog.i(TAG, "Response : " + result.data)
            var jsonObject: JSONObject? = null
            try {
                jsonObject = JSONObject(result.data.toString())
                // A missing "status" key throws a JSONException, which is printed and shown as a
                // failure alert. The row stays.
                val status = jsonObject.getString("status")
                // The index is looked up again instead of using the bound position, because
                // earlier removals shift rows. With rows A, B, C, deleting A moves B from index 1
                // to 0, so a stored 1 would point at C.
                positionToBeDeleted = mindfulnessActivityBeans!!.indexOf(activityBeanToBeDeleted)
                // Status "200" with the bean no longer in the list (index -1) removes nothing and
                // shows no alert.
                if (status == "200" && positionToBeDeleted >= 0) {
                    AndroidLog.i(TAG, "position of item to be deleted.." + positionToBeDeleted)
                    removeItem(positionToBeDeleted)
                    // Rebinding every row also reattaches the click listeners with the new
                    // positions.
                    notifyDataSetChanged()
                    Utils.expireMindfulnessRelatedCache()
                } else if (status != "200") {
                    com.library.galvilor.gcm.utils.Utils.displayAlert(mContext, mContext.getString(R.string.app_name), mContext.getString(R.string.mindfulness_activity_delete_failure))
                }
            } catch (e: JSONException) {
                e.printStackTrace()
                com.library.galvilor.gcm.utils.Utils.displayAlert(mContext, mContext.getString(R.string.app_name), mContext.getString(R.string.mindfulness_activity_delete_failure))
            }

        }
    }

    /**
     * The Class ViewHolder.
     */
    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        /**
         * The img activity icon.
         */
        var imgActivityIcon: ImageView

        /**
         * The img edit.
         */
        var imgEdit: ImageView

        /**
         * The img delete.
         */
        var imgDelete: ImageView

        /**
         * The award layout.
         */
        var llAward: LinearLayout

        /**
         * The txt activity name.
         */
        var txtActivityName: CustomTextView

        /**
         * The txt activityDuration.
         */
        var txtDuration: CustomTextView

        /**
         * The txt activity description.
         */
        var txtActivityDesc: CustomTextView

        /**
         * These casts assume the row layout holds views with these ids and types; a missing id or
         * a different view type throws here during view holder creation.
         */
        init {
            imgActivityIcon = v.findViewById<View>(R.id.imgActivityIcon) as ImageView
            txtActivityName = v.findViewById<View>(R.id.txtActivityName) as CustomTextView
            txtActivityDesc = v.findViewById<View>(R.id.txtActivityDesc) as CustomTextView
            txtDuration = v.findViewById<View>(R.id.txtDuration) as CustomTextView
            imgEdit = v.findViewById<View>(R.id.imgEdit) as ImageView
            imgDelete = v.findViewById<View>(R.id.imgDelete) as ImageView
            llAward = v.findViewById<View>(R.id.llAward) as LinearLayout
        }
    }

    /**
     * Tag used for every log call in this adapter.
     */
    companion object {
        /**
         * The Constant TAG.
         */
        val TAG: String = "LoggedMindfulnessActivitiesAdapter"

    }
}
