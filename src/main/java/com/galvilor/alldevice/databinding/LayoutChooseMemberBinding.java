/*
 * Ties the views of the layout_choose_member layout to typed fields so callers reach them without
 * their own lookups. Both inflate overloads build the view tree and pass its root to bind, which
 * can also be called directly on a tree inflated elsewhere. bind looks up each required child by
 * id in a fixed order and stops at the first one that is absent, reporting it with an exception.
 * Only when every child is present does it build the object, whose public fields and getRoot then
 * give access to the views.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.plumillonforge.android.chipview.ChipView;
import com.robertlevonyan.views.chip.Chip;
import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomButton;
import com.galvilor.alldevice.views.CustomEditText;
import com.galvilor.alldevice.views.CustomTextView;
import com.galvilor.alldevice.views.FlowLayout;

/**
 * Instances come only from bind, since the constructor is private, so every field holds a view
 * that was actually found.
 */
public final class LayoutChooseMemberBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it with the same object it stores in llMain.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButton btnUpdateMap;

  @NonNull
  public final Chip chip;

  @NonNull
  public final ChipView chipview;

  @NonNull
  public final CustomEditText edtSearch;

  @NonNull
  public final ImageView imgReload;

  @NonNull
  public final FlowLayout llChipView;

  /**
   * Not a child of the layout: bind sets it to the root view cast to LinearLayout, so it is the
   * same object as rootView.
   */
  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final ListView lstBuddies;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final CustomTextView txtNotFound;

  private LayoutChooseMemberBinding(@NonNull LinearLayout rootView,
      @NonNull CustomButton btnUpdateMap, @NonNull Chip chip, @NonNull ChipView chipview,
      @NonNull CustomEditText edtSearch, @NonNull ImageView imgReload,
      @NonNull FlowLayout llChipView, @NonNull LinearLayout llMain, @NonNull ListView lstBuddies,
      @NonNull TextView txtCancel, @NonNull CustomTextView txtNotFound) {
    this.rootView = rootView;
    this.btnUpdateMap = btnUpdateMap;
    this.chip = chip;
    this.chipview = chipview;
    this.edtSearch = edtSearch;
    this.imgReload = imgReload;
    this.llChipView = llChipView;
    this.llMain = llMain;
    this.lstBuddies = lstBuddies;
    this.txtCancel = txtCancel;
    this.txtNotFound = txtNotFound;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params from the XML are not resolved against any
   * container, and the root is attached nowhere.
   */
  @NonNull
  public static LayoutChooseMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChooseMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always refused here and done by hand below, but parent is still passed so the
    // inflater can build layout params for the root from it.
    View root = inflater.inflate(R.layout.layout_choose_member, parent, false);
    // When attachToParent is true, parent must not be null, or addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child makes bind throw, so no half-filled binding reaches the caller.
    return bind(root);
  }

  @NonNull
  public static LayoutChooseMemberBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    // Lookups run in field order, so when several children are missing only the earliest is named;
    // if both chip and txtCancel are absent, chip is reported.
    missingId: {
      id = R.id.btnUpdateMap;
      CustomButton btnUpdateMap = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateMap == null) {
        break missingId;
      }

      id = R.id.chip;
      Chip chip = ViewBindings.findChildViewById(rootView, id);
      if (chip == null) {
        break missingId;
      }

      id = R.id.chipview;
      ChipView chipview = ViewBindings.findChildViewById(rootView, id);
      if (chipview == null) {
        break missingId;
      }

      id = R.id.edtSearch;
      CustomEditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.imgReload;
      ImageView imgReload = ViewBindings.findChildViewById(rootView, id);
      if (imgReload == null) {
        break missingId;
      }

      id = R.id.llChipView;
      FlowLayout llChipView = ViewBindings.findChildViewById(rootView, id);
      if (llChipView == null) {
        break missingId;
      }

      // The root itself is this view, so it is cast rather than searched for among the children. A
      // root that is not a LinearLayout fails here with a ClassCastException, after the first six
      // lookups have passed.
      LinearLayout llMain = (LinearLayout) rootView;

      id = R.id.lstBuddies;
      ListView lstBuddies = ViewBindings.findChildViewById(rootView, id);
      if (lstBuddies == null) {
        break missingId;
      }

      id = R.id.txtCancel;
      TextView txtCancel = ViewBindings.findChildViewById(rootView, id);
      if (txtCancel == null) {
        break missingId;
      }

      id = R.id.txtNotFound;
      CustomTextView txtNotFound = ViewBindings.findChildViewById(rootView, id);
      if (txtNotFound == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The root is cast again for the rootView
      // field, which gives the same object as llMain.
      return new LayoutChooseMemberBinding((LinearLayout) rootView, btnUpdateMap, chip, chipview,
          edtSearch, imgReload, llChipView, llMain, lstBuddies, txtCancel, txtNotFound);
    }
    // The message carries the full resource name, such as "com.galvilor.alldevice:id/chip"
    // when the chip is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that guard against a bad layout must catch NullPointerException, since no dedicated
    // exception type is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
