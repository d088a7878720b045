/*
 * Gives typed, final references to the views of the subscription-plan layout, so screen code needs
 * no id lookups or casts of its own. Both inflate overloads build
 * R.layout.activity_subscription_plan, optionally attach it to a parent, and pass the new root to
 * bind. bind looks up eighteen children by id in a fixed order and casts the root to
 * ConstraintLayout. Only when every lookup succeeds does it call the private constructor; the
 * first missing child stops the search and is reported. The root is stored twice, as the private
 * rootView behind the getRoot methods and as the public field main.
 */
package ixlabex.facebeautyscore.facebeautycompare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;

import ixlabex.facebeautyscore.facebeautycompare.R;

import unnamed.BindingErrors;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind because the constructor is private. Every field is final, and
 * every looked-up field is non-null, because bind returns null early instead of building a partly
 * filled binding.
 */
public final class ActivitySubscriptionPlanBinding {
    public final ImageView btnActive;
    public final TextView freetrailterms;
    public final AppCompatImageView ivBack;
    public final View leftSideScan;
    public final LinearLayout llLayout;
    public final LinearLayout llWeekly;
    /**
     * Holds the same reference as main and backs both getRoot methods.
     */
    private final ConstraintLayout rootView;
    public final ConstraintLayout main;
    public final View myView;
    public final LottieAnimationView notdoundlottie;
    public final TextView recurring;
    public final View rightSideScan;
    public final ShimmerFrameLayout shimmerViewContainer;
    public final ImageView topMyImg;
    public final View topViewOfScan;
    public final TextView txtButton;
    public final AppCompatTextView txtRestorePurchase;
    public final TextView txtWeek;
    public final TextView txtWeek1;
    public final TextView txtWeek2;

    /**
     * Arguments are positional, and several share a type (TextView, View, LinearLayout), so
     * swapping two of them still compiles but wires fields to the wrong views. bind passes the
     * root as both rootView and main.
     */
    private ActivitySubscriptionPlanBinding(ConstraintLayout rootView, ImageView btnActive, TextView freetrailterms, AppCompatImageView ivBack, View leftSideScan, LinearLayout llLayout, LinearLayout llWeekly, ConstraintLayout main, View myView, LottieAnimationView notdoundlottie, TextView recurring, View rightSideScan, ShimmerFrameLayout shimmerViewContainer, ImageView topMyImg, View topViewOfScan, TextView txtButton, AppCompatTextView txtRestorePurchase, TextView txtWeek, TextView txtWeek1, TextView txtWeek2) {
        this.rootView = rootView;
        this.btnActive = btnActive;
        this.freetrailterms = freetrailterms;
        this.ivBack = ivBack;
        this.leftSideScan = leftSideScan;
        this.llLayout = llLayout;
        this.llWeekly = llWeekly;
        this.main = main;
        this.myView = myView;
        this.notdoundlottie = notdoundlottie;
        this.recurring = recurring;
        this.rightSideScan = rightSideScan;
        this.shimmerViewContainer = shimmerViewContainer;
        this.topMyImg = topMyImg;
        this.topViewOfScan = topViewOfScan;
        this.txtButton = txtButton;
        this.txtRestorePurchase = txtRestorePurchase;
        this.txtWeek = txtWeek;
        this.txtWeek1 = txtWeek1;
        this.txtWeek2 = txtWeek2;
    }

    /**
     * Delegates to getRoot_2, so both return the same object and differ only in static type.
     */
    public View getRoot() {
        return getRoot_2();
    }

    public ConstraintLayout getRoot_2() {
        return this.rootView;
    }

    /**
     * With a null parent, LayoutInflater has no parent to generate LayoutParams for the root, so
     * the root's own layout size attributes take effect only once it is added somewhere that
     * supplies params.
     */
    public static ActivitySubscriptionPlanBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySubscriptionPlanBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout's root rather than the
        // parent. A non-null parent only supplies LayoutParams, and attaching is done by hand
        // below.
        View root = inflater.inflate(R.layout.activity_subscription_plan, parent, false);
        // parent must be non-null when attachToParent is true, otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivitySubscriptionPlanBinding bind(View rootView) {
        // id is reassigned before every lookup, so when a lookup returns null and control falls
        // out of the nesting, it still names the view that was missing.
        int id = R.id.btnActive;
        // If a view under this id exists but is of another class, the cast throws
        // ClassCastException instead of reaching the missing-view report.
        ImageView btnActive = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (btnActive != null) {
            id = R.id.freetrailterms;
            TextView freetrailterms = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (freetrailterms != null) {
                id = R.id.ivBack;
                AppCompatImageView ivBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                if (ivBack != null) {
                    id = R.id.left_side_scan;
                    View leftSideScan = ViewBindings.findChildViewById(rootView, id);
                    if (leftSideScan != null) {
                        id = R.id.ll_layout;
                        LinearLayout llLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if (llLayout != null) {
                            id = R.id.llWeekly;
                            LinearLayout llWeekly = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                            if (llWeekly != null) {
                                // The root is cast rather than looked up, so this step can never
                                // take the null path. A root that is not a ConstraintLayout throws
                                // ClassCastException here, after six lookups have already passed.
                                ConstraintLayout main = (ConstraintLayout) rootView;
                                id = R.id.my_view;
                                View myView = ViewBindings.findChildViewById(rootView, id);
                                if (myView != null) {
                                    id = R.id.notdoundlottie;
                                    LottieAnimationView notdoundlottie = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
                                    if (notdoundlottie != null) {
                                        id = R.id.recurring;
                                        TextView recurring = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (recurring != null) {
                                            id = R.id.right_side_scan;
                                            View rightSideScan = ViewBindings.findChildViewById(rootView, id);
                                            if (rightSideScan != null) {
                                                id = R.id.shimmer_view_container;
                                                ShimmerFrameLayout shimmerViewContainer = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
                                                if (shimmerViewContainer != null) {
                                                    id = R.id.top_my_img;
                                                    ImageView topMyImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                    if (topMyImg != null) {
                                                        id = R.id.top_view_of_scan;
                                                        View topViewOfScan = ViewBindings.findChildViewById(rootView, id);
                                                        if (topViewOfScan != null) {
                                                            id = R.id.txtButton;
                                                            TextView txtButton = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (txtButton != null) {
                                                                id = R.id.txtRestorePurchase;
                                                                AppCompatTextView txtRestorePurchase = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (txtRestorePurchase != null) {
                                                                    id = R.id.txtWeek;
                                                                    TextView txtWeek = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (txtWeek != null) {
                                                                        id = R.id.txtWeek1;
                                                                        TextView txtWeek1 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (txtWeek1 != null) {
                                                                            id = R.id.txtWeek2;
                                                                            TextView txtWeek2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (txtWeek2 != null) {
                                                                                // main is passed twice: once as rootView and once as
                                                                                // the public main field.
                                                                                return new ActivitySubscriptionPlanBinding(main, btnActive, freetrailterms, ivBack, leftSideScan, llLayout, llWeekly, main, myView, notdoundlottie, recurring, rightSideScan, shimmerViewContainer, topMyImg, topViewOfScan, txtButton, txtRestorePurchase, txtWeek, txtWeek1, txtWeek2);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only the first missing view is reported, because later lookups never run. For example,
        // if freetrailterms is absent, id still holds R.id.freetrailterms, the message ends with
        // that id's full resource name in package:type/entry form, and ivBack onward are never
        // searched.
        BindingErrors.report("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        // Reached only if BindingErrors.report returns normally, so callers of bind and of both
        // inflate overloads must handle a null binding.
        return null;
    }
}
