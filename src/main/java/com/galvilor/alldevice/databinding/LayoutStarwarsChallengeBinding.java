/*
 * Gives typed access to the views of the layout_starwars_challenge layout. Either inflate overload
 * builds the view tree from R.layout.layout_starwars_challenge and passes its root to bind. bind
 * looks up thirty-eight child views by id and hands them, with the root, to the private
 * constructor. The constructor is reachable only through bind, and bind builds an instance only
 * after every lookup has returned a view, so each public field of a returned binding holds a view.
 * A lookup that returns null ends bind with a NullPointerException naming that id, and a root that
 * is not a ConstraintLayout fails the final cast.
 */
package com.galvilor.alldevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvilor.alldevice.R;
import com.galvilor.alldevice.views.CustomTextView;

/**
 * Holds the root privately, exposed through getRoot, and every located child as a public final
 * field. Instances cannot be reassigned after construction, so a binding keeps referring to the
 * views found at bind time.
 */
public final class LayoutStarwarsChallengeBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout; kept private so callers reach it only
     * through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Filled from R.id.FrameLayout1 as a RelativeLayout. findChildViewById's generic result is
     * assigned to that type in bind, so a view of another class under this id fails there with
     * ClassCastException.
     */
    @NonNull
    public final RelativeLayout FrameLayout1;

    @NonNull
    public final ImageView imgBigGlobe;

    @NonNull
    public final ImageView imgMediumGlobe;

    @NonNull
    public final AppCompatImageView imgRightArrow;

    @NonNull
    public final ImageView imgSmallGlobe;

    /**
     * imgTeam1 to imgTeam5, llTeam1 to llTeam5, llTeam1NameAndSteps to llTeam5NameAndSteps and
     * txtTeam1Name to txtTeam5Steps form five parallel sets numbered 1 to 5. Adding a view to the
     * sets means adding a field, a constructor parameter, an assignment and a lookup for each
     * number.
     */
    @NonNull
    public final ImageView imgTeam1;

    @NonNull
    public final ImageView imgTeam2;

    @NonNull
    public final ImageView imgTeam3;

    @NonNull
    public final ImageView imgTeam4;

    @NonNull
    public final ImageView imgTeam5;

    @NonNull
    public final LinearLayout llMain;

    @NonNull
    public final LinearLayout llTeam1;

    @NonNull
    public final LinearLayout llTeam1NameAndSteps;

    @NonNull
    public final LinearLayout llTeam2;

    @NonNull
    public final LinearLayout llTeam2NameAndSteps;

    @NonNull
    public final LinearLayout llTeam3;

    @NonNull
    public final LinearLayout llTeam3NameAndSteps;

    @NonNull
    public final LinearLayout llTeam4;

    @NonNull
    public final LinearLayout llTeam4NameAndSteps;

    @NonNull
    public final LinearLayout llTeam5;

    @NonNull
    public final LinearLayout llTeam5NameAndSteps;

    @NonNull
    public final LinearLayout llyJourneyChallenge;

    /**
     * A plain ProgressBar. bind checks only that it exists, so its range and progress are whatever
     * the layout and later callers set.
     */
    @NonNull
    public final ProgressBar pbSteps;

    @NonNull
    public final AppCompatTextView txtDaysLeft;

    @NonNull
    public final AppCompatTextView txtStepsCount;

    /**
     * CustomTextView comes from com.galvilor.alldevice.views. bind requires the view under each
     * txtTeam id to be of that class, or the assignment from findChildViewById throws
     * ClassCastException.
     */
    @NonNull
    public final CustomTextView txtTeam1Name;

    @NonNull
    public final CustomTextView txtTeam1Steps;

    @NonNull
    public final CustomTextView txtTeam2Name;

    @NonNull
    public final CustomTextView txtTeam2Steps;

    @NonNull
    public final CustomTextView txtTeam3Name;

    @NonNull
    public final CustomTextView txtTeam3Steps;

    @NonNull
    public final CustomTextView txtTeam4Name;

    @NonNull
    public final CustomTextView txtTeam4Steps;

    @NonNull
    public final CustomTextView txtTeam5Name;

    @NonNull
    public final CustomTextView txtTeam5Steps;

    @NonNull
    public final AppCompatTextView txtTitle;

    @NonNull
    public final AppCompatTextView txtTotalSteps;

    @NonNull
    public final AppCompatTextView txtVirtualCategory;

    /**
     * Takes the root followed by the thirty-eight children in field declaration order, and the
     * argument list in bind must keep that order. Many parameters share a type, so a swap such as
     * imgTeam1 with imgTeam2 would still compile but wire the wrong view to a field.
     */
    private LayoutStarwarsChallengeBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout FrameLayout1, @NonNull ImageView imgBigGlobe, @NonNull ImageView imgMediumGlobe, @NonNull AppCompatImageView imgRightArrow, @NonNull ImageView imgSmallGlobe, @NonNull ImageView imgTeam1, @NonNull ImageView imgTeam2, @NonNull ImageView imgTeam3, @NonNull ImageView imgTeam4, @NonNull ImageView imgTeam5, @NonNull LinearLayout llMain, @NonNull LinearLayout llTeam1, @NonNull LinearLayout llTeam1NameAndSteps, @NonNull LinearLayout llTeam2, @NonNull LinearLayout llTeam2NameAndSteps, @NonNull LinearLayout llTeam3, @NonNull LinearLayout llTeam3NameAndSteps, @NonNull LinearLayout llTeam4, @NonNull LinearLayout llTeam4NameAndSteps, @NonNull LinearLayout llTeam5, @NonNull LinearLayout llTeam5NameAndSteps, @NonNull LinearLayout llyJourneyChallenge, @NonNull ProgressBar pbSteps, @NonNull AppCompatTextView txtDaysLeft, @NonNull AppCompatTextView txtStepsCount, @NonNull CustomTextView txtTeam1Name, @NonNull CustomTextView txtTeam1Steps, @NonNull CustomTextView txtTeam2Name, @NonNull CustomTextView txtTeam2Steps, @NonNull CustomTextView txtTeam3Name, @NonNull CustomTextView txtTeam3Steps, @NonNull CustomTextView txtTeam4Name, @NonNull CustomTextView txtTeam4Steps, @NonNull CustomTextView txtTeam5Name, @NonNull CustomTextView txtTeam5Steps, @NonNull AppCompatTextView txtTitle, @NonNull AppCompatTextView txtTotalSteps, @NonNull AppCompatTextView txtVirtualCategory) {
        // Assignments only; no parameter is checked here, so the non-null state of the fields
        // rests on bind having rejected every null lookup first.
        this.rootView = rootView;
        this.FrameLayout1 = FrameLayout1;
        this.imgBigGlobe = imgBigGlobe;
        this.imgMediumGlobe = imgMediumGlobe;
        this.imgRightArrow = imgRightArrow;
        this.imgSmallGlobe = imgSmallGlobe;
        this.imgTeam1 = imgTeam1;
        this.imgTeam2 = imgTeam2;
        this.imgTeam3 = imgTeam3;
        this.imgTeam4 = imgTeam4;
        this.imgTeam5 = imgTeam5;
        this.llMain = llMain;
        this.llTeam1 = llTeam1;
        this.llTeam1NameAndSteps = llTeam1NameAndSteps;
        this.llTeam2 = llTeam2;
        this.llTeam2NameAndSteps = llTeam2NameAndSteps;
        this.llTeam3 = llTeam3;
        this.llTeam3NameAndSteps = llTeam3NameAndSteps;
        this.llTeam4 = llTeam4;
        this.llTeam4NameAndSteps = llTeam4NameAndSteps;
        this.llTeam5 = llTeam5;
        this.llTeam5NameAndSteps = llTeam5NameAndSteps;
        this.llyJourneyChallenge = llyJourneyChallenge;
        this.pbSteps = pbSteps;
        this.txtDaysLeft = txtDaysLeft;
        this.txtStepsCount = txtStepsCount;
        this.txtTeam1Name = txtTeam1Name;
        this.txtTeam1Steps = txtTeam1Steps;
        this.txtTeam2Name = txtTeam2Name;
        this.txtTeam2Steps = txtTeam2Steps;
        this.txtTeam3Name = txtTeam3Name;
        this.txtTeam3Steps = txtTeam3Steps;
        this.txtTeam4Name = txtTeam4Name;
        this.txtTeam4Steps = txtTeam4Steps;
        this.txtTeam5Name = txtTeam5Name;
        this.txtTeam5Steps = txtTeam5Steps;
        this.txtTitle = txtTitle;
        this.txtTotalSteps = txtTotalSteps;
        this.txtVirtualCategory = txtVirtualCategory;
    }

    /**
     * Returns the same root object passed to bind, typed as ConstraintLayout rather than View,
     * which the covariant override of ViewBinding.getRoot allows.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so LayoutInflater does not resolve the root's XML layout parameters
     * against any container. Use the three-argument form when a parent is at hand.
     */
    @NonNull
    public static LayoutStarwarsChallengeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent to LayoutInflater.inflate while not attaching lets the root's layout
     * parameters be built for that parent. It also makes inflate return the inflated root itself
     * rather than the parent, which is what bind needs.
     */
    @NonNull
    public static LayoutStarwarsChallengeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_starwars_challenge, parent, false);
        // Attaching by hand gives the same end state as attachToRoot true. parent must be non-null
        // whenever attachToParent is true, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so if a view is missing the new root stays added to parent
        // while bind throws.
        return bind(root);
    }

    /**
     * Accepts any view whose subtree holds all thirty-eight ids, so callers can also wrap a root
     * they inflated elsewhere. The root itself must be a ConstraintLayout, or the cast in the
     * final constructor call throws ClassCastException after all lookups succeed.
     */
    @NonNull
    public static LayoutStarwarsChallengeBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        // Each failed check breaks out of this labeled block, skipping the return and reaching the
        // throw below with id still holding the id just tried. Lookups run in field order, so when
        // several views are missing only the first is reported; for example, imgBigGlobe is named
        // before imgTeam3.
        missingId: {
            id = R.id.FrameLayout1;
            // findChildViewById returns null when it finds no view with this id under rootView.
            // The null test below turns that into the named failure.
            RelativeLayout FrameLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (FrameLayout1 == null) {
                break missingId;
            }

            id = R.id.imgBigGlobe;
            ImageView imgBigGlobe = ViewBindings.findChildViewById(rootView, id);
            if (imgBigGlobe == null) {
                break missingId;
            }

            id = R.id.imgMediumGlobe;
            ImageView imgMediumGlobe = ViewBindings.findChildViewById(rootView, id);
            if (imgMediumGlobe == null) {
                break missingId;
            }

            id = R.id.imgRightArrow;
            AppCompatImageView imgRightArrow = ViewBindings.findChildViewById(rootView, id);
            if (imgRightArrow == null) {
                break missingId;
            }

            id = R.id.imgSmallGlobe;
            ImageView imgSmallGlobe = ViewBindings.findChildViewById(rootView, id);
            if (imgSmallGlobe == null) {
                break missingId;
            }

            id = R.id.imgTeam1;
            ImageView imgTeam1 = ViewBindings.findChildViewById(rootView, id);
            if (imgTeam1 == null) {
                break missingId;
            }

            id = R.id.imgTeam2;
            ImageView imgTeam2 = ViewBindings.findChildViewById(rootView, id);
            if (imgTeam2 == null) {
                break missingId;
            }

            id = R.id.imgTeam3;
            ImageView imgTeam3 = ViewBindings.findChildViewById(rootView, id);
            if (imgTeam3 == null) {
                break missingId;
            }

            id = R.id.imgTeam4;
            ImageView imgTeam4 = ViewBindings.findChildViewById(rootView, id);
            if (imgTeam4 == null) {
                break missingId;
            }

            id = R.id.imgTeam5;
            ImageView imgTeam5 = ViewBindings.findChildViewById(rootView, id);
            if (imgTeam5 == null) {
                break missingId;
            }

            // llMain is looked up like every other child; a nested layout holding the later ids
            // does not exempt it from being required.
            id = R.id.llMain;
            LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
            if (llMain == null) {
                break missingId;
            }

            id = R.id.llTeam1;
            LinearLayout llTeam1 = ViewBindings.findChildViewById(rootView, id);
            if (llTeam1 == null) {
                break missingId;
            }

            id = R.id.llTeam1NameAndSteps;
            LinearLayout llTeam1NameAndSteps = ViewBindings.findChildViewById(rootView, id);
            if (llTeam1NameAndSteps == null) {
                break missingId;
            }

            id = R.id.llTeam2;
            LinearLayout llTeam2 = ViewBindings.findChildViewById(rootView, id);
            if (llTeam2 == null) {
                break missingId;
            }

            id = R.id.llTeam2NameAndSteps;
            LinearLayout llTeam2NameAndSteps = ViewBindings.findChildViewById(rootView, id);
            if (llTeam2NameAndSteps == null) {
                break missingId;
            }

            id = R.id.llTeam3;
            LinearLayout llTeam3 = ViewBindings.findChildViewById(rootView, id);
            if (llTeam3 == null) {
                break missingId;
            }

            id = R.id.llTeam3NameAndSteps;
            LinearLayout llTeam3NameAndSteps = ViewBindings.findChildViewById(rootView, id);
            if (llTeam3NameAndSteps == null) {
                break missingId;
            }

            id = R.id.llTeam4;
            LinearLayout llTeam4 = ViewBindings.findChildViewById(rootView, id);
            if (llTeam4 == null) {
                break missingId;
            }

            id = R.id.llTeam4NameAndSteps;
            LinearLayout llTeam4NameAndSteps = ViewBindings.findChildViewById(rootView, id);
            if (llTeam4NameAndSteps == null) {
                break missingId;
            }

            id = R.id.llTeam5;
            LinearLayout llTeam5 = ViewBindings.findChildViewById(rootView, id);
            if (llTeam5 == null) {
                break missingId;
            }

            id = R.id.llTeam5NameAndSteps;
            LinearLayout llTeam5NameAndSteps = ViewBindings.findChildViewById(rootView, id);
            if (llTeam5NameAndSteps == null) {
                break missingId;
            }

            id = R.id.llyJourneyChallenge;
            LinearLayout llyJourneyChallenge = ViewBindings.findChildViewById(rootView, id);
            if (llyJourneyChallenge == null) {
                break missingId;
            }

            id = R.id.pbSteps;
            ProgressBar pbSteps = ViewBindings.findChildViewById(rootView, id);
            if (pbSteps == null) {
                break missingId;
            }

            id = R.id.txtDaysLeft;
            AppCompatTextView txtDaysLeft = ViewBindings.findChildViewById(rootView, id);
            if (txtDaysLeft == null) {
                break missingId;
            }

            id = R.id.txtStepsCount;
            AppCompatTextView txtStepsCount = ViewBindings.findChildViewById(rootView, id);
            if (txtStepsCount == null) {
                break missingId;
            }

            id = R.id.txtTeam1Name;
            CustomTextView txtTeam1Name = ViewBindings.findChildViewById(rootView, id);
            if (txtTeam1Name == null) {
                break missingId;
            }

            id = R.id.txtTeam1Steps;
            CustomTextView txtTeam1Steps = ViewBindings.findChildViewById(rootView, id);
            if (txtTeam1Steps == null) {
                break missingId;
            }

            id = R.id.txtTeam2Name;
            CustomTextView txtTeam2Name = ViewBindings.findChildViewById(rootView, id);
            if (txtTeam2Name == null) {
                break missingId;
            }

            id = R.id.txtTeam2Steps;
            CustomTextView txtTeam2Steps = ViewBindings.findChildViewById(rootView, id);
            if (txtTeam2Steps == null) {
                break missingId;
            }

            id = R.id.txtTeam3Name;
            CustomTextView txtTeam3Name = ViewBindings.findChildViewById(rootView, id);
            if (txtTeam3Name == null) {
                break missingId;
            }

            id = R.id.txtTeam3Steps;
            CustomTextView txtTeam3Steps = ViewBindings.findChildViewById(rootView, id);
            if (txtTeam3Steps == null) {
                break missingId;
            }

            id = R.id.txtTeam4Name;
            CustomTextView txtTeam4Name = ViewBindings.findChildViewById(rootView, id);
            if (txtTeam4Name == null) {
                break missingId;
            }

            id = R.id.txtTeam4Steps;
            CustomTextView txtTeam4Steps = ViewBindings.findChildViewById(rootView, id);
            if (txtTeam4Steps == null) {
                break missingId;
            }

            id = R.id.txtTeam5Name;
            CustomTextView txtTeam5Name = ViewBindings.findChildViewById(rootView, id);
            if (txtTeam5Name == null) {
                break missingId;
            }

            id = R.id.txtTeam5Steps;
            CustomTextView txtTeam5Steps = ViewBindings.findChildViewById(rootView, id);
            if (txtTeam5Steps == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            AppCompatTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            id = R.id.txtTotalSteps;
            AppCompatTextView txtTotalSteps = ViewBindings.findChildViewById(rootView, id);
            if (txtTotalSteps == null) {
                break missingId;
            }

            // Last check: once it passes, every local above is non-null, so the constructor call
            // passes them without further tests.
            id = R.id.txtVirtualCategory;
            AppCompatTextView txtVirtualCategory = ViewBindings.findChildViewById(rootView, id);
            if (txtVirtualCategory == null) {
                break missingId;
            }

            // Reached only when all thirty-eight lookups returned views. The cast of rootView
            // happens here, last.
            return new LayoutStarwarsChallengeBinding((ConstraintLayout) rootView, FrameLayout1,
                    imgBigGlobe, imgMediumGlobe, imgRightArrow, imgSmallGlobe, imgTeam1, imgTeam2,
                    imgTeam3, imgTeam4, imgTeam5, llMain, llTeam1, llTeam1NameAndSteps, llTeam2,
                    llTeam2NameAndSteps, llTeam3, llTeam3NameAndSteps, llTeam4, llTeam4NameAndSteps,
                    llTeam5, llTeam5NameAndSteps, llyJourneyChallenge, pbSteps, txtDaysLeft,
                    txtStepsCount, txtTeam1Name, txtTeam1Steps, txtTeam2Name, txtTeam2Steps,
                    txtTeam3Name, txtTeam3Steps, txtTeam4Name, txtTeam4Steps, txtTeam5Name,
                    txtTeam5Steps, txtTitle, txtTotalSteps, txtVirtualCategory);
        }
        // getResourceName turns the integer id into its full resource name of the form
        // package:id/entry. The message then reads like Missing required view with ID:
        // package:id/imgRightArrow instead of a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null keeps the @NonNull promise on bind. Callers that may
        // pass a different layout have to catch this exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
