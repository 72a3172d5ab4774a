/*
 * Base class for fragments hosted in HelpActivity. onCreate casts the host into mActivity and
 * throws if it is any other activity. Subclasses must handle back presses and activity results.
 */
package com.galvilor.alldevice.fragment

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.galvilor.alldevice.activity.HelpActivity

abstract class BaseFragmentLogin : Fragment() {
    lateinit var mActivity: HelpActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = activity as HelpActivity
    }

    abstract fun onBackPressed(): Boolean

    abstract override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}
