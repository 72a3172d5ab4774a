/*
 * Gives typed access to the search field, reload image, list and not-found text of the
 * layout_add_new_buddy layout, under a LinearLayout root. The inflate overloads build the tree and
 * pass its root to bind, which resolves the four children in order. Either all four are found and
 * the private constructor stores them, or the first missing one ends the lookups with a
 * NullPointerException naming its id.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomEditText;
import com.galvilor.alldevice.views.CustomTextView;

public final class LayoutAddNewBuddyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the project's CustomEditText, so the view with this id must be of that class or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CustomEditText edtSearch;

  @NonNull
  public final ImageView imgReload;

  @NonNull
  public final ListView lstBuddies;

  @NonNull
  public final CustomTextView txtNotFound;

  /**
   * Private, so every instance has passed the null checks in bind.
   */
  private LayoutAddNewBuddyBinding(@NonNull LinearLayout rootView,
      @NonNull CustomEditText edtSearch, @NonNull ImageView imgReload,
      @NonNull ListView lstBuddies, @NonNull CustomTextView txtNotFound) {
    this.rootView = rootView;
    this.edtSearch = edtSearch;
    this.imgReload = imgReload;
    this.lstBuddies = lstBuddies;
    this.txtNotFound = txtNotFound;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddNewBuddyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is never allowed to attach, so parent only provides layout parameters. The root
   * is added explicitly when attachToParent is true, and a null parent then throws
   * NullPointerException.
   */
  @NonNull
  public static LayoutAddNewBuddyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_add_new_buddy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddNewBuddyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds the current lookup's resource id. If, say, edtSearch and imgReload are found but
    // lstBuddies is not, the third check breaks with id at R.id.lstBuddies, and txtNotFound is
    // never looked up.
    missingId: {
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

      id = R.id.lstBuddies;
      ListView lstBuddies = ViewBindings.findChildViewById(rootView, id);
      if (lstBuddies == null) {
        break missingId;
      }

      id = R.id.txtNotFound;
      CustomTextView txtNotFound = ViewBindings.findChildViewById(rootView, id);
      if (txtNotFound == null) {
        break missingId;
      }

      return new LayoutAddNewBuddyBinding((LinearLayout) rootView, edtSearch, imgReload, lstBuddies,
          txtNotFound);
    }
    // Converts the failed id to its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
