/*
 * Gives typed access to the views of one inflated layout: a search field, a reload image, a team
 * list and a not-found text. Callers get an instance from inflate, which builds the view tree, or
 * from bind, which takes an existing tree; both paths end in bind, which looks up each child once
 * and throws when any is absent.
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

public final class LayoutBeTheBestDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomEditText edtSearch;

  @NonNull
  public final ImageView imgReload;

  @NonNull
  public final ListView llTeams;

  @NonNull
  public final CustomTextView txtNotFound;

  private LayoutBeTheBestDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull CustomEditText edtSearch, @NonNull ImageView imgReload, @NonNull ListView llTeams,
      @NonNull CustomTextView txtNotFound) {
    this.rootView = rootView;
    this.edtSearch = edtSearch;
    this.imgReload = imgReload;
    this.llTeams = llTeams;
    this.txtNotFound = txtNotFound;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBeTheBestDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached for the
    // caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBeTheBestDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned View is the layout's own root; the parent, if
    // any, only supplies layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.layout_be_the_best_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBeTheBestDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id before searching, so a break leaves id holding the first view
    // missing in this order, which the message below reports.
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

      id = R.id.llTeams;
      ListView llTeams = ViewBindings.findChildViewById(rootView, id);
      if (llTeams == null) {
        break missingId;
      }

      id = R.id.txtNotFound;
      CustomTextView txtNotFound = ViewBindings.findChildViewById(rootView, id);
      if (txtNotFound == null) {
        break missingId;
      }

      return new LayoutBeTheBestDetailsBinding((LinearLayout) rootView, edtSearch, imgReload,
          llTeams, txtNotFound);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
