/*
 * Supplies the chip layouts for a set of chosen members. shouldShowDelete decides both the layout
 * (with or without delete) and whether tapping a chip reports its id to actionListener for
 * removal.
 */
package com.galvilor.alldevice.adapter

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import com.plumillonforge.android.chipview.ChipViewAdapter
import com.galvilor.alldevice.R
import com.galvilor.alldevice.bean.ChipViewTag
import com.galvilor.alldevice.fragment.ChooseMemberFragment

class MapMembersAdapter(
    context: Context,
    var actionListener: ChooseMemberFragment.VirtualWalkMemberSelectedActionListener?,
    private var shouldShowDelete: Boolean
) :
    ChipViewAdapter(context) {

    override fun getLayoutRes(position: Int): Int {
        return if (shouldShowDelete) R.layout.map_member_chip_view else R.layout.map_member_chip_view_no_delete
    }

    override fun getBackgroundColor(position: Int): Int {
        return getColor(R.color._FFFFFF)
    }

    override fun onLayout(
        view: View,
        position: Int
    ) {
        // The chip is assumed to be a ChipViewTag. Its id is turned into a String by prepending
        // "".
        val chipViewTag: ChipViewTag = getChip(position) as ChipViewTag
        // The click listener is attached only in delete mode, so chips in the no-delete layout do
        // nothing when tapped.
        if (shouldShowDelete) {
            (view.findViewById<View>(android.R.id.content) as LinearLayout)
                .setOnClickListener {
                    actionListener!!.removeFriend(
                        "" + chipViewTag.id
                    )
                }
        }
    }

    override fun getBackgroundColorSelected(position: Int): Int {
        // A value of 0 is returned for the selected colour and the background resource.
        return 0
    }

    override fun getBackgroundRes(position: Int): Int {
        return 0
    }

}
