/*
 * Binds the layout_complete_profile_screen view tree and keeps typed references to its
 * RelativeLayout root, two CustomButtons, a user ImageView and a message CustomTextView. The root
 * is also exposed as llmainBadge. Both inflate overloads funnel into bind, which looks up four
 * children in field order and throws on the first one missing.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomButton;
import com.galvilor.alldevice.views.CustomTextView;

public final class LayoutCompleteProfileScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomButton btnCompleteProfile;

  @NonNull
  public final CustomButton btnSkip;

  @NonNull
  public final ImageView imgUser;

  /**
   * Refers to the root view itself, the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout llmainBadge;

  @NonNull
  public final CustomTextView txtMsg;

  private LayoutCompleteProfileScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomButton btnCompleteProfile, @NonNull CustomButton btnSkip,
      @NonNull ImageView imgUser, @NonNull RelativeLayout llmainBadge,
      @NonNull CustomTextView txtMsg) {
    this.rootView = rootView;
    this.btnCompleteProfile = btnCompleteProfile;
    this.btnSkip = btnSkip;
    this.imgUser = imgUser;
    this.llmainBadge = llmainBadge;
    this.txtMsg = txtMsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCompleteProfileScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCompleteProfileScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params even when not attaching; attachToParent set to true makes
    // the addView below run, so that combination needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_complete_profile_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCompleteProfileScreenBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the view currently being looked up, so the error path reports the one that failed.
    missingId: {
      id = R.id.btnCompleteProfile;
      CustomButton btnCompleteProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnCompleteProfile == null) {
        break missingId;
      }

      id = R.id.btnSkip;
      CustomButton btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.imgUser;
      ImageView imgUser = ViewBindings.findChildViewById(rootView, id);
      if (imgUser == null) {
        break missingId;
      }

      // The root is cast instead of searched for, because findChildViewById looks only below the
      // root; this step throws ClassCastException for a non-RelativeLayout root rather than
      // breaking out.
      RelativeLayout llmainBadge = (RelativeLayout) rootView;

      id = R.id.txtMsg;
      CustomTextView txtMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtMsg == null) {
        break missingId;
      }

      return new LayoutCompleteProfileScreenBinding((RelativeLayout) rootView, btnCompleteProfile,
          btnSkip, imgUser, llmainBadge, txtMsg);
    }
    // Example: if btnCompleteProfile and btnSkip exist but imgUser does not, id is R.id.imgUser,
    // and txtMsg is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
