/*
 * Gives typed access to the views of the activity_facefeatures layout: sixteen required children
 * found by id, plus the root, which doubles as main. inflate creates the tree from the layout
 * resource, optionally adds it to a parent, and hands it to bind; bind can also be used alone on a
 * tree that is already inflated. bind walks the ids in a fixed order. The first id it cannot find
 * cuts the walk short, and that id is turned into its resource name, reported, and thrown as a
 * NullPointerException. A binding object exists only when every view was found, so its public
 * fields are never null.
 */
package ixlabex.facebeautyscore.facebeautycompare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;

import ixlabex.facebeautyscore.facebeautycompare.R;
import ixlabex.facebeautyscore.facebeautycompare.huwaibody.views.overlay.GraphicOverlay;

import unnamed.BindingErrors;
import androidx.viewbinding.ViewBindings;

public final class ActivityFacefeaturesBinding {
  /**
   * Returned by getRoot; it refers to the same ConstraintLayout as main.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final FrameLayout bannerAdView;

  @NonNull
  public final ImageView blurImageView;

  @NonNull
  public final ImageView downloadbtn;

  @NonNull
  public final TextView faceFeatures;

  @NonNull
  public final TextView faceFeaturesAfterPremium;

  @NonNull
  public final ImageView faceImage;

  /**
   * A custom overlay view type from the app's own package; bind fails with ClassCastException if
   * the layout gives face_overlay a different class.
   */
  @NonNull
  public final GraphicOverlay faceOverlay;

  @NonNull
  public final TextView getshape;

  @NonNull
  public final TextView headertxt;

  @NonNull
  public final CardView layoutCardRoot;

  @NonNull
  public final AppBarLayout llToolbar;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final NestedScrollView nestedscroll;

  @NonNull
  public final LinearLayout rootll;

  @NonNull
  public final ScrollView scrollBefor;

  @NonNull
  public final ImageView sharebtn;

  private ActivityFacefeaturesBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull FrameLayout bannerAdView, @NonNull ImageView blurImageView,
      @NonNull ImageView downloadbtn, @NonNull TextView faceFeatures,
      @NonNull TextView faceFeaturesAfterPremium, @NonNull ImageView faceImage,
      @NonNull GraphicOverlay faceOverlay, @NonNull TextView getshape, @NonNull TextView headertxt,
      @NonNull CardView layoutCardRoot, @NonNull AppBarLayout llToolbar,
      @NonNull ConstraintLayout main, @NonNull NestedScrollView nestedscroll,
      @NonNull LinearLayout rootll, @NonNull ScrollView scrollBefor, @NonNull ImageView sharebtn) {
    this.rootView = rootView;
    this.back = back;
    this.bannerAdView = bannerAdView;
    this.blurImageView = blurImageView;
    this.downloadbtn = downloadbtn;
    this.faceFeatures = faceFeatures;
    this.faceFeaturesAfterPremium = faceFeaturesAfterPremium;
    this.faceImage = faceImage;
    this.faceOverlay = faceOverlay;
    this.getshape = getshape;
    this.headertxt = headertxt;
    this.layoutCardRoot = layoutCardRoot;
    this.llToolbar = llToolbar;
    this.main = main;
    this.nestedscroll = nestedscroll;
    this.rootll = rootll;
    this.scrollBefor = scrollBefor;
    this.sharebtn = sharebtn;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFacefeaturesBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent: the tree is built detached and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFacefeaturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so parent only shapes the root's layout
    // params here, and the addView call below does any attaching.
    View root = inflater.inflate(R.layout.activity_facefeatures, parent, false);
    // A true flag with a null parent throws here, from the addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFacefeaturesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is updated before each lookup, so on a break it names exactly the view that failed, and
      // the later lookups are skipped.
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.banner_ad_view;
      FrameLayout bannerAdView = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdView == null) {
        break missingId;
      }

      id = R.id.blurImageView;
      ImageView blurImageView = ViewBindings.findChildViewById(rootView, id);
      if (blurImageView == null) {
        break missingId;
      }

      id = R.id.downloadbtn;
      ImageView downloadbtn = ViewBindings.findChildViewById(rootView, id);
      if (downloadbtn == null) {
        break missingId;
      }

      id = R.id.faceFeatures;
      // findChildViewById is generic, so the cast to TextView happens on assignment; a view of
      // another class with this id throws ClassCastException instead of breaking to the report
      // below.
      TextView faceFeatures = ViewBindings.findChildViewById(rootView, id);
      if (faceFeatures == null) {
        break missingId;
      }

      id = R.id.faceFeatures_after_premium;
      TextView faceFeaturesAfterPremium = ViewBindings.findChildViewById(rootView, id);
      if (faceFeaturesAfterPremium == null) {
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

      id = R.id.getshape;
      TextView getshape = ViewBindings.findChildViewById(rootView, id);
      if (getshape == null) {
        break missingId;
      }

      id = R.id.headertxt;
      TextView headertxt = ViewBindings.findChildViewById(rootView, id);
      if (headertxt == null) {
        break missingId;
      }

      id = R.id.layoutCardRoot;
      CardView layoutCardRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutCardRoot == null) {
        break missingId;
      }

      id = R.id.llToolbar;
      AppBarLayout llToolbar = ViewBindings.findChildViewById(rootView, id);
      if (llToolbar == null) {
        break missingId;
      }

      // main is the root itself, taken without a lookup; id still holds llToolbar's id here, but
      // it is overwritten before the next check, so a failure never reports it wrongly.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.nestedscroll;
      NestedScrollView nestedscroll = ViewBindings.findChildViewById(rootView, id);
      if (nestedscroll == null) {
        break missingId;
      }

      id = R.id.rootll;
      LinearLayout rootll = ViewBindings.findChildViewById(rootView, id);
      if (rootll == null) {
        break missingId;
      }

      id = R.id.scroll_befor;
      ScrollView scrollBefor = ViewBindings.findChildViewById(rootView, id);
      if (scrollBefor == null) {
        break missingId;
      }

      id = R.id.sharebtn;
      ImageView sharebtn = ViewBindings.findChildViewById(rootView, id);
      if (sharebtn == null) {
        break missingId;
      }

      // All sixteen lookups succeeded; the root is passed twice, once as rootView and once as
      // main.
      return new ActivityFacefeaturesBinding((ConstraintLayout) rootView, back, bannerAdView,
          blurImageView, downloadbtn, faceFeatures, faceFeaturesAfterPremium, faceImage, faceOverlay,
          getshape, headertxt, layoutCardRoot, llToolbar, main, nestedscroll, rootll, scrollBefor,
          sharebtn);
    }
    // Example: if everything up to rootll is found but scroll_befor is not, id still holds
    // R.id.scroll_befor, and the name resolved here ends in id/scroll_befor.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.report("Missing required view with ID: ".concat(missingId));
    // Thrown after the report, so callers see a NullPointerException with the same message text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
