/*
 * Keeps typed references to every required view of the analysis screen layout, so callers use
 * fields instead of repeated findViewById calls. inflate builds the view tree from
 * R.layout.activity_analysis and hands it to bind. bind looks up each child id in a fixed order,
 * and only when all are found does it pass them to the private constructor, which stores them in
 * final fields. The root must be a ConstraintLayout, and it is exposed through both getRoot and
 * the main field. If an id is missing, bind reports the resource name of the first missing one and
 * returns null instead of a binding.
 */
package ixlabex.facebeautyscore.facebeautycompare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;

import ixlabex.facebeautyscore.facebeautycompare.Classes.CustomProgressBar;
import ixlabex.facebeautyscore.facebeautycompare.R;
import ixlabex.facebeautyscore.facebeautycompare.huwaibody.views.overlay.GraphicOverlay;

import unnamed.BindingErrors;
import androidx.viewbinding.ViewBindings;

/**
 * Can be built only through inflate or bind, because the constructor is private; in a binding that
 * bind returns, every field refers to a found view.
 */
public final class ActivityAnalysisBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backbtn;

  @NonNull
  public final ImageView blurImageView;

  @NonNull
  public final ImageView blurPremiumImg;

  /**
   * Field names are the camel-case form of snake_case ids, so custom_bar_layout becomes
   * customBarLayout and blur_premium_img becomes blurPremiumImg; ids without underscores, such as
   * llStatus1, keep their spelling.
   */
  @NonNull
  public final ConstraintLayout customBarLayout;

  @NonNull
  public final ImageView downloadbtn;

  /**
   * Bound to R.id.eyesymmetry as a CustomProgressBar; the next field, eyeymmetry, is a separate
   * TextView with its own id, so the two are not interchangeable.
   */
  @NonNull
  public final CustomProgressBar eyesymmetry;

  @NonNull
  public final TextView eyeymmetry;

  @NonNull
  public final ImageView faceImage;

  /**
   * A GraphicOverlay view found under the id face_overlay, not a plain ImageView.
   */
  @NonNull
  public final GraphicOverlay faceOverlay;

  @NonNull
  public final TextView faceadjective;

  @NonNull
  public final ImageView faceadjectiveimg;

  @NonNull
  public final TextView facebeautyBeautyage;

  @NonNull
  public final TextView facebeautyBeautyscore;

  @NonNull
  public final TextView facebeautyEmotion;

  @NonNull
  public final TextView facebeautyEthinity;

  @NonNull
  public final TextView facebeautyFacequality;

  @NonNull
  public final TextView facebeautyGender;

  @NonNull
  public final TextView facebeautyHatprobability;

  @NonNull
  public final TextView facebeautyLass;

  @NonNull
  public final TextView facebeautyLeftrighteyeprob;

  @NonNull
  public final TextView facebeautyMoustache;

  @NonNull
  public final TextView facebeautyRighteye;

  @NonNull
  public final TextView facebeautyRotation;

  @NonNull
  public final TextView facebeautyScore;

  @NonNull
  public final TextView facebeautySmile;

  @NonNull
  public final FrameLayout flAds;

  /**
   * One of three CustomProgressBar fields, together with eyesymmetry and lipssymmetry.
   */
  @NonNull
  public final CustomProgressBar forheadsymmetry;

  @NonNull
  public final ImageView imgPremium;

  @NonNull
  public final LinearLayout infoLl;

  @NonNull
  public final CardView layoutCardRoot;

  /**
   * lipssymmetry (a CustomProgressBar) and lipsymmetry (a TextView) are two distinct views with
   * distinct ids.
   */
  @NonNull
  public final CustomProgressBar lipssymmetry;

  @NonNull
  public final TextView lipsymmetry;

  @NonNull
  public final LinearLayout llPremium;

  @NonNull
  public final LinearLayout llStatus1;

  @NonNull
  public final AppBarLayout llToolbar;

  /**
   * Not looked up by id: bind casts the root view itself into this field, so it is identical to
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final LinearLayout maindetailll;

  @NonNull
  public final FrameLayout medalLl;

  @NonNull
  public final FrameLayout medalLlPremium;

  @NonNull
  public final LinearLayout nodataLl;

  /**
   * A plain ProgressBar, unlike the CustomProgressBar symmetry fields.
   */
  @NonNull
  public final ProgressBar progressbeautyscore;

  @NonNull
  public final LinearLayout rootll;

  /**
   * Not the root: it is found by R.id.rootmain under the root, so it is a nested ConstraintLayout
   * separate from main.
   */
  @NonNull
  public final ConstraintLayout rootmain;

  @NonNull
  public final ImageView sharebtn;

  @NonNull
  public final TextView txtPremium;

  @NonNull
  public final TextView upperfacesymmetry;

  @NonNull
  public final TextView youlook;

  @NonNull
  public final TextView youlookso;

  /**
   * The arguments are positional and must stay in the same order as the call at the end of bind;
   * adding a view means adding a field, a parameter, an assignment and a lookup in bind.
   */
  private ActivityAnalysisBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backbtn,
      @NonNull ImageView blurImageView, @NonNull ImageView blurPremiumImg,
      @NonNull ConstraintLayout customBarLayout, @NonNull ImageView downloadbtn,
      @NonNull CustomProgressBar eyesymmetry, @NonNull TextView eyeymmetry,
      @NonNull ImageView faceImage, @NonNull GraphicOverlay faceOverlay,
      @NonNull TextView faceadjective, @NonNull ImageView faceadjectiveimg,
      @NonNull TextView facebeautyBeautyage, @NonNull TextView facebeautyBeautyscore,
      @NonNull TextView facebeautyEmotion, @NonNull TextView facebeautyEthinity,
      @NonNull TextView facebeautyFacequality, @NonNull TextView facebeautyGender,
      @NonNull TextView facebeautyHatprobability, @NonNull TextView facebeautyLass,
      @NonNull TextView facebeautyLeftrighteyeprob, @NonNull TextView facebeautyMoustache,
      @NonNull TextView facebeautyRighteye, @NonNull TextView facebeautyRotation,
      @NonNull TextView facebeautyScore, @NonNull TextView facebeautySmile,
      @NonNull FrameLayout flAds, @NonNull CustomProgressBar forheadsymmetry,
      @NonNull ImageView imgPremium, @NonNull LinearLayout infoLl, @NonNull CardView layoutCardRoot,
      @NonNull CustomProgressBar lipssymmetry, @NonNull TextView lipsymmetry,
      @NonNull LinearLayout llPremium, @NonNull LinearLayout llStatus1,
      @NonNull AppBarLayout llToolbar, @NonNull ConstraintLayout main,
      @NonNull LinearLayout maindetailll, @NonNull FrameLayout medalLl,
      @NonNull FrameLayout medalLlPremium, @NonNull LinearLayout nodataLl,
      @NonNull ProgressBar progressbeautyscore, @NonNull LinearLayout rootll,
      @NonNull ConstraintLayout rootmain, @NonNull ImageView sharebtn,
      @NonNull TextView txtPremium, @NonNull TextView upperfacesymmetry,
      @NonNull TextView youlook, @NonNull TextView youlookso) {
    this.rootView = rootView;
    this.backbtn = backbtn;
    this.blurImageView = blurImageView;
    this.blurPremiumImg = blurPremiumImg;
    this.customBarLayout = customBarLayout;
    this.downloadbtn = downloadbtn;
    this.eyesymmetry = eyesymmetry;
    this.eyeymmetry = eyeymmetry;
    this.faceImage = faceImage;
    this.faceOverlay = faceOverlay;
    this.faceadjective = faceadjective;
    this.faceadjectiveimg = faceadjectiveimg;
    this.facebeautyBeautyage = facebeautyBeautyage;
    this.facebeautyBeautyscore = facebeautyBeautyscore;
    this.facebeautyEmotion = facebeautyEmotion;
    this.facebeautyEthinity = facebeautyEthinity;
    this.facebeautyFacequality = facebeautyFacequality;
    this.facebeautyGender = facebeautyGender;
    this.facebeautyHatprobability = facebeautyHatprobability;
    this.facebeautyLass = facebeautyLass;
    this.facebeautyLeftrighteyeprob = facebeautyLeftrighteyeprob;
    this.facebeautyMoustache = facebeautyMoustache;
    this.facebeautyRighteye = facebeautyRighteye;
    this.facebeautyRotation = facebeautyRotation;
    this.facebeautyScore = facebeautyScore;
    this.facebeautySmile = facebeautySmile;
    this.flAds = flAds;
    this.forheadsymmetry = forheadsymmetry;
    this.imgPremium = imgPremium;
    this.infoLl = infoLl;
    this.layoutCardRoot = layoutCardRoot;
    this.lipssymmetry = lipssymmetry;
    this.lipsymmetry = lipsymmetry;
    this.llPremium = llPremium;
    this.llStatus1 = llStatus1;
    this.llToolbar = llToolbar;
    this.main = main;
    this.maindetailll = maindetailll;
    this.medalLl = medalLl;
    this.medalLlPremium = medalLlPremium;
    this.nodataLl = nodataLl;
    this.progressbeautyscore = progressbeautyscore;
    this.rootll = rootll;
    this.rootmain = rootmain;
    this.sharebtn = sharebtn;
    this.txtPremium = txtPremium;
    this.upperfacesymmetry = upperfacesymmetry;
    this.youlook = youlook;
    this.youlookso = youlookso;
  }

  /**
   * Returns the view that was given to bind; after inflate, that is the freshly inflated tree.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attachment, so the returned root has no parent until the caller places
   * it, for example as the activity's content view.
   */
  @NonNull
  public static ActivityAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets false, and the root is added to parent afterwards only when
   * attachToParent is true. Passing parent still lets the inflater build layout params for the
   * root. parent must not be null when attachToParent is true, because addView is called on it.
   */
  @NonNull
  public static ActivityAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_analysis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a view tree that already exists, not just one from inflate. The view must be a
   * ConstraintLayout; otherwise the cast for main throws ClassCastException once all earlier
   * lookups have succeeded.
   */
  @NonNull
  public static ActivityAnalysisBinding bind(@NonNull View rootView) {
    // Looks up every required child in turn; the first missing one leaves the block with its id.
    int id;
    // A break jumps to the error code after the block; the block ends in a return, so the error
    // code is never reached when every lookup succeeds.
    missingId: {
      // Lookups run in a fixed order, so only the first missing id is reported; if both backbtn
      // and fl_ads are absent, only backbtn appears in the message.
      id = R.id.backbtn;
      ImageView backbtn = ViewBindings.findChildViewById(rootView, id);
      if (backbtn == null) {
        break missingId;
      }

      id = R.id.blurImageView;
      ImageView blurImageView = ViewBindings.findChildViewById(rootView, id);
      if (blurImageView == null) {
        break missingId;
      }

      id = R.id.blur_premium_img;
      ImageView blurPremiumImg = ViewBindings.findChildViewById(rootView, id);
      if (blurPremiumImg == null) {
        break missingId;
      }

      id = R.id.custom_bar_layout;
      ConstraintLayout customBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (customBarLayout == null) {
        break missingId;
      }

      id = R.id.downloadbtn;
      ImageView downloadbtn = ViewBindings.findChildViewById(rootView, id);
      if (downloadbtn == null) {
        break missingId;
      }

      id = R.id.eyesymmetry;
      CustomProgressBar eyesymmetry = ViewBindings.findChildViewById(rootView, id);
      if (eyesymmetry == null) {
        break missingId;
      }

      id = R.id.eyeymmetry;
      TextView eyeymmetry = ViewBindings.findChildViewById(rootView, id);
      if (eyeymmetry == null) {
        break missingId;
      }

      id = R.id.face_image;
      ImageView faceImage = ViewBindings.findChildViewById(rootView, id);
      if (faceImage == null) {
        break missingId;
      }

      id = R.id.face_overlay;
      GraphicOverlay faceOverlay = ViewBindings.findChildViewById(rootView, id);
      if (faceOverlay == null) {
        break missingId;
      }

      id = R.id.faceadjective;
      TextView faceadjective = ViewBindings.findChildViewById(rootView, id);
      if (faceadjective == null) {
        break missingId;
      }

      id = R.id.faceadjectiveimg;
      ImageView faceadjectiveimg = ViewBindings.findChildViewById(rootView, id);
      if (faceadjectiveimg == null) {
        break missingId;
      }

      id = R.id.facebeauty_beautyage;
      TextView facebeautyBeautyage = ViewBindings.findChildViewById(rootView, id);
      if (facebeautyBeautyage == null) {
        break missingId;
      }

      id = R.id.facebeauty_beautyscore;
      TextView facebeautyBeautyscore = ViewBindings.findChildViewById(rootView, id);
      if (facebeautyBeautyscore == null) {
        break missingId;
      }

      id = R.id.facebeauty_emotion;
      TextView facebeautyEmotion = ViewBindings.findChildViewById(rootView, id);
      if (facebeautyEmotion == null) {
        break missingId;
      }

      id = R.id.facebeauty_ethinity;
      TextView facebeautyEthinity = ViewBindings.findChildViewById(rootView, id);
      if (facebeautyEthinity == null) {
        break missingId;
      }

      id = R.id.facebeauty_facequality;
      TextView facebeautyFacequality = ViewBindings.findChildViewById(rootView, id);
      if (facebeautyFacequality == null) {
        break missingId;
      }

      id = R.id.facebeauty_gender;
      TextView facebeautyGender = ViewBindings.findChildViewById(rootView, id);
      if (facebeautyGender == null) {
        break missingId;
      }

      id = R.id.facebeauty_hatprobability;
      TextView facebeautyHatprobability = ViewBindings.findChildViewById(rootView, id);
      if (facebeautyHatprobability == null) {
        break missingId;
      }

      id = R.id.facebeauty_lass;
      TextView facebeautyLass = ViewBindings.findChildViewById(rootView, id);
      if (facebeautyLass == null) {
        break missingId;
      }

      id = R.id.facebeauty_leftrighteyeprob;
      TextView facebeautyLeftrighteyeprob = ViewBindings.findChildViewById(rootView, id);
      if (facebeautyLeftrighteyeprob == null) {
        break missingId;
      }

      id = R.id.facebeauty_moustache;
      TextView facebeautyMoustache = ViewBindings.findChildViewById(rootView, id);
      if (facebeautyMoustache == null) {
        break missingId;
      }

      id = R.id.facebeauty_righteye;
      TextView facebeautyRighteye = ViewBindings.findChildViewById(rootView, id);
      if (facebeautyRighteye == null) {
        break missingId;
      }

      id = R.id.facebeauty_rotation;
      TextView facebeautyRotation = ViewBindings.findChildViewById(rootView, id);
      if (facebeautyRotation == null) {
        break missingId;
      }

      id = R.id.facebeauty_score;
      TextView facebeautyScore = ViewBindings.findChildViewById(rootView, id);
      if (facebeautyScore == null) {
        break missingId;
      }

      id = R.id.facebeauty_smile;
      TextView facebeautySmile = ViewBindings.findChildViewById(rootView, id);
      if (facebeautySmile == null) {
        break missingId;
      }

      // A missing fl_ads container fails the whole bind just as a missing text view would, since
      // every lookup here is required.
      id = R.id.fl_ads;
      FrameLayout flAds = ViewBindings.findChildViewById(rootView, id);
      if (flAds == null) {
        break missingId;
      }

      id = R.id.forheadsymmetry;
      CustomProgressBar forheadsymmetry = ViewBindings.findChildViewById(rootView, id);
      if (forheadsymmetry == null) {
        break missingId;
      }

      id = R.id.img_premium;
      ImageView imgPremium = ViewBindings.findChildViewById(rootView, id);
      if (imgPremium == null) {
        break missingId;
      }

      id = R.id.info_ll;
      LinearLayout infoLl = ViewBindings.findChildViewById(rootView, id);
      if (infoLl == null) {
        break missingId;
      }

      id = R.id.layoutCardRoot;
      CardView layoutCardRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutCardRoot == null) {
        break missingId;
      }

      id = R.id.lipssymmetry;
      CustomProgressBar lipssymmetry = ViewBindings.findChildViewById(rootView, id);
      if (lipssymmetry == null) {
        break missingId;
      }

      id = R.id.lipsymmetry;
      TextView lipsymmetry = ViewBindings.findChildViewById(rootView, id);
      if (lipsymmetry == null) {
        break missingId;
      }

      id = R.id.ll_premium;
      LinearLayout llPremium = ViewBindings.findChildViewById(rootView, id);
      if (llPremium == null) {
        break missingId;
      }

      id = R.id.llStatus1;
      LinearLayout llStatus1 = ViewBindings.findChildViewById(rootView, id);
      if (llStatus1 == null) {
        break missingId;
      }

      id = R.id.llToolbar;
      AppBarLayout llToolbar = ViewBindings.findChildViewById(rootView, id);
      if (llToolbar == null) {
        break missingId;
      }

      // No lookup and no null check are needed, because the root itself is this view.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.maindetailll;
      LinearLayout maindetailll = ViewBindings.findChildViewById(rootView, id);
      if (maindetailll == null) {
        break missingId;
      }

      id = R.id.medal_ll;
      FrameLayout medalLl = ViewBindings.findChildViewById(rootView, id);
      if (medalLl == null) {
        break missingId;
      }

      id = R.id.medal_ll_premium;
      FrameLayout medalLlPremium = ViewBindings.findChildViewById(rootView, id);
      if (medalLlPremium == null) {
        break missingId;
      }

      id = R.id.nodata_ll;
      LinearLayout nodataLl = ViewBindings.findChildViewById(rootView, id);
      if (nodataLl == null) {
        break missingId;
      }

      id = R.id.progressbeautyscore;
      ProgressBar progressbeautyscore = ViewBindings.findChildViewById(rootView, id);
      if (progressbeautyscore == null) {
        break missingId;
      }

      id = R.id.rootll;
      LinearLayout rootll = ViewBindings.findChildViewById(rootView, id);
      if (rootll == null) {
        break missingId;
      }

      id = R.id.rootmain;
      ConstraintLayout rootmain = ViewBindings.findChildViewById(rootView, id);
      if (rootmain == null) {
        break missingId;
      }

      id = R.id.sharebtn;
      ImageView sharebtn = ViewBindings.findChildViewById(rootView, id);
      if (sharebtn == null) {
        break missingId;
      }

      id = R.id.txt_premium;
      TextView txtPremium = ViewBindings.findChildViewById(rootView, id);
      if (txtPremium == null) {
        break missingId;
      }

      id = R.id.upperfacesymmetry;
      TextView upperfacesymmetry = ViewBindings.findChildViewById(rootView, id);
      if (upperfacesymmetry == null) {
        break missingId;
      }

      id = R.id.youlook;
      TextView youlook = ViewBindings.findChildViewById(rootView, id);
      if (youlook == null) {
        break missingId;
      }

      // The last lookup; getting past it means every required child was found.
      id = R.id.youlookso;
      TextView youlookso = ViewBindings.findChildViewById(rootView, id);
      if (youlookso == null) {
        break missingId;
      }

      // The root is cast a second time here; it is the same object as main.
      return new ActivityAnalysisBinding((ConstraintLayout) rootView, backbtn, blurImageView,
          blurPremiumImg, customBarLayout, downloadbtn, eyesymmetry, eyeymmetry, faceImage,
          faceOverlay, faceadjective, faceadjectiveimg, facebeautyBeautyage, facebeautyBeautyscore,
          facebeautyEmotion, facebeautyEthinity, facebeautyFacequality, facebeautyGender,
          facebeautyHatprobability, facebeautyLass, facebeautyLeftrighteyeprob, facebeautyMoustache,
          facebeautyRighteye, facebeautyRotation, facebeautyScore, facebeautySmile, flAds,
          forheadsymmetry, imgPremium, infoLl, layoutCardRoot, lipssymmetry, lipsymmetry, llPremium,
          llStatus1, llToolbar, main, maindetailll, medalLl, medalLlPremium, nodataLl,
          progressbeautyscore, rootll, rootmain, sharebtn, txtPremium, upperfacesymmetry, youlook,
          youlookso);
    }
    // getResourceName gives the full "package:type/entry" form, so a missing R.id.fl_ads yields
    // "<package>:id/fl_ads".
    String missingId = rootView.getResources().getResourceName(id);
    // The message reads, for example, "Missing required view with ID: <package>:id/fl_ads".
    BindingErrors.report("Missing required view with ID: ".concat(missingId));
    // Reached only after a failed lookup; if report returns, this null also goes back to any
    // inflate caller.
    return null;
  }
}
