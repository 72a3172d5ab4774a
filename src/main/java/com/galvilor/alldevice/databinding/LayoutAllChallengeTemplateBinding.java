/*
 * Binds a layout whose only required child is a RecyclerView, giving callers typed references to
 * it and to the LinearLayout root. Both inflate methods end in bind, which throws a
 * NullPointerException naming rvChallenges when that child is absent.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;

public final class LayoutAllChallengeTemplateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvChallenges;

  private LayoutAllChallengeTemplateBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvChallenges) {
    this.rootView = rootView;
    this.rvChallenges = rvChallenges;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAllChallengeTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAllChallengeTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned root is the layout itself. If attachToParent is
    // true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.layout_all_challenge_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAllChallengeTemplateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.rvChallenges;
      RecyclerView rvChallenges = ViewBindings.findChildViewById(rootView, id);
      if (rvChallenges == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the top view of the inflated layout is not a
      // LinearLayout.
      return new LayoutAllChallengeTemplateBinding((LinearLayout) rootView, rvChallenges);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
