/*
 * Wraps one inflated dashboard layout and holds a typed, non-null reference to each of its
 * required child views, so callers reach them by field instead of repeated id lookups. inflate
 * builds the view tree from R.layout.layout_dashboard_new and hands its root to bind. bind looks
 * up every child by id in a fixed order, stops at the first one it cannot find and throws with
 * that id's resource name. It builds an instance only after all lookups succeed. Every field is
 * final and set once in the private constructor, so a binding never holds a null or partly filled
 * view set.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomPager;
import com.galvilor.alldevice.views.RectangleProgressbar;
import com.galvilor.alldevice.views.TierView;

public final class LayoutDashboardNewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. Its CoordinatorLayout type comes from the cast
   * bind applies to the view it is given, so the layout's root element must be that class or a
   * subclass of it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * First lookup in bind; when it is absent the error names dashboardScroll and no later view is
   * examined.
   */
  @NonNull
  public final NestedScrollView dashboardScroll;

  @NonNull
  public final ImageView imgCorporateLogo;

  /**
   * The Device1 and Device2 views here and below are looked up separately by their own ids, and
   * bind requires both of each pair to exist, even if the screen shows only one device at a time.
   */
  @NonNull
  public final ImageView imgDevice1;

  @NonNull
  public final ImageView imgDevice2;

  @NonNull
  public final ImageView imgError;

  @NonNull
  public final ImageView imgErrorDevice1;

  @NonNull
  public final ImageView imgErrorDevice2;

  @NonNull
  public final ImageView imgLastSyncedDevice;

  /**
   * The field name follows the resource id R.id.imgStepTikcerGender letter for letter. Renaming
   * the id in the layout changes the R constant bind refers to, so the lookup in bind must change
   * with it or the class stops compiling.
   */
  @NonNull
  public final ImageView imgStepTikcerGender;

  @NonNull
  public final ImageView imgStepTikcerGender1;

  @NonNull
  public final ImageView imgSyncDevice1;

  @NonNull
  public final ImageView imgSyncDevice2;

  @NonNull
  public final ImageView imgSyncNow;

  @NonNull
  public final ImageView imgbtnLeft;

  @NonNull
  public final ImageView imgbtnRight;

  @NonNull
  public final ImageView imgiconTap;

  @NonNull
  public final LinearLayout ll1StepTicker;

  @NonNull
  public final LinearLayout llDSwitchDashboardView;

  @NonNull
  public final LinearLayout llDevice1;

  @NonNull
  public final LinearLayout llDevice2;

  @NonNull
  public final LinearLayout llErrorDevice1;

  @NonNull
  public final LinearLayout llErrorDevice2;

  @NonNull
  public final LinearLayout llFetchSyncBarInfo;

  @NonNull
  public final LinearLayout llLastSyncRow;

  @NonNull
  public final LinearLayout llMainStepsDevice1;

  @NonNull
  public final LinearLayout llMainStepsDevice2;

  @NonNull
  public final LinearLayout llNoDevice;

  @NonNull
  public final LinearLayout llStepTicker;

  /**
   * Typed FrameLayout despite the ll prefix used by the LinearLayout fields. The view with id
   * llSyncNow must be a FrameLayout or subclass, or assigning the lookup result in bind throws
   * ClassCastException.
   */
  @NonNull
  public final FrameLayout llSyncNow;

  @NonNull
  public final LinearLayout llTwoDevices;

  @NonNull
  public final LinearLayout mainLayout;

  /**
   * The declared type CustomPager is what bind's lookup result is cast to on assignment, so the
   * layout must place a CustomPager, or a subclass of it, at id pager.
   */
  @NonNull
  public final CustomPager pager;

  /**
   * Three separate RectangleProgressbar views, each found under its own id; none is derived from
   * another.
   */
  @NonNull
  public final RectangleProgressbar progressStepTicker;

  @NonNull
  public final RectangleProgressbar progressStepTicker1;

  @NonNull
  public final RectangleProgressbar progressStepTicker2;

  /**
   * Declared as LinearLayout, and bind casts to that type whatever the name says. Changing the
   * layout element to another class needs the field, constructor parameter and lookup types
   * changed together.
   */
  @NonNull
  public final LinearLayout relativeLayout1;

  @NonNull
  public final LinearLayout rlNoDevice;

  /**
   * Only located here; no adapter or layout manager is attached by this class.
   */
  @NonNull
  public final RecyclerView rvMenu;

  @NonNull
  public final TierView tierView;

  @NonNull
  public final TextView txtCalDate;

  @NonNull
  public final TextView txtErrorDevice1;

  @NonNull
  public final TextView txtErrorDevice2;

  @NonNull
  public final TextView txtLastSyncTime;

  @NonNull
  public final TextView txtLastSyncTimeDevice1;

  @NonNull
  public final TextView txtLastSyncTimeDevice2;

  @NonNull
  public final TextView txtLastSyncedDevice;

  @NonNull
  public final TextView txtLastSyncedDevice1;

  @NonNull
  public final TextView txtLastSyncedDevice2;

  @NonNull
  public final TextView txtNoNewDatadevice;

  @NonNull
  public final TextView txtNoNewDatadevice1;

  @NonNull
  public final TextView txtNoNewDatadevice2;

  @NonNull
  public final TextView txtStepTicker1DateRange;

  @NonNull
  public final TextView txtStepTicker1Name;

  @NonNull
  public final TextView txtStepTicker1QuarterSteps;

  @NonNull
  public final TextView txtStepTicker2DateRange;

  @NonNull
  public final TextView txtStepTicker2Name;

  @NonNull
  public final TextView txtStepTicker2QuarterSteps;

  @NonNull
  public final TextView txtStepTickerDateRange;

  @NonNull
  public final TextView txtStepTickerName;

  @NonNull
  public final TextView txtStepTickerQuarterSteps;

  @NonNull
  public final TextView txtStepsTicker1Goal;

  @NonNull
  public final TextView txtStepsTicker2Goal;

  @NonNull
  public final TextView txtStepsTickerGoal;

  /**
   * Despite its name it is a required view: bind checks it last and throws if the layout lacks id
   * unused, exactly as for any other field.
   */
  @NonNull
  public final LinearLayout unused;

  private LayoutDashboardNewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull NestedScrollView dashboardScroll, @NonNull ImageView imgCorporateLogo,
      @NonNull ImageView imgDevice1, @NonNull ImageView imgDevice2, @NonNull ImageView imgError,
      @NonNull ImageView imgErrorDevice1, @NonNull ImageView imgErrorDevice2,
      @NonNull ImageView imgLastSyncedDevice, @NonNull ImageView imgStepTikcerGender,
      @NonNull ImageView imgStepTikcerGender1, @NonNull ImageView imgSyncDevice1,
      @NonNull ImageView imgSyncDevice2, @NonNull ImageView imgSyncNow,
      @NonNull ImageView imgbtnLeft, @NonNull ImageView imgbtnRight,
      @NonNull ImageView imgiconTap, @NonNull LinearLayout ll1StepTicker,
      @NonNull LinearLayout llDSwitchDashboardView, @NonNull LinearLayout llDevice1,
      @NonNull LinearLayout llDevice2, @NonNull LinearLayout llErrorDevice1,
      @NonNull LinearLayout llErrorDevice2, @NonNull LinearLayout llFetchSyncBarInfo,
      @NonNull LinearLayout llLastSyncRow, @NonNull LinearLayout llMainStepsDevice1,
      @NonNull LinearLayout llMainStepsDevice2, @NonNull LinearLayout llNoDevice,
      @NonNull LinearLayout llStepTicker, @NonNull FrameLayout llSyncNow,
      @NonNull LinearLayout llTwoDevices, @NonNull LinearLayout mainLayout,
      @NonNull CustomPager pager, @NonNull RectangleProgressbar progressStepTicker,
      @NonNull RectangleProgressbar progressStepTicker1,
      @NonNull RectangleProgressbar progressStepTicker2,
      @NonNull LinearLayout relativeLayout1, @NonNull LinearLayout rlNoDevice,
      @NonNull RecyclerView rvMenu, @NonNull TierView tierView, @NonNull TextView txtCalDate,
      @NonNull TextView txtErrorDevice1, @NonNull TextView txtErrorDevice2,
      @NonNull TextView txtLastSyncTime, @NonNull TextView txtLastSyncTimeDevice1,
      @NonNull TextView txtLastSyncTimeDevice2, @NonNull TextView txtLastSyncedDevice,
      @NonNull TextView txtLastSyncedDevice1, @NonNull TextView txtLastSyncedDevice2,
      @NonNull TextView txtNoNewDatadevice, @NonNull TextView txtNoNewDatadevice1,
      @NonNull TextView txtNoNewDatadevice2, @NonNull TextView txtStepTicker1DateRange,
      @NonNull TextView txtStepTicker1Name, @NonNull TextView txtStepTicker1QuarterSteps,
      @NonNull TextView txtStepTicker2DateRange, @NonNull TextView txtStepTicker2Name,
      @NonNull TextView txtStepTicker2QuarterSteps, @NonNull TextView txtStepTickerDateRange,
      @NonNull TextView txtStepTickerName, @NonNull TextView txtStepTickerQuarterSteps,
      @NonNull TextView txtStepsTicker1Goal, @NonNull TextView txtStepsTicker2Goal,
      @NonNull TextView txtStepsTickerGoal, @NonNull LinearLayout unused) {
    // Plain assignments with no checks; the non-null guarantee rests entirely on bind having
    // stopped at any missing view before reaching the constructor.
    this.rootView = rootView;
    this.dashboardScroll = dashboardScroll;
    this.imgCorporateLogo = imgCorporateLogo;
    this.imgDevice1 = imgDevice1;
    this.imgDevice2 = imgDevice2;
    this.imgError = imgError;
    this.imgErrorDevice1 = imgErrorDevice1;
    this.imgErrorDevice2 = imgErrorDevice2;
    this.imgLastSyncedDevice = imgLastSyncedDevice;
    this.imgStepTikcerGender = imgStepTikcerGender;
    this.imgStepTikcerGender1 = imgStepTikcerGender1;
    this.imgSyncDevice1 = imgSyncDevice1;
    this.imgSyncDevice2 = imgSyncDevice2;
    this.imgSyncNow = imgSyncNow;
    this.imgbtnLeft = imgbtnLeft;
    this.imgbtnRight = imgbtnRight;
    this.imgiconTap = imgiconTap;
    this.ll1StepTicker = ll1StepTicker;
    this.llDSwitchDashboardView = llDSwitchDashboardView;
    this.llDevice1 = llDevice1;
    this.llDevice2 = llDevice2;
    this.llErrorDevice1 = llErrorDevice1;
    this.llErrorDevice2 = llErrorDevice2;
    this.llFetchSyncBarInfo = llFetchSyncBarInfo;
    this.llLastSyncRow = llLastSyncRow;
    this.llMainStepsDevice1 = llMainStepsDevice1;
    this.llMainStepsDevice2 = llMainStepsDevice2;
    this.llNoDevice = llNoDevice;
    this.llStepTicker = llStepTicker;
    this.llSyncNow = llSyncNow;
    this.llTwoDevices = llTwoDevices;
    this.mainLayout = mainLayout;
    this.pager = pager;
    this.progressStepTicker = progressStepTicker;
    this.progressStepTicker1 = progressStepTicker1;
    this.progressStepTicker2 = progressStepTicker2;
    this.relativeLayout1 = relativeLayout1;
    this.rlNoDevice = rlNoDevice;
    this.rvMenu = rvMenu;
    this.tierView = tierView;
    this.txtCalDate = txtCalDate;
    this.txtErrorDevice1 = txtErrorDevice1;
    this.txtErrorDevice2 = txtErrorDevice2;
    this.txtLastSyncTime = txtLastSyncTime;
    this.txtLastSyncTimeDevice1 = txtLastSyncTimeDevice1;
    this.txtLastSyncTimeDevice2 = txtLastSyncTimeDevice2;
    this.txtLastSyncedDevice = txtLastSyncedDevice;
    this.txtLastSyncedDevice1 = txtLastSyncedDevice1;
    this.txtLastSyncedDevice2 = txtLastSyncedDevice2;
    this.txtNoNewDatadevice = txtNoNewDatadevice;
    this.txtNoNewDatadevice1 = txtNoNewDatadevice1;
    this.txtNoNewDatadevice2 = txtNoNewDatadevice2;
    this.txtStepTicker1DateRange = txtStepTicker1DateRange;
    this.txtStepTicker1Name = txtStepTicker1Name;
    this.txtStepTicker1QuarterSteps = txtStepTicker1QuarterSteps;
    this.txtStepTicker2DateRange = txtStepTicker2DateRange;
    this.txtStepTicker2Name = txtStepTicker2Name;
    this.txtStepTicker2QuarterSteps = txtStepTicker2QuarterSteps;
    this.txtStepTickerDateRange = txtStepTickerDateRange;
    this.txtStepTickerName = txtStepTickerName;
    this.txtStepTickerQuarterSteps = txtStepTickerQuarterSteps;
    this.txtStepsTicker1Goal = txtStepsTicker1Goal;
    this.txtStepsTicker2Goal = txtStepsTicker2Goal;
    this.txtStepsTickerGoal = txtStepsTickerGoal;
    this.unused = unused;
  }

  /**
   * Narrows ViewBinding's View return type to CoordinatorLayout, so callers get the root without
   * casting. It is the same object that was passed to bind.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and attachToParent false, so the view tree is built standalone; with no
   * parent, LayoutInflater does not build layout params for the root from its layout_ attributes.
   */
  @NonNull
  public static LayoutDashboardNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, when given, is passed to LayoutInflater only so the root's layout params are generated
   * for that parent type; the view is never attached during inflation. With attachToParent true
   * the caller must pass a non-null parent, because parent.addView below runs unguarded and a null
   * parent throws NullPointerException there.
   */
  @NonNull
  public static LayoutDashboardNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and attaches separately, so the inflater returns the layout root
    // itself rather than the parent, and bind receives the CoordinatorLayout it casts to.
    View root = inflater.inflate(R.layout.layout_dashboard_new, parent, false);
    if (attachToParent) {
      // Attaching happens before bind runs, so if a required view is missing the root is already
      // inside parent when the exception is thrown.
      parent.addView(root);
    }
    // Both inflate overloads end here, so a layout missing a required child fails immediately on
    // inflation rather than later on field access.
    return bind(root);
  }

  /**
   * Accepts any view, but it must be the root of this layout: all lookups search only beneath
   * rootView, and the final cast needs rootView to be a CoordinatorLayout. An already inflated
   * view, for example one placed by an include, can be bound here without inflating again.
   */
  @NonNull
  public static LayoutDashboardNewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing breaks out with its id.
    int id;
    // The label and the String declared after the block are both named missingId; Java keeps
    // labels and variables in separate namespaces, so the two do not clash.
    missingId: {
      // id is updated before each lookup, not after, so whenever a break leaves the block id still
      // holds the id that just failed.
      id = R.id.dashboardScroll;
      // ViewBindings.findChildViewById searches the children of rootView, not rootView itself, and
      // returns null when nothing matches. Its generic result is cast to the declared local type
      // on assignment, so a view of the wrong class throws ClassCastException here instead of
      // falling through to the missing-view error.
      NestedScrollView dashboardScroll = ViewBindings.findChildViewById(rootView, id);
      if (dashboardScroll == null) {
        break missingId;
      }

      id = R.id.imgCorporateLogo;
      ImageView imgCorporateLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgCorporateLogo == null) {
        break missingId;
      }

      // For example, if imgDevice2 is the first view absent, the three lookups before it succeed,
      // the one below breaks with id equal to R.id.imgDevice2, and imgError and everything after
      // are never searched.
      id = R.id.imgDevice1;
      ImageView imgDevice1 = ViewBindings.findChildViewById(rootView, id);
      if (imgDevice1 == null) {
        break missingId;
      }

      id = R.id.imgDevice2;
      ImageView imgDevice2 = ViewBindings.findChildViewById(rootView, id);
      if (imgDevice2 == null) {
        break missingId;
      }

      id = R.id.imgError;
      ImageView imgError = ViewBindings.findChildViewById(rootView, id);
      if (imgError == null) {
        break missingId;
      }

      id = R.id.imgErrorDevice1;
      ImageView imgErrorDevice1 = ViewBindings.findChildViewById(rootView, id);
      if (imgErrorDevice1 == null) {
        break missingId;
      }

      id = R.id.imgErrorDevice2;
      ImageView imgErrorDevice2 = ViewBindings.findChildViewById(rootView, id);
      if (imgErrorDevice2 == null) {
        break missingId;
      }

      id = R.id.imgLastSyncedDevice;
      ImageView imgLastSyncedDevice = ViewBindings.findChildViewById(rootView, id);
      if (imgLastSyncedDevice == null) {
        break missingId;
      }

      id = R.id.imgStepTikcerGender;
      ImageView imgStepTikcerGender = ViewBindings.findChildViewById(rootView, id);
      if (imgStepTikcerGender == null) {
        break missingId;
      }

      id = R.id.imgStepTikcerGender1;
      ImageView imgStepTikcerGender1 = ViewBindings.findChildViewById(rootView, id);
      if (imgStepTikcerGender1 == null) {
        break missingId;
      }

      id = R.id.imgSyncDevice1;
      ImageView imgSyncDevice1 = ViewBindings.findChildViewById(rootView, id);
      if (imgSyncDevice1 == null) {
        break missingId;
      }

      id = R.id.imgSyncDevice2;
      ImageView imgSyncDevice2 = ViewBindings.findChildViewById(rootView, id);
      if (imgSyncDevice2 == null) {
        break missingId;
      }

      id = R.id.imgSyncNow;
      ImageView imgSyncNow = ViewBindings.findChildViewById(rootView, id);
      if (imgSyncNow == null) {
        break missingId;
      }

      id = R.id.imgbtnLeft;
      ImageView imgbtnLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgbtnLeft == null) {
        break missingId;
      }

      id = R.id.imgbtnRight;
      ImageView imgbtnRight = ViewBindings.findChildViewById(rootView, id);
      if (imgbtnRight == null) {
        break missingId;
      }

      id = R.id.imgiconTap;
      ImageView imgiconTap = ViewBindings.findChildViewById(rootView, id);
      if (imgiconTap == null) {
        break missingId;
      }

      id = R.id.ll1StepTicker;
      LinearLayout ll1StepTicker = ViewBindings.findChildViewById(rootView, id);
      if (ll1StepTicker == null) {
        break missingId;
      }

      id = R.id.llDSwitchDashboardView;
      LinearLayout llDSwitchDashboardView = ViewBindings.findChildViewById(rootView, id);
      if (llDSwitchDashboardView == null) {
        break missingId;
      }

      id = R.id.llDevice1;
      LinearLayout llDevice1 = ViewBindings.findChildViewById(rootView, id);
      if (llDevice1 == null) {
        break missingId;
      }

      id = R.id.llDevice2;
      LinearLayout llDevice2 = ViewBindings.findChildViewById(rootView, id);
      if (llDevice2 == null) {
        break missingId;
      }

      id = R.id.llErrorDevice1;
      LinearLayout llErrorDevice1 = ViewBindings.findChildViewById(rootView, id);
      if (llErrorDevice1 == null) {
        break missingId;
      }

      id = R.id.llErrorDevice2;
      LinearLayout llErrorDevice2 = ViewBindings.findChildViewById(rootView, id);
      if (llErrorDevice2 == null) {
        break missingId;
      }

      id = R.id.llFetchSyncBarInfo;
      LinearLayout llFetchSyncBarInfo = ViewBindings.findChildViewById(rootView, id);
      if (llFetchSyncBarInfo == null) {
        break missingId;
      }

      id = R.id.llLastSyncRow;
      LinearLayout llLastSyncRow = ViewBindings.findChildViewById(rootView, id);
      if (llLastSyncRow == null) {
        break missingId;
      }

      id = R.id.llMainStepsDevice1;
      LinearLayout llMainStepsDevice1 = ViewBindings.findChildViewById(rootView, id);
      if (llMainStepsDevice1 == null) {
        break missingId;
      }

      id = R.id.llMainStepsDevice2;
      LinearLayout llMainStepsDevice2 = ViewBindings.findChildViewById(rootView, id);
      if (llMainStepsDevice2 == null) {
        break missingId;
      }

      id = R.id.llNoDevice;
      LinearLayout llNoDevice = ViewBindings.findChildViewById(rootView, id);
      if (llNoDevice == null) {
        break missingId;
      }

      id = R.id.llStepTicker;
      LinearLayout llStepTicker = ViewBindings.findChildViewById(rootView, id);
      if (llStepTicker == null) {
        break missingId;
      }

      // The one lookup in the list typed FrameLayout; its result is cast to that type as it is
      // assigned.
      id = R.id.llSyncNow;
      FrameLayout llSyncNow = ViewBindings.findChildViewById(rootView, id);
      if (llSyncNow == null) {
        break missingId;
      }

      id = R.id.llTwoDevices;
      LinearLayout llTwoDevices = ViewBindings.findChildViewById(rootView, id);
      if (llTwoDevices == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      // Lookup for the custom pager; the cast to CustomPager on assignment is the only type check
      // this class makes on it.
      id = R.id.pager;
      CustomPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.progressStepTicker;
      RectangleProgressbar progressStepTicker = ViewBindings.findChildViewById(rootView, id);
      if (progressStepTicker == null) {
        break missingId;
      }

      id = R.id.progressStepTicker1;
      RectangleProgressbar progressStepTicker1 = ViewBindings.findChildViewById(rootView, id);
      if (progressStepTicker1 == null) {
        break missingId;
      }

      id = R.id.progressStepTicker2;
      RectangleProgressbar progressStepTicker2 = ViewBindings.findChildViewById(rootView, id);
      if (progressStepTicker2 == null) {
        break missingId;
      }

      id = R.id.relativeLayout1;
      LinearLayout relativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout1 == null) {
        break missingId;
      }

      id = R.id.rlNoDevice;
      LinearLayout rlNoDevice = ViewBindings.findChildViewById(rootView, id);
      if (rlNoDevice == null) {
        break missingId;
      }

      id = R.id.rvMenu;
      RecyclerView rvMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvMenu == null) {
        break missingId;
      }

      // Same pattern for the custom TierView; the class is only located here, and none of its own
      // methods are called.
      id = R.id.tierView;
      TierView tierView = ViewBindings.findChildViewById(rootView, id);
      if (tierView == null) {
        break missingId;
      }

      id = R.id.txtCalDate;
      TextView txtCalDate = ViewBindings.findChildViewById(rootView, id);
      if (txtCalDate == null) {
        break missingId;
      }

      id = R.id.txtErrorDevice1;
      TextView txtErrorDevice1 = ViewBindings.findChildViewById(rootView, id);
      if (txtErrorDevice1 == null) {
        break missingId;
      }

      id = R.id.txtErrorDevice2;
      TextView txtErrorDevice2 = ViewBindings.findChildViewById(rootView, id);
      if (txtErrorDevice2 == null) {
        break missingId;
      }

      id = R.id.txtLastSyncTime;
      TextView txtLastSyncTime = ViewBindings.findChildViewById(rootView, id);
      if (txtLastSyncTime == null) {
        break missingId;
      }

      id = R.id.txtLastSyncTimeDevice1;
      TextView txtLastSyncTimeDevice1 = ViewBindings.findChildViewById(rootView, id);
      if (txtLastSyncTimeDevice1 == null) {
        break missingId;
      }

      id = R.id.txtLastSyncTimeDevice2;
      TextView txtLastSyncTimeDevice2 = ViewBindings.findChildViewById(rootView, id);
      if (txtLastSyncTimeDevice2 == null) {
        break missingId;
      }

      id = R.id.txtLastSyncedDevice;
      TextView txtLastSyncedDevice = ViewBindings.findChildViewById(rootView, id);
      if (txtLastSyncedDevice == null) {
        break missingId;
      }

      id = R.id.txtLastSyncedDevice1;
      TextView txtLastSyncedDevice1 = ViewBindings.findChildViewById(rootView, id);
      if (txtLastSyncedDevice1 == null) {
        break missingId;
      }

      id = R.id.txtLastSyncedDevice2;
      TextView txtLastSyncedDevice2 = ViewBindings.findChildViewById(rootView, id);
      if (txtLastSyncedDevice2 == null) {
        break missingId;
      }

      id = R.id.txtNoNewDatadevice;
      TextView txtNoNewDatadevice = ViewBindings.findChildViewById(rootView, id);
      if (txtNoNewDatadevice == null) {
        break missingId;
      }

      id = R.id.txtNoNewDatadevice1;
      TextView txtNoNewDatadevice1 = ViewBindings.findChildViewById(rootView, id);
      if (txtNoNewDatadevice1 == null) {
        break missingId;
      }

      id = R.id.txtNoNewDatadevice2;
      TextView txtNoNewDatadevice2 = ViewBindings.findChildViewById(rootView, id);
      if (txtNoNewDatadevice2 == null) {
        break missingId;
      }

      id = R.id.txtStepTicker1DateRange;
      TextView txtStepTicker1DateRange = ViewBindings.findChildViewById(rootView, id);
      if (txtStepTicker1DateRange == null) {
        break missingId;
      }

      id = R.id.txtStepTicker1Name;
      TextView txtStepTicker1Name = ViewBindings.findChildViewById(rootView, id);
      if (txtStepTicker1Name == null) {
        break missingId;
      }

      id = R.id.txtStepTicker1QuarterSteps;
      TextView txtStepTicker1QuarterSteps = ViewBindings.findChildViewById(rootView, id);
      if (txtStepTicker1QuarterSteps == null) {
        break missingId;
      }

      id = R.id.txtStepTicker2DateRange;
      TextView txtStepTicker2DateRange = ViewBindings.findChildViewById(rootView, id);
      if (txtStepTicker2DateRange == null) {
        break missingId;
      }

      id = R.id.txtStepTicker2Name;
      TextView txtStepTicker2Name = ViewBindings.findChildViewById(rootView, id);
      if (txtStepTicker2Name == null) {
        break missingId;
      }

      id = R.id.txtStepTicker2QuarterSteps;
      TextView txtStepTicker2QuarterSteps = ViewBindings.findChildViewById(rootView, id);
      if (txtStepTicker2QuarterSteps == null) {
        break missingId;
      }

      id = R.id.txtStepTickerDateRange;
      TextView txtStepTickerDateRange = ViewBindings.findChildViewById(rootView, id);
      if (txtStepTickerDateRange == null) {
        break missingId;
      }

      id = R.id.txtStepTickerName;
      TextView txtStepTickerName = ViewBindings.findChildViewById(rootView, id);
      if (txtStepTickerName == null) {
        break missingId;
      }

      id = R.id.txtStepTickerQuarterSteps;
      TextView txtStepTickerQuarterSteps = ViewBindings.findChildViewById(rootView, id);
      if (txtStepTickerQuarterSteps == null) {
        break missingId;
      }

      id = R.id.txtStepsTicker1Goal;
      TextView txtStepsTicker1Goal = ViewBindings.findChildViewById(rootView, id);
      if (txtStepsTicker1Goal == null) {
        break missingId;
      }

      id = R.id.txtStepsTicker2Goal;
      TextView txtStepsTicker2Goal = ViewBindings.findChildViewById(rootView, id);
      if (txtStepsTicker2Goal == null) {
        break missingId;
      }

      id = R.id.txtStepsTickerGoal;
      TextView txtStepsTickerGoal = ViewBindings.findChildViewById(rootView, id);
      if (txtStepsTickerGoal == null) {
        break missingId;
      }

      // Last lookup in the chain; reaching the next statement means all 66 child lookups returned
      // non-null.
      id = R.id.unused;
      LinearLayout unused = ViewBindings.findChildViewById(rootView, id);
      if (unused == null) {
        break missingId;
      }

      // The cast of rootView to CoordinatorLayout happens only after all lookups succeed. A root
      // of another type with every child present therefore throws ClassCastException instead of
      // the missing-view message. The argument order below must match the constructor's parameter
      // order exactly.
      return new LayoutDashboardNewBinding((CoordinatorLayout) rootView, dashboardScroll,
          imgCorporateLogo, imgDevice1, imgDevice2, imgError, imgErrorDevice1, imgErrorDevice2,
          imgLastSyncedDevice, imgStepTikcerGender, imgStepTikcerGender1, imgSyncDevice1,
          imgSyncDevice2, imgSyncNow, imgbtnLeft, imgbtnRight, imgiconTap, ll1StepTicker,
          llDSwitchDashboardView, llDevice1, llDevice2, llErrorDevice1, llErrorDevice2,
          llFetchSyncBarInfo, llLastSyncRow, llMainStepsDevice1, llMainStepsDevice2, llNoDevice,
          llStepTicker, llSyncNow, llTwoDevices, mainLayout, pager, progressStepTicker,
          progressStepTicker1, progressStepTicker2, relativeLayout1, rlNoDevice, rvMenu, tierView,
          txtCalDate, txtErrorDevice1, txtErrorDevice2, txtLastSyncTime, txtLastSyncTimeDevice1,
          txtLastSyncTimeDevice2, txtLastSyncedDevice, txtLastSyncedDevice1, txtLastSyncedDevice2,
          txtNoNewDatadevice, txtNoNewDatadevice1, txtNoNewDatadevice2, txtStepTicker1DateRange,
          txtStepTicker1Name, txtStepTicker1QuarterSteps, txtStepTicker2DateRange,
          txtStepTicker2Name, txtStepTicker2QuarterSteps, txtStepTickerDateRange, txtStepTickerName,
          txtStepTickerQuarterSteps, txtStepsTicker1Goal, txtStepsTicker2Goal, txtStepsTickerGoal,
          unused);
    }
    // Reached only through a break, with id holding the first lookup that returned null.
    // getResourceName gives the full "package:type/entry" form, so a missing pager is reported as
    // "Missing required view with ID: com.galvilor.alldevice:id/pager".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is reported as NullPointerException, not as a custom type, so
    // callers that catch it cannot tell it from other null failures except by this message. The
    // message names only the first missing view, so one run can reveal just one absent id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
