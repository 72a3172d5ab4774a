package com.galvilor.alldevice.activity

import android.app.ProgressDialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.R
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.utils.AppConstants
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.viewmodel.vm.ForgotPasswordViewModel
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import org.koin.androidx.viewmodel.ext.android.viewModel

class ForgotPasswordActivity : AppCompatActivity(), View.OnClickListener {

    private val TAG: String = "ForgotPasswordActivity"
    var imgBack: ImageView? = null
    var txtHelp: TextView? = null
    private var btnForgotSubmit: Button? = null
    private var edtEmail: EditText? = null
    private var txtIRemember: TextView? = null
    private var progressDialog: ProgressDialog? = null
    var error: Drawable? = null
    private val viewModel: ForgotPasswordViewModel by viewModel()

    /**
     * Wrapping the base context with ViewPump makes every view this activity inflates pass through
     * ViewPump's inflation handling.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        GalviLor.trackScreen(this, TAG)
        setContentView(R.layout.layout_forgotpassword_screen)
        Utils.setupUI(findViewById(R.id.scrollForgotPasswordMainLayout), this)
        try {
            // The drawable needs explicit bounds because EditText.setError draws the icon at its
            // bounds. If loading fails, the failure is only logged and error stays null, so the
            // field error later shows no icon.
            error = resources.getDrawable(R.drawable.validation_error)
            error!!.setBounds(0, 0, AppConstants.VALIDATON_ERROR_ICON_HEIGHT, AppConstants.VALIDATON_ERROR_ICON_WEIGHT)
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in getting error image.." + e.message + e.cause)
        }
        initializeViews()
        // Observers are registered with this activity as lifecycle owner, so they stop receiving
        // updates once the activity is destroyed.
        getObserver()
    }

    private fun initializeViews() {
        edtEmail = findViewById<View>(R.id.edtEmail) as EditText
        txtIRemember = findViewById<View>(R.id.txtIRemember) as TextView
        btnForgotSubmit = findViewById<View>(R.id.btnForgotSubmit) as Button

        btnForgotSubmit?.setOnClickListener(this)
        txtIRemember?.setOnClickListener(this)

        val mainTopLayout = findViewById<View>(R.id.mainTopLayout) as LinearLayout
        imgBack = mainTopLayout.findViewById<View>(R.id.imgBack) as ImageView
        txtHelp = mainTopLayout.findViewById<View>(R.id.txtHelp) as TextView
        imgBack?.setOnClickListener(this)
        txtHelp?.setOnClickListener(this)
    }

    private fun getObserver() {
        // Only a false value acts: the dialog is dismissed if it exists and is showing. True
        // changes nothing, and any failure while dismissing is logged instead of thrown.
        viewModel.loading.observe(this) {
            if (it == false) {
                try {
                    if (progressDialog != null) {
                        if (progressDialog?.isShowing == true) {
                            progressDialog?.dismiss()
                        }
                    }
                } catch (e: Exception) {
                    AndroidLog.e("", e.message)
                }
            }
        }

        // A null message is ignored. Any other value is shown in an alert titled with the app
        // name.
        viewModel.displayAlertMessage.observe(this) {
            if (it != null) {
                com.library.galvilor.gcm.utils.Utils.displayAlert(this, this.getString(R.string.app_name), it)
            }
        }
    }


    override fun onClick(v: View) {

        when (v.id) {
            R.id.btnForgotSubmit -> {
                GalviLor.trackEvent(WsConstants.GOOGLE_ANALYTICS_BUTTON.SUBMIT)
                // Trimming characters <= ' ' removes spaces and control characters at both ends,
                // so input made only of whitespace counts as empty.
                val email: String = edtEmail!!.text.toString().trim { it <= ' ' }
                if (email.isNotEmpty()) {
                    // The outcome is not returned here; it arrives through the loading and
                    // displayAlertMessage observers.
                    viewModel.callRequestOneTimeLoginLink(edtEmail!!.text.toString().trim { it <= ' ' })
                } else {
                    AndroidLog.i(TAG, "Email is not entered so user will not get login link")
                    // Shows the message next to the field with the icon prepared in onCreate.
                    edtEmail!!.setError("This is required", error)
                }
            }
            R.id.txtIRemember -> onBackPressed()

            R.id.imgBack -> onBackPressed()

            R.id.txtHelp -> Utils.openSupportActivity(this)
        }
    }

}
