/*
 * Holds the views of the rowlayout_beautytipsdetail layout: a ConstraintLayout root with one
 * ImageView, one LinearLayout and three TextViews. Both inflate overloads create the tree from
 * this layout and pass its root to bind. bind resolves the five children by id and, only when all
 * are present, hands them to the private constructor. A missing child is reported by the resource
 * name of its id.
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

public final class RowlayoutBeautytipsdetailBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFace;

  @NonNull
  public final LinearLayout layoutCardRoot;

  /**
   * tipscount, tipsdetail and tipsdetailAfter are all TextViews. Their ids must point to
   * TextViews, or the typed assignments in bind throw ClassCastException.
   */
  @NonNull
  public final TextView tipscount;

  @NonNull
  public final TextView tipsdetail;

  @NonNull
  public final TextView tipsdetailAfter;

  /**
   * Private; instances come only from bind, with every argument already found.
   */
  private RowlayoutBeautytipsdetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivFace, @NonNull LinearLayout layoutCardRoot, @NonNull TextView tipscount,
      @NonNull TextView tipsdetail, @NonNull TextView tipsdetailAfter) {
    this.rootView = rootView;
    this.ivFace = ivFace;
    this.layoutCardRoot = layoutCardRoot;
    this.tipscount = tipscount;
    this.tipsdetail = tipsdetail;
    this.tipsdetailAfter = tipsdetailAfter;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and does not attach.
   */
  @NonNull
  public static RowlayoutBeautytipsdetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowlayoutBeautytipsdetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not asked to attach, so it returns the layout's root; attaching, when
    // requested, happens just below.
    View root = inflater.inflate(R.layout.rowlayout_beautytipsdetail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowlayoutBeautytipsdetailBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // Five lookups run in a fixed order. For example, if tipscount and tipsdetail_after are both
    // absent, the block breaks at tipscount, and tipsdetail and tipsdetail_after are never looked
    // up.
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

      id = R.id.tipscount;
      TextView tipscount = ViewBindings.findChildViewById(rootView, id);
      if (tipscount == null) {
        break missingId;
      }

      id = R.id.tipsdetail;
      TextView tipsdetail = ViewBindings.findChildViewById(rootView, id);
      if (tipsdetail == null) {
        break missingId;
      }

      // The field is named tipsdetailAfter, but the id looked up is tipsdetail_after.
      id = R.id.tipsdetail_after;
      TextView tipsdetailAfter = ViewBindings.findChildViewById(rootView, id);
      if (tipsdetailAfter == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind must be given the root of this layout.
      return new RowlayoutBeautytipsdetailBinding((ConstraintLayout) rootView, ivFace,
          layoutCardRoot, tipscount, tipsdetail, tipsdetailAfter);
    }
    // id holds the failing lookup, for example R.id.tipscount in the case above, and its full
    // resource name is put into the message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
