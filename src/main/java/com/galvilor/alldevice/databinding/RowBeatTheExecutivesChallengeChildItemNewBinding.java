/*
 * Gives typed access to the views of the row_beat_the_executives_challenge_child_item_new layout,
 * whose root is a ScrollView holding two team blocks, a days-left text and an included title
 * section. bind finds each child by id in a fixed order and throws on the first missing one. The
 * included llTop view is wrapped in a LayoutChallengeTitleBinding rather than kept as a plain
 * view. The inflate overloads only create the view tree and hand it to bind, so every instance
 * comes out of bind with all fields set.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomTextView;

@SuppressWarnings("ALL")
public final class RowBeatTheExecutivesChallengeChildItemNewBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout llTeam1;

  @NonNull
  public final LinearLayout llTeam2;

  /**
   * A nested binding built by LayoutChallengeTitleBinding.bind from the view found under
   * R.id.llTop, so the title's children are reached through this field.
   */
  @NonNull
  public final LayoutChallengeTitleBinding llTop;

  @NonNull
  public final CustomTextView txtDaysLeft;

  @NonNull
  public final CustomTextView txtTeam1Name;

  @NonNull
  public final CustomTextView txtTeam1Steps;

  @NonNull
  public final CustomTextView txtTeam2Name;

  @NonNull
  public final CustomTextView txtTeam2Steps;

  private RowBeatTheExecutivesChallengeChildItemNewBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout llTeam1, @NonNull LinearLayout llTeam2,
      @NonNull LayoutChallengeTitleBinding llTop, @NonNull CustomTextView txtDaysLeft,
      @NonNull CustomTextView txtTeam1Name, @NonNull CustomTextView txtTeam1Steps,
      @NonNull CustomTextView txtTeam2Name, @NonNull CustomTextView txtTeam2Steps) {
    this.rootView = rootView;
    this.llTeam1 = llTeam1;
    this.llTeam2 = llTeam2;
    this.llTop = llTop;
    this.txtDaysLeft = txtDaysLeft;
    this.txtTeam1Name = txtTeam1Name;
    this.txtTeam1Steps = txtTeam1Steps;
    this.txtTeam2Name = txtTeam2Name;
    this.txtTeam2Steps = txtTeam2Steps;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowBeatTheExecutivesChallengeChildItemNewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowBeatTheExecutivesChallengeChildItemNewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed with attach set to false so the returned view is the ScrollView itself;
    // attaching is done below, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.row_beat_the_executives_challenge_child_item_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowBeatTheExecutivesChallengeChildItemNewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.llTeam1;
      LinearLayout llTeam1 = ViewBindings.findChildViewById(rootView, id);
      if (llTeam1 == null) {
        break missingId;
      }

      id = R.id.llTeam2;
      LinearLayout llTeam2 = ViewBindings.findChildViewById(rootView, id);
      if (llTeam2 == null) {
        break missingId;
      }

      id = R.id.llTop;
      // Looked up as a plain View and only checked for null here; the nested bind call below is
      // what turns it into typed fields.
      View llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }
      // Built right after the llTop check and before txtDaysLeft is searched, so anything it
      // throws comes before a later missing id is reported.
      LayoutChallengeTitleBinding binding_llTop = LayoutChallengeTitleBinding.bind(llTop);

      id = R.id.txtDaysLeft;
      CustomTextView txtDaysLeft = ViewBindings.findChildViewById(rootView, id);
      if (txtDaysLeft == null) {
        break missingId;
      }

      id = R.id.txtTeam1Name;
      CustomTextView txtTeam1Name = ViewBindings.findChildViewById(rootView, id);
      if (txtTeam1Name == null) {
        break missingId;
      }

      id = R.id.txtTeam1Steps;
      CustomTextView txtTeam1Steps = ViewBindings.findChildViewById(rootView, id);
      if (txtTeam1Steps == null) {
        break missingId;
      }

      id = R.id.txtTeam2Name;
      CustomTextView txtTeam2Name = ViewBindings.findChildViewById(rootView, id);
      if (txtTeam2Name == null) {
        break missingId;
      }

      id = R.id.txtTeam2Steps;
      CustomTextView txtTeam2Steps = ViewBindings.findChildViewById(rootView, id);
      if (txtTeam2Steps == null) {
        break missingId;
      }

      return new RowBeatTheExecutivesChallengeChildItemNewBinding((ScrollView) rootView, llTeam1,
          llTeam2, binding_llTop, txtDaysLeft, txtTeam1Name, txtTeam1Steps, txtTeam2Name,
          txtTeam2Steps);
    }
    // Reached only by a break: with llTeam1 and llTeam2 present but llTop absent, id holds
    // R.id.llTop and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
