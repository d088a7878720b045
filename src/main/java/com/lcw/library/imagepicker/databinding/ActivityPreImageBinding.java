/*
 * Holds typed references to the views of the image preview screen: a zoomable image view, check
 * and play icons, a selection row, a bottom bar and the included action bar. Both inflate
 * overloads end in bind, which walks the required ids in a fixed order and stops at the first one
 * that is absent. A complete instance is returned only when every lookup succeeds, including the
 * nested action bar binding. Callers get the view tree from getRoot and the individual views from
 * the public final fields.
 */
package com.lcw.library.imagepicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lcw.library.imagepicker.R;
import com.lcw.library.imagepicker.view.PinchImageView;

public final class ActivityPreImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivItemCheck;

  @NonNull
  public final ImageView ivMainPlay;

  @NonNull
  public final IncludeLayoutActionbarBinding layoutActionBar;

  @NonNull
  public final LinearLayout llPreSelect;

  /**
   * Typed as the library's own PinchImageView, so the view carrying the pinchview id must be of
   * that class for the typed lookup to succeed.
   */
  @NonNull
  public final PinchImageView pinchview;

  @NonNull
  public final RelativeLayout rlMainBottom;

  private ActivityPreImageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivItemCheck, @NonNull ImageView ivMainPlay,
      @NonNull IncludeLayoutActionbarBinding layoutActionBar,
      @NonNull LinearLayout llPreSelect, @NonNull PinchImageView pinchview,
      @NonNull RelativeLayout rlMainBottom) {
    this.rootView = rootView;
    this.ivItemCheck = ivItemCheck;
    this.ivMainPlay = ivMainPlay;
    this.layoutActionBar = layoutActionBar;
    this.llPreSelect = llPreSelect;
    this.pinchview = pinchview;
    this.rlMainBottom = rlMainBottom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent while inflating without attaching lets the inflater derive layout parameters
   * from it; addView then attaches the view only on request, and requires parent to be non-null in
   * that case.
   */
  @NonNull
  public static ActivityPreImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pre_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreImageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_item_check;
      // Each lookup assigns to a declared view type, so a view of the wrong class under this id
      // raises a ClassCastException rather than the missing-view exception.
      ImageView ivItemCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivItemCheck == null) {
        break missingId;
      }

      id = R.id.iv_main_play;
      ImageView ivMainPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivMainPlay == null) {
        break missingId;
      }

      id = R.id.layout_actionBar;
      // Found as a plain View because only the nested binding needs its children;
      // IncludeLayoutActionbarBinding.bind then checks those children itself.
      View layoutActionBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionBar == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates unchanged and names the action bar's inner
      // id, not layout_actionBar.
      IncludeLayoutActionbarBinding binding_layoutActionBar = IncludeLayoutActionbarBinding.bind(layoutActionBar);

      id = R.id.ll_pre_select;
      LinearLayout llPreSelect = ViewBindings.findChildViewById(rootView, id);
      if (llPreSelect == null) {
        break missingId;
      }

      id = R.id.pinchview;
      PinchImageView pinchview = ViewBindings.findChildViewById(rootView, id);
      if (pinchview == null) {
        break missingId;
      }

      id = R.id.rl_main_bottom;
      RelativeLayout rlMainBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlMainBottom == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new ActivityPreImageBinding((RelativeLayout) rootView, ivItemCheck, ivMainPlay,
          binding_layoutActionBar, llPreSelect, pinchview, rlMainBottom);
    }
    // Lookups run from iv_item_check to rl_main_bottom, so when several views are absent only the
    // earliest one in that order is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
