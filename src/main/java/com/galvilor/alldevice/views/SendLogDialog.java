/*
 * Shows an untitled popup with two buttons that report the user's choice to a SendLogListener:
 * each button closes the dialog and then calls onSendAll or onSendRecent. The listener and the
 * hosting activity come from the constructor, and the click handlers exist only after onCreate has
 * inflated the popup_send_logs layout.
 */
package com.galvilor.alldevice.views;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.activity.GalviLorFragmentActivity;
import com.galvilor.alldevice.webservice.listener.SendLogListener;

public class SendLogDialog extends Dialog implements View.OnClickListener {

    public static final String TAG = "SendLogDialog";
    public Dialog d;
    public CustomTextView btnSendAll, btnSendRecent;
    public GalviLorFragmentActivity mActivity;

    public SendLogListener sendLogListener;

    public SendLogDialog(GalviLorFragmentActivity activity, SendLogListener listener) {
        super(activity);
        this.mActivity = activity;
        this.sendLogListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.popup_send_logs);

        btnSendAll = findViewById(R.id.btnSendAll);
        btnSendRecent = findViewById(R.id.btnSendRecent);

        btnSendAll.setOnClickListener(this);
        btnSendRecent.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        // The listener is called without a null check, so a non-null listener must be passed in.
        // Any other view id only closes the dialog through the dismiss after the switch.
        switch (v.getId()) {

            case R.id.btnSendAll:
                dismiss();
                sendLogListener.onSendAll();
                break;

            case R.id.btnSendRecent:
                dismiss();
                sendLogListener.onSendRecent();
                break;
        }
        dismiss();
    }
}
