/*
 * Fills a grid with challenge badges, each cell showing a remotely loaded icon and a count. The
 * cell layout id from the constructor is inflated for new cells. Its views are cached in a
 * ViewHolder kept in the view tag, so recycled cells skip lookups. getCount and getItem read the
 * adapter's own list field rather than ArrayAdapter's storage. displayImage loads the icon through
 * Utils with a Glide listener. When the load is ready, the drawable becomes the cell's background,
 * and a numeric tag on the ImageView is drawn on top as a resource image.
 */
package com.galvilor.alldevice.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.R
import com.galvilor.alldevice.bean.ChallengeBadgesDataBean
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.views.CustomTextView

/**
 * The list is asserted non-null before it reaches ArrayAdapter, so passing null throws here.
 */
class BadgeChallengeIconGridAdapter(context: Context, textViewResourceId: Int, challengeBadgesDataBeans: ArrayList<ChallengeBadgesDataBean>?) : ArrayAdapter<ChallengeBadgesDataBean>(context, textViewResourceId, challengeBadgesDataBeans!!) {
    /**
     * The count and items come from this field, not from ArrayAdapter's own copy.
     */
    var challengeBadgesDataBeans: ArrayList<ChallengeBadgesDataBean>? = null
    private var mInflater: LayoutInflater? = null
    private lateinit var mContext: Context

    private var displayMetrics: DisplayMetrics? = null
    /**
     * The layout inflated for each new cell in getView.
     */
    private var textViewResourceId = 0
    override fun getCount(): Int {
        // A null list yields zero cells.
        return if (challengeBadgesDataBeans != null) challengeBadgesDataBeans!!.size else 0
    }

    override fun getItem(position: Int): ChallengeBadgesDataBean {
        return challengeBadgesDataBeans!![position]
    }

    override fun getItemId(position: Int): Long {
        // The id is the position, e.g. cell 4 has id 4.
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder: ViewHolder?
        var view: View? = null
        // New cells are inflated and their views cached in the tag; recycled cells reuse the
        // cached holder.
        if (convertView == null) {
            holder = ViewHolder()
            view = mInflater!!.inflate(textViewResourceId, parent, false)
            holder.imgBadge = view.findViewById<View>(R.id.imgBadge) as ImageView
            holder.txtCount = view.findViewById<View>(R.id.txtCount) as CustomTextView
            view.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
            view = convertView
        }
        holder.let {
            val item: ChallengeBadgesDataBean = getItem(position)
            // Every density branch makes the same call, so the icon loads the same way at any
            // density.
            if (displayMetrics!!.densityDpi <= DisplayMetrics.DENSITY_HIGH) {//240 -> HDPI
                displayImage(item.icon!!, it.imgBadge)
            } else if (displayMetrics!!.densityDpi <= DisplayMetrics.DENSITY_XHIGH) {// 320 -> XHDPI
                displayImage(item.icon!!, it.imgBadge)
            } else if (displayMetrics!!.densityDpi <= DisplayMetrics.DENSITY_XXHIGH) {//480 -> XXHDPI
                displayImage(item.icon!!, it.imgBadge)
            } else {
                displayImage(item.icon!!, it.imgBadge)
            }
            // Prepending an empty string turns the count into text, e.g. 3 becomes "3".
            it.txtCount!!.text = "" + item.count
        }

        return view!!
    }

    private fun displayImage(url: String, imgBadge: ImageView?) {
        Utils.loadImageWithCallback(mContext, imgBadge, url, object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                // Returning false leaves the failure to Glide's normal handling.
                return false
            }

            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                // The icon is set as the background rather than the image content.
                imgBadge!!.background = resource
                // A tag is read as an int resource id, e.g. a tag holding a drawable id draws that
                // drawable over the icon; a non-numeric tag throws NumberFormatException.
                if (imgBadge.tag != null) imgBadge.setImageResource(imgBadge.tag.toString().toInt())
                return false
            }
        })
    }

    internal inner class ViewHolder {
        var imgBadge: ImageView? = null
        var txtCount: CustomTextView? = null
    }

    companion object {
        private var TAG: String = BadgeChallengeIconGridAdapter::class.java.simpleName
    }

    /**
     * Exceptions here are logged instead of failing construction.
     */
    init {
        try {
            mContext = context
            this.challengeBadgesDataBeans = challengeBadgesDataBeans
            mInflater = LayoutInflater.from(context)
            displayMetrics = DisplayMetrics()
            this.textViewResourceId = textViewResourceId
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }
    }
}
