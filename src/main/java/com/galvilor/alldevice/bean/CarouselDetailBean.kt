/*
 * Holds a carousel title, its color, CarouselImage entries and integer drawable ids, all
 * serializable.
 */
package com.galvilor.alldevice.bean

import java.io.Serializable

class CarouselDetailBean: Serializable {

    var title: String? = null
    var title_color: String? = null
    var image:ArrayList<CarouselImage> = ArrayList()
    var imageDrawable:ArrayList<Int> = ArrayList()
    var istitle: Boolean = false

}
