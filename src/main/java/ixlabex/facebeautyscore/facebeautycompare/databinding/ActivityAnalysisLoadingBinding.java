/*
 * Gives typed access to the views of R.layout.activity_analysis_loading, so callers reach each
 * widget through a field instead of looking it up again. inflate builds the view tree and hands
 * its root to bind. bind finds each required child by ID, casts it to its widget type and passes
 * all of them to the private constructor. If a child is missing, bind stops at the first gap,
 * reports the resource name of that ID through BindingErrors and returns null. The root must be a
 * ConstraintLayout, because it is cast to that type for both rootView and main.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;

import ixlabex.facebeautyscore.facebeautycompare.R;

import unnamed.BindingErrors;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, because the constructor is private. So each public field refers
 * to a view that bind actually found, and the references stay fixed for the life of the object.
 */
public final class ActivityAnalysisLoadingBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView areyouexcited;

  @NonNull
  public final ImageView backbtn;

  @NonNull
  public final FrameLayout bannerAdView;

  @NonNull
  public final ImageView blurImageView;

  @NonNull
  public final CardView cardAnalyze;

  @NonNull
  public final TextView cardtext;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView faceImage;

  @NonNull
  public final LottieAnimationView facescanlottie;

  @NonNull
  public final TextView headertxt;

  @NonNull
  public final CardView layoutCardRoot;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final AppBarLayout llToolbar;

  /**
   * Same object as rootView: bind casts the root instead of searching for it, so main and
   * getRoot() return one instance.
   */
  @NonNull
  public final ConstraintLayout main;

  private ActivityAnalysisLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView areyouexcited, @NonNull ImageView backbtn,
      @NonNull FrameLayout bannerAdView, @NonNull ImageView blurImageView,
      @NonNull CardView cardAnalyze, @NonNull TextView cardtext,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView faceImage,
      @NonNull LottieAnimationView facescanlottie, @NonNull TextView headertxt,
      @NonNull CardView layoutCardRoot, @NonNull LinearLayout linearLayout2,
      @NonNull AppBarLayout llToolbar, @NonNull ConstraintLayout main) {
    this.rootView = rootView;
    this.areyouexcited = areyouexcited;
    this.backbtn = backbtn;
    this.bannerAdView = bannerAdView;
    this.blurImageView = blurImageView;
    this.cardAnalyze = cardAnalyze;
    this.cardtext = cardtext;
    this.constraintLayout = constraintLayout;
    this.faceImage = faceImage;
    this.facescanlottie = facescanlottie;
    this.headertxt = headertxt;
    this.layoutCardRoot = layoutCardRoot;
    this.linearLayout2 = linearLayout2;
    this.llToolbar = llToolbar;
    this.main = main;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnalysisLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout attributes of the root are not resolved against any container,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnalysisLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root, not the parent, and
    // bind works on the right view. Attaching is then done by hand, so a null parent with
    // attachToParent true fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_analysis_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityAnalysisLoadingBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that the code after it can still read which ID was
    // being tried when the block was left.
    int id;
    // Each step sets id first, then breaks out of missingId if that child is absent. Lookups run
    // in this fixed order, so only the first missing view is reported. For example, if
    // areyouexcited is found but backbtn is not, id still holds R.id.backbtn when the block ends,
    // and no later lookup runs.
    missingId: {
      id = R.id.areyouexcited;
      // If a view is found under this ID but has another widget type, the cast throws a
      // ClassCastException, and bind never reaches the missing-ID report.
      TextView areyouexcited = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (areyouexcited == null) {
        break missingId;
      }

      id = R.id.backbtn;
      ImageView backbtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backbtn == null) {
        break missingId;
      }

      id = R.id.banner_ad_view;
      FrameLayout bannerAdView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (bannerAdView == null) {
        break missingId;
      }

      id = R.id.blurImageView;
      ImageView blurImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (blurImageView == null) {
        break missingId;
      }

      id = R.id.card_analyze;
      CardView cardAnalyze = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardAnalyze == null) {
        break missingId;
      }

      id = R.id.cardtext;
      TextView cardtext = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cardtext == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.face_image;
      ImageView faceImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (faceImage == null) {
        break missingId;
      }

      id = R.id.facescanlottie;
      LottieAnimationView facescanlottie = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (facescanlottie == null) {
        break missingId;
      }

      id = R.id.headertxt;
      TextView headertxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headertxt == null) {
        break missingId;
      }

      id = R.id.layoutCardRoot;
      CardView layoutCardRoot = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (layoutCardRoot == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.llToolbar;
      AppBarLayout llToolbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (llToolbar == null) {
        break missingId;
      }

      // The root is not looked up by ID but cast directly, so a root that is not a
      // ConstraintLayout throws a ClassCastException here.
      ConstraintLayout main = (ConstraintLayout) rootView;

      return new ActivityAnalysisLoadingBinding((ConstraintLayout) rootView, areyouexcited,
          backbtn, bannerAdView, blurImageView, cardAnalyze, cardtext, constraintLayout, faceImage,
          facescanlottie, headertxt, layoutCardRoot, linearLayout2, llToolbar, main);
    }
    // Turns the numeric ID left in id into its full resource name, so the message names the first
    // child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.report("Missing required view with ID: ".concat(missingId));
    // If BindingErrors.report returns, the result is null. Callers of both bind and inflate must
    // expect that.
    return null;
  }
}
