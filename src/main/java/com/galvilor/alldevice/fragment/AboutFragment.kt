/*
 * Shows the app version and an about text loaded through a view model. On first creation the
 * fragment inflates its layout and caches it. It then fills the version from the package manager,
 * subscribes to the view model's about value and asks the view model to load it. Each non-empty
 * value that arrives is shown and also saved to preferences.
 */
package com.galvilor.alldevice.fragment

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer

import com.galvilor.alldevice.R
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.viewmodel.vm.AboutViewModel

import org.koin.androidx.viewmodel.ext.android.viewModel

class AboutFragment : BaseFragment() {

    private var txtAbout: TextView? = null
    private var txtVersion: TextView? = null

    private var mContentView: View? = null
    private var about: String? = null
    /**
     * Resolved lazily through Koin's viewModel delegate on first access.
     */
    private val viewModel: AboutViewModel by viewModel()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is built once and reused, so the observer and the about request are set up only
        // on the first call.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.layout_about_screen, container, false)
            initializeViews()
            getObserver()
            callServiceAbout()
        } else {
            // A reused view may still be attached to its old container, and adding a view that has
            // a parent throws, so it is detached first.
            val parent = mContentView!!.parent as? ViewGroup
            parent?.removeView(mContentView)
        }
        return mContentView
    }

    /**
     * method to initialize views of the Fragment Screen.
     */
    private fun initializeViews() {
        txtAbout = mContentView!!.findViewById(R.id.txtAbout)
        txtVersion = mContentView!!.findViewById(R.id.txtVersion)
        try {
            // Shown as name plus code, e.g. "1.2 (12)"; if the package lookup fails, the version
            // text is left unchanged.
            val pInfo = mActivity!!.packageManager.getPackageInfo(mActivity!!.packageName, 0)
            txtVersion!!.text = "${pInfo.versionName} (${pInfo.versionCode})"
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * Method to Set the Data
     */
    private fun getObserver() {
        // Bound to the fragment's lifecycle rather than the view's, and registered only once
        // because of the cached view.
        viewModel.about.observe(this, Observer {
            // Null or empty values are ignored, so both the text and the saved copy keep their
            // last value.
            if (!it.isNullOrEmpty()) {
                txtAbout!!.text = it
                AppPreferences.setAboutData(it)
            }
        })
    }

    /**
     * Method to Call the Api
     */
    private fun callServiceAbout() {
        viewModel.callServiceAbout()
    }

    /**
     * Always reports the back press as not handled.
     */
    override fun onBackPressed(): Boolean {
        return false
    }

    companion object {
        private const val TAG = "AboutFragment"
    }
}
