/*
 * One carousel image's URL, short text, title, type and slider time, all starting null.
 */
package com.galvilor.alldevice.bean

import java.io.Serializable

class CarouselImage:Serializable {

    var image_url: String? = null
    var short_desc: String? = null
    var title: String? = null
    var type: Int? = null
    var slider_time: Long? = null
}
