/*
 * Inflates or wraps the beat_the_executive layout and exposes its six required child views as
 * final typed fields, with the ConstraintLayout root reached through getRoot. Both inflate
 * overloads end in bind, which resolves every child by id before the private constructor runs, so
 * a returned binding never holds a null view. A layout lacking any of the ids makes bind throw
 * rather than return a partial binding.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;

public final class BeatTheExecutiveBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; bind fills it by casting the view it receives, so
   * that view must be a ConstraintLayout or bind throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgRightArrow;

  @NonNull
  public final AppCompatImageView imgStepOff;

  @NonNull
  public final RecyclerView rcvTeamchallenge;

  @NonNull
  public final AppCompatTextView tvOlyDaysLeft;

  @NonNull
  public final AppCompatTextView txtTitle;

  @NonNull
  public final AppCompatTextView txtVirtualCategory;

  private BeatTheExecutiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgRightArrow, @NonNull AppCompatImageView imgStepOff,
      @NonNull RecyclerView rcvTeamchallenge, @NonNull AppCompatTextView tvOlyDaysLeft,
      @NonNull AppCompatTextView txtTitle, @NonNull AppCompatTextView txtVirtualCategory) {
    this.rootView = rootView;
    this.imgRightArrow = imgRightArrow;
    this.imgStepOff = imgStepOff;
    this.rcvTeamchallenge = rcvTeamchallenge;
    this.tvOlyDaysLeft = tvOlyDaysLeft;
    this.txtTitle = txtTitle;
    this.txtVirtualCategory = txtVirtualCategory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeatTheExecutiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false means the root gets no layout params from a parent and stays
    // detached, so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeatTheExecutiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when the caller asked to attach, because a true flag
    // would make inflate return parent instead of the layout's own root, and bind would then
    // search under the wrong view; parent is still passed so the root's layout params are built
    // for it.
    View root = inflater.inflate(R.layout.beat_the_executive, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeatTheExecutiveBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; id names the one that was missing.
    int id;
    // A break from this labeled block skips the constructor and lands on the throw below, with id
    // still holding the lookup that came back null.
    missingId: {
      id = R.id.imgRightArrow;
      AppCompatImageView imgRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgRightArrow == null) {
        break missingId;
      }

      id = R.id.imgStepOff;
      AppCompatImageView imgStepOff = ViewBindings.findChildViewById(rootView, id);
      if (imgStepOff == null) {
        break missingId;
      }

      id = R.id.rcvTeamchallenge;
      RecyclerView rcvTeamchallenge = ViewBindings.findChildViewById(rootView, id);
      if (rcvTeamchallenge == null) {
        break missingId;
      }

      id = R.id.tvOlyDaysLeft;
      AppCompatTextView tvOlyDaysLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvOlyDaysLeft == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      AppCompatTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtVirtualCategory;
      AppCompatTextView txtVirtualCategory = ViewBindings.findChildViewById(rootView, id);
      if (txtVirtualCategory == null) {
        break missingId;
      }

      return new BeatTheExecutiveBinding((ConstraintLayout) rootView, imgRightArrow, imgStepOff,
          rcvTeamchallenge, tvOlyDaysLeft, txtTitle, txtVirtualCategory);
    }
    // Converts the numeric id into its full resource name for the message; a missing imgStepOff,
    // for example, yields a name ending in ":id/imgStepOff".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
