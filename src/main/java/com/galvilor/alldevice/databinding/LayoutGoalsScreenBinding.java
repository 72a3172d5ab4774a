/*
 * Binds the goals screen. It inflates layout_goals_screen or wraps an existing tree, then resolves
 * seven child views under a LinearLayout root: two goal buttons, two image buttons, a date text
 * view, a RelativeLayout and a FrameLayout container. It stores them in public final fields.
 * inflate hands its result to bind, which builds the binding only after every lookup succeeds and
 * otherwise throws, naming the first absent ID in lookup order.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomButton;
import com.galvilor.alldevice.views.CustomTextView;

public final class LayoutGoalsScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButton btnPersonalGoals;

  @NonNull
  public final CustomButton btnProgramGoals;

  @NonNull
  public final FrameLayout goalsContent;

  @NonNull
  public final ImageButton imgbtnLeft;

  @NonNull
  public final ImageButton imgbtnRight;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final CustomTextView txtCalDate;

  /**
   * Receives views that bind has already found; the fields are final, so a binding keeps pointing
   * at the same views for its whole lifetime.
   */
  private LayoutGoalsScreenBinding(@NonNull LinearLayout rootView,
      @NonNull CustomButton btnPersonalGoals, @NonNull CustomButton btnProgramGoals,
      @NonNull FrameLayout goalsContent, @NonNull ImageButton imgbtnLeft,
      @NonNull ImageButton imgbtnRight, @NonNull RelativeLayout relativeLayout1,
      @NonNull CustomTextView txtCalDate) {
    this.rootView = rootView;
    this.btnPersonalGoals = btnPersonalGoals;
    this.btnProgramGoals = btnProgramGoals;
    this.goalsContent = goalsContent;
    this.imgbtnLeft = imgbtnLeft;
    this.imgbtnRight = imgbtnRight;
    this.relativeLayout1 = relativeLayout1;
    this.txtCalDate = txtCalDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent; the root is then neither attached nor given layout
   * params from a container.
   */
  @NonNull
  public static LayoutGoalsScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGoalsScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, and the separate addView
    // keeps that root as the binding's root even when attaching.
    View root = inflater.inflate(R.layout.layout_goals_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree already holding this layout, not only one built by inflate; the root
   * must be a LinearLayout for the final cast.
   */
  @NonNull
  public static LayoutGoalsScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btnPersonalGoals;
      CustomButton btnPersonalGoals = ViewBindings.findChildViewById(rootView, id);
      if (btnPersonalGoals == null) {
        break missingId;
      }

      id = R.id.btnProgramGoals;
      CustomButton btnProgramGoals = ViewBindings.findChildViewById(rootView, id);
      if (btnProgramGoals == null) {
        break missingId;
      }

      // The resource entry is goals_content, so a missing container is reported under that name,
      // not under the field name goalsContent.
      id = R.id.goals_content;
      FrameLayout goalsContent = ViewBindings.findChildViewById(rootView, id);
      if (goalsContent == null) {
        break missingId;
      }

      id = R.id.imgbtnLeft;
      ImageButton imgbtnLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgbtnLeft == null) {
        break missingId;
      }

      id = R.id.imgbtnRight;
      ImageButton imgbtnRight = ViewBindings.findChildViewById(rootView, id);
      if (imgbtnRight == null) {
        break missingId;
      }

      id = R.id.relativeLayout1;
      RelativeLayout relativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout1 == null) {
        break missingId;
      }

      id = R.id.txtCalDate;
      CustomTextView txtCalDate = ViewBindings.findChildViewById(rootView, id);
      if (txtCalDate == null) {
        break missingId;
      }

      return new LayoutGoalsScreenBinding((LinearLayout) rootView, btnPersonalGoals,
          btnProgramGoals, goalsContent, imgbtnLeft, imgbtnRight, relativeLayout1, txtCalDate);
    }
    // getResourceName turns the int ID into its full package:type/entry name, so the message ends
    // in id/imgbtnRight when only that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
