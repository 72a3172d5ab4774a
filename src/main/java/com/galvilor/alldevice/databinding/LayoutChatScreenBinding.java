/*
 * Provides typed fields for the chat screen layout: send and delete buttons with their
 * LinearLayout containers, a message edit field, a RecyclerView of messages and a cancel text.
 * Either inflate overload creates the view tree and passes it to bind, which checks seven ids in
 * turn and throws on the first absent one. The binding keeps the root view and all seven children
 * in final fields, so it holds references into the whole tree for as long as it lives.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomButton;
import com.galvilor.alldevice.views.CustomEditText;
import com.galvilor.alldevice.views.CustomTextView;

public final class LayoutChatScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButton btnDelete;

  @NonNull
  public final CustomButton btnSend;

  @NonNull
  public final CustomEditText edtMsg;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llSend;

  @NonNull
  public final RecyclerView rvMessages;

  @NonNull
  public final CustomTextView txtCancel;

  /**
   * Reached only from bind, after all seven lookups have succeeded.
   */
  private LayoutChatScreenBinding(@NonNull LinearLayout rootView, @NonNull CustomButton btnDelete,
      @NonNull CustomButton btnSend, @NonNull CustomEditText edtMsg, @NonNull LinearLayout llDelete,
      @NonNull LinearLayout llSend, @NonNull RecyclerView rvMessages,
      @NonNull CustomTextView txtCancel) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnSend = btnSend;
    this.edtMsg = edtMsg;
    this.llDelete = llDelete;
    this.llSend = llSend;
    this.rvMessages = rvMessages;
    this.txtCancel = txtCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the root's layout parameters be
    // generated for that parent, yet inflate still returns the layout root that bind expects.
    View root = inflater.inflate(R.layout.layout_chat_screen, parent, false);
    // Attaching is done here instead; parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatScreenBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The order of lookups sets which id is reported: if both edtMsg and rvMessages are missing,
    // the break happens at edtMsg and rvMessages is never searched.
    missingId: {
      id = R.id.btnDelete;
      CustomButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnSend;
      CustomButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.edtMsg;
      CustomEditText edtMsg = ViewBindings.findChildViewById(rootView, id);
      if (edtMsg == null) {
        break missingId;
      }

      id = R.id.llDelete;
      LinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.llSend;
      LinearLayout llSend = ViewBindings.findChildViewById(rootView, id);
      if (llSend == null) {
        break missingId;
      }

      id = R.id.rvMessages;
      // Declared as RecyclerView, so a view with this id of any other class makes this assignment
      // throw ClassCastException.
      RecyclerView rvMessages = ViewBindings.findChildViewById(rootView, id);
      if (rvMessages == null) {
        break missingId;
      }

      id = R.id.txtCancel;
      CustomTextView txtCancel = ViewBindings.findChildViewById(rootView, id);
      if (txtCancel == null) {
        break missingId;
      }

      return new LayoutChatScreenBinding((LinearLayout) rootView, btnDelete, btnSend, edtMsg,
          llDelete, llSend, rvMessages, txtCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
