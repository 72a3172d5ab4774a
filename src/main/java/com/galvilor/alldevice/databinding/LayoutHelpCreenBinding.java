/*
 * Binds the views of the layout_help_creen layout to final fields. inflate builds the tree and
 * hands it to bind. bind looks up ten children by id in a fixed order, builds the binding only
 * when all are present, and otherwise throws a NullPointerException naming the first missing id.
 * getRoot returns the root, which must be a LinearLayout.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomButton;
import com.galvilor.alldevice.views.CustomEditText;
import com.galvilor.alldevice.views.CustomTextView;

public final class LayoutHelpCreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButton btnLeaveUsMessage;

  @NonNull
  public final CustomButton btnLiveChat;

  @NonNull
  public final CustomEditText edtSearch;

  @NonNull
  public final ImageView imgReload;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final LinearLayout llNotFound;

  @NonNull
  public final RecyclerView rvArticles;

  @NonNull
  public final CustomTextView txtNotFound;

  @NonNull
  public final CustomTextView txtNotFoundText;

  @NonNull
  public final CustomTextView txtTopResults;

  /**
   * The parameters are positional and several share a type: btnLeaveUsMessage and btnLiveChat are
   * CustomButton, and the last three are CustomTextView. The call in bind must keep this order,
   * because swapped arguments of the same type still compile.
   */
  private LayoutHelpCreenBinding(@NonNull LinearLayout rootView,
      @NonNull CustomButton btnLeaveUsMessage, @NonNull CustomButton btnLiveChat,
      @NonNull CustomEditText edtSearch, @NonNull ImageView imgReload,
      @NonNull LinearLayout llButtons, @NonNull LinearLayout llNotFound,
      @NonNull RecyclerView rvArticles, @NonNull CustomTextView txtNotFound,
      @NonNull CustomTextView txtNotFoundText, @NonNull CustomTextView txtTopResults) {
    this.rootView = rootView;
    this.btnLeaveUsMessage = btnLeaveUsMessage;
    this.btnLiveChat = btnLiveChat;
    this.edtSearch = edtSearch;
    this.imgReload = imgReload;
    this.llButtons = llButtons;
    this.llNotFound = llNotFound;
    this.rvArticles = rvArticles;
    this.txtNotFound = txtNotFound;
    this.txtNotFoundText = txtNotFoundText;
    this.txtTopResults = txtTopResults;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHelpCreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach; parent is used only so it can build layout parameters for
   * the root. A true attachToParent requires a non-null parent, since addView is then called on
   * it.
   */
  @NonNull
  public static LayoutHelpCreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_help_creen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a tree inflated elsewhere too. The cast to LinearLayout happens only in the final
   * constructor call, so a root of another type fails with ClassCastException after all lookups
   * pass.
   */
  @NonNull
  public static LayoutHelpCreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: if only rvArticles is absent, the first six lookups succeed, id holds
    // R.id.rvArticles at the break, and the three text views after it are never searched.
    missingId: {
      id = R.id.btnLeaveUsMessage;
      CustomButton btnLeaveUsMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnLeaveUsMessage == null) {
        break missingId;
      }

      id = R.id.btnLiveChat;
      CustomButton btnLiveChat = ViewBindings.findChildViewById(rootView, id);
      if (btnLiveChat == null) {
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

      id = R.id.llButtons;
      LinearLayout llButtons = ViewBindings.findChildViewById(rootView, id);
      if (llButtons == null) {
        break missingId;
      }

      id = R.id.llNotFound;
      LinearLayout llNotFound = ViewBindings.findChildViewById(rootView, id);
      if (llNotFound == null) {
        break missingId;
      }

      id = R.id.rvArticles;
      // The declared type fixes the expected class: a view under this id that is not a
      // RecyclerView causes a ClassCastException at this assignment rather than the missing-view
      // message.
      RecyclerView rvArticles = ViewBindings.findChildViewById(rootView, id);
      if (rvArticles == null) {
        break missingId;
      }

      id = R.id.txtNotFound;
      CustomTextView txtNotFound = ViewBindings.findChildViewById(rootView, id);
      if (txtNotFound == null) {
        break missingId;
      }

      id = R.id.txtNotFoundText;
      CustomTextView txtNotFoundText = ViewBindings.findChildViewById(rootView, id);
      if (txtNotFoundText == null) {
        break missingId;
      }

      id = R.id.txtTopResults;
      CustomTextView txtTopResults = ViewBindings.findChildViewById(rootView, id);
      if (txtTopResults == null) {
        break missingId;
      }

      // Reached only after all ten lookups return non-null views, which is what guarantees every
      // @NonNull field.
      return new LayoutHelpCreenBinding((LinearLayout) rootView, btnLeaveUsMessage, btnLiveChat,
          edtSearch, imgReload, llButtons, llNotFound, rvArticles, txtNotFound, txtNotFoundText,
          txtTopResults);
    }
    // getResourceName converts the numeric id into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
