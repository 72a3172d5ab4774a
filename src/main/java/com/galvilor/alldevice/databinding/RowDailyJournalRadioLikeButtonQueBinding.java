/*
 * Binds the row_daily_journal_radio_like_button_que layout. It has the same four ids and checks as
 * RowDailyJournalDropDownQueBinding, but its answer view is a RadioTypeButtonView. inflate builds
 * the view and bind returns a binding only when answer, imgIcon, txtQue and txtTxt are all found
 * under the LinearLayout root.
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
import com.galvilor.alldevice.views.RadioTypeButtonView;

public final class RowDailyJournalRadioLikeButtonQueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioTypeButtonView answer;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final CustomTextView txtQue;

  @NonNull
  public final CustomTextView txtTxt;

  /**
   * Called only from bind, after every lookup returned a view, so no field is null.
   */
  private RowDailyJournalRadioLikeButtonQueBinding(@NonNull LinearLayout rootView,
      @NonNull RadioTypeButtonView answer, @NonNull ImageView imgIcon,
      @NonNull CustomTextView txtQue, @NonNull CustomTextView txtTxt) {
    this.rootView = rootView;
    this.answer = answer;
    this.imgIcon = imgIcon;
    this.txtQue = txtQue;
    this.txtTxt = txtTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowDailyJournalRadioLikeButtonQueBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowDailyJournalRadioLikeButtonQueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here; the parent, if any, only sets layout params, and attaching is
    // done below.
    View root = inflater.inflate(R.layout.row_daily_journal_radio_like_button_que, parent, false);
    if (attachToParent) {
      // Runs only when attach is true, so a null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowDailyJournalRadioLikeButtonQueBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.answer;
      // The same id answer is read as a RadioTypeButtonView here. A layout element of any other
      // type under this id throws ClassCastException at this assignment rather than being reported
      // as missing.
      RadioTypeButtonView answer = ViewBindings.findChildViewById(rootView, id);
      if (answer == null) {
        break missingId;
      }

      id = R.id.imgIcon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      // Lookups stop at the first null. For example, if imgIcon is absent, txtQue and txtTxt are
      // never searched and the message ends in id/imgIcon.
      id = R.id.txtQue;
      CustomTextView txtQue = ViewBindings.findChildViewById(rootView, id);
      if (txtQue == null) {
        break missingId;
      }

      id = R.id.txtTxt;
      CustomTextView txtTxt = ViewBindings.findChildViewById(rootView, id);
      if (txtTxt == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all four children are found.
      return new RowDailyJournalRadioLikeButtonQueBinding((LinearLayout) rootView, answer, imgIcon,
          txtQue, txtTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
