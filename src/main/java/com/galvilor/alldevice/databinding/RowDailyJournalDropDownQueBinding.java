/*
 * Binds the row_daily_journal_drop_down_que layout, whose answer view is a MyCustomSlider,
 * alongside an icon and two text views. inflate creates the view and passes it to bind. bind
 * checks the four ids in order and builds the binding only when all are present.
 * RowDailyJournalRadioLikeButtonQueBinding uses the same four ids but a different answer type.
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
import com.galvilor.alldevice.views.MyCustomSlider;

public final class RowDailyJournalDropDownQueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyCustomSlider answer;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final CustomTextView txtQue;

  @NonNull
  public final CustomTextView txtTxt;

  /**
   * Private, so bind is the only caller, and it supplies only non-null views.
   */
  private RowDailyJournalDropDownQueBinding(@NonNull LinearLayout rootView,
      @NonNull MyCustomSlider answer, @NonNull ImageView imgIcon, @NonNull CustomTextView txtQue,
      @NonNull CustomTextView txtTxt) {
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
  public static RowDailyJournalDropDownQueBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowDailyJournalDropDownQueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so the row root is returned; the parent, if given,
    // only provides layout params.
    View root = inflater.inflate(R.layout.row_daily_journal_drop_down_que, parent, false);
    // Manual attach: true with a null parent fails with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowDailyJournalDropDownQueBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.answer;
      // If the element with id answer is not a MyCustomSlider, this assignment throws
      // ClassCastException instead of breaking out.
      MyCustomSlider answer = ViewBindings.findChildViewById(rootView, id);
      if (answer == null) {
        break missingId;
      }

      id = R.id.imgIcon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      // Checked third. For example, if txtQue and txtTxt are both absent, answer and imgIcon are
      // found and the exception names txtQue.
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

      // The root is cast to LinearLayout only after all four lookups pass.
      return new RowDailyJournalDropDownQueBinding((LinearLayout) rootView, answer, imgIcon, txtQue,
          txtTxt);
    }
    // id holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
