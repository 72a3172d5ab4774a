/*
 * Binds the sub-menu screen: a ListView and two CustomTextView message views under a LinearLayout
 * root. bind looks up listSubMenu, txtHelpMsg and txtMaxStepsAppMsg in that order and returns a
 * binding only if all three exist. The inflate overloads create the tree and delegate to bind.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomTextView;

/**
 * A view binding with no use of reflection,
 * generated from the `layout/layout_sub_menu_screen.xml` file
 */
@SuppressWarnings("all")
public final class LayoutSubMenuScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listSubMenu;

  @NonNull
  public final CustomTextView txtHelpMsg;

  @NonNull
  public final CustomTextView txtMaxStepsAppMsg;

  /**
   * Private, so every instance comes from bind after all three lookups have succeeded.
   */
  private LayoutSubMenuScreenBinding(@NonNull LinearLayout rootView, @NonNull ListView listSubMenu,
      @NonNull CustomTextView txtHelpMsg, @NonNull CustomTextView txtMaxStepsAppMsg) {
    this.rootView = rootView;
    this.listSubMenu = listSubMenu;
    this.txtHelpMsg = txtHelpMsg;
    this.txtMaxStepsAppMsg = txtMaxStepsAppMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSubMenuScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSubMenuScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the manual addView below does. That step requires a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_sub_menu_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSubMenuScreenBinding bind(@NonNull View rootView) {
    int id;
    // Example: if listSubMenu and txtHelpMsg are found but txtMaxStepsAppMsg is not, id holds
    // R.id.txtMaxStepsAppMsg when the break fires, and the exception names that view.
    missingId: {
      id = R.id.listSubMenu;
      ListView listSubMenu = ViewBindings.findChildViewById(rootView, id);
      if (listSubMenu == null) {
        break missingId;
      }

      id = R.id.txtHelpMsg;
      CustomTextView txtHelpMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtHelpMsg == null) {
        break missingId;
      }

      id = R.id.txtMaxStepsAppMsg;
      CustomTextView txtMaxStepsAppMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtMaxStepsAppMsg == null) {
        break missingId;
      }

      // The root is cast without a check, so a non-LinearLayout root throws a ClassCastException
      // here.
      return new LayoutSubMenuScreenBinding((LinearLayout) rootView, listSubMenu, txtHelpMsg,
          txtMaxStepsAppMsg);
    }
    // Turns the failing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
