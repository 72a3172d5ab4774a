/*
 * Gives typed access to the row_challenge_walkers_child_item layout: a RoundedImageView, an inner
 * LinearLayout, an ImageView indicator and a name text under a LinearLayout root. bind looks up
 * the four children by id and throws on the first missing one, so the constructor only gets found
 * views. The inflate overloads build the tree and pass it to bind.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomTextView;
import com.galvilor.alldevice.views.RoundedImageView;

@SuppressWarnings("ALL")
public final class RowChallengeWalkersChildItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView image;

  /**
   * A separate LinearLayout found by id under the root, not the root itself, since
   * findChildViewById searches only below the root.
   */
  @NonNull
  public final LinearLayout llTopWalkers;

  @SuppressWarnings("NullableProblems")
  @NonNull
  public final ImageView loggedUserIndicator;

  @NonNull
  public final CustomTextView txtViewName;

  private RowChallengeWalkersChildItemBinding(@NonNull LinearLayout rootView,
      @SuppressWarnings("NullableProblems") @NonNull RoundedImageView image,
      @NonNull LinearLayout llTopWalkers, @NonNull ImageView loggedUserIndicator,
      @NonNull CustomTextView txtViewName) {
    this.rootView = rootView;
    this.image = image;
    this.llTopWalkers = llTopWalkers;
    this.loggedUserIndicator = loggedUserIndicator;
    this.txtViewName = txtViewName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowChallengeWalkersChildItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowChallengeWalkersChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the call returns the row; attaching is done below and throws if
    // attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.row_challenge_walkers_child_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowChallengeWalkersChildItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.image;
      RoundedImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.llTopWalkers;
      LinearLayout llTopWalkers = ViewBindings.findChildViewById(rootView, id);
      if (llTopWalkers == null) {
        break missingId;
      }

      // id is set before each lookup so a break keeps the failing one; for a row without
      // loggedUserIndicator, image and llTopWalkers pass and the message names
      // loggedUserIndicator.
      id = R.id.loggedUserIndicator;
      ImageView loggedUserIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loggedUserIndicator == null) {
        break missingId;
      }

      id = R.id.txtViewName;
      CustomTextView txtViewName = ViewBindings.findChildViewById(rootView, id);
      if (txtViewName == null) {
        break missingId;
      }

      return new RowChallengeWalkersChildItemBinding((LinearLayout) rootView, image, llTopWalkers,
          loggedUserIndicator, txtViewName);
    }
    // getResourceName turns the kept int id into a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
