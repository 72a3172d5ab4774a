package com.galvilor.alldevice.utils

import zendesk.chat.VisitorInfo

/**
 * Zendesk Chat settings of the app.
 */
object ZendeskAccountKey {

    /** Visitor shown to chat agents when the user's profile is not known. */
    val androidVisitorInfo: VisitorInfo = VisitorInfo.builder()
        .withName("Android User")
        .build()
}
