/*
 * Wraps the views of the activity_face_verification layout in typed, final fields so an activity
 * can reach them without doing its own lookups. Callers use one of the inflate methods, which
 * builds the view tree and hands its root to bind, or they call bind directly on a tree that
 * already exists. bind looks up each required child by id in a fixed order and stops at the first
 * one that is absent. It then throws with that id's resource name, and it calls the private
 * constructor only when every lookup succeeds. The binding keeps the root, which getRoot returns.
 */
package ixlabex.facebeautyscore.facebeautycompare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;

import ixlabex.facebeautyscore.facebeautycompare.R;

import unnamed.BindingErrors;
import androidx.viewbinding.ViewBindings;

public final class ActivityFaceVerificationBinding {
  /**
   * Same object as main, because bind passes the root cast to ConstraintLayout into both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView btnCompare;

  @NonNull
  public final ImageView btnVerify;

  @NonNull
  public final MaterialCardView cardOne;

  @NonNull
  public final MaterialCardView cardTwo;

  @NonNull
  public final ImageView compPreview;

  @NonNull
  public final FrameLayout flAds;

  @NonNull
  public final ConstraintLayout linearLayout3;

  @NonNull
  public final AppBarLayout llToolbar;

  /**
   * Not found by id: it is the root itself, so it always refers to the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ImageView tempPreview;

  private ActivityFaceVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView back, @NonNull ImageView btnCompare, @NonNull ImageView btnVerify,
      @NonNull MaterialCardView cardOne, @NonNull MaterialCardView cardTwo,
      @NonNull ImageView compPreview, @NonNull FrameLayout flAds,
      @NonNull ConstraintLayout linearLayout3, @NonNull AppBarLayout llToolbar,
      @NonNull ConstraintLayout main, @NonNull NestedScrollView nestedScrollView,
      @NonNull ImageView tempPreview) {
    this.rootView = rootView;
    this.back = back;
    this.btnCompare = btnCompare;
    this.btnVerify = btnVerify;
    this.cardOne = cardOne;
    this.cardTwo = cardTwo;
    this.compPreview = compPreview;
    this.flAds = flAds;
    this.linearLayout3 = linearLayout3;
    this.llToolbar = llToolbar;
    this.main = main;
    this.nestedScrollView = nestedScrollView;
    this.tempPreview = tempPreview;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaceVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is not attached, and its layout params are not generated
    // from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaceVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, with parent used only to supply layout params for the root; any
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_face_verification, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaceVerificationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order, so the reported id is the first missing one in this sequence,
      // even when later views are missing too.
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btn_compare;
      ImageView btnCompare = ViewBindings.findChildViewById(rootView, id);
      if (btnCompare == null) {
        break missingId;
      }

      id = R.id.btn_verify;
      ImageView btnVerify = ViewBindings.findChildViewById(rootView, id);
      if (btnVerify == null) {
        break missingId;
      }

      id = R.id.card_one;
      MaterialCardView cardOne = ViewBindings.findChildViewById(rootView, id);
      if (cardOne == null) {
        break missingId;
      }

      id = R.id.card_two;
      MaterialCardView cardTwo = ViewBindings.findChildViewById(rootView, id);
      if (cardTwo == null) {
        break missingId;
      }

      id = R.id.compPreview;
      ImageView compPreview = ViewBindings.findChildViewById(rootView, id);
      if (compPreview == null) {
        break missingId;
      }

      id = R.id.fl_ads;
      FrameLayout flAds = ViewBindings.findChildViewById(rootView, id);
      if (flAds == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      ConstraintLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.llToolbar;
      AppBarLayout llToolbar = ViewBindings.findChildViewById(rootView, id);
      if (llToolbar == null) {
        break missingId;
      }

      // The root itself fills main, so no lookup or id update is needed; the cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.tempPreview;
      ImageView tempPreview = ViewBindings.findChildViewById(rootView, id);
      if (tempPreview == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null views.
      return new ActivityFaceVerificationBinding((ConstraintLayout) rootView, back, btnCompare,
          btnVerify, cardOne, cardTwo, compPreview, flAds, linearLayout3, llToolbar, main,
          nestedScrollView, tempPreview);
    }
    // Turns the numeric id into its full resource name, so the message names the view rather than
    // a number; for example, a missing btn_verify gives a name ending in id/btn_verify.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.report("Missing required view with ID: ".concat(missingId));
    // The report and the exception carry the same text, and nothing is returned on this path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
