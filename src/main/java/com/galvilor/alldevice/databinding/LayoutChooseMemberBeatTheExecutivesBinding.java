/*
 * Binds the member-choosing layout, exposing chips, a search field, a list, buttons and text views
 * as typed fields. The inflate overloads build the view tree and pass it to bind, which looks up
 * eleven children by id in order and throws on the first missing one. llMain differs from the
 * others: it is the root view itself rather than a found child, so it and getRoot refer to one
 * object. Chip and ChipView come from two separate third-party chip libraries, and FlowLayout from
 * the app's own views package.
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

public final class LayoutChooseMemberBeatTheExecutivesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButton btnCompare;

  @NonNull
  public final Chip chip;

  @NonNull
  public final ChipView chipview;

  @NonNull
  public final CustomTextView dialogDesc;

  @NonNull
  public final CustomTextView dialogTitle;

  @NonNull
  public final CustomEditText edtSearch;

  @NonNull
  public final ImageView imgReload;

  @NonNull
  public final FlowLayout llChipView;

  /**
   * Same object as rootView, set by bind from the root rather than by lookup; both names are
   * handles on the one LinearLayout.
   */
  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final ListView lstBuddies;

  /**
   * Typed as plain TextView, unlike the other text fields, so only TextView members are reachable
   * through it without a cast.
   */
  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final CustomTextView txtNotFound;

  /**
   * Receives the root twice, as rootView and as llMain, because bind passes the same cast view for
   * both.
   */
  private LayoutChooseMemberBeatTheExecutivesBinding(@NonNull LinearLayout rootView,
      @NonNull CustomButton btnCompare, @NonNull Chip chip, @NonNull ChipView chipview,
      @NonNull CustomTextView dialogDesc, @NonNull CustomTextView dialogTitle,
      @NonNull CustomEditText edtSearch, @NonNull ImageView imgReload,
      @NonNull FlowLayout llChipView, @NonNull LinearLayout llMain, @NonNull ListView lstBuddies,
      @NonNull TextView txtCancel, @NonNull CustomTextView txtNotFound) {
    this.rootView = rootView;
    this.btnCompare = btnCompare;
    this.chip = chip;
    this.chipview = chipview;
    this.dialogDesc = dialogDesc;
    this.dialogTitle = dialogTitle;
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

  @NonNull
  public static LayoutChooseMemberBeatTheExecutivesBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChooseMemberBeatTheExecutivesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root, which bind needs;
    // attaching to parent happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_choose_member_beat_the_executives, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChooseMemberBeatTheExecutivesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // For example, if the layout lacks imgReload, id is R.id.imgReload at the break, and
    // llChipView, lstBuddies and the rest are never looked up.
    missingId: {
      id = R.id.btnCompare;
      CustomButton btnCompare = ViewBindings.findChildViewById(rootView, id);
      if (btnCompare == null) {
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

      id = R.id.dialogDesc;
      CustomTextView dialogDesc = ViewBindings.findChildViewById(rootView, id);
      if (dialogDesc == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      CustomTextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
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

      // No lookup and no id update here, because the root needs no search; a root that is not a
      // LinearLayout throws ClassCastException at this cast, before lstBuddies is searched.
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

      return new LayoutChooseMemberBeatTheExecutivesBinding((LinearLayout) rootView, btnCompare,
          chip, chipview, dialogDesc, dialogTitle, edtSearch, imgReload, llChipView, llMain,
          lstBuddies, txtCancel, txtNotFound);
    }
    // getResourceName receives the id of the failed lookup; since llMain sets no id, it can never
    // be the one named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
