/*
 * Binds the rowlayout_multicrop layout, a ConstraintLayout root holding an ImageView, a
 * LinearLayout and a TextView, to typed fields. inflate creates the tree and passes its root to
 * bind. bind looks up each child by id in order and builds the holder only once all three are
 * found. Otherwise it passes the name of the first missing id to BindingErrors.report.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import ixlabex.facebeautyscore.facebeautycompare.R;

import unnamed.BindingErrors;
import androidx.viewbinding.ViewBindings;

public final class RowlayoutMulticropBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFace;

  @NonNull
  public final LinearLayout layoutCardRoot;

  @NonNull
  public final TextView tvAge;

  /**
   * Private, so bind is the only way to obtain an instance.
   */
  private RowlayoutMulticropBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivFace,
      @NonNull LinearLayout layoutCardRoot, @NonNull TextView tvAge) {
    this.rootView = rootView;
    this.ivFace = ivFace;
    this.layoutCardRoot = layoutCardRoot;
    this.tvAge = tvAge;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no parent for LayoutParams.
   */
  @NonNull
  public static RowlayoutMulticropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowlayoutMulticropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument makes the inflater return the ConstraintLayout root rather than parent,
    // which bind depends on.
    View root = inflater.inflate(R.layout.rowlayout_multicrop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowlayoutMulticropBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // The lookups stop at the first failure, so at most one id is reported even if several views
    // are absent.
    missingId: {
      id = R.id.iv_face;
      ImageView ivFace = ViewBindings.findChildViewById(rootView, id);
      if (ivFace == null) {
        break missingId;
      }

      id = R.id.layoutCardRoot;
      LinearLayout layoutCardRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutCardRoot == null) {
        break missingId;
      }

      id = R.id.tvAge;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new RowlayoutMulticropBinding((ConstraintLayout) rootView, ivFace, layoutCardRoot,
          tvAge);
    }
    // If layoutCardRoot is missing, id still equals R.id.layoutCardRoot, and that name is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
