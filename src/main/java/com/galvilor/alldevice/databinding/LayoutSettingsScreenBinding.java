/*
 * Binds the settings screen layout to typed fields, so callers can reach each row, icon, button
 * and the unit spinner without looking them up. A caller either uses an inflate overload, which
 * inflates the layout and hands the new root to bind, or passes an already inflated root straight
 * to bind. bind looks up all twenty-three required children by id in a fixed order. It builds the
 * object only when every one is found; otherwise it throws, naming the first id that is missing.
 * The root itself must be a ScrollView, because bind casts it to that type.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;

/**
 * Holds references only; it keeps no other state, and every field is final and set once by the
 * private constructor.
 */
public final class LayoutSettingsScreenBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is typed ScrollView because bind casts the
   * inflated root to that class.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnDeleteAccount;

  @NonNull
  public final Button btnSendLogs;

  @NonNull
  public final ImageView imgAutoSync;

  @NonNull
  public final ImageView imgCache;

  @NonNull
  public final ImageView imgFitbitData;

  @NonNull
  public final ImageView imgGarminData;

  @NonNull
  public final ImageView imgNotifications;

  @NonNull
  public final ImageView imgSyncError;

  @NonNull
  public final ImageView imgSyncNotification;

  @NonNull
  public final LinearLayout llAbout;

  @NonNull
  public final LinearLayout llAutoSync;

  @NonNull
  public final LinearLayout llDeleteAccount;

  @NonNull
  public final LinearLayout llFitbitData;

  @NonNull
  public final LinearLayout llGarminData;

  @NonNull
  public final LinearLayout llNotifications;

  @NonNull
  public final LinearLayout llPrivacy;

  @NonNull
  public final LinearLayout llSendLogFile;

  @NonNull
  public final LinearLayout llSetting;

  @NonNull
  public final LinearLayout llSyncDetails;

  @NonNull
  public final LinearLayout llSyncError;

  @NonNull
  public final LinearLayout llTerms;

  @NonNull
  public final LinearLayout llcache;

  @NonNull
  public final Spinner spnUnit;

  /**
   * Private, so instances come only from bind, which passes an argument here only after its lookup
   * has returned non-null.
   */
  private LayoutSettingsScreenBinding(@NonNull ScrollView rootView, @NonNull Button btnDeleteAccount,
      @NonNull Button btnSendLogs, @NonNull ImageView imgAutoSync, @NonNull ImageView imgCache,
      @NonNull ImageView imgFitbitData, @NonNull ImageView imgGarminData,
      @NonNull ImageView imgNotifications, @NonNull ImageView imgSyncError,
      @NonNull ImageView imgSyncNotification, @NonNull LinearLayout llAbout,
      @NonNull LinearLayout llAutoSync, @NonNull LinearLayout llDeleteAccount,
      @NonNull LinearLayout llFitbitData, @NonNull LinearLayout llGarminData,
      @NonNull LinearLayout llNotifications, @NonNull LinearLayout llPrivacy,
      @NonNull LinearLayout llSendLogFile, @NonNull LinearLayout llSetting,
      @NonNull LinearLayout llSyncDetails, @NonNull LinearLayout llSyncError,
      @NonNull LinearLayout llTerms, @NonNull LinearLayout llcache, @NonNull Spinner spnUnit) {
    this.rootView = rootView;
    this.btnDeleteAccount = btnDeleteAccount;
    this.btnSendLogs = btnSendLogs;
    this.imgAutoSync = imgAutoSync;
    this.imgCache = imgCache;
    this.imgFitbitData = imgFitbitData;
    this.imgGarminData = imgGarminData;
    this.imgNotifications = imgNotifications;
    this.imgSyncError = imgSyncError;
    this.imgSyncNotification = imgSyncNotification;
    this.llAbout = llAbout;
    this.llAutoSync = llAutoSync;
    this.llDeleteAccount = llDeleteAccount;
    this.llFitbitData = llFitbitData;
    this.llGarminData = llGarminData;
    this.llNotifications = llNotifications;
    this.llPrivacy = llPrivacy;
    this.llSendLogFile = llSendLogFile;
    this.llSetting = llSetting;
    this.llSyncDetails = llSyncDetails;
    this.llSyncError = llSyncError;
    this.llTerms = llTerms;
    this.llcache = llcache;
    this.spnUnit = spnUnit;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSettingsScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root is inflated detached and gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSettingsScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, even when the caller asked to attach, so the view is
    // added by hand below. The parent, when given, still supplies the root's layout params.
    View root = inflater.inflate(R.layout.layout_settings_screen, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is bound after it is added, so a missing child still throws even though the view is
    // already in the parent.
    return bind(root);
  }

  @NonNull
  public static LayoutSettingsScreenBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Every failed lookup breaks out of this labeled block with id still set to the view that
    // failed. The block ends in a return, so the error code after it runs only when a lookup
    // fails.
    missingId: {
      id = R.id.btnDeleteAccount;
      // findChildViewById searches the descendants of rootView and yields null when none has this
      // id.
      Button btnDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteAccount == null) {
        break missingId;
      }

      // Lookups run in field order, and the first null stops the search. For example, if both
      // imgCache and llTerms are absent, the error names imgCache, because its lookup comes
      // earlier.
      id = R.id.btnSendLogs;
      Button btnSendLogs = ViewBindings.findChildViewById(rootView, id);
      if (btnSendLogs == null) {
        break missingId;
      }

      id = R.id.imgAutoSync;
      ImageView imgAutoSync = ViewBindings.findChildViewById(rootView, id);
      if (imgAutoSync == null) {
        break missingId;
      }

      id = R.id.imgCache;
      ImageView imgCache = ViewBindings.findChildViewById(rootView, id);
      if (imgCache == null) {
        break missingId;
      }

      id = R.id.imgFitbitData;
      ImageView imgFitbitData = ViewBindings.findChildViewById(rootView, id);
      if (imgFitbitData == null) {
        break missingId;
      }

      id = R.id.imgGarminData;
      ImageView imgGarminData = ViewBindings.findChildViewById(rootView, id);
      if (imgGarminData == null) {
        break missingId;
      }

      id = R.id.imgNotifications;
      ImageView imgNotifications = ViewBindings.findChildViewById(rootView, id);
      if (imgNotifications == null) {
        break missingId;
      }

      id = R.id.imgSyncError;
      ImageView imgSyncError = ViewBindings.findChildViewById(rootView, id);
      if (imgSyncError == null) {
        break missingId;
      }

      id = R.id.imgSyncNotification;
      ImageView imgSyncNotification = ViewBindings.findChildViewById(rootView, id);
      if (imgSyncNotification == null) {
        break missingId;
      }

      id = R.id.llAbout;
      LinearLayout llAbout = ViewBindings.findChildViewById(rootView, id);
      if (llAbout == null) {
        break missingId;
      }

      id = R.id.llAutoSync;
      LinearLayout llAutoSync = ViewBindings.findChildViewById(rootView, id);
      if (llAutoSync == null) {
        break missingId;
      }

      id = R.id.llDeleteAccount;
      LinearLayout llDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (llDeleteAccount == null) {
        break missingId;
      }

      id = R.id.llFitbitData;
      LinearLayout llFitbitData = ViewBindings.findChildViewById(rootView, id);
      if (llFitbitData == null) {
        break missingId;
      }

      id = R.id.llGarminData;
      LinearLayout llGarminData = ViewBindings.findChildViewById(rootView, id);
      if (llGarminData == null) {
        break missingId;
      }

      id = R.id.llNotifications;
      LinearLayout llNotifications = ViewBindings.findChildViewById(rootView, id);
      if (llNotifications == null) {
        break missingId;
      }

      id = R.id.llPrivacy;
      LinearLayout llPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacy == null) {
        break missingId;
      }

      id = R.id.llSendLogFile;
      LinearLayout llSendLogFile = ViewBindings.findChildViewById(rootView, id);
      if (llSendLogFile == null) {
        break missingId;
      }

      id = R.id.llSetting;
      LinearLayout llSetting = ViewBindings.findChildViewById(rootView, id);
      if (llSetting == null) {
        break missingId;
      }

      id = R.id.llSyncDetails;
      LinearLayout llSyncDetails = ViewBindings.findChildViewById(rootView, id);
      if (llSyncDetails == null) {
        break missingId;
      }

      id = R.id.llSyncError;
      LinearLayout llSyncError = ViewBindings.findChildViewById(rootView, id);
      if (llSyncError == null) {
        break missingId;
      }

      id = R.id.llTerms;
      LinearLayout llTerms = ViewBindings.findChildViewById(rootView, id);
      if (llTerms == null) {
        break missingId;
      }

      id = R.id.llcache;
      LinearLayout llcache = ViewBindings.findChildViewById(rootView, id);
      if (llcache == null) {
        break missingId;
      }

      // spnUnit is the last required view; once it is found, every argument for the constructor is
      // non-null.
      id = R.id.spnUnit;
      Spinner spnUnit = ViewBindings.findChildViewById(rootView, id);
      if (spnUnit == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a ScrollView, even after
      // all children were found.
      return new LayoutSettingsScreenBinding((ScrollView) rootView, btnDeleteAccount, btnSendLogs,
          imgAutoSync, imgCache, imgFitbitData, imgGarminData, imgNotifications, imgSyncError,
          imgSyncNotification, llAbout, llAutoSync, llDeleteAccount, llFitbitData, llGarminData,
          llNotifications, llPrivacy, llSendLogFile, llSetting, llSyncDetails, llSyncError,
          llTerms, llcache, spnUnit);
    }
    // getResourceName turns the numeric id into its "package:type/entry" name, so the message
    // shows a readable view name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, keeps the @NonNull contract of bind for every
    // caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
