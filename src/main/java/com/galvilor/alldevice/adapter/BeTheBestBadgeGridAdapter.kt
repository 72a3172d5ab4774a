/*
 * Shows each badge bean as one image cell in an adapter view. The constructor keeps the list and
 * an inflater, and getView reuses recycled rows through a ViewHolder stored in the row's tag. Each
 * bound row passes the bean's icon URL to displayImage, which loads it through the shared Utils
 * loader. A Glide listener then sets the loaded image as the ImageView's background.
 */
package com.galvilor.alldevice.adapter

import android.app.Activity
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
import com.galvilor.alldevice.R
import com.galvilor.alldevice.bean.BeTheBestBadgeDataBean
import com.galvilor.alldevice.utils.Utils

/**
 * The list given here is the same reference ArrayAdapter receives. A null context or list throws
 * at the !! in the superclass call, before init runs.
 */
class BeTheBestBadgeGridAdapter(context: Activity?, textViewResourceId: Int,
                                beTheBestBadgeDataBeans: ArrayList<BeTheBestBadgeDataBean>?) : ArrayAdapter<BeTheBestBadgeDataBean>(context!!, textViewResourceId, beTheBestBadgeDataBeans!!) {
    // Your sent context
    private var mContext: Activity? = null
    private var beTheBestBadgeDataBeans: ArrayList<BeTheBestBadgeDataBean>? = null
    private var mInflater: LayoutInflater? = null
    private var displayMetrics: DisplayMetrics? = null

    init {
        try {
            mContext = context
            this.beTheBestBadgeDataBeans = beTheBestBadgeDataBeans
            mInflater = LayoutInflater.from(context)

            displayMetrics = DisplayMetrics()
        } catch (e: Exception) {
        }

    }

    override fun getCount(): Int {
        return beTheBestBadgeDataBeans?.size ?: 0
    }

    override fun getItem(position: Int): BeTheBestBadgeDataBean {
        return beTheBestBadgeDataBeans!![position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?,
                         parent: ViewGroup): View {
        val vi: View
        val holder: ViewHolder
        // A null convertView means there is no recycled row, so one is inflated and its ImageView
        // is looked up once. The holder is kept in the tag so later reuse skips findViewById.
        if (convertView == null) {
            holder = ViewHolder()

            vi = mInflater!!.inflate(R.layout.row_be_the_best_badge_child_item, parent, false)

            holder.imgBadge = vi.findViewById(R.id.imgBadge) as ImageView

            vi.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
            vi = convertView
        }

        val bean = getItem(position)

        // Every branch makes the same call, so the density bucket does not change what is loaded.
        // bean.icon must be non-null or the !! throws.
        if (displayMetrics!!.densityDpi <= DisplayMetrics.DENSITY_HIGH) {
            displayImage(bean.icon!!, holder.imgBadge)
        } else if (displayMetrics!!.densityDpi <= DisplayMetrics.DENSITY_XHIGH) {
            displayImage(bean.icon!!, holder.imgBadge)
        } else if (displayMetrics!!.densityDpi <= DisplayMetrics.DENSITY_XXHIGH) {
            displayImage(bean.icon!!, holder.imgBadge)
        } else {
            displayImage(bean.icon!!, holder.imgBadge)
        }

        return vi
    }

    private fun displayImage(url: String, imgBadge: ImageView?) {
        Utils.loadImageWithCallbackinActivity(mContext, imgBadge, url, object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                return false
            }

            // The loaded drawable becomes the background. If the ImageView has a tag, it is parsed
            // as an Int resource id and drawn over the background as the image, and a non-numeric
            // tag throws NumberFormatException.
            override fun onResourceReady(drawable: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                imgBadge!!.background = drawable
                if (imgBadge!!.tag != null) {
                    imgBadge!!.setImageResource(imgBadge.tag.toString().toInt())
                }
                // Returning false, here and in onLoadFailed, lets Glide go on with its default
                // handling instead of marking the request as consumed.
                return false
            }
        })
    }

    inner class ViewHolder {
        var imgBadge: ImageView? = null
    }
}
