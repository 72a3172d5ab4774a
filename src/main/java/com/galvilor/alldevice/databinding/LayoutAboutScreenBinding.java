/*
 * Gives typed access to the three text views of the layout_about_screen layout under a
 * LinearLayout root. inflate builds the view tree and passes its root to bind. bind looks up
 * txtAbout, txtVersion and txtViewVersion in that order and builds the binding only if all three
 * exist; otherwise it throws a NullPointerException naming the first absent id.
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

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomTextView;

public final class LayoutAboutScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView txtAbout;

  @NonNull
  public final CustomTextView txtVersion;

  @NonNull
  public final CustomTextView txtViewVersion;

  /**
   * Private, so every instance comes from bind with all three views already checked for null.
   */
  private LayoutAboutScreenBinding(@NonNull LinearLayout rootView, @NonNull CustomTextView txtAbout,
      @NonNull CustomTextView txtVersion, @NonNull CustomTextView txtViewVersion) {
    this.rootView = rootView;
    this.txtAbout = txtAbout;
    this.txtVersion = txtVersion;
    this.txtViewVersion = txtViewVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAboutScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so parent only shapes the layout parameters. With
   * attachToParent true the root is added here, and a null parent then throws
   * NullPointerException.
   */
  @NonNull
  public static LayoutAboutScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_about_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAboutScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup. When, say, txtAbout and txtVersion are found but
    // txtViewVersion is not, the break leaves id at R.id.txtViewVersion and the message names that
    // view.
    missingId: {
      id = R.id.txtAbout;
      CustomTextView txtAbout = ViewBindings.findChildViewById(rootView, id);
      if (txtAbout == null) {
        break missingId;
      }

      id = R.id.txtVersion;
      CustomTextView txtVersion = ViewBindings.findChildViewById(rootView, id);
      if (txtVersion == null) {
        break missingId;
      }

      id = R.id.txtViewVersion;
      CustomTextView txtViewVersion = ViewBindings.findChildViewById(rootView, id);
      if (txtViewVersion == null) {
        break missingId;
      }

      return new LayoutAboutScreenBinding((LinearLayout) rootView, txtAbout, txtVersion,
          txtViewVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
