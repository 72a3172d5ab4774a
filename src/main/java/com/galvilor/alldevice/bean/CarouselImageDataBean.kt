/*
 * Holds no data; its only member is the serialization version constant.
 */
package com.galvilor.alldevice.bean

import java.io.Serializable

class CarouselImageDataBean : Serializable {

    companion object {
        private const val serialVersionUID = 1L
    }
}
