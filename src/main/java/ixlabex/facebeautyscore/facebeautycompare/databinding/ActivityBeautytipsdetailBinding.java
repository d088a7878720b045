/*
 * Gives typed access to the views of R.layout.activity_beautytipsdetail, including two
 * LottieAnimationViews, several ImageViews and TextViews, and a DiscreteScrollView. inflate builds
 * the tree and passes its root to bind. bind finds thirteen children by ID in a fixed order, casts
 * each one and builds the object only when all are present. The ConstraintLayout root is cast
 * rather than searched for and serves as both rootView and main. The first missing child stops the
 * search, and its resource name is reported through BindingErrors.
 */
package ixlabex.facebeautyscore.facebeautycompare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;

import ixlabex.facebeautyscore.facebeautycompare.R;
import ixlabex.facebeautyscore.facebeautycompare.discretescrollview.DiscreteScrollView;

import unnamed.BindingErrors;
import androidx.viewbinding.ViewBindings;

/**
 * Instances are created only by bind through the private constructor, so each public field refers
 * to a view found at bind time, and the reference never changes.
 */
public final class ActivityBeautytipsdetailBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView downloadbtn;

  @NonNull
  public final FrameLayout flAds;

  @NonNull
  public final TextView headertxt;

  @NonNull
  public final LinearLayout llNodata;

  @NonNull
  public final LinearLayout llRv;

  @NonNull
  public final AppBarLayout llToolbar;

  /**
   * Same object as rootView and getRoot(), because bind takes both from one cast of the root.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final LottieAnimationView nexttoleftlottie;

  @NonNull
  public final LottieAnimationView notdoundlottie;

  /**
   * Despite its name, this field holds a DiscreteScrollView from the app's own package.
   */
  @NonNull
  public final DiscreteScrollView recyclerview;

  @NonNull
  public final ImageView sharebtn;

  @NonNull
  public final TextView swipenxt;

  @NonNull
  public final TextView tvcount;

  private ActivityBeautytipsdetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView back, @NonNull ImageView downloadbtn, @NonNull FrameLayout flAds,
      @NonNull TextView headertxt, @NonNull LinearLayout llNodata, @NonNull LinearLayout llRv,
      @NonNull AppBarLayout llToolbar, @NonNull ConstraintLayout main,
      @NonNull LottieAnimationView nexttoleftlottie, @NonNull LottieAnimationView notdoundlottie,
      @NonNull DiscreteScrollView recyclerview, @NonNull ImageView sharebtn,
      @NonNull TextView swipenxt, @NonNull TextView tvcount) {
    this.rootView = rootView;
    this.back = back;
    this.downloadbtn = downloadbtn;
    this.flAds = flAds;
    this.headertxt = headertxt;
    this.llNodata = llNodata;
    this.llRv = llRv;
    this.llToolbar = llToolbar;
    this.main = main;
    this.nexttoleftlottie = nexttoleftlottie;
    this.notdoundlottie = notdoundlottie;
    this.recyclerview = recyclerview;
    this.sharebtn = sharebtn;
    this.swipenxt = swipenxt;
    this.tvcount = tvcount;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBeautytipsdetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBeautytipsdetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root, which bind needs. The
    // parent is joined only by the manual addView below, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_beautytipsdetail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityBeautytipsdetailBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before testing for null, so a break leaves the first missing ID in it.
    // For example, if sharebtn is missing, swipenxt and tvcount are never looked up, and
    // R.id.sharebtn is reported.
    missingId: {
      id = R.id.back;
      ImageView back = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.downloadbtn;
      ImageView downloadbtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (downloadbtn == null) {
        break missingId;
      }

      id = R.id.fl_ads;
      FrameLayout flAds = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flAds == null) {
        break missingId;
      }

      id = R.id.headertxt;
      TextView headertxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headertxt == null) {
        break missingId;
      }

      id = R.id.ll_nodata;
      LinearLayout llNodata = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llNodata == null) {
        break missingId;
      }

      id = R.id.ll_rv;
      LinearLayout llRv = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRv == null) {
        break missingId;
      }

      id = R.id.llToolbar;
      AppBarLayout llToolbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (llToolbar == null) {
        break missingId;
      }

      // The cast leaves id as it was, so a later missing nexttoleftlottie is reported under its
      // own ID. A root that is not a ConstraintLayout throws a ClassCastException here.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.nexttoleftlottie;
      LottieAnimationView nexttoleftlottie = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (nexttoleftlottie == null) {
        break missingId;
      }

      id = R.id.notdoundlottie;
      LottieAnimationView notdoundlottie = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (notdoundlottie == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      // A view under this ID that is a plain RecyclerView or another type, not a
      // DiscreteScrollView, fails this cast with a ClassCastException, not a missing-ID report.
      DiscreteScrollView recyclerview = (DiscreteScrollView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.sharebtn;
      ImageView sharebtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (sharebtn == null) {
        break missingId;
      }

      id = R.id.swipenxt;
      TextView swipenxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (swipenxt == null) {
        break missingId;
      }

      id = R.id.tvcount;
      TextView tvcount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvcount == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the root is cast again and is the same
      // object as main.
      return new ActivityBeautytipsdetailBinding((ConstraintLayout) rootView, back, downloadbtn,
          flAds, headertxt, llNodata, llRv, llToolbar, main, nexttoleftlottie, notdoundlottie,
          recyclerview, sharebtn, swipenxt, tvcount);
    }
    // Turns the ID left in id into its full resource name, so the message names the first child
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.report("Missing required view with ID: ".concat(missingId));
    // If BindingErrors.report returns, bind and inflate hand back null.
    return null;
  }
}
