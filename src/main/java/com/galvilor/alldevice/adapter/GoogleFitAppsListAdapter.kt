/*
 * Lists installed apps as selectable rows in a ListView-style ArrayAdapter, showing each app's
 * resolved name and a ticked or unticked switch image. Each row's initial state comes from whether
 * its packageName appears in googleFitAppsList. The current state is kept as a Boolean view tag
 * under R.string.is_selected on the row layout. A tap flips that tag, reports the change through
 * GoogleFitAppListener.addApp or removeApp, and swaps the image. The adapter does not edit
 * googleFitAppsList itself, so a rebind reflects whatever that list holds at that point.
 */
package com.galvilor.alldevice.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout

import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.R
import com.galvilor.alldevice.activity.GalviLorFragmentActivity
import com.galvilor.alldevice.bean.GoogleFitAppsBean
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.views.CustomTextView
import com.galvilor.alldevice.webservice.listener.GoogleFitAppListener

/**
 * The super call force-unwraps context and googleFitAppsBeans, so a null for either throws before
 * the init block runs.
 */
class GoogleFitAppsListAdapter(
    context: GalviLorFragmentActivity?,
    textViewResourceId: Int,
    googleFitAppsBeans: ArrayList<GoogleFitAppsBean>?,
    googleFitAppListener: GoogleFitAppListener?,
    googleFitAppsList: ArrayList<String>?,
    isGoogleList: Boolean
) :
    ArrayAdapter<GoogleFitAppsBean>(context!!, textViewResourceId, googleFitAppsBeans!!) {
    private var mContext: GalviLorFragmentActivity? = null
    var googleFitAppsBeans: ArrayList<GoogleFitAppsBean>? = null
    private var mInflater: LayoutInflater? = null
    private val TAG = "GoogleFitAppsListAdapter"
    private var googleFitAppListener: GoogleFitAppListener? = null
    private var googleFitAppsList: ArrayList<String>? = null
    private var isGoogleList = false
    /**
     * Counts come from this class's own googleFitAppsBeans field, and a null list yields an empty
     * adapter.
     */
    override fun getCount(): Int {
        return if (googleFitAppsBeans != null) googleFitAppsBeans!!.size else 0
    }

    override fun getItem(position: Int): GoogleFitAppsBean {
        return googleFitAppsBeans!![position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        val holder: ViewHolder
        // Listeners and view lookups are set up once per inflated view. Recycled views reuse the
        // holder stored in their tag.
        if (convertView == null) {
            holder = ViewHolder()
            convertView =
                mInflater!!.inflate(R.layout.row_select_app_child_item, parent, false)
            //initializing all child fields variables
            holder.txtAppName = convertView
                .findViewById(R.id.txtAppName)
            holder.imgAppSwitch = convertView
                .findViewById(R.id.imgAppSwitch)
            holder.llapps = convertView.findViewById(R.id.llapps)
            holder.llapps!!.setOnClickListener { holder.imgAppSwitch!!.performClick() }
            // The bean is read from the view's tag at click time rather than captured here, so a
            // recycled row acts on the item it was last bound to.
            holder.llapps!!.setOnClickListener { v ->
                val bean = v.tag as GoogleFitAppsBean
                var newValue: Boolean? = null
                // The selection tag is written on every bind, so newValue is normally non-null. If
                // it were absent, the click would do nothing.
                if (v.getTag(R.string.is_selected) != null) {
                    newValue = !(v.getTag(R.string.is_selected) as Boolean)
                    v.setTag(R.string.is_selected, newValue)
                }

                if (newValue != null) {
                    if (newValue) {
                        googleFitAppListener!!.addApp(bean)
                        holder.imgAppSwitch!!.setImageResource(R.drawable.sources_ticked)
                    } else {
                        googleFitAppListener!!.removeApp(bean)
                        holder.imgAppSwitch!!.setImageResource(R.drawable.sources_unticked)
                    }
                }
            }

            convertView!!.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
        }

        val item = getItem(position)
        if (item != null) {
            // The name is cleared first so that a failed or blank lookup does not leave a recycled
            // row showing another app's name.
            holder.txtAppName!!.setText("")
            try {
                val appName = Utils.getAppNameFromPackage(
                    mContext as Context, (item.packageName)!!
                )
                if (!Utils.checkNullorBlank(appName)) {
                    holder.txtAppName!!.setText(appName)
                }
            } catch (e: Exception) {
                AndroidLog.logException(TAG, e)
            }

            // Both tags must be set on every bind, because the click handler depends on them to
            // know which bean it is toggling and its current state.
            holder.llapps!!.tag = item
            if (alreadySelected(item.packageName)) {
                AndroidLog.i(TAG, "already selected")
                holder.llapps!!.setTag(R.string.is_selected, true)
                holder.imgAppSwitch!!.setImageResource(R.drawable.sources_ticked)
            } else {
                AndroidLog.i(TAG, "already not selected")
                holder.llapps!!.setTag(R.string.is_selected, false)
                holder.imgAppSwitch!!.setImageResource(R.drawable.sources_unticked)
            }
        }
        return convertView!!
    }

    /**
     * check for already selected
     * @param packageName packageName
     */
    fun alreadySelected(packageName: String?): Boolean {
        if (googleFitAppsList != null) {
            for (key in googleFitAppsList!!) {
                if (packageName != null) {
                    AndroidLog.i(TAG, "key : " + key + " string " + packageName)
                    if (key.equals(packageName, ignoreCase = true)) {
                        return true
                    }
                }
            }
        }
        return false
    }

    inner class ViewHolder {
        var txtAppName: CustomTextView? = null
        var imgAppSwitch: ImageView? = null
        var llapps: LinearLayout? = null
    }

    /**
     * Exceptions during assignment are swallowed, which would leave mInflater null and make
     * getView fail on its force-unwrap.
     */
    init {
        this.isGoogleList = true
        try {
            this.mContext = context
            this.googleFitAppsBeans = googleFitAppsBeans
            this.googleFitAppListener = googleFitAppListener
            this.googleFitAppsList = googleFitAppsList
            mInflater = LayoutInflater.from(context)
            this.isGoogleList = isGoogleList
        } catch (e: Exception) {
        }
    }
}
