/*
 * Gives typed access to the views of R.layout.activity_beauty_scanner, including a CameraView and
 * a FaceOverlay. inflate builds the tree and passes its root to bind. bind looks up each of seven
 * children by ID in a fixed order and creates the object only if every one is found. The root is a
 * FrameLayout and is kept only as rootView; no other field refers to it.
 */
package ixlabex.facebeautyscore.facebeautycompare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.otaliastudios.cameraview.CameraView;

import ixlabex.facebeautyscore.facebeautycompare.R;
import ixlabex.facebeautyscore.facebeautycompare.activities.FaceOverlay;

import unnamed.BindingErrors;
import androidx.viewbinding.ViewBindings;

/**
 * The constructor is private and only bind calls it, so every instance holds views that were each
 * found and non-null at bind time.
 */
public final class ActivityBeautyScannerBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final CameraView cameraView;

  @NonNull
  public final FaceOverlay overlay;

  @NonNull
  public final TextView questionText;

  @NonNull
  public final ImageView recordButton;

  @NonNull
  public final TextView resultText;

  @NonNull
  public final TextView scanningText;

  /**
   * Assigns the views without checking them; bind has already broken out on any null lookup.
   */
  private ActivityBeautyScannerBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView backButton, @NonNull CameraView cameraView,
      @NonNull FaceOverlay overlay, @NonNull TextView questionText,
      @NonNull ImageView recordButton, @NonNull TextView resultText,
      @NonNull TextView scanningText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.cameraView = cameraView;
    this.overlay = overlay;
    this.questionText = questionText;
    this.recordButton = recordButton;
    this.resultText = resultText;
    this.scanningText = scanningText;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBeautyScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBeautyScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the returned view the layout root, which is what bind needs. The root is
    // then added to parent by hand, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_beauty_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityBeautyScannerBinding bind(@NonNull View rootView) {
    int id;
    // A missing child leaves this block with id still set to the ID just tried. For example, if
    // overlay is absent, the report names R.id.overlay, and the lookups for questionText through
    // scanningText never run.
    missingId: {
      id = R.id.backButton;
      AppCompatImageView backButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.cameraView;
      // A view found under this ID that is not a CameraView makes the cast throw a
      // ClassCastException instead of a missing-ID report; the same holds for every cast here.
      CameraView cameraView = (CameraView) ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.overlay;
      FaceOverlay overlay = (FaceOverlay) ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.questionText;
      TextView questionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      id = R.id.recordButton;
      ImageView recordButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (recordButton == null) {
        break missingId;
      }

      id = R.id.resultText;
      TextView resultText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (resultText == null) {
        break missingId;
      }

      id = R.id.scanningText;
      TextView scanningText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (scanningText == null) {
        break missingId;
      }

      // The root cast throws a ClassCastException if the layout's root view is not a FrameLayout.
      return new ActivityBeautyScannerBinding((FrameLayout) rootView, backButton, cameraView,
          overlay, questionText, recordButton, resultText, scanningText);
    }
    // This is reached only through a break. If BindingErrors.report returns, bind returns null,
    // and so does inflate.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the first missing ID in lookup order.
    BindingErrors.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
