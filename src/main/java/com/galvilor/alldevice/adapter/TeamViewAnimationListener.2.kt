package com.galvilor.alldevice.adapter

import android.view.View
import android.view.animation.Animation
import android.widget.LinearLayout

class TeamViewAnimationListener(
    private val linearTeamNameAndSteps: LinearLayout?,

    ) : Animation.AnimationListener {


    override fun onAnimationStart(animation: Animation) {
    }

    override fun onAnimationRepeat(animation: Animation) {

    }

    /**
     * The layout becomes visible only after the animation ends; the view must be non-null here.
     */
    override fun onAnimationEnd(animation: Animation) {
        linearTeamNameAndSteps!!.visibility = View.VISIBLE
    }
}
