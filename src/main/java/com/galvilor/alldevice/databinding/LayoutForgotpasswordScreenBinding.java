/*
 * Binds the forgot-password screen: a submit button, an email field, two text views, a scroll
 * view, and an included top section that gets its own nested binding. inflate builds the layout
 * and delegates to bind, which checks each required child in order and throws on the first gap.
 * The root LinearLayout is exposed twice, as rootView and as scrollLoginMainLayout.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;

public final class LayoutForgotpasswordScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnForgotSubmit;

  @NonNull
  public final EditText edtEmail;

  /**
   * Not a plain view but a second binding object, built over the included section's root during
   * bind.
   */
  @NonNull
  public final LayoutOnboardingMainTopBinding mainTopLayout;

  /**
   * Found by id among the root's children, unlike scrollLoginMainLayout, which is the root itself.
   */
  @NonNull
  public final ScrollView scrollForgotPasswordMainLayout;

  /**
   * Same object as rootView: bind fills it by casting the root, so it is never searched for.
   */
  @NonNull
  public final LinearLayout scrollLoginMainLayout;

  @NonNull
  public final TextView txtHeading;

  @NonNull
  public final TextView txtIRemember;

  private LayoutForgotpasswordScreenBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnForgotSubmit, @NonNull EditText edtEmail,
      @NonNull LayoutOnboardingMainTopBinding mainTopLayout,
      @NonNull ScrollView scrollForgotPasswordMainLayout,
      @NonNull LinearLayout scrollLoginMainLayout, @NonNull TextView txtHeading,
      @NonNull TextView txtIRemember) {
    this.rootView = rootView;
    this.btnForgotSubmit = btnForgotSubmit;
    this.edtEmail = edtEmail;
    this.mainTopLayout = mainTopLayout;
    this.scrollForgotPasswordMainLayout = scrollForgotPasswordMainLayout;
    this.scrollLoginMainLayout = scrollLoginMainLayout;
    this.txtHeading = txtHeading;
    this.txtIRemember = txtIRemember;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutForgotpasswordScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutForgotpasswordScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only to size the root's layout params; attaching is
    // handled by the following check.
    View root = inflater.inflate(R.layout.layout_forgotpassword_screen, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since it is used here without a
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutForgotpasswordScreenBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The lookups fill id in order. A break leaves the block with id pointing at the view that was
    // not found, and the error path after the block reports it.
    missingId: {
      id = R.id.btnForgotSubmit;
      Button btnForgotSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnForgotSubmit == null) {
        break missingId;
      }

      id = R.id.edtEmail;
      EditText edtEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtEmail == null) {
        break missingId;
      }

      id = R.id.mainTopLayout;
      // Looked up as a plain View because it is only the container of the included section. Its
      // typed children are reached through the nested binding built next.
      View mainTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainTopLayout == null) {
        break missingId;
      }
      // Called only after the null check above, so the nested bind always receives a real view.
      // Any exception it raises is not caught by the missingId block and passes straight to the
      // caller.
      LayoutOnboardingMainTopBinding binding_mainTopLayout = LayoutOnboardingMainTopBinding.bind(mainTopLayout);

      id = R.id.scrollForgotPasswordMainLayout;
      ScrollView scrollForgotPasswordMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollForgotPasswordMainLayout == null) {
        break missingId;
      }

      // The cast succeeds only if the root is a LinearLayout; the same cast is repeated in the
      // constructor call.
      LinearLayout scrollLoginMainLayout = (LinearLayout) rootView;

      id = R.id.txtHeading;
      TextView txtHeading = ViewBindings.findChildViewById(rootView, id);
      if (txtHeading == null) {
        break missingId;
      }

      id = R.id.txtIRemember;
      TextView txtIRemember = ViewBindings.findChildViewById(rootView, id);
      if (txtIRemember == null) {
        break missingId;
      }

      // The nested binding, not the raw included view, is what is stored, so callers reach the top
      // section's views through mainTopLayout.
      return new LayoutForgotpasswordScreenBinding((LinearLayout) rootView, btnForgotSubmit,
          edtEmail, binding_mainTopLayout, scrollForgotPasswordMainLayout, scrollLoginMainLayout,
          txtHeading, txtIRemember);
    }
    // id holds the first missing view, so a tree missing both edtEmail and txtHeading reports only
    // edtEmail, because its lookup comes first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
