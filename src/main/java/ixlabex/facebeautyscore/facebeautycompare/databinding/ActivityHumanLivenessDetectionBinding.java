/*
 * Gives typed access to the activity_human_liveness_detection layout: two buttons, a result image
 * and a result text. inflate creates the layout and passes its root to bind, which resolves those
 * four views by id in order. bind returns a binding only when all four are present, and otherwise
 * throws with the name of the first missing id.
 */
package ixlabex.facebeautyscore.facebeautycompare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ixlabex.facebeautyscore.facebeautycompare.R;

public final class ActivityHumanLivenessDetectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button captureBtn;

  @NonNull
  public final Button customBtn;

  @NonNull
  public final ImageView imgDetectResult;

  @NonNull
  public final TextView textDetectResult;

  /**
   * Reached only from bind after all four lookups returned non-null.
   */
  private ActivityHumanLivenessDetectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button captureBtn, @NonNull Button customBtn, @NonNull ImageView imgDetectResult,
      @NonNull TextView textDetectResult) {
    this.rootView = rootView;
    this.captureBtn = captureBtn;
    this.customBtn = customBtn;
    this.imgDetectResult = imgDetectResult;
    this.textDetectResult = textDetectResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHumanLivenessDetectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHumanLivenessDetectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the addView below decides attachment; parent may be null only
    // while attachToParent is false.
    View root = inflater.inflate(R.layout.activity_human_liveness_detection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHumanLivenessDetectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is updated before every lookup, so breaking out of this block leaves it naming the view
    // that was not found.
    missingId: {
      id = R.id.capture_btn;
      Button captureBtn = ViewBindings.findChildViewById(rootView, id);
      if (captureBtn == null) {
        break missingId;
      }

      id = R.id.custom_btn;
      Button customBtn = ViewBindings.findChildViewById(rootView, id);
      if (customBtn == null) {
        break missingId;
      }

      id = R.id.img_detect_result;
      ImageView imgDetectResult = ViewBindings.findChildViewById(rootView, id);
      if (imgDetectResult == null) {
        break missingId;
      }

      id = R.id.text_detect_result;
      TextView textDetectResult = ViewBindings.findChildViewById(rootView, id);
      if (textDetectResult == null) {
        break missingId;
      }

      // The root is assumed to be a ConstraintLayout; another root type throws ClassCastException.
      return new ActivityHumanLivenessDetectionBinding((ConstraintLayout) rootView, captureBtn,
          customBtn, imgDetectResult, textDetectResult);
    }
    // Builds the error text from the resource name, for example one ending in id/capture_btn when
    // that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
