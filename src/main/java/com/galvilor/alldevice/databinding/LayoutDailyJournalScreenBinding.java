/*
 * Binds the views of layout_daily_journal_screen to typed final fields under a LinearLayout root.
 * The inflate overloads inflate the layout and hand its root to bind. bind finds thirteen child
 * views by id in a fixed order, including two RecyclerViews, a NestedScrollView and a
 * SwipeRefreshLayout nested under the root. It then passes them to the private constructor. If any
 * lookup returns null, bind throws a NullPointerException naming the first id that was not found,
 * and no binding is built.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CalendarView;
import com.galvilor.alldevice.views.CustomButton;
import com.galvilor.alldevice.views.CustomTextView;

public final class LayoutDailyJournalScreenBinding implements ViewBinding {
  /**
   * The inflated root that getRoot returns; refreshView below is a separate descendant, not this
   * view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButton btnSubmit;

  /**
   * The field name uses calender while its type is CalendarView; the id looked up is
   * R.id.calenderView, so renaming one without the other breaks the lookup.
   */
  @NonNull
  public final CalendarView calenderView;

  @NonNull
  public final ImageButton imgBtnLeft;

  @NonNull
  public final ImageButton imgBtnRight;

  /**
   * listArticles and listQue are separate RecyclerView instances with their own ids; bind searches
   * listArticles first.
   */
  @NonNull
  public final RecyclerView listArticles;

  @NonNull
  public final RecyclerView listQue;

  @NonNull
  public final LinearLayout llArticles;

  @NonNull
  public final LinearLayout llTotal;

  @NonNull
  public final NestedScrollView mainScroll;

  /**
   * Found by id under the root like the other views, so it must exist somewhere beneath the
   * LinearLayout.
   */
  @NonNull
  public final SwipeRefreshLayout refreshView;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final CustomTextView txtCalDate;

  @NonNull
  public final CustomTextView txtTotal;

  /**
   * Private and reached only through bind, so every field is set from a successful lookup;
   * arguments are stored unchecked in the order bind passes them.
   */
  private LayoutDailyJournalScreenBinding(@NonNull LinearLayout rootView,
      @NonNull CustomButton btnSubmit, @NonNull CalendarView calenderView,
      @NonNull ImageButton imgBtnLeft, @NonNull ImageButton imgBtnRight,
      @NonNull RecyclerView listArticles, @NonNull RecyclerView listQue,
      @NonNull LinearLayout llArticles, @NonNull LinearLayout llTotal,
      @NonNull NestedScrollView mainScroll, @NonNull SwipeRefreshLayout refreshView,
      @NonNull RelativeLayout relativeLayout1, @NonNull CustomTextView txtCalDate,
      @NonNull CustomTextView txtTotal) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.calenderView = calenderView;
    this.imgBtnLeft = imgBtnLeft;
    this.imgBtnRight = imgBtnRight;
    this.listArticles = listArticles;
    this.listQue = listQue;
    this.llArticles = llArticles;
    this.llTotal = llTotal;
    this.mainScroll = mainScroll;
    this.refreshView = refreshView;
    this.relativeLayout1 = relativeLayout1;
    this.txtCalDate = txtCalDate;
    this.txtTotal = txtTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDailyJournalScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDailyJournalScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because a true value would make inflate return the parent instead
    // of this root; attaching is done afterwards with addView.
    View root = inflater.inflate(R.layout.layout_daily_journal_screen, parent, false);
    if (attachToParent) {
      // This is only reached when attachToParent is true, and then parent must be non-null or this
      // call throws.
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static LayoutDailyJournalScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each step sets id before searching, so a break leaves id on the failed view; if listQue is
    // missing, for example, id equals R.id.listQue and the seven later lookups are skipped.
    missingId: {
      id = R.id.btnSubmit;
      CustomButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.calenderView;
      CalendarView calenderView = ViewBindings.findChildViewById(rootView, id);
      if (calenderView == null) {
        break missingId;
      }

      id = R.id.imgBtnLeft;
      ImageButton imgBtnLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnLeft == null) {
        break missingId;
      }

      id = R.id.imgBtnRight;
      ImageButton imgBtnRight = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnRight == null) {
        break missingId;
      }

      id = R.id.listArticles;
      RecyclerView listArticles = ViewBindings.findChildViewById(rootView, id);
      if (listArticles == null) {
        break missingId;
      }

      id = R.id.listQue;
      RecyclerView listQue = ViewBindings.findChildViewById(rootView, id);
      if (listQue == null) {
        break missingId;
      }

      id = R.id.llArticles;
      LinearLayout llArticles = ViewBindings.findChildViewById(rootView, id);
      if (llArticles == null) {
        break missingId;
      }

      id = R.id.llTotal;
      LinearLayout llTotal = ViewBindings.findChildViewById(rootView, id);
      if (llTotal == null) {
        break missingId;
      }

      id = R.id.mainScroll;
      NestedScrollView mainScroll = ViewBindings.findChildViewById(rootView, id);
      if (mainScroll == null) {
        break missingId;
      }

      id = R.id.refreshView;
      SwipeRefreshLayout refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.relativeLayout1;
      RelativeLayout relativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout1 == null) {
        break missingId;
      }

      id = R.id.txtCalDate;
      CustomTextView txtCalDate = ViewBindings.findChildViewById(rootView, id);
      if (txtCalDate == null) {
        break missingId;
      }

      id = R.id.txtTotal;
      CustomTextView txtTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtTotal == null) {
        break missingId;
      }

      // Reached only when all thirteen views were found; the cast to LinearLayout comes last, so a
      // root of another type throws ClassCastException instead of the missing-view error.
      return new LayoutDailyJournalScreenBinding((LinearLayout) rootView, btnSubmit, calenderView,
          imgBtnLeft, imgBtnRight, listArticles, listQue, llArticles, llTotal, mainScroll,
          refreshView, relativeLayout1, txtCalDate, txtTotal);
    }
    // The local missingId can share the label's name because labels have their own namespace;
    // getResourceName gives the id's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
