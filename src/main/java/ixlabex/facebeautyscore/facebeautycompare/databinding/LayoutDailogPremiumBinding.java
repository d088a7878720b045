/*
 * Binds the layout_dailog_premium layout, whose root is a RelativeLayout, to four typed fields: an
 * ImageView, two TextViews and a LinearLayout. inflate creates the tree, and bind resolves each
 * child by id in a fixed order. The holder is built only when all four children exist. Otherwise
 * the first id that was not found is named in the message passed to BindingErrors.report.
 */
package ixlabex.facebeautyscore.facebeautycompare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ixlabex.facebeautyscore.facebeautycompare.R;

import unnamed.BindingErrors;
import androidx.viewbinding.ViewBindings;

public final class LayoutDailogPremiumBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgCancel;

  /**
   * Typed as TextView, so the view with id img_premium must be a TextView. Otherwise the generic
   * lookup in bind throws ClassCastException when it is assigned.
   */
  @NonNull
  public final TextView imgPremium;

  @NonNull
  public final LinearLayout llPremium;

  @NonNull
  public final TextView txtInfo;

  /**
   * The only constructor is private, so every field is set from bind's lookups and is never
   * reassigned, since all fields are final.
   */
  private LayoutDailogPremiumBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgCancel,
      @NonNull TextView imgPremium, @NonNull LinearLayout llPremium, @NonNull TextView txtInfo) {
    this.rootView = rootView;
    this.imgCancel = imgCancel;
    this.imgPremium = imgPremium;
    this.llPremium = llPremium;
    this.txtInfo = txtInfo;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and without attaching.
   */
  @NonNull
  public static LayoutDailogPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDailogPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not asked to attach, so it returns the RelativeLayout root itself; bind
    // casts that root at the end.
    View root = inflater.inflate(R.layout.layout_dailog_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDailogPremiumBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // The checks run in the order img_cancel, img_premium, ll_premium, txt_info. If both
    // img_cancel and txt_info are absent, only img_cancel is reported.
    missingId: {
      id = R.id.img_cancel;
      ImageView imgCancel = ViewBindings.findChildViewById(rootView, id);
      if (imgCancel == null) {
        break missingId;
      }

      id = R.id.img_premium;
      TextView imgPremium = ViewBindings.findChildViewById(rootView, id);
      if (imgPremium == null) {
        break missingId;
      }

      id = R.id.ll_premium;
      LinearLayout llPremium = ViewBindings.findChildViewById(rootView, id);
      if (llPremium == null) {
        break missingId;
      }

      id = R.id.txt_info;
      TextView txtInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtInfo == null) {
        break missingId;
      }

      return new LayoutDailogPremiumBinding((RelativeLayout) rootView, imgCancel, imgPremium,
          llPremium, txtInfo);
    }
    // getResourceName gives the full package:type/entry name of the failing id, and that name is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
