/*
 * Holds typed references to the views of the layout_weight_screen layout: three CustomButtons, two
 * unit rows, a WeightScrollView ruler with its arrow image, and four text views. A caller gets an
 * instance in one of two ways. The inflate methods build the view tree and pass it to bind, or
 * bind can be called directly on a tree that already exists. bind looks up each required view by
 * id once, so later code reads the public fields instead of searching the tree again. The fields
 * are final and are set only in the constructor.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomButton;
import com.galvilor.alldevice.views.WeightScrollView;

public final class LayoutWeightScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButton btnBack;

  @NonNull
  public final CustomButton btnClose;

  @NonNull
  public final CustomButton btnNext;

  @NonNull
  public final LinearLayout llKg;

  @NonNull
  public final LinearLayout llLbs;

  /**
   * Same object as rootView, because bind casts the root itself rather than looking it up by id.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final ImageView rularArrow;

  @NonNull
  public final WeightScrollView scrollRuler;

  @NonNull
  public final TextView txtQue;

  @NonNull
  public final TextView txtViewWeight;

  @NonNull
  public final TextView txtViewWeight1;

  @NonNull
  public final TextView txtWeight;

  @NonNull
  public final TextView txtWeightcm;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null.
   */
  private LayoutWeightScreenBinding(@NonNull LinearLayout rootView, @NonNull CustomButton btnBack,
      @NonNull CustomButton btnClose, @NonNull CustomButton btnNext, @NonNull LinearLayout llKg,
      @NonNull LinearLayout llLbs, @NonNull LinearLayout llRoot, @NonNull ImageView rularArrow,
      @NonNull WeightScrollView scrollRuler, @NonNull TextView txtQue,
      @NonNull TextView txtViewWeight, @NonNull TextView txtViewWeight1,
      @NonNull TextView txtWeight, @NonNull TextView txtWeightcm) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClose = btnClose;
    this.btnNext = btnNext;
    this.llKg = llKg;
    this.llLbs = llLbs;
    this.llRoot = llRoot;
    this.rularArrow = rularArrow;
    this.scrollRuler = scrollRuler;
    this.txtQue = txtQue;
    this.txtViewWeight = txtViewWeight;
    this.txtViewWeight1 = txtViewWeight1;
    this.txtWeight = txtWeight;
    this.txtWeightcm = txtWeightcm;
  }

  /**
   * Returns the LinearLayout given to bind, which is also llRoot.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a parent and
   * the caller must add it to a hierarchy.
   */
  @NonNull
  public static LayoutWeightScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWeightScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params. Attaching is
    // done by hand below so that bind receives the layout's own root, not the parent that inflate
    // returns when it attaches.
    View root = inflater.inflate(R.layout.layout_weight_screen, parent, false);
    // With attachToParent true a null parent makes addView throw a NullPointerException, so
    // callers that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the views in the fixed order below and stops at the first one that is absent, so if
   * several are missing only the earliest is reported. Each lookup searches the views under
   * rootView, not rootView itself.
   */
  @NonNull
  public static LayoutWeightScreenBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnBack;
      CustomButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnClose;
      CustomButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnNext;
      CustomButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.llKg;
      LinearLayout llKg = ViewBindings.findChildViewById(rootView, id);
      if (llKg == null) {
        break missingId;
      }

      id = R.id.llLbs;
      LinearLayout llLbs = ViewBindings.findChildViewById(rootView, id);
      if (llLbs == null) {
        break missingId;
      }

      // No lookup and no change to id happen here. If rootView is not a LinearLayout, this cast
      // throws ClassCastException instead of the missing-view exception.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.rularArrow;
      ImageView rularArrow = ViewBindings.findChildViewById(rootView, id);
      if (rularArrow == null) {
        break missingId;
      }

      id = R.id.scrollRuler;
      WeightScrollView scrollRuler = ViewBindings.findChildViewById(rootView, id);
      if (scrollRuler == null) {
        break missingId;
      }

      id = R.id.txtQue;
      TextView txtQue = ViewBindings.findChildViewById(rootView, id);
      if (txtQue == null) {
        break missingId;
      }

      id = R.id.txtViewWeight;
      TextView txtViewWeight = ViewBindings.findChildViewById(rootView, id);
      if (txtViewWeight == null) {
        break missingId;
      }

      id = R.id.txtViewWeight1;
      TextView txtViewWeight1 = ViewBindings.findChildViewById(rootView, id);
      if (txtViewWeight1 == null) {
        break missingId;
      }

      id = R.id.txtWeight;
      TextView txtWeight = ViewBindings.findChildViewById(rootView, id);
      if (txtWeight == null) {
        break missingId;
      }

      id = R.id.txtWeightcm;
      TextView txtWeightcm = ViewBindings.findChildViewById(rootView, id);
      if (txtWeightcm == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view, so no field of the new binding is null.
      return new LayoutWeightScreenBinding((LinearLayout) rootView, btnBack, btnClose, btnNext,
          llKg, llLbs, llRoot, rularArrow, scrollRuler, txtQue, txtViewWeight, txtViewWeight1,
          txtWeight, txtWeightcm);
    }
    // id still holds the id of the lookup that failed. For example, if txtQue is absent, the seven
    // lookups before it succeeded and id is R.id.txtQue, so the message names it in
    // package:id/txtQue form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
