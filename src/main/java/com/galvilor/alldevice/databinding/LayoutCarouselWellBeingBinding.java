/*
 * Holds typed references to the views of the layout_carousel_well_being layout so callers avoid
 * repeated lookups. Either inflate overload inflates the layout and hands the result to bind. bind
 * finds each of ten required child views by ID and passes them, with the root, to the private
 * constructor. Because a binding can only be made through bind, every public field is set once and
 * is never null. If a required view is absent, bind throws instead of returning a partial binding.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomTextView;
import com.galvilor.alldevice.views.MyCustomSliderForCarousel;
import com.galvilor.alldevice.views.RadioTypeButtonViewForCarousel;

/**
 * Immutable once built: all fields are final and are assigned only in the constructor.
 */
public final class LayoutCarouselWellBeingBinding implements ViewBinding {
    /**
     * The same view given to bind, narrowed to ConstraintLayout; getRoot returns it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MyCustomSliderForCarousel answer;

    @NonNull
    public final RadioTypeButtonViewForCarousel answerRadio;

    @NonNull
    public final FrameLayout flMonthDate;

    @NonNull
    public final AppCompatImageView imgStepOff;

    @NonNull
    public final ConstraintLayout llMain;

    @NonNull
    public final LinearLayout llyButton;

    @NonNull
    public final LinearLayout llyPersonalGoal;

    @NonNull
    public final LinearLayout llyProgress;

    @NonNull
    public final CustomTextView txtDailyQuestion;

    @NonNull
    public final CustomTextView txtTitle;

    /**
     * Private so that only bind can create an instance, after it has checked that every view is
     * present; the constructor just stores each argument.
     */
    private LayoutCarouselWellBeingBinding(@NonNull ConstraintLayout rootView,
            @NonNull MyCustomSliderForCarousel answer,
            @NonNull RadioTypeButtonViewForCarousel answerRadio, @NonNull FrameLayout flMonthDate,
            @NonNull AppCompatImageView imgStepOff, @NonNull ConstraintLayout llMain,
            @NonNull LinearLayout llyButton, @NonNull LinearLayout llyPersonalGoal,
            @NonNull LinearLayout llyProgress, @NonNull CustomTextView txtDailyQuestion,
            @NonNull CustomTextView txtTitle) {
        this.rootView = rootView;
        this.answer = answer;
        this.answerRadio = answerRadio;
        this.flMonthDate = flMonthDate;
        this.imgStepOff = imgStepOff;
        this.llMain = llMain;
        this.llyButton = llyButton;
        this.llyPersonalGoal = llyPersonalGoal;
        this.llyProgress = llyProgress;
        this.txtDailyQuestion = txtDailyQuestion;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCarouselWellBeingBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflating without a parent: the root gets no layout params from a container
        // and is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCarouselWellBeingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false to the inflater so that root is the inflated layout itself and not
        // the parent, which still supplies the root's layout params. Attaching, if asked for, is
        // done below.
        View root = inflater.inflate(R.layout.layout_carousel_well_being, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCarouselWellBeingBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each lookup stores its ID in id before searching, so a break leaves id naming the view
        // that was not found. Lookups run in field order, so only the first missing view is
        // reported. For example, if flMonthDate is absent, answer and answerRadio are found and
        // then dropped, and id is R.id.flMonthDate.
        missingId: {
            id = R.id.answer;
            MyCustomSliderForCarousel answer = ViewBindings.findChildViewById(rootView, id);
            if (answer == null) {
                break missingId;
            }

            id = R.id.answerRadio;
            RadioTypeButtonViewForCarousel answerRadio = ViewBindings.findChildViewById(rootView, id);
            if (answerRadio == null) {
                break missingId;
            }

            id = R.id.flMonthDate;
            FrameLayout flMonthDate = ViewBindings.findChildViewById(rootView, id);
            if (flMonthDate == null) {
                break missingId;
            }

            id = R.id.imgStepOff;
            AppCompatImageView imgStepOff = ViewBindings.findChildViewById(rootView, id);
            if (imgStepOff == null) {
                break missingId;
            }

            id = R.id.llMain;
            ConstraintLayout llMain = ViewBindings.findChildViewById(rootView, id);
            if (llMain == null) {
                break missingId;
            }

            id = R.id.llyButton;
            LinearLayout llyButton = ViewBindings.findChildViewById(rootView, id);
            if (llyButton == null) {
                break missingId;
            }

            id = R.id.llyPersonalGoal;
            LinearLayout llyPersonalGoal = ViewBindings.findChildViewById(rootView, id);
            if (llyPersonalGoal == null) {
                break missingId;
            }

            id = R.id.llyProgress;
            LinearLayout llyProgress = ViewBindings.findChildViewById(rootView, id);
            if (llyProgress == null) {
                break missingId;
            }

            id = R.id.txtDailyQuestion;
            CustomTextView txtDailyQuestion = ViewBindings.findChildViewById(rootView, id);
            if (txtDailyQuestion == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            CustomTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeed. The cast throws ClassCastException if the
            // view passed in is not a ConstraintLayout.
            return new LayoutCarouselWellBeingBinding((ConstraintLayout) rootView, answer,
                    answerRadio, flMonthDate, imgStepOff, llMain, llyButton, llyPersonalGoal,
                    llyProgress, txtDailyQuestion, txtTitle);
        }
        // getResourceName turns the numeric ID into its full resource name, so the exception
        // message names the missing view rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
