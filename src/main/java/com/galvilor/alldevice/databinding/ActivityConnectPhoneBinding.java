/*
 * Collects the views of the activity_connect_phone layout into one object with a typed field for
 * each required child. Both inflate overloads build the view tree and pass its root to bind. bind
 * looks up every child by id, wraps the two included layouts in their own binding classes, and
 * only then calls the private constructor. If any lookup fails, bind throws a NullPointerException
 * naming the first missing id, so a caller either gets an object with every field filled or gets
 * nothing.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;

public final class ActivityConnectPhoneBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the view it receives to LinearLayout, so the layout's
   * top element must be one or the cast throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnGoogleFit;

  @NonNull
  public final Button btnSamsungHealth;

  @NonNull
  public final LinearLayout llGoogleFit;

  @NonNull
  public final LinearLayout llMainLayout;

  @NonNull
  public final LinearLayout llSamsungHealth;

  @NonNull
  public final LinearLayout llSkip;

  /**
   * This is a binding for an included layout rather than a raw view, so the included layout's
   * children are reached through this object.
   */
  @NonNull
  public final LayoutOnboardingMainTopBinding mainTopLayout;

  @NonNull
  public final LayoutOnboardingTopBinding topLayout;

  @NonNull
  public final TextView txtSkip;

  /**
   * The constructor is private, so bind is the only way to get an instance, and every field is
   * assigned once from a view that bind has already found.
   */
  private ActivityConnectPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnGoogleFit, @NonNull Button btnSamsungHealth,
      @NonNull LinearLayout llGoogleFit, @NonNull LinearLayout llMainLayout,
      @NonNull LinearLayout llSamsungHealth, @NonNull LinearLayout llSkip,
      @NonNull LayoutOnboardingMainTopBinding mainTopLayout,
      @NonNull LayoutOnboardingTopBinding topLayout, @NonNull TextView txtSkip) {
    this.rootView = rootView;
    this.btnGoogleFit = btnGoogleFit;
    this.btnSamsungHealth = btnSamsungHealth;
    this.llGoogleFit = llGoogleFit;
    this.llMainLayout = llMainLayout;
    this.llSamsungHealth = llSamsungHealth;
    this.llSkip = llSkip;
    this.mainTopLayout = mainTopLayout;
    this.topLayout = topLayout;
    this.txtSkip = txtSkip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching, so the root gets no layout
   * parameters from a container.
   */
  @NonNull
  public static ActivityConnectPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConnectPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout parameters are resolved against it, but
    // attachToRoot is false and the view is attached by hand below. If attachToParent is true,
    // parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.activity_connect_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks children in a fixed order and stops at the first failure. For example, if both llSkip
   * and txtSkip are absent, the exception names llSkip, because it is checked first.
   */
  @NonNull
  public static ActivityConnectPhoneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnGoogleFit;
      Button btnGoogleFit = ViewBindings.findChildViewById(rootView, id);
      if (btnGoogleFit == null) {
        break missingId;
      }

      id = R.id.btnSamsungHealth;
      Button btnSamsungHealth = ViewBindings.findChildViewById(rootView, id);
      if (btnSamsungHealth == null) {
        break missingId;
      }

      id = R.id.llGoogleFit;
      LinearLayout llGoogleFit = ViewBindings.findChildViewById(rootView, id);
      if (llGoogleFit == null) {
        break missingId;
      }

      id = R.id.llMainLayout;
      LinearLayout llMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (llMainLayout == null) {
        break missingId;
      }

      id = R.id.llSamsungHealth;
      LinearLayout llSamsungHealth = ViewBindings.findChildViewById(rootView, id);
      if (llSamsungHealth == null) {
        break missingId;
      }

      id = R.id.llSkip;
      LinearLayout llSkip = ViewBindings.findChildViewById(rootView, id);
      if (llSkip == null) {
        break missingId;
      }

      id = R.id.mainTopLayout;
      View mainTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainTopLayout == null) {
        break missingId;
      }
      // This line is reached only after the included view was found, so the nested binding is
      // never given null.
      LayoutOnboardingMainTopBinding binding_mainTopLayout = LayoutOnboardingMainTopBinding.bind(mainTopLayout);

      id = R.id.topLayout;
      View topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }
      LayoutOnboardingTopBinding binding_topLayout = LayoutOnboardingTopBinding.bind(topLayout);

      id = R.id.txtSkip;
      TextView txtSkip = ViewBindings.findChildViewById(rootView, id);
      if (txtSkip == null) {
        break missingId;
      }

      // Every lookup has succeeded at this point, so each argument is non-null, which matches the
      // annotations on the fields.
      return new ActivityConnectPhoneBinding((LinearLayout) rootView, btnGoogleFit,
          btnSamsungHealth, llGoogleFit, llMainLayout, llSamsungHealth, llSkip,
          binding_mainTopLayout, binding_topLayout, txtSkip);
    }
    // id still holds the value assigned just before the failed lookup. getResourceName turns it
    // into a name of the form package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
