package com.galvilor.alldevice.activity

import android.app.AlertDialog
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.adapter.CropOptionAdapter
import com.galvilor.alldevice.bean.CropOption
import com.galvilor.alldevice.fragment.BaseFragment
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.views.CustomTextView
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener
import com.galvilor.alldevice.webservice.listener.DeviceSubsidyAlertListener
import com.galvilor.alldevice.webservice.listener.SamsungHealthListener
import com.galvilor.alldevice.webservice.listener.SamsungHealthPermissionNotGivenDialogResponse
import com.galvilor.alldevice.webservice.listener.SyncingListener
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.Stack

class GalviLorFragmentActivity : AppCompatActivity(), View.OnClickListener,
    AsyncTaskCompleteListener<ServiceResponse?>, DeviceSubsidyAlertListener, SamsungHealthListener,
    SamsungHealthPermissionNotGivenDialogResponse, SyncingListener {
    companion object {
        /**
         * The stacks and current tab are static, so they outlive this activity. They are keyed by
         * tab name, and mCurrentTab selects the stack that gets back presses and results.
         */
        @JvmField
        var mStacks: HashMap<String, Stack<Fragment>>? = null
        private var txtPendingChallengeCount: CustomTextView? = null

        @JvmField
        var mCurrentTab: String? = null
        private var title: Array<String>? = null
        private var icon: IntArray? = null
    }

    val TAG = javaClass.simpleName
    private var txtHeaderTitle: TextView? = null
    private var txtHeaderRight: TextView? = null
    private var txtSecondHeaderRight: TextView? = null
    private var imgProgramInfoUpdateHome: ImageView? = null
    private var frameNext: FrameLayout? = null
    private var imgNext: ImageView? = null
    private var captureImagePath: String? = null
    private val IMAGE_FROM_GALLERY = 1
    private val IMAGE_FROM_CAMERA = 2
    private val CROP_FROM_CAMERA = 3

    /**
     * The header title stays visible either way. Only the back button is toggled.
     */
    private fun hideMenuIcon() {
        AndroidLog.i(TAG, "hideMenuIcon called...")
        txtHeaderTitle!!.visibility = View.VISIBLE
        showBackButton()
    }

    fun showMenuIcon() {
        txtHeaderTitle!!.visibility = View.VISIBLE
        hideBackButton()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // handle arrow click here
        if (item.itemId == android.R.id.home) {
            performBackClick()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    fun programInfoUpdated() {
        // If the header image view has not been bound yet, the !! throws. The exception is only
        // logged.
        try {
            if (AppPreferences.isProgramInfoUpdate) imgProgramInfoUpdateHome!!.visibility =
                View.VISIBLE else imgProgramInfoUpdateHome!!.visibility = View.GONE
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception..." + e.message + e.cause)
        }
    }

    private fun hideShowNextButton() {
        hideShowNextButton(false, 0)
    }

    private fun hideShowNextButton(isNext: Boolean, resId: Int) {
        if (isNext) {
            frameNext!!.visibility = View.VISIBLE
            imgNext!!.visibility = View.VISIBLE
            // A resId of 0 keeps the image already set. Showing next hides the pending challenge
            // count.
            if (resId != 0) imgNext!!.setImageResource(resId)
            txtPendingChallengeCount!!.visibility = View.GONE
        } else {
            frameNext!!.visibility = View.GONE
            imgNext!!.visibility = View.GONE
        }
    }

    private fun setHeaderRightButton(text: String, isHeaderVisible: Boolean) {
        if (isHeaderVisible) {
            txtHeaderRight!!.text = text
            txtHeaderRight!!.visibility = View.VISIBLE
        } else {
            txtHeaderRight!!.visibility = View.GONE
        }
    }

    private fun setSecondHeaderRightButton(text: String, isHeaderVisible: Boolean) {
        if (isHeaderVisible) {
            txtSecondHeaderRight!!.text = text
            txtSecondHeaderRight!!.visibility = View.VISIBLE
        } else {
            txtSecondHeaderRight!!.visibility = View.GONE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        AndroidLog.i(TAG, "onActivityResult ::$requestCode")
        // The result goes first to the top fragment of the current tab, then to this activity's
        // own request codes below. Both run for the same result.
        if (mStacks != null) {
            // A null mCurrentTab or an unknown tab key gives a null stack, and then no fragment is
            // told.
            val stack = mStacks!![mCurrentTab]
            if (stack != null) {
                try {
                    // lastElement throws on an empty stack, and a fragment that is not a
                    // BaseFragment throws on the cast. Both are caught, so the activity's own
                    // handling still runs.
                    val fragment = stack.lastElement() as BaseFragment?
                    fragment?.onActivityResult(requestCode, resultCode, data)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        if (requestCode == IMAGE_FROM_GALLERY) {
            try {
                AndroidLog.i(TAG, "Select image from gallery:::::")
                if (resultCode == RESULT_OK) {
                    // A null intent or a null image URI is caught below and only logged.
                    val imageUri = data!!.data
                    doCrop(imageUri)
                }
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
            }
        } else if (requestCode == IMAGE_FROM_CAMERA) {
            AndroidLog.i(TAG, "activity Result : camera")
            if (resultCode == RESULT_OK) {
                if (captureImagePath != null) {
                    // getUriForFile throws IllegalArgumentException if the file is outside the
                    // paths configured for this provider authority. Nothing here catches it.
                    doCrop(
                        FileProvider.getUriForFile(
                            this,
                            "com.galvilor.alldevice.provider",
                            File(captureImagePath!!)
                        )
                    )
                }
            }
        } else if (requestCode == CROP_FROM_CAMERA) {
            AndroidLog.i(TAG, "crop result code : $resultCode")
            if (resultCode == RESULT_OK) {
                AndroidLog.i(TAG, "activity Result : crop")
                if (data != null) {
                    AndroidLog.i(TAG, "activity Result : crop data not null$data")
                    // Both branches decode the cropped file, so an intent with or without extras
                    // uploads the same image. decodeFile returns null when the file is missing or
                    // cannot be decoded.
                    if (data.extras != null) {
                        try {
                            AndroidLog.i(TAG, "Extras is there::::::::::")
                            data.data
                            uploadFile(
                                BitmapFactory.decodeFile(
                                    Utils.getCroppedUserProfileFileAndURI(this).path,
                                    BitmapFactory.Options()
                                )
                            )
                        } catch (e: Exception) {
                            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
                        }
                    } else {
                        try {
                            AndroidLog.i(TAG, "Extras is null::::::::::")
                            uploadFile(
                                BitmapFactory.decodeFile(
                                    Utils.getCroppedUserProfileFileAndURI(this).path,
                                    BitmapFactory.Options()
                                )
                            )
                        } catch (e: Exception) {
                            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
                        }
                    }
                }
            }
        } else if (requestCode == 1000) {
            // Relaunch the returned intent only when it names an exported component
            try {
                // A missing intent or an intent with no explicit component is ignored, so an
                // implicit intent from the result is never started.
                if (data != null && data.component != null) {
                    if (!Utils.checkNullorBlank(data.component!!.flattenToShortString())) {
                        // Only an exported target activity is relaunched. getActivityInfo throws
                        // when the component is not installed, and the catch below logs that and
                        // skips the launch.
                        val targetInfo = packageManager.getActivityInfo(data.component!!, 0)
                        if (targetInfo.exported) {
                            // URI grant flags are cleared so relaunching this returned intent
                            // cannot pass this app's content URI permissions on to the target.
                            data.removeFlags(
                                Intent.FLAG_GRANT_READ_URI_PERMISSION or
                                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                                        Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or
                                        Intent.FLAG_GRANT_PREFIX_URI_PERMISSION
                            )
                            startActivity(
                                data
                            )
                        }
                    }
                }
            } catch (e: Exception) {
                AndroidLog.logException(TAG, e)
            }
        } else if (requestCode == WsConstants.GOOGLE_FIT_PERMISSION) {
            if (resultCode == RESULT_OK) {
                try {
                    signInDoneDoFurtherProcessing()
                } catch (e: Exception) {
                    AndroidLog.i(TAG, "Exception in signing in..." + e.message + e.cause)
                }
            } else {
                AndroidLog.i(
                    TAG,
                    "disconnect google fir..user has it on server..but he was not giving permission after new install..."
                )
                disconnectGoogleFit()
                stopSyncing()
            }
        } else if (requestCode == WsConstants.GOOGLE_SIGN_IN) {
            if (resultCode == RESULT_OK) {
                askGFPermissions()
            } else {
                disconnectGoogleFit()
                stopSyncing()
            }
        }
    }

    private fun doCrop(captureImageUri: Uri?) {
        val cropOptions: ArrayList<CropOption> = ArrayList()
        val intent = Intent("com.android.camera.action.CROP")
        intent.type = "image/*"
        val list = packageManager.queryIntentActivities(intent, 0)
        val size = list.size
        val mImageCaptureUri = Utils.getCroppedUserProfileFileAndURI(this).uri
        // When no activity handles the crop action, the picked image is dropped and nothing is
        // uploaded.
        if (size == 0) {
            Toast.makeText(this, "Can not find image crop app", Toast.LENGTH_SHORT).show()
            return
        } else {
            intent.data = captureImageUri
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // The crop asks for a 200x200 square: a 1:1 aspect and 200 pixels on each side.
            intent.putExtra("outputX", 200)
            intent.putExtra("outputY", 200)
            intent.putExtra("aspectX", 1)
            intent.putExtra("aspectY", 1)
            intent.putExtra("return-data", false)
            // With return-data false, the crop app writes into this file URI instead of returning
            // a bitmap. That is why both crop branches decode the same file.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri)
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
            // A single crop app is launched directly. With more than one, the user picks from a
            // dialog.
            if (size == 1) {
                val i = Intent(intent)
                val res = list[0]
                i.component = ComponentName(res.activityInfo.packageName, res.activityInfo.name)
                // The crop app has to write into this app's output URI, so it is granted read and
                // write on it before launch. In the chooser case, every listed app gets the grant.
                grantUriPermission(
                    res.activityInfo.packageName,
                    mImageCaptureUri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                )
                startActivityForResult(i, CROP_FROM_CAMERA)
            } else {
                for (res in list) {
                    val co = CropOption()
                    co.title = packageManager.getApplicationLabel(res.activityInfo.applicationInfo)
                    co.icon = packageManager.getApplicationIcon(res.activityInfo.applicationInfo)
                    co.appIntent = Intent(intent)
                    co.appIntent!!.component =
                        ComponentName(res.activityInfo.packageName, res.activityInfo.name)
                    grantUriPermission(
                        res.activityInfo.packageName,
                        mImageCaptureUri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    )
                    cropOptions.add(co)
                }
                val adapter = CropOptionAdapter(this, cropOptions)
                val builder = AlertDialog.Builder(this)
                builder.setTitle("Choose Crop App")
                builder.setAdapter(adapter) { _, item ->
                    AndroidLog.i(
                        TAG,
                        "Crop:::::::::::::::::::::::::::"
                    )
                    startActivityForResult(
                        cropOptions[item].appIntent!!,
                        CROP_FROM_CAMERA
                    )
                }
                // Cancelling the chooser forgets the camera capture path, so a later camera result
                // without a new capture does not crop the old file.
                builder.setOnCancelListener {
                    if (captureImageUri != null) {
                        captureImagePath = null
                    }
                }
                val alert = builder.create()
                alert.show()
            }
        }
    }

    override fun onBackPressed() {
        try {
            // true from the fragment means it consumed the back press. Otherwise the top fragment
            // is popped, or the activity finishes when it is the last one.
            val fragment = mStacks!![mCurrentTab]!!.lastElement() as BaseFragment
            if (!fragment.onBackPressed()) {
                if (mStacks!![mCurrentTab]!!.size == 1) {
                    mCurrentTab = null
                    finish()
                } else popFragments()
            } else AndroidLog.i(
                TAG,
                "current tab  pressing back returned: true"
            )
        } catch (e: Exception) {
            mCurrentTab = null
            finish()
            AndroidLog.i(
                TAG,
                "Exception while pressing back : " + e.message + " cause :" + e.cause
            )
        }
    }
}
