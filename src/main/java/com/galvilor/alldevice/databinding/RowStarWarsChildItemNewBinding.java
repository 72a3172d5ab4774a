/*
 * Holds typed references to the views of the row_star_wars_child_item_new layout, so callers can
 * reach them without looking each one up again. inflate builds the view tree from that layout and
 * hands its root to bind, or a caller can call bind directly on a tree inflated elsewhere. bind
 * looks up all eighteen child views in a fixed order. It either returns a binding whose fields are
 * all set and final, or it throws an exception naming the first view it could not find.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomButton;
import com.galvilor.alldevice.views.CustomTextView;

public final class RowStarWarsChildItemNewBinding implements ViewBinding {
  /**
   * The layout's top-level view. bind casts the view it receives to RelativeLayout, so the
   * layout's root must be one or that cast throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * XLabel1 through XLabel5 and the other public fields are final and set once in the constructor,
   * so each one stays tied to the tree bind searched. A newly inflated row needs a new binding.
   */
  @NonNull
  public final CustomTextView XLabel1;

  @NonNull
  public final CustomTextView XLabel2;

  @NonNull
  public final CustomTextView XLabel3;

  @NonNull
  public final CustomTextView XLabel4;

  @NonNull
  public final CustomTextView XLabel5;

  @NonNull
  public final CustomButton btnRules;

  @NonNull
  public final FrameLayout frameTeams;

  @NonNull
  public final ImageView imgGalactic;

  @NonNull
  public final ImageView imgRebel;

  @NonNull
  public final ListView listTeams;

  @NonNull
  public final LinearLayout lldates;

  @NonNull
  public final CustomTextView txtEndDate;

  @NonNull
  public final CustomTextView txtName;

  @NonNull
  public final CustomTextView txtStartDate;

  @NonNull
  public final CustomTextView txtViewEndDate;

  @NonNull
  public final CustomTextView txtViewStartDate;

  /**
   * viewGalactic and viewRebel are typed as plain View, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View viewGalactic;

  @NonNull
  public final View viewRebel;

  private RowStarWarsChildItemNewBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView XLabel1, @NonNull CustomTextView XLabel2,
      @NonNull CustomTextView XLabel3, @NonNull CustomTextView XLabel4,
      @NonNull CustomTextView XLabel5, @NonNull CustomButton btnRules,
      @NonNull FrameLayout frameTeams, @NonNull ImageView imgGalactic, @NonNull ImageView imgRebel,
      @NonNull ListView listTeams, @NonNull LinearLayout lldates, @NonNull CustomTextView txtEndDate,
      @NonNull CustomTextView txtName, @NonNull CustomTextView txtStartDate,
      @NonNull CustomTextView txtViewEndDate, @NonNull CustomTextView txtViewStartDate,
      @NonNull View viewGalactic, @NonNull View viewRebel) {
    this.rootView = rootView;
    this.XLabel1 = XLabel1;
    this.XLabel2 = XLabel2;
    this.XLabel3 = XLabel3;
    this.XLabel4 = XLabel4;
    this.XLabel5 = XLabel5;
    this.btnRules = btnRules;
    this.frameTeams = frameTeams;
    this.imgGalactic = imgGalactic;
    this.imgRebel = imgRebel;
    this.listTeams = listTeams;
    this.lldates = lldates;
    this.txtEndDate = txtEndDate;
    this.txtName = txtName;
    this.txtStartDate = txtStartDate;
    this.txtViewEndDate = txtViewEndDate;
    this.txtViewStartDate = txtViewStartDate;
    this.viewGalactic = viewGalactic;
    this.viewRebel = viewRebel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the exact view bind received, typed as RelativeLayout.
    return rootView;
  }

  @NonNull
  public static RowStarWarsChildItemNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout attributes on the root that need a parent are not turned into
    // layout params, and the returned view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowStarWarsChildItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, so inflate returns the row's own root rather than the
    // parent. A non-null parent still supplies layout params for the root, and attaching, when
    // asked for, is done separately by addView.
    View root = inflater.inflate(R.layout.row_star_wars_child_item_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a view is missing the exception is thrown after the root
    // has already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static RowStarWarsChildItemNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // The labeled block lets every failed lookup jump to the single throw below while id still
    // holds the id that failed. The block is left normally only through its return.
    missingId: {
      // Lookups run in this order and stop at the first absent view. If XLabel3 and txtName are
      // both missing, id is R.id.XLabel3 at the break, so only XLabel3 is reported.
      id = R.id.XLabel1;
      CustomTextView XLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (XLabel1 == null) {
        break missingId;
      }

      id = R.id.XLabel2;
      CustomTextView XLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (XLabel2 == null) {
        break missingId;
      }

      id = R.id.XLabel3;
      CustomTextView XLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (XLabel3 == null) {
        break missingId;
      }

      id = R.id.XLabel4;
      CustomTextView XLabel4 = ViewBindings.findChildViewById(rootView, id);
      if (XLabel4 == null) {
        break missingId;
      }

      id = R.id.XLabel5;
      CustomTextView XLabel5 = ViewBindings.findChildViewById(rootView, id);
      if (XLabel5 == null) {
        break missingId;
      }

      id = R.id.btnRules;
      CustomButton btnRules = ViewBindings.findChildViewById(rootView, id);
      if (btnRules == null) {
        break missingId;
      }

      id = R.id.frameTeams;
      FrameLayout frameTeams = ViewBindings.findChildViewById(rootView, id);
      if (frameTeams == null) {
        break missingId;
      }

      id = R.id.imgGalactic;
      ImageView imgGalactic = ViewBindings.findChildViewById(rootView, id);
      if (imgGalactic == null) {
        break missingId;
      }

      id = R.id.imgRebel;
      ImageView imgRebel = ViewBindings.findChildViewById(rootView, id);
      if (imgRebel == null) {
        break missingId;
      }

      id = R.id.listTeams;
      ListView listTeams = ViewBindings.findChildViewById(rootView, id);
      if (listTeams == null) {
        break missingId;
      }

      id = R.id.lldates;
      LinearLayout lldates = ViewBindings.findChildViewById(rootView, id);
      if (lldates == null) {
        break missingId;
      }

      id = R.id.txtEndDate;
      CustomTextView txtEndDate = ViewBindings.findChildViewById(rootView, id);
      if (txtEndDate == null) {
        break missingId;
      }

      id = R.id.txtName;
      CustomTextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtStartDate;
      CustomTextView txtStartDate = ViewBindings.findChildViewById(rootView, id);
      if (txtStartDate == null) {
        break missingId;
      }

      id = R.id.txtViewEndDate;
      CustomTextView txtViewEndDate = ViewBindings.findChildViewById(rootView, id);
      if (txtViewEndDate == null) {
        break missingId;
      }

      id = R.id.txtViewStartDate;
      CustomTextView txtViewStartDate = ViewBindings.findChildViewById(rootView, id);
      if (txtViewStartDate == null) {
        break missingId;
      }

      id = R.id.viewGalactic;
      View viewGalactic = ViewBindings.findChildViewById(rootView, id);
      if (viewGalactic == null) {
        break missingId;
      }

      id = R.id.viewRebel;
      View viewRebel = ViewBindings.findChildViewById(rootView, id);
      if (viewRebel == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded. The cast requires the layout's root to
      // be a RelativeLayout.
      return new RowStarWarsChildItemNewBinding((RelativeLayout) rootView, XLabel1, XLabel2,
          XLabel3, XLabel4, XLabel5, btnRules, frameTeams, imgGalactic, imgRebel, listTeams, lldates,
          txtEndDate, txtName, txtStartDate, txtViewEndDate, txtViewStartDate, viewGalactic,
          viewRebel);
    }
    // Gives the full resource name, for example "com.galvilor.alldevice:id/txtName", so the
    // message shows which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
