/*
 * Holds typed references to the LinearLayout root and seven child views of the
 * row_logged_mindfulness_activities layout, so callers can update a row without looking its views
 * up again. Both inflate overloads end in bind, and bind can also be called on a view inflated
 * elsewhere. bind finds every child by id and only then builds the holder through the private
 * constructor, so an instance exists only when all seven views were found.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomTextView;

public final class RowLoggedMindfulnessActivitiesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgActivityIcon;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView imgEdit;

  @NonNull
  public final LinearLayout llAward;

  @NonNull
  public final CustomTextView txtActivityDesc;

  @NonNull
  public final CustomTextView txtActivityName;

  @NonNull
  public final CustomTextView txtDuration;

  private RowLoggedMindfulnessActivitiesBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgActivityIcon, @NonNull ImageView imgDelete, @NonNull ImageView imgEdit,
      @NonNull LinearLayout llAward, @NonNull CustomTextView txtActivityDesc,
      @NonNull CustomTextView txtActivityName, @NonNull CustomTextView txtDuration) {
    this.rootView = rootView;
    this.imgActivityIcon = imgActivityIcon;
    this.imgDelete = imgDelete;
    this.imgEdit = imgEdit;
    this.llAward = llAward;
    this.txtActivityDesc = txtActivityDesc;
    this.txtActivityName = txtActivityName;
    this.txtDuration = txtDuration;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowLoggedMindfulnessActivitiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowLoggedMindfulnessActivitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true, so parent only supplies
    // layout parameters and the view is added by hand below. With attachToParent true, parent must
    // not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.row_logged_mindfulness_activities, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowLoggedMindfulnessActivitiesBinding bind(@NonNull View rootView) {
    // id always holds the resource id of the current lookup, so after an early break it names the
    // view that was not found.
    int id;
    // The first failed lookup leaves this block at once. For example, if imgActivityIcon and
    // imgDelete are found but imgEdit is absent, id is R.id.imgEdit when control reaches the
    // throw.
    missingId: {
      id = R.id.imgActivityIcon;
      ImageView imgActivityIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgActivityIcon == null) {
        break missingId;
      }

      id = R.id.imgDelete;
      ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.imgEdit;
      ImageView imgEdit = ViewBindings.findChildViewById(rootView, id);
      if (imgEdit == null) {
        break missingId;
      }

      id = R.id.llAward;
      LinearLayout llAward = ViewBindings.findChildViewById(rootView, id);
      if (llAward == null) {
        break missingId;
      }

      id = R.id.txtActivityDesc;
      CustomTextView txtActivityDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtActivityDesc == null) {
        break missingId;
      }

      id = R.id.txtActivityName;
      CustomTextView txtActivityName = ViewBindings.findChildViewById(rootView, id);
      if (txtActivityName == null) {
        break missingId;
      }

      id = R.id.txtDuration;
      CustomTextView txtDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtDuration == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The cast requires the given root to be a
      // LinearLayout, otherwise a ClassCastException is thrown here.
      return new RowLoggedMindfulnessActivitiesBinding((LinearLayout) rootView, imgActivityIcon,
          imgDelete, imgEdit, llAward, txtActivityDesc, txtActivityName, txtDuration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
