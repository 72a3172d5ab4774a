/*
 * Shows a list of non-tracker activity records as an expandable list, where each record is a group
 * header with exactly one detail row, and lets the user edit or delete a record from that row. The
 * adapter draws headers and detail rows from the same bean list, and reuses row views through
 * holder objects stored in each view's tag. A confirmed delete records the chosen bean and its
 * group index, then sends an asynchronous POST. The same adapter receives the response in
 * onTaskComplete, where it removes the row, refreshes the list and expires cached data for that
 * date. Editing opens AddNonTrackerActivityFragment with the bean and the distance unit as
 * arguments.
 */
package com.galvilor.alldevice.adapter

import android.app.AlertDialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.format.DateFormat
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.TableRow

import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.R
import com.galvilor.alldevice.activity.GalviLorFragmentActivity
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.bean.NonTrackerActivityBean
import com.galvilor.alldevice.fragment.AddNonTrackerActivityFragment
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.views.CustomTextView
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener

import java.io.IOException
import java.io.InputStream
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

import org.json.JSONException
import org.json.JSONObject

class NonTrackerActivityListAdapter(private val _context: Context, private val activityBeans: ArrayList<NonTrackerActivityBean>?, private val mActivity: GalviLorFragmentActivity, private var distanceUnit: String) : BaseExpandableListAdapter(), AsyncTaskCompleteListener<ServiceResponse> {
    private val TAG = "NonTrackerActivityListAdapter"
    /**
     * Set by both the delete confirmation and the edit click. callServiceDeleteActivity and
     * updateCache read it with !!, so it must be set before either of them runs.
     */
    private var activityBeanToBeDeleted: NonTrackerActivityBean? = null
    private var position: Int = 0
    /**
     * Group index that onTaskComplete removes once the server confirms the delete.
     */
    private var deletePosition: Int = 0

