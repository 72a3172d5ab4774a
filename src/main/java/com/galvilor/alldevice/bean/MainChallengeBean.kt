package com.galvilor.alldevice.bean

import java.io.Serializable

/**
 * Base of the challenge beans shown in one list; type is the numeric code of getChallengeType.
 */
open class MainChallengeBean : Serializable {
    var category: String? = null
    var order: Int = 0
    var type: Int = 0
    var imageUrl: String? = null

    companion object {

        private const val serialVersionUID = 1L

        /**
         * Exact, case-sensitive match of the category to a numeric type; null or any unlisted
         * category gives 0, and 7 and 10 are never returned.
         */
        @JvmStatic
        fun getChallengeType(category: String?): Int {
            return when (category) {
                "ticker" -> 1
                "vw" -> 2
                "badges" -> 3
                "bethebest" -> 4
                "starwars" -> 5
                "tournament" -> 6
                "stepoff" -> 8
                "beattheexecutives" -> 9
                "cvw" -> 11
                else -> 0
            }
        }
    }
}
