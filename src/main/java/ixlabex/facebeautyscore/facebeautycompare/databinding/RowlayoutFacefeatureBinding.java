/*
 * Wraps the rowlayout_facefeature layout, a ConstraintLayout root with an ImageView, a FrameLayout
 * and a TextView. The inflate methods build the tree and forward its root to bind. bind resolves
 * the three children by id in field order and creates the holder only when all three exist.
 * Otherwise the first id not found is reported by name.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import ixlabex.facebeautyscore.facebeautycompare.R;

import unnamed.BindingErrors;
import androidx.viewbinding.ViewBindings;

public final class RowlayoutFacefeatureBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFace;

  /**
   * A FrameLayout in this layout, so the layoutCardRoot view here must be a FrameLayout, or the
   * lookup in bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout layoutCardRoot;

  @NonNull
  public final TextView tvAge;

  /**
   * Private; bind supplies every argument.
   */
  private RowlayoutFacefeatureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivFace, @NonNull FrameLayout layoutCardRoot, @NonNull TextView tvAge) {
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
   * No parent is given and nothing is attached.
   */
  @NonNull
  public static RowlayoutFacefeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowlayoutFacefeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so root is the ConstraintLayout itself.
    View root = inflater.inflate(R.layout.rowlayout_facefeature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowlayoutFacefeatureBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // If iv_face is missing, the block exits before layoutCardRoot or tvAge are looked up.
    missingId: {
      id = R.id.iv_face;
      ImageView ivFace = ViewBindings.findChildViewById(rootView, id);
      if (ivFace == null) {
        break missingId;
      }

      id = R.id.layoutCardRoot;
      FrameLayout layoutCardRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutCardRoot == null) {
        break missingId;
      }

      id = R.id.tvAge;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout.
      return new RowlayoutFacefeatureBinding((ConstraintLayout) rootView, ivFace, layoutCardRoot,
          tvAge);
    }
    // For example, with iv_face and layoutCardRoot found but tvAge absent, the resource name of
    // R.id.tvAge goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
