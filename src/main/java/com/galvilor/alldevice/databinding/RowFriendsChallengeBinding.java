/*
 * Gives typed access to the four TextViews of the row_friends_challenge layout, whose root is a
 * LinearLayout. inflate produces the view and passes it to bind; bind can also be called on a view
 * inflated elsewhere. A binding exists only when all four TextViews were found beneath the root.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;

public final class RowFriendsChallengeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtDays;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtSteps;

  /**
   * Private; instances come only from bind, after every lookup succeeded.
   */
  private RowFriendsChallengeBinding(@NonNull LinearLayout rootView, @NonNull TextView txtDays,
      @NonNull TextView txtDesc, @NonNull TextView txtName, @NonNull TextView txtSteps) {
    this.rootView = rootView;
    this.txtDays = txtDays;
    this.txtDesc = txtDesc;
    this.txtName = txtName;
    this.txtSteps = txtSteps;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowFriendsChallengeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowFriendsChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the row root, not parent; with attachToParent true, parent must
    // be non-null.
    View root = inflater.inflate(R.layout.row_friends_challenge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowFriendsChallengeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Checked in the order txtDays, txtDesc, txtName, txtSteps; the exception names the first of
    // these that is absent.
    missingId: {
      id = R.id.txtDays;
      TextView txtDays = ViewBindings.findChildViewById(rootView, id);
      if (txtDays == null) {
        break missingId;
      }

      id = R.id.txtDesc;
      TextView txtDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtSteps;
      TextView txtSteps = ViewBindings.findChildViewById(rootView, id);
      if (txtSteps == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a LinearLayout.
      return new RowFriendsChallengeBinding((LinearLayout) rootView, txtDays, txtDesc, txtName,
          txtSteps);
    }
    // getResourceName maps the failed id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
