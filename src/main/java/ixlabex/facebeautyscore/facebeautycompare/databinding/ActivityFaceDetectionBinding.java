/*
 * Gives typed access to the views of the activity_face_detection layout: two layout groups, a back
 * button, a facing toggle, an overlay, a preview, a capture image and two switch buttons. Both
 * inflate overloads inflate the layout and hand the root to bind, which looks up each required
 * view by id in a fixed order. bind either returns a fully populated instance or throws, naming
 * the first missing id. So a held instance never has a null view field.
 */
package ixlabex.facebeautyscore.facebeautycompare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ixlabex.facebeautyscore.facebeautycompare.R;
import ixlabex.facebeautyscore.facebeautycompare.huwaibody.camera.LensEnginePreview;
import ixlabex.facebeautyscore.facebeautycompare.huwaibody.views.SwitchButton;
import ixlabex.facebeautyscore.facebeautycompare.huwaibody.views.overlay.GraphicOverlay;

public final class ActivityFaceDetectionBinding implements ViewBinding {
  /**
   * Inflated layout root, the same object bind received; getRoot returns it as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout PointLayout;

  @NonNull
  public final RelativeLayout PointLayout2;

  @NonNull
  public final ImageButton faceBack;

  @NonNull
  public final ToggleButton faceFacingSwitch;

  @NonNull
  public final GraphicOverlay faceOverlay;

  @NonNull
  public final LensEnginePreview facePreview;

  @NonNull
  public final ImageView ivCapture;

  @NonNull
  public final SwitchButton switchButtonFeature;

  @NonNull
  public final SwitchButton switchButtonPoint;

  private ActivityFaceDetectionBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout PointLayout, @NonNull RelativeLayout PointLayout2,
      @NonNull ImageButton faceBack, @NonNull ToggleButton faceFacingSwitch,
      @NonNull GraphicOverlay faceOverlay, @NonNull LensEnginePreview facePreview,
      @NonNull ImageView ivCapture, @NonNull SwitchButton switchButtonFeature,
      @NonNull SwitchButton switchButtonPoint) {
    this.rootView = rootView;
    this.PointLayout = PointLayout;
    this.PointLayout2 = PointLayout2;
    this.faceBack = faceBack;
    this.faceFacingSwitch = faceFacingSwitch;
    this.faceOverlay = faceOverlay;
    this.facePreview = facePreview;
    this.ivCapture = ivCapture;
    this.switchButtonFeature = switchButtonFeature;
    this.switchButtonPoint = switchButtonPoint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaceDetectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaceDetectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; passing parent still lets it build layout params that
    // match the container.
    View root = inflater.inflate(R.layout.activity_face_detection, parent, false);
    // Attaching is done by hand after inflation; with attachToParent true the parent must be
    // non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaceDetectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores the id before its lookup, so a break out of this labeled block leaves id
    // holding the first view that was not found, and later views are not searched.
    missingId: {
      id = R.id.Point_layout;
      RelativeLayout PointLayout = ViewBindings.findChildViewById(rootView, id);
      if (PointLayout == null) {
        break missingId;
      }

      id = R.id.Point_layout2;
      RelativeLayout PointLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (PointLayout2 == null) {
        break missingId;
      }

      id = R.id.face_back;
      ImageButton faceBack = ViewBindings.findChildViewById(rootView, id);
      if (faceBack == null) {
        break missingId;
      }

      id = R.id.face_facingSwitch;
      ToggleButton faceFacingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (faceFacingSwitch == null) {
        break missingId;
      }

      id = R.id.face_overlay;
      GraphicOverlay faceOverlay = ViewBindings.findChildViewById(rootView, id);
      if (faceOverlay == null) {
        break missingId;
      }

      id = R.id.face_preview;
      LensEnginePreview facePreview = ViewBindings.findChildViewById(rootView, id);
      if (facePreview == null) {
        break missingId;
      }

      id = R.id.iv_capture;
      ImageView ivCapture = ViewBindings.findChildViewById(rootView, id);
      if (ivCapture == null) {
        break missingId;
      }

      id = R.id.switch_button_feature;
      SwitchButton switchButtonFeature = ViewBindings.findChildViewById(rootView, id);
      if (switchButtonFeature == null) {
        break missingId;
      }

      id = R.id.switch_button_point;
      SwitchButton switchButtonPoint = ViewBindings.findChildViewById(rootView, id);
      if (switchButtonPoint == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ActivityFaceDetectionBinding((RelativeLayout) rootView, PointLayout, PointLayout2,
          faceBack, faceFacingSwitch, faceOverlay, facePreview, ivCapture, switchButtonFeature,
          switchButtonPoint);
    }
    // Turns the numeric id into its package:id/name resource name so the message names the view,
    // for example the face_back entry when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
