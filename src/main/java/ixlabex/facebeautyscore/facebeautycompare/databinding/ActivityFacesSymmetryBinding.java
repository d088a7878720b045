/*
 * Holds typed references to the activity_faces_symmetry layout's back button, five card views,
 * toolbar and root. inflate builds the layout tree, attaches it to a parent only when asked, and
 * passes the root to bind. bind looks up the seven required children one by one, in the order of
 * the fields, and builds the binding only once all of them are found; the root itself supplies
 * main. When one is missing, the lookup stops and that id's resource name goes to
 * BindingErrors.report.
 */
package ixlabex.facebeautyscore.facebeautycompare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;

import ixlabex.facebeautyscore.facebeautycompare.R;

import unnamed.BindingErrors;
import androidx.viewbinding.ViewBindings;

public final class ActivityFacesSymmetryBinding {
  /**
   * Shared with main, since both hold the root passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final MaterialCardView cvEye;

  @NonNull
  public final MaterialCardView cvEyeBrow;

  @NonNull
  public final MaterialCardView cvFace;

  @NonNull
  public final MaterialCardView cvLips;

  @NonNull
  public final MaterialCardView cvNose;

  @NonNull
  public final AppBarLayout llToolbar;

  @NonNull
  public final ConstraintLayout main;

  private ActivityFacesSymmetryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull MaterialCardView cvEye, @NonNull MaterialCardView cvEyeBrow,
      @NonNull MaterialCardView cvFace, @NonNull MaterialCardView cvLips,
      @NonNull MaterialCardView cvNose, @NonNull AppBarLayout llToolbar,
      @NonNull ConstraintLayout main) {
    this.rootView = rootView;
    this.back = back;
    this.cvEye = cvEye;
    this.cvEyeBrow = cvEyeBrow;
    this.cvFace = cvFace;
    this.cvLips = cvLips;
    this.cvNose = cvNose;
    this.llToolbar = llToolbar;
    this.main = main;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFacesSymmetryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFacesSymmetryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed to false, and attachment happens through addView below instead;
    // that call needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_faces_symmetry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFacesSymmetryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step records its id before searching, so a break leaves id pointing at the view that
      // was not found; for example, it holds R.id.cvLips if the first four views exist and cvLips
      // does not.
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.cvEye;
      MaterialCardView cvEye = ViewBindings.findChildViewById(rootView, id);
      if (cvEye == null) {
        break missingId;
      }

      id = R.id.cvEyeBrow;
      MaterialCardView cvEyeBrow = ViewBindings.findChildViewById(rootView, id);
      if (cvEyeBrow == null) {
        break missingId;
      }

      id = R.id.cvFace;
      MaterialCardView cvFace = ViewBindings.findChildViewById(rootView, id);
      if (cvFace == null) {
        break missingId;
      }

      id = R.id.cvLips;
      MaterialCardView cvLips = ViewBindings.findChildViewById(rootView, id);
      if (cvLips == null) {
        break missingId;
      }

      id = R.id.cvNose;
      MaterialCardView cvNose = ViewBindings.findChildViewById(rootView, id);
      if (cvNose == null) {
        break missingId;
      }

      id = R.id.llToolbar;
      AppBarLayout llToolbar = ViewBindings.findChildViewById(rootView, id);
      if (llToolbar == null) {
        break missingId;
      }

      // No lookup is done here: the root is main, and the cast fails if the layout's root is not a
      // ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      return new ActivityFacesSymmetryBinding((ConstraintLayout) rootView, back, cvEye, cvEyeBrow,
          cvFace, cvLips, cvNose, llToolbar, main);
    }
    // Converts the numeric id to a readable name, such as one ending in id/cvNose, for the report
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
