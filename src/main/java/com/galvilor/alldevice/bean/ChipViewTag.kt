package com.galvilor.alldevice.bean

import com.plumillonforge.android.chipview.Chip

/**
 * A chosen walker shown as a chip: the chip text is the walker's title, id its walk member id.
 */
class ChipViewTag(private val name: String, val id: Long) : Chip {

    override fun getText(): String {
        return name
    }
}
