/*
 * Gives typed access to the row_challenge_invite layout: a RoundedImageView and two plain TextView
 * children under a LinearLayout root. bind looks them up by id in a fixed order and throws on the
 * first missing one, so a built instance always has all three set. The inflate overloads only
 * create the tree and pass it to bind.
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
import com.galvilor.alldevice.views.RoundedImageView;

@SuppressWarnings("ALL")
public final class RowChallengeInviteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView imgChallenge;

  @NonNull
  public final TextView txtDesc;

  @SuppressWarnings("NullableProblems")
  @NonNull
  public final TextView txtName;

  private RowChallengeInviteBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView imgChallenge, @NonNull TextView txtDesc,
      @NonNull TextView txtName) {
    this.rootView = rootView;
    this.imgChallenge = imgChallenge;
    this.txtDesc = txtDesc;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowChallengeInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowChallengeInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the row take layout params from it while still
    // returning the row; the manual addView below throws if attaching to a null parent.
    View root = inflater.inflate(R.layout.row_challenge_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowChallengeInviteBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.imgChallenge;
      RoundedImageView imgChallenge = ViewBindings.findChildViewById(rootView, id);
      if (imgChallenge == null) {
        break missingId;
      }

      // id is overwritten before each lookup, so when imgChallenge is found and txtDesc is not,
      // the break carries R.id.txtDesc to the error below.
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

      return new RowChallengeInviteBinding((LinearLayout) rootView, imgChallenge, txtDesc, txtName);
    }
    // getResourceName gives a readable name for the message instead of the raw int id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
