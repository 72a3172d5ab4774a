/*
 * Glide listener that turns a loaded image into a map marker. When the image is ready, it puts the
 * bitmap into the circular image view inside a custom marker view and sizes that view by hand. It
 * then draws the view onto a new bitmap and adds a marker with it at the bean's latitude and
 * longitude. A failed load adds no marker.
 */
package com.galvilor.alldevice.fragment

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.galvilor.alldevice.bean.GoogleMapMarkerBean
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.views.CircularImageViewYellow

internal class MarkerBitmapRequestListener(private val markerImageView: CircularImageViewYellow, private val customMarkerView: View, private val map: GoogleMap?,
 private val googleMapMarkerBean: GoogleMapMarkerBean) : RequestListener<Drawable> {

    override fun onLoadFailed(e: GlideException?, model: Any?, target:
    Target<Drawable>, isFirstResource: Boolean): Boolean {
        // Returning false leaves the failure to Glide's normal handling on the target.
        return false
    }

    override fun onResourceReady(drawable: Drawable, model: Any, target: Target<Drawable>?,
                                 dataSource: DataSource, isFirstResource: Boolean): Boolean {
        // on load complete, load the drawable as bitmap in the marker image
        // view
        markerImageView.setImageBitmap(Utils.convertDrawableToBitmap(drawable))
        // calculate the width and height of the custom view
        customMarkerView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        // The marker view is measured and laid out here because nothing else sizes it. Unmeasured,
        // its width and height stay 0, and Bitmap.createBitmap rejects a zero size.
        customMarkerView.layout(0, 0, customMarkerView.measuredWidth, customMarkerView.measuredHeight)
        customMarkerView.buildDrawingCache()
        // render the view on a bitmap and use it as the marker icon
        val returnedBitmap = Bitmap.createBitmap(customMarkerView.measuredWidth,
            customMarkerView.measuredHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(returnedBitmap)
        val background = customMarkerView.background
        // The background is drawn only when the view has one, and before the view's own content.
        if (background != null) {
            background.draw(canvas)
        }
        customMarkerView.draw(canvas)
        // map must be non-null here; the bitmap has already been built by this point.
        map!!.addMarker(MarkerOptions().position(LatLng(googleMapMarkerBean.lat, googleMapMarkerBean.lng))
            .icon(BitmapDescriptorFactory.fromBitmap(returnedBitmap)))
        // Returning false lets Glide also deliver the drawable to the target.
        return false
    }
}
