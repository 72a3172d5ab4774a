/*
 * Binds the row_sent_chat_message layout, whose LinearLayout root holds an avatar image and date
 * and message text views, to typed fields. inflate builds the row and passes its root to bind.
 * bind looks up imgAvatar, txtDate and txtMessage in that order and throws NullPointerException
 * naming the first one that is missing. mainLayout is not looked up; it is the root itself, so the
 * mainLayout field and getRoot return the same object.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class RowSentChatMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView imgAvatar;

  /**
   * This is the same instance as rootView, because bind assigns it from the root instead of
   * searching the children.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final CustomTextView txtDate;

  @NonNull
  public final CustomTextView txtMessage;

  private RowSentChatMessageBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView imgAvatar, @NonNull LinearLayout mainLayout,
      @NonNull CustomTextView txtDate, @NonNull CustomTextView txtMessage) {
    this.rootView = rootView;
    this.imgAvatar = imgAvatar;
    this.mainLayout = mainLayout;
    this.txtDate = txtDate;
    this.txtMessage = txtMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSentChatMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSentChatMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is not attached here, so the returned view is the row and not the parent, while a
    // non-null parent still lends its layout params. attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.row_sent_chat_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSentChatMessageBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its ID for the error below.
    int id;
    missingId: {
      id = R.id.imgAvatar;
      CircleImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      // The root is cast straight to LinearLayout with no ID lookup or null check, so mainLayout
      // can never be the missing view reported below.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.txtDate;
      CustomTextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtMessage;
      CustomTextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      return new RowSentChatMessageBinding((LinearLayout) rootView, imgAvatar, mainLayout, txtDate,
          txtMessage);
    }
    // id holds the ID of whichever lookup broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
