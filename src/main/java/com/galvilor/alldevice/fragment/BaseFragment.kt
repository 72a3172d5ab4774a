/*
 * Base class for fragments hosted in GalviLorFragmentActivity. onCreate stores the host, and
 * showLoader/hideLoader show and dismiss a blocking progress dialog. Every subclass must say how
 * it handles back presses and activity results. Header, sync and permission callbacks have empty
 * defaults that a subclass may override.
 */
package com.galvilor.alldevice.fragment

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.R
import com.galvilor.alldevice.activity.GalviLorFragmentActivity
import com.galvilor.alldevice.bean.SyncedDeviceBean

abstract class BaseFragment : Fragment() {
    private var progressDialog: ProgressDialog? = null
    var myScreenHeader: String = ""
        set(value) {
            try {
                field = value
            } catch (e: Exception) {
                AndroidLog.logException("main", e)
            }
        }

    lateinit var mActivity: GalviLorFragmentActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The host must be a GalviLorFragmentActivity or this cast throws. mActivity is unset
        // until here, so showLoader must not run before onCreate.
        mActivity = activity as GalviLorFragmentActivity
    }

    /**
     * The dialog cannot be cancelled with the back key or by touching outside it, so it stays
     * until hideLoader runs. Each call replaces the held reference, so hideLoader dismisses only
     * the dialog shown most recently.
     */
    fun showLoader() {
        progressDialog = ProgressDialog(mActivity)
        progressDialog?.apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            setMessage(getString(R.string.please_wait))
            show()
        }
    }

    /**
     * Does nothing when no dialog was created or it is already hidden. Any exception from dismiss
     * is logged, not thrown.
     */
    fun hideLoader() {
        try {
            progressDialog?.apply {
                if (isShowing) dismiss()
            }
        } catch (e: Exception) {
            AndroidLog.e("", e.message)
        }
    }

    /**
     * Abstract, so each subclass must report whether it consumed the back press.
     */
    abstract fun onBackPressed(): Boolean

    @Deprecated("Deprecated in Java")
    abstract override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    open fun onHeaderRightClick() {}

    open fun onSecondHeaderRightClick() {}

    open fun onSyncNowClick(syncedDeviceBean: SyncedDeviceBean?) {}

    /**
     * Empty default, so only subclasses that request permissions need to override it.
     */
    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>, grantResults: IntArray
    ) {
    }
}
