/*
 * Lets the signed-in user set a new password. The view is inflated once and reused, and tapping
 * the end icon of the new-password field switches masking on or off. The header's right action
 * validates the text, then asks the view model to call the service. The view model answers through
 * two LiveData streams watched in observer(): on success the new password is written into the
 * cached UserBean and saved to the local database, and a dialog confirms it. userBean is loaded in
 * onCreateView, so the save action and the success handler rely on that having run first.
 */
package com.galvilor.alldevice.fragment

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.library.galvilor.AndroidLog
import com.library.galvilor.gcm.utils.Utils
import com.galvilor.alldevice.R
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.bean.UserBean
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.viewmodel.vm.ChangePasswordVewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChangePasswordFragment : BaseFragment() {

    private var mContentView: View? = null

    // Fields declaration..
    private lateinit var edtNewPasswword: EditText

    private val viewModel: ChangePasswordVewModel by viewModel()

    /**
     * Read from the database once, when the view is first created; both the save action and the
     * success handler dereference it with !!, so a missing user record throws there.
     */
    private var userBean: UserBean? = null// userbean object..


    companion object {

        private val TAG = "ChangePasswordFragment"

    }


    //onCreateView..
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Setup runs only on the first call; later calls detach the cached view from its old
        // parent so it can be returned again, without re-running views, observers or the user
        // lookup.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.layout_changepassword_screen, null)
            initializeViews()
            observer()
            userBean = GalviLor.getDBHelper()!!.getCurrentUserInfo(false)
        } else {
            (mContentView!!.parent as? ViewGroup)?.removeView(mContentView)
        }

        return mContentView
    }


    /**
     * Method used to initialize the views..
     */
    private fun initializeViews() {

        // EditText View..
        edtNewPasswword = mContentView!!.findViewById<View>(R.id.edtNewPassword) as EditText
        // The tag records whether the text is currently shown; it starts as false, meaning masked.
        edtNewPasswword.setTag(R.string.isPasswordShown, false)
        edtNewPasswword.setOnTouchListener { v, event ->
            try {
                if (event.action == MotionEvent.ACTION_UP) {
                    // Only a touch-up within the right drawable's width from the right edge counts
                    // as a toggle tap, e.g. a 600 px field with a 48 px drawable toggles for x ≥
                    // 552. With no right drawable, compoundDrawables[2] is null and the exception
                    // is caught and logged, so the touch falls through.
                    if (event.x >= edtNewPasswword.width - edtNewPasswword.compoundDrawables[2].bounds.width()) {
                        val shouldBeVisible = edtNewPasswword.getTag(R.string.isPasswordShown) as Boolean
                        if (!shouldBeVisible) {
                            edtNewPasswword.setTag(R.string.isPasswordShown, true)
                            // show password
                            edtNewPasswword.transformationMethod = null
                        } else {
                            edtNewPasswword.setTag(R.string.isPasswordShown, false)
                            //hide password
                            edtNewPasswword.setTransformationMethod(PasswordTransformationMethod())
                        }

                        // Consuming the toggle tap keeps the field from also handling it; every
                        // other touch returns false below and gets normal handling.
                        return@setOnTouchListener true
                    }
                }
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception in show/hide of password.." + e.message + e.cause)
            }
            false
        }

    }


    // Method declared to observe for changes of live data objects..
    private fun observer() {
        // Any message the view model posts is shown as an alert titled with the app name.
        viewModel.displayAlertStr.observe(this, androidx.lifecycle.Observer { message ->
            Utils.displayAlert(mActivity!!, getString(R.string.app_name), message)
        })

        // On true, the local record takes the typed text, and the confirmation appears only if the
        // database update returns true; a false value only logs.
        viewModel.isPasswordChange.observe(this, androidx.lifecycle.Observer { isPasswordChanged ->
            if (isPasswordChanged) {
                // Changing the password of the user..
                userBean!!.pass = edtNewPasswword.text.toString()

                // updating the user details in the database.. below
                if (GalviLor.getDBHelper()!!.UpdateUserBean(userBean!!)) {
                    val strMsg = getString(R.string.password_changed)
                    displayAlert(strMsg)

                }
            } else {
                AndroidLog.i(TAG, "Exception..error or hash not found")
            }
        })
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

    override fun onPause() {
        com.galvilor.alldevice.utils.Utils.hideKeyboard(mActivity!!, mContentView)
        super.onPause()
    }


    /**
     * Method used to validate fields from user..
     */
    private fun validateFields(): Boolean {


        // Checking for first field- edtNewPassword..
        if (edtNewPasswword.text.toString().trim { it <= ' ' }.length > 0) {

            // Checks run in order (non-empty, at least six characters after trimming characters up
            // to a space, then format), and the first failure shows its own alert and returns
            // false, so one message appears at a time. For example, "  abc  " trims to 3
            // characters and fails the length check.
            if (edtNewPasswword.text.toString().trim { it <= ' ' }.length >= 6) {
                // Checking for the format of password
                if (com.galvilor.alldevice.utils.Utils.validPassword(edtNewPasswword.text.toString())) {

                } else {
                    Utils.displayAlert(mActivity!!, getString(R.string.app_name), getString(R.string.please_enter_valid_password_change_password_screen))
                    return false
                }
            } else {

                Utils.displayAlert(mActivity!!, getString(R.string.app_name), getString(R.string.password_should_consist_6))

                return false
            }
        } else {

            Utils.displayAlert(mActivity!!, getString(R.string.app_name), getString(R.string.password_is_required))

            return false
        }

        return true
    }


    override fun onHeaderRightClick() {
        AndroidLog.i(TAG, "header right clicked..")
        super.onHeaderRightClick()
        GalviLor.trackEvent(WsConstants.GOOGLE_ANALYTICS_BUTTON.SAVE)
        // The service receives the untrimmed text, while the length checks above count the trimmed
        // text.
        if (validateFields()) {
            val username = userBean!!.username!!
            viewModel.callServiceChangePass(username, edtNewPasswword.text.toString())
        }
    }

    override fun onBackPressed(): Boolean {
        return false
    }


    /**
     * Used to display the alert on screen..
     */
    private fun displayAlert(msg: String) {
        // Not cancelable, so back or an outside tap won't close it; only the OK button dismisses
        // it.
        val builder = AlertDialog.Builder(mActivity!!)
        builder.setTitle(mActivity!!.resources.getString(R.string.app_name))
        builder.setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(R.string.text_ok) { dialog, id ->
                    dialog.dismiss()
                }
        val alert = builder.create()
        alert.show()
    }
}