    /**
     * The child index is ignored and the group's own bean is returned, which fits because
     * getChildrenCount always reports one child.
     */
    override fun getChild(groupPosition: Int, childPosititon: Int): NonTrackerActivityBean {
        return this.activityBeans!!.get(groupPosition)
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    /**
     * Reuses convertView when it is given and only inflates a new row otherwise. The click
     * listeners are attached again on every bind so they capture the childBean for this group and
     * not one from an earlier use of the view.
     */
    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup): View {
        val childBean = getChild(groupPosition, childPosition)
        val holder: ViewHolder
        val rowView: View
        if (convertView == null) {
            holder = ViewHolder()
            val vi = _context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            rowView = vi.inflate(R.layout.row_non_tracker_activity_child_item, null)
            holder.txtStartTime = rowView.findViewById(R.id.txtStartTime) as CustomTextView
            holder.txtDuration = rowView.findViewById(R.id.txtDuration) as CustomTextView
            holder.txtSteps = rowView.findViewById(R.id.txtSteps) as CustomTextView
            holder.trSteps = rowView.findViewById(R.id.trSteps) as TableRow
            holder.imgEdit = rowView.findViewById(R.id.imgEdit) as ImageView
            holder.imgDelete = rowView.findViewById(R.id.imgDelete) as ImageView
            rowView.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
            rowView = convertView
        }
        var time = childBean.activityTime
        val cal = Calendar.getInstance()
        var is24HourFormat = false
        try {
            // If the 24-hour check throws, the 12-hour pattern stays in use.
            is24HourFormat = DateFormat.is24HourFormat(_context!!)
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in getting time formate 12/24 hours.." + e.message + e.cause)
        }

        var dateFormat = "hh:mm aa"
        if (is24HourFormat) {
            dateFormat = "HH:mm"
        }

        // activityTime is expected as "HH:mm". For example, "14:05" is shown as "02:05 PM" on a
        // 12-hour device and as "14:05" on a 24-hour device. If parsing fails, cal keeps the
        // current time and that time is displayed.
        val inFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
        try {
            cal.setTime(inFormat.parse(time))
        } catch (e1: ParseException) {
            e1.printStackTrace()
        }

        time = DateFormat.format(dateFormat, cal.getTime()).toString()

        holder.txtStartTime!!.setText(time)
        // For example, a timeSpent of 1.5 prints as "1.5 hr".
        holder.txtDuration!!.setText(childBean.timeSpent.toString() + " hr")
        AndroidLog.i(TAG, "distance unit : " + distanceUnit)

        // A step count of zero hides the whole steps row. Any other count is turned into a Double
        // and passed to Utils.formateNumberDouble for display.
        if (childBean.steps != 0) {
            holder.trSteps!!.visibility = View.VISIBLE
            var temp: String = childBean.steps.toString()
            var d = temp.toDouble()


            holder.txtSteps!!.setText("" + Utils.formateNumberDouble(d))
        } else {
            holder.trSteps!!.visibility = View.GONE
        }
        // Every child bind overwrites this field. The row to delete is kept separately in
        // deletePosition by the confirm handler.
        position = groupPosition

        // Asks for confirmation first. The dialog cannot be cancelled, so the user must choose Yes
        // or No.
        holder.imgDelete!!.setOnClickListener(View.OnClickListener {
            val builder = AlertDialog.Builder(_context!!)
            builder.setTitle(_context!!.resources.getString(R.string.app_name))
            builder
                    .setMessage(
                            _context!!.resources.getString(R.string.confirm_activity_delete))
                    .setCancelable(false)
                    .setPositiveButton(R.string.text_yes) { dialog, id ->
                        AndroidLog.i(TAG, "id to be deleted.." + childBean.id)
                        GalviLor.trackEvent(WsConstants.GOOGLE_ANALYTICS_BUTTON.DELETE_ACTIVITY);
                        activityBeanToBeDeleted = childBean
                        // remember the group of the row being deleted, not the last rendered one
                        deletePosition = groupPosition
                        try {
                            // Collapses every group before the list shrinks. For a count of 3, the
                            // loop collapses groups 0, 1 and 2. If parent is not an
                            // ExpandableListView, the cast throws and the exception is caught and
                            // logged.
                            val count = this.getGroupCount()
                            for (x in 0..count - 1) {
                                (parent as ExpandableListView).collapseGroup(x);
                            }
                        } catch (e: Exception) {
                            AndroidLog.i(TAG, "Exception in collapsing after activity delete");
                        }
                        callServiceDeleteActivity()
                    }
                    .setNegativeButton(R.string.text_no) { dialog, id -> dialog.dismiss() }
            val alert = builder.create()
            alert.show()
        })

        // Passes the bean under the key "activityBean" and the unit under "Unit". The arguments
        // are attached after pushFragments has been called with the fragment.
        holder.imgEdit!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                GalviLor.trackEvent(WsConstants.GOOGLE_ANALYTICS_BUTTON.UPDATE_ACTIVITY);
                AndroidLog.i(TAG, "id to be edited.." + childBean.id)
                activityBeanToBeDeleted = childBean
                val addActivityFragment = AddNonTrackerActivityFragment()
                AndroidLog.i(TAG, "Unit before passing to update: " + distanceUnit);
                mActivity.pushFragments(addActivityFragment)
                val args = Bundle()
                args!!.putSerializable("activityBean", activityBeanToBeDeleted)
                args!!.putString("Unit", distanceUnit);
                addActivityFragment.setArguments(args)
            }
        })

        return rowView
    }

    /**
     * Each record has exactly one detail row.
     */
    override fun getChildrenCount(groupPosition: Int): Int {
        return 1
    }

    override fun getGroup(groupPosition: Int): NonTrackerActivityBean {
        return this.activityBeans!!.get(groupPosition)
    }

    override fun getGroupCount(): Int {
        // A null list yields zero groups, so the list is empty instead of failing.
        return if (null == this.activityBeans) 0 else this.activityBeans.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    /**
     * Removes the item from the same ArrayList the adapter was constructed with, so the caller's
     * list shrinks too.
     */
    fun removeItem(groupPosition: Int): NonTrackerActivityBean {
        return this.activityBeans!!.removeAt(groupPosition)
    }

    /**
     * The header shows the activity icon, its name, the duration and the date and time. Like the
     * child row, it reuses the holder stored in the view's tag.
     */
    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {
        val groupBean = getGroup(groupPosition)
        val holder: HeaderViewHolder
        val rowView: View
        if (convertView == null) {
            holder = HeaderViewHolder()
            val vi = _context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            rowView = vi.inflate(R.layout.row_non_tracker_activity_header, null)

            holder.txtActivityName = rowView.findViewById(R.id.txtActivityName) as CustomTextView
            holder.txtDuration = rowView.findViewById(R.id.txtDuration) as CustomTextView
            holder.txtActivityTime = rowView.findViewById(R.id.txtActivityTime) as CustomTextView
            holder.imgExpand = rowView.findViewById(R.id.imgExpand) as ImageView
            holder.imgActivityIcon = rowView.findViewById(R.id.imgActivityIcon) as ImageView
            holder.imgExpand!!.setImageResource(if (isExpanded) R.drawable.activty_hide else R.drawable.activity_show)
            rowView.tag = holder
        } else {
            holder = convertView.tag as HeaderViewHolder
            rowView = convertView
        }

        // falls back to the default icon when there is none for this activity
        var ims: InputStream?
        try {
            ims = _context.assets.open("activities/" + groupBean.activityId + ".png")
        } catch (e: IOException) {
            try {
                ims = _context.assets.open("activities/1.png")
            } catch (e1: IOException) {
                e1.printStackTrace()
                ims = null
            }

            e.printStackTrace()
        }

        // use closes the stream after the drawable is built.
        val d = ims.use { Drawable.createFromResourceStream(_context.resources, TypedValue(), it, null) }
        holder.imgActivityIcon!!.setImageDrawable(d)
        holder.txtActivityName!!.setText(groupBean.activityName)
        // For example, minutes 30 with the name "Walking" shows "30 min Walking".
        holder.txtDuration!!.setText(groupBean.minutes.toString() + " min " + groupBean.activityName)
        var date = groupBean.activityDate + " " + groupBean.activityTime
        val cal = Calendar.getInstance()
        // activityDate and activityTime are joined and parsed as "yyyy-MM-dd HH:mm". Unlike the
        // child row, the output always uses a 12-hour clock with an abbreviated month name,
        // whatever the device setting. If parsing fails, the current time is shown.
        val inFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
        try {
            cal.setTime(inFormat.parse(date))
        } catch (e1: ParseException) {
            e1.printStackTrace()
        }

        date = DateFormat.format("MMM d, yyyy hh:mm aa", cal.getTime()).toString()

        holder.txtActivityTime!!.setText(date)

        // Sets the arrow on every bind, because a reused view may carry the state of another
        // group.
        if (isExpanded) {
            holder.imgExpand!!.setImageResource(R.drawable.activty_hide)
        } else {
            holder.imgExpand!!.setImageResource(R.drawable.activity_show)
        }
        return rowView
    }

    /**
     * Ids are plain positions, and they shift when removeItem deletes a group.
     */
    override fun hasStableIds(): Boolean {
        return false
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    /**
     * Builds SERVICE_URL plus "nonpedometer/activity/delete/" plus the bean's id, and sends the
     * access token as a POST parameter. The method name passed to ServiceCallHelper is the key
     * that onTaskComplete compares against.
     */
    private fun callServiceDeleteActivity() {
        var url = WsConstants.SERVICE_URL
        url = url + "nonpedometer/activity/delete/" + activityBeanToBeDeleted!!.id
        val request = APIRequest(url)
        request.addParam("access_token", AppPreferences.getAccessToken())
        request.setRequestMethod(APIRequest.RequestMethod.POST)
        ServiceCallHelper(_context, request, "nonpedometer/activity/delete", this).callServiceAsyncTask()
    }

    /**
     * Ignores a null result, missing data and any other method name. The status is compared as the
     * string "200". On success, the code removes the row at deletePosition, refreshes the list and
     * expires the cache. Any other status shows a failure alert. A JSON error is only printed.
     */
    override fun onTaskComplete(result: ServiceResponse?, methodName: String?) {
        if (result != null && result.data != null) {
            if (methodName == "nonpedometer/activity/delete") {
                AndroidLog.i(TAG, "Response : " + result.data)
                try {
                    val jsonObject = JSONObject(result.data!!.toString())
                    val status = jsonObject.getString("status")

                    if (status == "200") {
                        AndroidLog.i(TAG, "position of item to be deleted.." + deletePosition)
                        removeItem(deletePosition)
                        notifyDataSetChanged()
                        updateCache()
                    } else {
                        com.library.galvilor.gcm.utils.Utils.displayAlert(_context, _context.getString(R.string.app_name), _context.getString(R.string.activity_delete_failure));
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

            }
        }
    }

    /**
     * Shows a dialog that cannot be cancelled and has a single OK button that dismisses it.
     */
    private fun displayAlert(msg: String) {
        val builder = AlertDialog.Builder(this._context)
        builder.setTitle(_context.resources.getString(R.string.app_name))
        builder
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(R.string.text_ok) { dialog, id -> dialog.dismiss() }
        val alert = builder.create()
        alert.show()
    }

    /**
     * Requires activityBeanToBeDeleted and its activityDate to be non-null, otherwise the !!
     * throws. The call passes that date to Utils.expireNonTrackerData.
     */
    fun updateCache() {
        Utils.expireNonTrackerData(activityBeanToBeDeleted!!.activityDate!!);
    }

    /**
     * Caches the header's views so a reused row skips findViewById.
     */
    inner class HeaderViewHolder {
        var txtActivityName: CustomTextView? = null
        var txtDuration: CustomTextView? = null
        var txtActivityTime: CustomTextView? = null
        var imgActivityIcon: ImageView? = null
        var imgExpand: ImageView? = null

    }

    /**
     * Caches the detail row's views, including the steps row that is shown or hidden per record.
     */
    inner class ViewHolder {
        var txtStartTime: CustomTextView? = null
        var txtDuration: CustomTextView? = null
        var txtSteps: CustomTextView? = null
        var trSteps: TableRow? = null
        var imgEdit: ImageView? = null
        var imgDelete: ImageView? = null

    }


}
