/*
 * Gives typed access to the views of the activity_handkeypoint layout: back, help and record
 * images, a facing toggle, an overlay, a preview, a static picture image and four further images.
 * inflate creates the layout, and bind resolves all eleven child views by id, one after another in
 * declaration order. The first absent id stops the search and raises an exception naming it.
 * Otherwise a binding with every field set is returned.
 */
package ixlabex.facebeautyscore.facebeautycompare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ixlabex.facebeautyscore.facebeautycompare.R;
import ixlabex.facebeautyscore.facebeautycompare.huwaibody.camera.LensEnginePreview;
import ixlabex.facebeautyscore.facebeautycompare.huwaibody.views.overlay.GraphicOverlay;

public final class ActivityHandkeypointBinding implements ViewBinding {
  /**
   * The ConstraintLayout that bind received; getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ToggleButton facingSwitch;

  @NonNull
  public final ImageView help;

  @NonNull
  public final GraphicOverlay overlay;

  @NonNull
  public final LensEnginePreview preview;

  @NonNull
  public final ImageView record;

  @NonNull
  public final ImageView staticPic;

  @NonNull
  public final ImageView youOne;

  @NonNull
  public final ImageView youTwo;

  @NonNull
  public final ImageView zuoOne;

  @NonNull
  public final ImageView zuoTwo;

  /**
   * Private so that instances come only from bind, where each argument has already been checked
   * for null.
   */
  private ActivityHandkeypointBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull ToggleButton facingSwitch, @NonNull ImageView help, @NonNull GraphicOverlay overlay,
      @NonNull LensEnginePreview preview, @NonNull ImageView record, @NonNull ImageView staticPic,
      @NonNull ImageView youOne, @NonNull ImageView youTwo, @NonNull ImageView zuoOne,
      @NonNull ImageView zuoTwo) {
    this.rootView = rootView;
    this.back = back;
    this.facingSwitch = facingSwitch;
    this.help = help;
    this.overlay = overlay;
    this.preview = preview;
    this.record = record;
    this.staticPic = staticPic;
    this.youOne = youOne;
    this.youTwo = youTwo;
    this.zuoOne = zuoOne;
    this.zuoTwo = zuoTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHandkeypointBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment, so the root keeps no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHandkeypointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attachToParent is true; a null parent is accepted here, but the
    // addView below needs one.
    View root = inflater.inflate(R.layout.activity_handkeypoint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHandkeypointBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Labeled block acting as a single exit for all failures: id always holds the lookup in
    // progress, so after a break it identifies exactly which view was missing.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.facingSwitch;
      ToggleButton facingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (facingSwitch == null) {
        break missingId;
      }

      id = R.id.help;
      ImageView help = ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }

      id = R.id.overlay;
      GraphicOverlay overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.preview;
      LensEnginePreview preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.record;
      ImageView record = ViewBindings.findChildViewById(rootView, id);
      if (record == null) {
        break missingId;
      }

      id = R.id.static_pic;
      ImageView staticPic = ViewBindings.findChildViewById(rootView, id);
      if (staticPic == null) {
        break missingId;
      }

      id = R.id.you_one;
      ImageView youOne = ViewBindings.findChildViewById(rootView, id);
      if (youOne == null) {
        break missingId;
      }

      id = R.id.you_two;
      ImageView youTwo = ViewBindings.findChildViewById(rootView, id);
      if (youTwo == null) {
        break missingId;
      }

      id = R.id.zuo_one;
      ImageView zuoOne = ViewBindings.findChildViewById(rootView, id);
      if (zuoOne == null) {
        break missingId;
      }

      id = R.id.zuo_two;
      ImageView zuoTwo = ViewBindings.findChildViewById(rootView, id);
      if (zuoTwo == null) {
        break missingId;
      }

      // Casting to ConstraintLayout ties this class to the layout's root element type; a mismatch
      // throws ClassCastException.
      return new ActivityHandkeypointBinding((ConstraintLayout) rootView, back, facingSwitch, help,
          overlay, preview, record, staticPic, youOne, youTwo, zuoOne, zuoTwo);
    }
    // getResourceName converts the int id to its package:id/name form; it throws itself if the id
    // is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps callers from ever receiving a binding with some views unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
