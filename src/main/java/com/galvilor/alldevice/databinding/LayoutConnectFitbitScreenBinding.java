/*
 * Gives typed access to the views of layout_connect_fitbit_screen, whose top view is a ScrollView.
 * Both inflate overloads end in bind. bind checks the four required children in a fixed order and
 * returns a binding only when all four are present. Otherwise it throws with the resource name of
 * the first id that was not found, so a layout change that drops or renames an id fails at bind
 * time rather than on later use.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomButton;
import com.galvilor.alldevice.views.CustomTextView;

public final class LayoutConnectFitbitScreenBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CustomButton btnInstall;

  @NonNull
  public final ImageView imgFitbit;

  @NonNull
  public final CustomTextView txtConnectedAs;

  @NonNull
  public final CustomTextView txtFitbitDesc;

  /**
   * Reachable only from bind, which guarantees that each field holds a view already checked as
   * non-null.
   */
  private LayoutConnectFitbitScreenBinding(@NonNull ScrollView rootView,
      @NonNull CustomButton btnInstall, @NonNull ImageView imgFitbit,
      @NonNull CustomTextView txtConnectedAs, @NonNull CustomTextView txtFitbitDesc) {
    this.rootView = rootView;
    this.btnInstall = btnInstall;
    this.imgFitbit = imgFitbit;
    this.txtConnectedAs = txtConnectedAs;
    this.txtFitbitDesc = txtFitbitDesc;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutConnectFitbitScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout params from the layout file are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutConnectFitbitScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView separately keeps the root in hand for
    // bind, whatever the value of attachToParent.
    View root = inflater.inflate(R.layout.layout_connect_fitbit_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutConnectFitbitScreenBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run in the order of the fields. When several views are missing, only the earliest
    // one, such as btnInstall ahead of imgFitbit, is named in the message.
    missingId: {
      id = R.id.btnInstall;
      CustomButton btnInstall = ViewBindings.findChildViewById(rootView, id);
      if (btnInstall == null) {
        break missingId;
      }

      id = R.id.imgFitbit;
      ImageView imgFitbit = ViewBindings.findChildViewById(rootView, id);
      if (imgFitbit == null) {
        break missingId;
      }

      id = R.id.txtConnectedAs;
      CustomTextView txtConnectedAs = ViewBindings.findChildViewById(rootView, id);
      if (txtConnectedAs == null) {
        break missingId;
      }

      id = R.id.txtFitbitDesc;
      CustomTextView txtFitbitDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtFitbitDesc == null) {
        break missingId;
      }

      // The ScrollView cast requires the view given to bind to be of that type. Passing a
      // differently rooted view whose children match throws ClassCastException.
      return new LayoutConnectFitbitScreenBinding((ScrollView) rootView, btnInstall, imgFitbit,
          txtConnectedAs, txtFitbitDesc);
    }
    // getResourceName turns the numeric id left over from the loop into its readable
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
