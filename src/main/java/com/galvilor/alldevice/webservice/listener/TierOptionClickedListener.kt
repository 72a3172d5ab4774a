package com.galvilor.alldevice.webservice.listener

import com.galvilor.alldevice.bean.TierBean

/**
 * Callback for a tapped tier option; the TierBean argument may be null.
 */
interface TierOptionClickedListener {
    fun onTierOptionClicked(tierBean: TierBean?)
}
