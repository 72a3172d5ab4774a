/*
 * Describes one carousel tile and turns server type keys into integer tile codes. getCarouselType
 * compares a key string against the WsConstants.MAIN_CAROUSEL_KEYS values and returns the matching
 * code. That code can be stored in tileType, and the tile's payload sits in data.
 */
package com.galvilor.alldevice.bean

import com.galvilor.alldevice.utils.WsConstants
import java.io.Serializable

class MainCarouselBean : Serializable {

    companion object {
        private const val serialVersionUID = 1L
        const val UNKNOWN = 0
        const val ACHIVEMENT = 1
        const val AVGSTEP = 2
        const val LASTBADGE = 3
        const val TOPFRIENDRANK = 4
        const val PROGRAM_INFO = 5
        const val CHALLENGEUPDATE = 6
        /**
         * The codes jump from 6 to 8, so no tile type here has the value 7.
         */
        const val DAILY_JOURNAL = 8
        const val CUSTOM_CARD = 9
        @JvmStatic
        fun getCarouselType(type: String?): Int {
            // Kotlin == compares string content. For example, a string equal to TILE_BADGES
            // returns LASTBADGE, which is 3. A null key, or a key that matches none of the eight
            // constants, falls through to UNKNOWN (0).
            if (type != null) {
                if (type == WsConstants.MAIN_CAROUSEL_KEYS.TILE_AVERAGE_STEPS) {
                    return AVGSTEP
                } else if (type == WsConstants.MAIN_CAROUSEL_KEYS.TILE_ACHIVEMENTS_STEPS) {
                    return ACHIVEMENT
                } else if (type == WsConstants.MAIN_CAROUSEL_KEYS.TILE_BADGES) {
                    return LASTBADGE
                } else if (type == WsConstants.MAIN_CAROUSEL_KEYS.TILE_FRIENDS) {
                    return TOPFRIENDRANK
                } else if (type == WsConstants.MAIN_CAROUSEL_KEYS.TILE_CHALLENGES) {
                    return CHALLENGEUPDATE
                } else if (type == WsConstants.MAIN_CAROUSEL_KEYS.TILE_PROGRAM_INFORMATION) {
                    return PROGRAM_INFO
                } else if (type == WsConstants.MAIN_CAROUSEL_KEYS.TILE_DAILYJOURNAL) {
                    return DAILY_JOURNAL
                } else if (type == WsConstants.MAIN_CAROUSEL_KEYS.CUSTOM_CARD) {
                    return CUSTOM_CARD
                }
            }
            return UNKNOWN
        }
    }


    var title: String? = null
    var scrollTime: String? = null
    var link: String? = null
    var nextTileTitle: String? = null
    /**
     * Starts at 0, the UNKNOWN code, until it is assigned.
     */
    var tileType = 0
    var orderId: String? = null
    var data: MainCarouselDataBean? = null

}
