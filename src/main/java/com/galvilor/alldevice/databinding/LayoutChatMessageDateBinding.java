/*
 * Holds the view references for a chat date layout: a LinearLayout root and one text view,
 * txtDate. Creation goes through inflate or bind, and bind refuses to build a binding when txtDate
 * cannot be found, naming the missing id in a NullPointerException.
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

public final class LayoutChatMessageDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView txtDate;

  private LayoutChatMessageDateBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView txtDate) {
    this.rootView = rootView;
    this.txtDate = txtDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatMessageDateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the inflated root gets no layout parameters resolved from a container and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatMessageDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_chat_message_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatMessageDateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // With a single lookup, a break here can only mean txtDate is missing, so the message always
    // names it.
    missingId: {
      id = R.id.txtDate;
      CustomTextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      return new LayoutChatMessageDateBinding((LinearLayout) rootView, txtDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
