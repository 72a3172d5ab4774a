/*
 * Binds the popup_connect_other_devices layout, exposing its LinearLayout root and seven
 * TextViews: btnConnectGF, btnConnectSH, btnDownloadGF, btnDownloadSH, btnRemindLater, txtMessage
 * and txtTitle. Both inflate overloads build the view tree and forward its root to bind, which can
 * also be called directly on an existing tree. bind resolves the seven children in declaration
 * order and either returns a binding with every field set or throws, naming the first one absent.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;

public final class PopupConnectOtherDevicesBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the inflated root to LinearLayout before storing it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnConnectGF;

  @NonNull
  public final TextView btnConnectSH;

  @NonNull
  public final TextView btnDownloadGF;

  @NonNull
  public final TextView btnDownloadSH;

  @NonNull
  public final TextView btnRemindLater;

  @NonNull
  public final TextView txtMessage;

  @NonNull
  public final TextView txtTitle;

  private PopupConnectOtherDevicesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnConnectGF, @NonNull TextView btnConnectSH,
      @NonNull TextView btnDownloadGF, @NonNull TextView btnDownloadSH,
      @NonNull TextView btnRemindLater, @NonNull TextView txtMessage, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnConnectGF = btnConnectGF;
    this.btnConnectSH = btnConnectSH;
    this.btnDownloadGF = btnDownloadGF;
    this.btnDownloadSH = btnDownloadSH;
    this.btnRemindLater = btnRemindLater;
    this.txtMessage = txtMessage;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupConnectOtherDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, returning a detached binding.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupConnectOtherDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the layout root rather than parent, which is the
    // view bind expects. Passing parent still lets the root receive layout parameters fitted to
    // it.
    View root = inflater.inflate(R.layout.popup_connect_other_devices, parent, false);
    // Attaches at most once; a true flag with a null parent makes addView throw
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupConnectOtherDevicesBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Each step stores its ID in id before looking it up. If btnDownloadSH is absent, the first
    // three lookups pass and the break leaves id at R.id.btnDownloadSH for the message.
    missingId: {
      id = R.id.btnConnectGF;
      TextView btnConnectGF = ViewBindings.findChildViewById(rootView, id);
      if (btnConnectGF == null) {
        break missingId;
      }

      id = R.id.btnConnectSH;
      TextView btnConnectSH = ViewBindings.findChildViewById(rootView, id);
      if (btnConnectSH == null) {
        break missingId;
      }

      id = R.id.btnDownloadGF;
      TextView btnDownloadGF = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadGF == null) {
        break missingId;
      }

      id = R.id.btnDownloadSH;
      TextView btnDownloadSH = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadSH == null) {
        break missingId;
      }

      id = R.id.btnRemindLater;
      TextView btnRemindLater = ViewBindings.findChildViewById(rootView, id);
      if (btnRemindLater == null) {
        break missingId;
      }

      id = R.id.txtMessage;
      TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new PopupConnectOtherDevicesBinding((LinearLayout) rootView, btnConnectGF, btnConnectSH,
          btnDownloadGF, btnDownloadSH, btnRemindLater, txtMessage, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
