/*
 * Gives typed access to the row_challenge_team_child_item layout: two circular image views, an
 * image button, a FrameLayout, four CustomTextView children and the LinearLayout root. bind looks
 * up eight children by id and throws on the first missing one. The root is not looked up but cast
 * and stored twice, as rootView and as llChallengeTeam. The inflate overloads only build the tree
 * and pass it to bind, so each instance has every field set.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CircularImageView;
import com.galvilor.alldevice.views.CircularImageViewTwoBorder;
import com.galvilor.alldevice.views.CustomTextView;

@SuppressWarnings("ALL")
public final class RowChallengeTeamChildItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircularImageView groupImage;

  @NonNull
  public final CircularImageViewTwoBorder groupImageBorder;

  @NonNull
  public final ImageButton imgbtnRight;

  @NonNull
  public final FrameLayout layRelImg;

  /**
   * Same object as rootView, exposed as a public field alongside getRoot.
   */
  @NonNull
  public final LinearLayout llChallengeTeam;

  @NonNull
  public final CustomTextView txtNoOfMembers;

  @NonNull
  public final CustomTextView txtViewMsg;

  @NonNull
  public final CustomTextView txtViewName;

  @NonNull
  public final CustomTextView txtViewNoOfMembers;

  private RowChallengeTeamChildItemBinding(@NonNull LinearLayout rootView,
      @NonNull CircularImageView groupImage,
      @NonNull CircularImageViewTwoBorder groupImageBorder, @NonNull ImageButton imgbtnRight,
      @NonNull FrameLayout layRelImg, @NonNull LinearLayout llChallengeTeam,
      @NonNull CustomTextView txtNoOfMembers, @NonNull CustomTextView txtViewMsg,
      @NonNull CustomTextView txtViewName, @NonNull CustomTextView txtViewNoOfMembers) {
    this.rootView = rootView;
    this.groupImage = groupImage;
    this.groupImageBorder = groupImageBorder;
    this.imgbtnRight = imgbtnRight;
    this.layRelImg = layRelImg;
    this.llChallengeTeam = llChallengeTeam;
    this.txtNoOfMembers = txtNoOfMembers;
    this.txtViewMsg = txtViewMsg;
    this.txtViewName = txtViewName;
    this.txtViewNoOfMembers = txtViewNoOfMembers;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowChallengeTeamChildItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowChallengeTeamChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the row, not the parent, is returned; the addView below does the
    // attaching and throws if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.row_challenge_team_child_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowChallengeTeamChildItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.groupImage;
      CircularImageView groupImage = ViewBindings.findChildViewById(rootView, id);
      if (groupImage == null) {
        break missingId;
      }

      id = R.id.groupImageBorder;
      CircularImageViewTwoBorder groupImageBorder = ViewBindings.findChildViewById(rootView, id);
      if (groupImageBorder == null) {
        break missingId;
      }

      id = R.id.imgbtnRight;
      ImageButton imgbtnRight = ViewBindings.findChildViewById(rootView, id);
      if (imgbtnRight == null) {
        break missingId;
      }

      // The field name drops the underscores of the lay_rel_img id; the error message, built from
      // the id, uses the id's own spelling.
      id = R.id.lay_rel_img;
      FrameLayout layRelImg = ViewBindings.findChildViewById(rootView, id);
      if (layRelImg == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById only searches below the root, so a view that is the root
      // itself is taken by casting instead; this step has no null check and no id assignment.
      LinearLayout llChallengeTeam = (LinearLayout) rootView;

      // If the root is not a LinearLayout, the cast above throws ClassCastException and none of
      // the four text views below is checked.
      id = R.id.txtNoOfMembers;
      CustomTextView txtNoOfMembers = ViewBindings.findChildViewById(rootView, id);
      if (txtNoOfMembers == null) {
        break missingId;
      }

      id = R.id.txtViewMsg;
      CustomTextView txtViewMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtViewMsg == null) {
        break missingId;
      }

      id = R.id.txtViewName;
      CustomTextView txtViewName = ViewBindings.findChildViewById(rootView, id);
      if (txtViewName == null) {
        break missingId;
      }

      id = R.id.txtViewNoOfMembers;
      CustomTextView txtViewNoOfMembers = ViewBindings.findChildViewById(rootView, id);
      if (txtViewNoOfMembers == null) {
        break missingId;
      }

      return new RowChallengeTeamChildItemBinding((LinearLayout) rootView, groupImage,
          groupImageBorder, imgbtnRight, layRelImg, llChallengeTeam, txtNoOfMembers, txtViewMsg,
          txtViewName, txtViewNoOfMembers);
    }
    // With the first four children present and txtViewMsg absent, the break leaves id at
    // R.id.txtViewMsg and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
