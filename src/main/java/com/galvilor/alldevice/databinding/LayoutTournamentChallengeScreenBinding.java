/*
 * Binds the tournament challenge screen, a LinearLayout holding a tab strip, a name label and a
 * ViewPager, to typed final fields. inflate creates the layout and passes its root to bind, or a
 * caller binds an existing root. bind finds the three children by id in order and throws with the
 * first missing id, so an instance never holds a null view.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomTextView;

/**
 * The constructor is private, so instances come only from bind.
 */
public final class LayoutTournamentChallengeScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final CustomTextView txtName;

  @NonNull
  public final ViewPager viewpager;

  private LayoutTournamentChallengeScreenBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout tabs, @NonNull CustomTextView txtName, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.tabs = tabs;
    this.txtName = txtName;
    this.viewpager = viewpager;
  }

  /**
   * Returns the LinearLayout that bind received, cast at construction.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTournamentChallengeScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTournamentChallengeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; the parent, when given, only sets layout params,
    // and addView below needs it non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_tournament_challenge_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching comes before bind, so a missing child throws after the root is already in the
    // parent.
    return bind(root);
  }

  @NonNull
  public static LayoutTournamentChallengeScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tabs;
      // findChildViewById returns null when no descendant has the id, which breaks out with that
      // id kept.
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.txtName;
      CustomTextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new LayoutTournamentChallengeScreenBinding((LinearLayout) rootView, tabs, txtName,
          viewpager);
    }
    // For example, if tabs and txtName were found but viewpager was not, id is R.id.viewpager, and
    // its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
