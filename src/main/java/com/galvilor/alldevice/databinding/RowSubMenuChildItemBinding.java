/*
 * Wraps a submenu row: a LinearLayout root holding an icon, name and description text, a
 * right-side ImageButton, an llConnect LinearLayout, and connection status and email text. inflate
 * creates the row and always hands its root to bind. bind resolves all seven children by id in
 * declaration order. It either returns a fully populated instance or throws, naming the first id
 * it could not find.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomTextView;

public final class RowSubMenuChildItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView connectEmail;

  @NonNull
  public final CustomTextView connectStatus;

  @NonNull
  public final ImageButton imgbtnRight;

  /**
   * A LinearLayout found beneath the root, so it is a different view from rootView. bind locates
   * it by id like the other children.
   */
  @NonNull
  public final LinearLayout llConnect;

  @NonNull
  public final CustomTextView subMenuDescription;

  @NonNull
  public final ImageView subMenuIcon;

  @NonNull
  public final CustomTextView subMenuName;

  /**
   * Private so that only bind, after checking every view, can construct the object.
   */
  private RowSubMenuChildItemBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView connectEmail, @NonNull CustomTextView connectStatus,
      @NonNull ImageButton imgbtnRight, @NonNull LinearLayout llConnect,
      @NonNull CustomTextView subMenuDescription, @NonNull ImageView subMenuIcon,
      @NonNull CustomTextView subMenuName) {
    this.rootView = rootView;
    this.connectEmail = connectEmail;
    this.connectStatus = connectStatus;
    this.imgbtnRight = imgbtnRight;
    this.llConnect = llConnect;
    this.subMenuDescription = subMenuDescription;
    this.subMenuIcon = subMenuIcon;
    this.subMenuName = subMenuName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSubMenuChildItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSubMenuChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent only shapes the root's layout params. Attaching happens
    // in the next step, which dereferences parent and so needs it non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.row_sub_menu_child_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSubMenuChildItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any lookup that returns null breaks out of this block, bypassing the return and reaching the
    // throw with id still set to that lookup's id.
    missingId: {
      // Lookup order decides the reported id. A row lacking both connectStatus and subMenuIcon is
      // reported as missing connectStatus only.
      id = R.id.connectEmail;
      CustomTextView connectEmail = ViewBindings.findChildViewById(rootView, id);
      if (connectEmail == null) {
        break missingId;
      }

      id = R.id.connectStatus;
      CustomTextView connectStatus = ViewBindings.findChildViewById(rootView, id);
      if (connectStatus == null) {
        break missingId;
      }

      id = R.id.imgbtnRight;
      ImageButton imgbtnRight = ViewBindings.findChildViewById(rootView, id);
      if (imgbtnRight == null) {
        break missingId;
      }

      id = R.id.llConnect;
      LinearLayout llConnect = ViewBindings.findChildViewById(rootView, id);
      if (llConnect == null) {
        break missingId;
      }

      id = R.id.subMenuDescription;
      CustomTextView subMenuDescription = ViewBindings.findChildViewById(rootView, id);
      if (subMenuDescription == null) {
        break missingId;
      }

      id = R.id.subMenuIcon;
      ImageView subMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (subMenuIcon == null) {
        break missingId;
      }

      id = R.id.subMenuName;
      CustomTextView subMenuName = ViewBindings.findChildViewById(rootView, id);
      if (subMenuName == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; any other type fails with
      // ClassCastException.
      return new RowSubMenuChildItemBinding((LinearLayout) rootView, connectEmail, connectStatus,
          imgbtnRight, llConnect, subMenuDescription, subMenuIcon, subMenuName);
    }
    // getResourceName gives the full package:id/entry form of the numeric id, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
