/*
 * Gives typed access to the views of the activity_human_skeleton layout: a back button, a facing
 * toggle, an overlay and preview, a title, and a template button and image. It also holds
 * similarity and switch layouts, two switch buttons, a picture overlay image, a similarity text
 * and a zoom layout. inflate creates the layout, and bind resolves each child by id in order,
 * failing on the first absent one with its resource name. One field, fireTopLayout, is not looked
 * up at all: it is the root view itself, so it and rootView refer to the same object.
 */
package ixlabex.facebeautyscore.facebeautycompare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ixlabex.facebeautyscore.facebeautycompare.R;
import ixlabex.facebeautyscore.facebeautycompare.huwaibody.camera.LensEnginePreview;
import ixlabex.facebeautyscore.facebeautycompare.huwaibody.views.SwitchButton;
import ixlabex.facebeautyscore.facebeautycompare.huwaibody.views.overlay.GraphicOverlay;

public final class ActivityHumanSkeletonBinding implements ViewBinding {
  /**
   * Root of the inflated layout; fireTopLayout holds this same instance.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton back;

  @NonNull
  public final ToggleButton facingSwitch;

  @NonNull
  public final GraphicOverlay fireOverlay;

  @NonNull
  public final LensEnginePreview firePreview;

  /**
   * Set from rootView in bind rather than by id, so it always equals getRoot().
   */
  @NonNull
  public final RelativeLayout fireTopLayout;

  @NonNull
  public final TextView mlkitTitle;

  @NonNull
  public final Button selectTemplate;

  @NonNull
  public final RelativeLayout similarityLayout;

  @NonNull
  public final LinearLayout switchButtonLayout;

  @NonNull
  public final SwitchButton switchButtonSimilarity;

  @NonNull
  public final SwitchButton switchButtonYoga;

  @NonNull
  public final LinearLayout switchSimilarity;

  @NonNull
  public final ImageView takePictureOverlay;

  @NonNull
  public final ImageView templateImageView;

  @NonNull
  public final TextView tvSimilarity;

  @NonNull
  public final RelativeLayout zoomImageLayout;

  /**
   * Private; bind calls it only after all fifteen lookups succeed, and it receives the root twice,
   * once as rootView and once as fireTopLayout.
   */
  private ActivityHumanSkeletonBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton back,
      @NonNull ToggleButton facingSwitch, @NonNull GraphicOverlay fireOverlay,
      @NonNull LensEnginePreview firePreview, @NonNull RelativeLayout fireTopLayout,
      @NonNull TextView mlkitTitle, @NonNull Button selectTemplate,
      @NonNull RelativeLayout similarityLayout, @NonNull LinearLayout switchButtonLayout,
      @NonNull SwitchButton switchButtonSimilarity, @NonNull SwitchButton switchButtonYoga,
      @NonNull LinearLayout switchSimilarity, @NonNull ImageView takePictureOverlay,
      @NonNull ImageView templateImageView, @NonNull TextView tvSimilarity,
      @NonNull RelativeLayout zoomImageLayout) {
    this.rootView = rootView;
    this.back = back;
    this.facingSwitch = facingSwitch;
    this.fireOverlay = fireOverlay;
    this.firePreview = firePreview;
    this.fireTopLayout = fireTopLayout;
    this.mlkitTitle = mlkitTitle;
    this.selectTemplate = selectTemplate;
    this.similarityLayout = similarityLayout;
    this.switchButtonLayout = switchButtonLayout;
    this.switchButtonSimilarity = switchButtonSimilarity;
    this.switchButtonYoga = switchButtonYoga;
    this.switchSimilarity = switchSimilarity;
    this.takePictureOverlay = takePictureOverlay;
    this.templateImageView = templateImageView;
    this.tvSimilarity = tvSimilarity;
    this.zoomImageLayout = zoomImageLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHumanSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation: the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHumanSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; passing parent lets the inflater derive layout params, and
    // attachment happens through addView only when asked.
    View root = inflater.inflate(R.layout.activity_human_skeleton, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHumanSkeletonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup first records its id, so when a break leaves this block, id still names the view
    // that was missing and no later view is searched.
    missingId: {
      id = R.id.back;
      ImageButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.facingSwitch;
      ToggleButton facingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (facingSwitch == null) {
        break missingId;
      }

      id = R.id.fireOverlay;
      GraphicOverlay fireOverlay = ViewBindings.findChildViewById(rootView, id);
      if (fireOverlay == null) {
        break missingId;
      }

      id = R.id.firePreview;
      LensEnginePreview firePreview = ViewBindings.findChildViewById(rootView, id);
      if (firePreview == null) {
        break missingId;
      }

      // The top layout is the root itself, so there is no lookup and no null check, and id keeps
      // its previous value. If the root is not a RelativeLayout, the cast throws
      // ClassCastException here, before the remaining lookups run.
      RelativeLayout fireTopLayout = (RelativeLayout) rootView;

      id = R.id.mlkit_title;
      TextView mlkitTitle = ViewBindings.findChildViewById(rootView, id);
      if (mlkitTitle == null) {
        break missingId;
      }

      id = R.id.select_template;
      Button selectTemplate = ViewBindings.findChildViewById(rootView, id);
      if (selectTemplate == null) {
        break missingId;
      }

      id = R.id.similarity_layout;
      RelativeLayout similarityLayout = ViewBindings.findChildViewById(rootView, id);
      if (similarityLayout == null) {
        break missingId;
      }

      id = R.id.switch_button_layout;
      LinearLayout switchButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (switchButtonLayout == null) {
        break missingId;
      }

      id = R.id.switch_button_similarity;
      SwitchButton switchButtonSimilarity = ViewBindings.findChildViewById(rootView, id);
      if (switchButtonSimilarity == null) {
        break missingId;
      }

      id = R.id.switch_button_yoga;
      SwitchButton switchButtonYoga = ViewBindings.findChildViewById(rootView, id);
      if (switchButtonYoga == null) {
        break missingId;
      }

      id = R.id.switch_similarity;
      LinearLayout switchSimilarity = ViewBindings.findChildViewById(rootView, id);
      if (switchSimilarity == null) {
        break missingId;
      }

      id = R.id.take_picture_overlay;
      ImageView takePictureOverlay = ViewBindings.findChildViewById(rootView, id);
      if (takePictureOverlay == null) {
        break missingId;
      }

      id = R.id.template_image_view;
      ImageView templateImageView = ViewBindings.findChildViewById(rootView, id);
      if (templateImageView == null) {
        break missingId;
      }

      id = R.id.tv_similarity;
      TextView tvSimilarity = ViewBindings.findChildViewById(rootView, id);
      if (tvSimilarity == null) {
        break missingId;
      }

      id = R.id.zoomImageLayout;
      RelativeLayout zoomImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (zoomImageLayout == null) {
        break missingId;
      }

      // rootView is cast again for the rootView field; both casts produce the same object.
      return new ActivityHumanSkeletonBinding((RelativeLayout) rootView, back, facingSwitch,
          fireOverlay, firePreview, fireTopLayout, mlkitTitle, selectTemplate, similarityLayout,
          switchButtonLayout, switchButtonSimilarity, switchButtonYoga, switchSimilarity,
          takePictureOverlay, templateImageView, tvSimilarity, zoomImageLayout);
    }
    // Resolves the int id to its package:id/name form, for example one ending in
    // id/zoomImageLayout if that layout is absent, and fails with that name instead of returning a
    // partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
