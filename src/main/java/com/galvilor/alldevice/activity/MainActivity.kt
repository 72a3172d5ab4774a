/*
 * Shows the welcome screen whose two buttons open the sign up and login screens, and cross-slides
 * background images behind them every five seconds. initViews builds the views, then posts a
 * runnable that re-posts itself through the shared handler. Each tick advances index through
 * images and flips isOdd, so the two stacked ImageViews alternate: one slides out while the other,
 * holding the next picture, slides in. onDestroy clears the handler's queue, which ends the cycle.
 */
package com.galvilor.alldevice.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout

import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.R

/**
 Manages the animation for background login images.
 */


class MainActivity : Activity(), View.OnClickListener {

    /**
     * Each tick shows images[index - 1], so the first picture shown is login_slider_2, and the
     * cycle wraps back to it after login_slider_1.
     */
    private val images = intArrayOf(R.drawable.login_slider_2, R.drawable.login_slider_3, R.drawable.login_slider_4, R.drawable.login_slider_1)
    private var handler: Handler? = null
    /**
     * Chooses which ImageView takes the next picture; flipped on every tick.
     */
    var isOdd = true
    var index: Int = 0
    var btnSignUp: Button? = null
    var btnLogin: Button? = null
    var llMain: LinearLayout? = null
    private var imgAnimation1: ImageView? = null
    private var imgAnimation2: ImageView? = null

    companion object {
        /**
         * 5 * 1000 = 5000 ms, used both for the first delay and for every repeat.
         */
        private const val ANIM_VIEWPAGER_DELAY = (5 * 1000).toLong() //delay in milliseconds between image changes
        private val TAG: String = "MainActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        initViews()

    }

    override fun onDestroy() {
        // Passing null removes every pending callback and message, including the self-reposting
        // runnable, so no tick runs against a destroyed activity.
        handler?.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    fun initViews() {
        btnSignUp = findViewById<View>(R.id.btnSignUp) as Button
        btnLogin = findViewById<View>(R.id.btnLogin) as Button
        llMain = findViewById<View>(R.id.llMain) as LinearLayout

        btnSignUp!!.setOnClickListener(this)
        btnLogin!!.setOnClickListener(this)


        //keep the content below the status bar
        llMain!!.setPadding(llMain!!.paddingLeft, statusBarHeight + llMain!!.paddingTop, llMain!!.paddingRight, llMain!!.paddingBottom)

        imgAnimation1 = findViewById<View>(R.id.imgAnimation1) as ImageView
        imgAnimation2 = findViewById<View>(R.id.imgAnimation2) as ImageView

        // Both animations are loaded once here and reused on every tick.
        val animSlideIn = AnimationUtils.loadAnimation(applicationContext, R.anim.slide_in)
        val animSlideOut = AnimationUtils.loadAnimation(applicationContext, R.anim.slide_out)


        // The no-argument Handler binds to the calling thread's looper, which is the main thread
        // here because onCreate calls initViews.
        handler = Handler()

        try {

            handler!!.postDelayed(object : Runnable {
                override fun run() {

                    // Wraps before incrementing, so index - 1 always stays in 0..3. For example,
                    // index 4 becomes 0 and then 1, which shows images[0] again.
                    if (index > images.size - 1) {
                        index = 0
                    }

                    index++


                    if (isOdd) {
                        // On odd ticks imgAnimation2 gets the new picture and slides in over
                        // imgAnimation1. On even ticks the roles reverse.
                        isOdd = false
                        imgAnimation2!!.setImageDrawable(resources.getDrawable(images[index - 1]))
                        imgAnimation1!!.startAnimation(animSlideOut)
                        imgAnimation2!!.startAnimation(animSlideIn)
                    } else {
                        isOdd = true

                        imgAnimation1!!.setImageDrawable(resources.getDrawable(images[index - 1]))
                        imgAnimation2!!.startAnimation(animSlideOut)
                        imgAnimation1!!.startAnimation(animSlideIn)
                    }


                    // Re-posting the same runnable keeps the slideshow going until onDestroy
                    // removes it.
                    handler!!.postDelayed(this, ANIM_VIEWPAGER_DELAY)
                }

            }, ANIM_VIEWPAGER_DELAY)

        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in animation...${e.message}${e.cause}")
        }

    }


    override fun onClick(view: View) {
        // Routes by view id. Ids other than the two buttons are ignored.
        when (view.id) {
            R.id.btnSignUp -> {
                val signUpStart = Intent(this, SignUpActivity::class.java)
                startActivity(signUpStart)
            }
            R.id.btnLogin -> {
                val loginStart = Intent(this, LoginActivity::class.java)
                startActivity(loginStart)
            }
        }


    }

    /**
     * Looks up the platform's status_bar_height dimension by name and returns its pixel size. It
     * yields 0 when getIdentifier finds nothing and returns 0. initViews adds this to llMain's top
     * padding.
     */
    private val statusBarHeight: Int
        get() {
            var result = 0
            val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
            if (resourceId > 0) {
                result = resources.getDimensionPixelSize(resourceId)
            }
            return result
        }
}
