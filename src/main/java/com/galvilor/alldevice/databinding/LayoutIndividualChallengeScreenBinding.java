/*
 * Binds the layout_individual_challenge_screen layout to a typed wrapper holding its LinearLayout
 * root and the single RecyclerView beneath it. Both inflate overloads lead to bind, which looks up
 * that one id and throws NullPointerException naming it when it is absent, so a returned binding
 * always has both references set.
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

public final class LayoutIndividualChallengeScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView listIndividual;

  private LayoutIndividualChallengeScreenBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView listIndividual) {
    this.rootView = rootView;
    this.listIndividual = listIndividual;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIndividualChallengeScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIndividualChallengeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that attaching, when requested, happens through addView; parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.layout_individual_challenge_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIndividualChallengeScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single required view, the error path can only ever report listIndividual's resource
      // name.
      id = R.id.listIndividual;
      RecyclerView listIndividual = ViewBindings.findChildViewById(rootView, id);
      if (listIndividual == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; otherwise
      // ClassCastException is thrown here.
      return new LayoutIndividualChallengeScreenBinding((LinearLayout) rootView, listIndividual);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
