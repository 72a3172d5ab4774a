/*
 * Gives typed access to the single CustomTextView of the row_chat_message_child_item layout under
 * its LinearLayout root; inflate builds the tree and bind looks up the text view, throwing if it
 * is absent.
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

@SuppressWarnings("ALL")
public final class RowChatMessageChildItemBinding implements ViewBinding {
  @SuppressWarnings("NullableProblems")
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView txtMessage;

  private RowChatMessageChildItemBinding(@SuppressWarnings("NullableProblems") @NonNull LinearLayout rootView,
      @NonNull CustomTextView txtMessage) {
    this.rootView = rootView;
    this.txtMessage = txtMessage;
  }

  @Override
  @SuppressWarnings("NullableProblems")
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowChatMessageChildItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowChatMessageChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the row is returned rather than the parent; the addView below throws if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.row_chat_message_child_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowChatMessageChildItemBinding bind(@NonNull View rootView) {
    // With only one child there is no labelled block: the check throws directly, and id needs no
    // reassignment.
    int id = R.id.txtMessage;

    CustomTextView txtMessage = ViewBindings.findChildViewById(rootView, id);
    if (txtMessage == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast throws ClassCastException when the root is not a LinearLayout, after the child was
    // found.
    return new RowChatMessageChildItemBinding((LinearLayout) rootView, txtMessage);
  }
}
