/*
 * Makes the given layout visible when an animation ends, and leaves it unchanged at start and on
 * repeat.
 */
package com.galvilor.alldevice.adapter

import android.view.View
import android.view.animation.Animation
import android.widget.LinearLayout

class TeamViewAnimationListener(private val linearTeamNameAndSteps: LinearLayout?) :
    Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}
    /**
     * The layout must be non-null here, or !! throws when the animation ends.
     */
    override fun onAnimationEnd(animation: Animation) {
        linearTeamNameAndSteps!!.visibility = View.VISIBLE
    }

    override fun onAnimationRepeat(animation: Animation) {}
}
