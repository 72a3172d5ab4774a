/*
 * Binds the views of the layout_height_screen layout to final fields. inflate builds the tree and
 * passes it to bind. bind finds each child by id in order and stops at the first absent one with a
 * NullPointerException that names it; otherwise it builds the binding. The root LinearLayout is
 * exposed twice, through getRoot and through the public llRoot field.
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
import com.galvilor.alldevice.views.HeightScrollView;

public final class LayoutHeightScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButton btnBack;

  @NonNull
  public final CustomButton btnClose;

  @NonNull
  public final CustomButton btnNext;

  /**
   * Holds the same object as rootView. It is taken from the root itself rather than looked up by
   * id, so bind has no check for it that could fail.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout llcm;

  @NonNull
  public final LinearLayout llinch;

  @NonNull
  public final ImageView rularArrow;

  /**
   * Declared as HeightScrollView, so the view under this id must be of that class, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final HeightScrollView scrollRuler;

  @NonNull
  public final TextView txtFeet;

  @NonNull
  public final TextView txtInch;

  @NonNull
  public final TextView txtQue;

  @NonNull
  public final TextView txtViewCm;

  @NonNull
  public final TextView txtViewFeet;

  @NonNull
  public final TextView txtViewInch;

  @NonNull
  public final TextView txtcm;

  /**
   * The parameters are positional, and eight of them are plain TextView, so the call in bind must
   * list them in exactly this order or views land in the wrong fields without a compile error.
   */
  private LayoutHeightScreenBinding(@NonNull LinearLayout rootView, @NonNull CustomButton btnBack,
      @NonNull CustomButton btnClose, @NonNull CustomButton btnNext, @NonNull LinearLayout llRoot,
      @NonNull LinearLayout llcm, @NonNull LinearLayout llinch, @NonNull ImageView rularArrow,
      @NonNull HeightScrollView scrollRuler, @NonNull TextView txtFeet, @NonNull TextView txtInch,
      @NonNull TextView txtQue, @NonNull TextView txtViewCm, @NonNull TextView txtViewFeet,
      @NonNull TextView txtViewInch, @NonNull TextView txtcm) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClose = btnClose;
    this.btnNext = btnNext;
    this.llRoot = llRoot;
    this.llcm = llcm;
    this.llinch = llinch;
    this.rularArrow = rularArrow;
    this.scrollRuler = scrollRuler;
    this.txtFeet = txtFeet;
    this.txtInch = txtInch;
    this.txtQue = txtQue;
    this.txtViewCm = txtViewCm;
    this.txtViewFeet = txtViewFeet;
    this.txtViewInch = txtViewInch;
    this.txtcm = txtcm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeightScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the view itself; parent only supplies layout parameters. When
   * attachToParent is true, parent must not be null, because addView is called on it.
   */
  @NonNull
  public static LayoutHeightScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_height_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeightScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: if btnBack and btnClose exist but btnNext does not, id holds R.id.btnNext at the
    // break, and none of the later views are searched.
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

      // This cast runs after the three button lookups, so a root that is not a LinearLayout but
      // contains those buttons throws ClassCastException here. id still holds R.id.btnNext at this
      // point, but no break can occur before it is reassigned.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.llcm;
      LinearLayout llcm = ViewBindings.findChildViewById(rootView, id);
      if (llcm == null) {
        break missingId;
      }

      id = R.id.llinch;
      LinearLayout llinch = ViewBindings.findChildViewById(rootView, id);
      if (llinch == null) {
        break missingId;
      }

      id = R.id.rularArrow;
      ImageView rularArrow = ViewBindings.findChildViewById(rootView, id);
      if (rularArrow == null) {
        break missingId;
      }

      id = R.id.scrollRuler;
      // Same generic type rule as the other lookups: a view of a class other than HeightScrollView
      // under this id causes a ClassCastException, not the missing-view message.
      HeightScrollView scrollRuler = ViewBindings.findChildViewById(rootView, id);
      if (scrollRuler == null) {
        break missingId;
      }

      id = R.id.txtFeet;
      TextView txtFeet = ViewBindings.findChildViewById(rootView, id);
      if (txtFeet == null) {
        break missingId;
      }

      id = R.id.txtInch;
      TextView txtInch = ViewBindings.findChildViewById(rootView, id);
      if (txtInch == null) {
        break missingId;
      }

      id = R.id.txtQue;
      TextView txtQue = ViewBindings.findChildViewById(rootView, id);
      if (txtQue == null) {
        break missingId;
      }

      id = R.id.txtViewCm;
      TextView txtViewCm = ViewBindings.findChildViewById(rootView, id);
      if (txtViewCm == null) {
        break missingId;
      }

      id = R.id.txtViewFeet;
      TextView txtViewFeet = ViewBindings.findChildViewById(rootView, id);
      if (txtViewFeet == null) {
        break missingId;
      }

      id = R.id.txtViewInch;
      TextView txtViewInch = ViewBindings.findChildViewById(rootView, id);
      if (txtViewInch == null) {
        break missingId;
      }

      id = R.id.txtcm;
      TextView txtcm = ViewBindings.findChildViewById(rootView, id);
      if (txtcm == null) {
        break missingId;
      }

      // Reached only after all 14 lookups succeed. rootView goes in twice, once as the private
      // root and once, through llRoot, as a public field.
      return new LayoutHeightScreenBinding((LinearLayout) rootView, btnBack, btnClose, btnNext,
          llRoot, llcm, llinch, rularArrow, scrollRuler, txtFeet, txtInch, txtQue, txtViewCm,
          txtViewFeet, txtViewInch, txtcm);
    }
    // The numeric id is turned into its resource name so that the message identifies the first
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
