/*
 * Binds the search field, clear button, list and empty-state text of R.layout.layout_search_brand
 * to final fields. inflate builds the tree and delegates to bind, which finds the four children in
 * a fixed order under the given root. The first child not found aborts with an exception naming
 * its id, so a returned binding always carries all four views and the LinearLayout root.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomEditText;
import com.galvilor.alldevice.views.CustomTextView;

public final class LayoutSearchBrandBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared with the app's CustomEditText type, so the view under edtSearch must be that class or
   * a subclass. A plain EditText there fails with ClassCastException during bind.
   */
  @NonNull
  public final CustomEditText edtSearch;

  @NonNull
  public final ImageButton imgBtnClear;

  /**
   * The binding wires no adapter or empty view to this list; that is left to callers.
   */
  @NonNull
  public final ListView lstBrands;

  @NonNull
  public final CustomTextView txtEmptyView;

  private LayoutSearchBrandBinding(@NonNull LinearLayout rootView,
      @NonNull CustomEditText edtSearch, @NonNull ImageButton imgBtnClear,
      @NonNull ListView lstBrands, @NonNull CustomTextView txtEmptyView) {
    this.rootView = rootView;
    this.edtSearch = edtSearch;
    this.imgBtnClear = imgBtnClear;
    this.lstBrands = lstBrands;
    this.txtEmptyView = txtEmptyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchBrandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets LayoutParams from parent when one is given. It is added only if attachToParent
    // is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_search_brand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchBrandBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null. If lstBrands is absent, the message names lstBrands even
    // when txtEmptyView is missing too.
    missingId: {
      id = R.id.edtSearch;
      CustomEditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.imgBtnClear;
      ImageButton imgBtnClear = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnClear == null) {
        break missingId;
      }

      id = R.id.lstBrands;
      ListView lstBrands = ViewBindings.findChildViewById(rootView, id);
      if (lstBrands == null) {
        break missingId;
      }

      id = R.id.txtEmptyView;
      CustomTextView txtEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (txtEmptyView == null) {
        break missingId;
      }

      // The LinearLayout cast is checked only here, after all four children were found.
      return new LayoutSearchBrandBinding((LinearLayout) rootView, edtSearch, imgBtnClear,
          lstBrands, txtEmptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
