/*
 * Binds the activity_feature_spotlight layout to typed fields: a back button, image views, a set
 * of text views, a content column, a card and the toolbar, plus the root as main. Both inflate
 * overloads end in bind. bind searches the root's descendants for fifteen ids in the order of the
 * fields, and it constructs the binding only after all of them are found. At the first id that
 * cannot be found, the search stops and the id's resource name is passed to BindingErrors.report.
 * getRoot returns the same ConstraintLayout that bind received.
 */
package ixlabex.facebeautyscore.facebeautycompare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;

import ixlabex.facebeautyscore.facebeautycompare.R;

import unnamed.BindingErrors;
import androidx.viewbinding.ViewBindings;

public final class ActivityFeatureSpotlightBinding {
  /**
   * The root of the bound tree; main points to the same instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backbtn;

  @NonNull
  public final ImageView blurImageView;

  @NonNull
  public final TextView emptyState;

  @NonNull
  public final ImageView faceImage;

  @NonNull
  public final AppBarLayout llToolbar;

  /**
   * Filled from the root rather than by an id lookup, so it is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView otherGlowFirst;

  @NonNull
  public final TextView otherGlowSecond;

  @NonNull
  public final TextView primaryChip;

  @NonNull
  public final LinearLayout resultContent;

  @NonNull
  public final TextView secondaryChip;

  @NonNull
  public final TextView spotlightBadge;

  @NonNull
  public final TextView spotlightBody;

  @NonNull
  public final TextView spotlightTitle;

  @NonNull
  public final TextView tertiaryChip;

  @NonNull
  public final CardView tryAnotherBtn;

  private ActivityFeatureSpotlightBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backbtn, @NonNull ImageView blurImageView, @NonNull TextView emptyState,
      @NonNull ImageView faceImage, @NonNull AppBarLayout llToolbar, @NonNull ConstraintLayout main,
      @NonNull TextView otherGlowFirst, @NonNull TextView otherGlowSecond,
      @NonNull TextView primaryChip, @NonNull LinearLayout resultContent,
      @NonNull TextView secondaryChip, @NonNull TextView spotlightBadge,
      @NonNull TextView spotlightBody, @NonNull TextView spotlightTitle,
      @NonNull TextView tertiaryChip, @NonNull CardView tryAnotherBtn) {
    this.rootView = rootView;
    this.backbtn = backbtn;
    this.blurImageView = blurImageView;
    this.emptyState = emptyState;
    this.faceImage = faceImage;
    this.llToolbar = llToolbar;
    this.main = main;
    this.otherGlowFirst = otherGlowFirst;
    this.otherGlowSecond = otherGlowSecond;
    this.primaryChip = primaryChip;
    this.resultContent = resultContent;
    this.secondaryChip = secondaryChip;
    this.spotlightBadge = spotlightBadge;
    this.spotlightBody = spotlightBody;
    this.spotlightTitle = spotlightTitle;
    this.tertiaryChip = tertiaryChip;
    this.tryAnotherBtn = tryAnotherBtn;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeatureSpotlightBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent and does not attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeatureSpotlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, even when attachToParent is true; the parent, if any, only
    // supplies layout params for the root.
    View root = inflater.inflate(R.layout.activity_feature_spotlight, parent, false);
    // Attaching here with a null parent throws NullPointerException, so callers that pass true
    // must also pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeatureSpotlightBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run from backbtn to try_another_btn; only the first missing view is reported,
      // because the break skips the rest.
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

      id = R.id.empty_state;
      TextView emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.face_image;
      ImageView faceImage = ViewBindings.findChildViewById(rootView, id);
      if (faceImage == null) {
        break missingId;
      }

      id = R.id.llToolbar;
      AppBarLayout llToolbar = ViewBindings.findChildViewById(rootView, id);
      if (llToolbar == null) {
        break missingId;
      }

      // main needs no id, because the root is cast and reused; id keeps llToolbar's value until
      // the next assignment.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.other_glow_first;
      TextView otherGlowFirst = ViewBindings.findChildViewById(rootView, id);
      if (otherGlowFirst == null) {
        break missingId;
      }

      id = R.id.other_glow_second;
      TextView otherGlowSecond = ViewBindings.findChildViewById(rootView, id);
      if (otherGlowSecond == null) {
        break missingId;
      }

      id = R.id.primary_chip;
      TextView primaryChip = ViewBindings.findChildViewById(rootView, id);
      if (primaryChip == null) {
        break missingId;
      }

      id = R.id.result_content;
      // Declared as LinearLayout, so result_content must be a LinearLayout or a subclass; any
      // other class throws ClassCastException on this assignment instead of reaching the report.
      LinearLayout resultContent = ViewBindings.findChildViewById(rootView, id);
      if (resultContent == null) {
        break missingId;
      }

      id = R.id.secondary_chip;
      TextView secondaryChip = ViewBindings.findChildViewById(rootView, id);
      if (secondaryChip == null) {
        break missingId;
      }

      id = R.id.spotlight_badge;
      TextView spotlightBadge = ViewBindings.findChildViewById(rootView, id);
      if (spotlightBadge == null) {
        break missingId;
      }

      id = R.id.spotlight_body;
      TextView spotlightBody = ViewBindings.findChildViewById(rootView, id);
      if (spotlightBody == null) {
        break missingId;
      }

      id = R.id.spotlight_title;
      TextView spotlightTitle = ViewBindings.findChildViewById(rootView, id);
      if (spotlightTitle == null) {
        break missingId;
      }

      id = R.id.tertiary_chip;
      TextView tertiaryChip = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryChip == null) {
        break missingId;
      }

      id = R.id.try_another_btn;
      CardView tryAnotherBtn = ViewBindings.findChildViewById(rootView, id);
      if (tryAnotherBtn == null) {
        break missingId;
      }

      // Reached only after fifteen non-null lookups, so every field of the new binding is set.
      return new ActivityFeatureSpotlightBinding((ConstraintLayout) rootView, backbtn, blurImageView,
          emptyState, faceImage, llToolbar, main, otherGlowFirst, otherGlowSecond, primaryChip,
          resultContent, secondaryChip, spotlightBadge, spotlightBody, spotlightTitle, tertiaryChip,
          tryAnotherBtn);
    }
    // Worked case: if spotlight_badge is absent, id equals R.id.spotlight_badge, and the name
    // resolved here ends in id/spotlight_badge, which the report message includes.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
