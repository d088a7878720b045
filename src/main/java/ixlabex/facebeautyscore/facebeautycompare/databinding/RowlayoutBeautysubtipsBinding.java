/*
 * Holds the views of the rowlayout_beautysubtips layout, a ConstraintLayout root with two
 * ImageViews, a LinearLayout and a TextView. The inflate methods create the tree from that layout
 * and then call bind. bind resolves the four children by id, in the order their fields are
 * declared, before building the instance.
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

public final class RowlayoutBeautysubtipsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backbtn;

  @NonNull
  public final ImageView ivFace;

  @NonNull
  public final LinearLayout layoutCardRoot;

  @NonNull
  public final TextView tvAge;

  /**
   * Private; bind is the only caller and passes the views it found.
   */
  private RowlayoutBeautysubtipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backbtn, @NonNull ImageView ivFace, @NonNull LinearLayout layoutCardRoot,
      @NonNull TextView tvAge) {
    this.rootView = rootView;
    this.backbtn = backbtn;
    this.ivFace = ivFace;
    this.layoutCardRoot = layoutCardRoot;
    this.tvAge = tvAge;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so LayoutParams for the root are left for whatever container later
   * receives it.
   */
  @NonNull
  public static RowlayoutBeautysubtipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowlayoutBeautysubtipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is always the ConstraintLayout and not the parent.
    View root = inflater.inflate(R.layout.rowlayout_beautysubtips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowlayoutBeautysubtipsBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // backbtn is checked first. If backbtn and tvAge are both absent, backbtn is the one reported,
    // and no lookups after the failing one are made.
    missingId: {
      id = R.id.backbtn;
      ImageView backbtn = ViewBindings.findChildViewById(rootView, id);
      if (backbtn == null) {
        break missingId;
      }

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

      // The cast requires the root to be a ConstraintLayout, which holds when the view came from
      // this class's inflate.
      return new RowlayoutBeautysubtipsBinding((ConstraintLayout) rootView, backbtn, ivFace,
          layoutCardRoot, tvAge);
    }
    // The resource name of the id left in id becomes part of the message handed to
    // BindingErrors.report.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
