/*
 * Binds the layout_club_search view tree and keeps typed references to its LinearLayout root, the
 * edtSearch CustomEditText, the imgBtnClear ImageButton and the rvMembers RecyclerView. The two
 * inflate overloads both delegate to bind, which looks up the three children in a fixed order and
 * stops at the first one missing. A caller gets either a binding with every field non-null or an
 * exception.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomEditText;

public final class LayoutClubSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomEditText edtSearch;

  @NonNull
  public final ImageButton imgBtnClear;

  @NonNull
  public final RecyclerView rvMembers;

  private LayoutClubSearchBinding(@NonNull LinearLayout rootView,
      @NonNull CustomEditText edtSearch, @NonNull ImageButton imgBtnClear,
      @NonNull RecyclerView rvMembers) {
    this.rootView = rootView;
    this.edtSearch = edtSearch;
    this.imgBtnClear = imgBtnClear;
    this.rvMembers = rvMembers;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutClubSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutClubSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps its layout params; the addView below
    // does the attaching, so passing true with a null parent fails there.
    View root = inflater.inflate(R.layout.layout_club_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutClubSearchBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, so after any break the variable names exactly the
    // view that was not found.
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

      id = R.id.rvMembers;
      RecyclerView rvMembers = ViewBindings.findChildViewById(rootView, id);
      if (rvMembers == null) {
        break missingId;
      }

      // Reaching this line means all three lookups succeeded; the cast throws ClassCastException
      // if the bound root is not a LinearLayout.
      return new LayoutClubSearchBinding((LinearLayout) rootView, edtSearch, imgBtnClear,
          rvMembers);
    }
    // Example: if edtSearch is found but imgBtnClear is not, the break leaves id at
    // R.id.imgBtnClear, and that resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
