package com.galvilor.alldevice.bean

import java.io.Serializable

class MainCarouselDataBean : Serializable {
    var value: String? = null
    var imageLink: String? = null
    var title: String? = null
    var description: String? = null
    var nid: String? = null
    var url: String? = null
    var shouldPassAccessToken: Boolean = false
    var friends: ArrayList<MainCarouselFriendsBean>? = ArrayList()
    var MTDAverageStep: MainCarouselAverageDataBean? = null
    var quarterlyAverageStep: MainCarouselAverageDataBean? = null

    companion object {
        private const val serialVersionUID = 1L
    }
}
