/*
 * Holds typed references to the views of the image picker screen: a list of images, a bottom bar,
 * a time label and an included action bar. The inflate overloads build the layout and pass its
 * root to bind. Bind looks up each required child by id and wraps the included action bar in its
 * own binding. It then returns a fully populated instance, or throws naming the first id it could
 * not find. Every field is final and points into the tree returned by getRoot.
 */
package com.lcw.library.imagepicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lcw.library.imagepicker.R;

public final class ActivityImagepickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding for the included action bar, so its views are reached through this object
   * rather than as fields here.
   */
  @NonNull
  public final IncludeLayoutActionbarBinding layoutActionBar;

  @NonNull
  public final RelativeLayout rlMainBottom;

  @NonNull
  public final RecyclerView rvMainImages;

  @NonNull
  public final TextView tvImageTime;

  private ActivityImagepickerBinding(@NonNull RelativeLayout rootView,
      @NonNull IncludeLayoutActionbarBinding layoutActionBar,
      @NonNull RelativeLayout rlMainBottom, @NonNull RecyclerView rvMainImages,
      @NonNull TextView tvImageTime) {
    this.rootView = rootView;
    this.layoutActionBar = layoutActionBar;
    this.rlMainBottom = rlMainBottom;
    this.rvMainImages = rvMainImages;
    this.tvImageTime = tvImageTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImagepickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false, so the parent only supplies layout
   * parameters, and it is attached by hand afterwards; attachToParent true with a null parent
   * fails at addView.
   */
  @NonNull
  public static ActivityImagepickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_imagepicker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImagepickerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.layout_actionBar;
      View layoutActionBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionBar == null) {
        break missingId;
      }
      // If a view inside the included bar is absent, this nested bind throws and the exception
      // passes straight through, so the message names the inner id.
      IncludeLayoutActionbarBinding binding_layoutActionBar = IncludeLayoutActionbarBinding.bind(layoutActionBar);

      id = R.id.rl_main_bottom;
      RelativeLayout rlMainBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlMainBottom == null) {
        break missingId;
      }

      id = R.id.rv_main_images;
      RecyclerView rvMainImages = ViewBindings.findChildViewById(rootView, id);
      if (rvMainImages == null) {
        break missingId;
      }

      id = R.id.tv_image_time;
      TextView tvImageTime = ViewBindings.findChildViewById(rootView, id);
      if (tvImageTime == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout, otherwise a ClassCastException
      // is thrown here.
      return new ActivityImagepickerBinding((RelativeLayout) rootView, binding_layoutActionBar,
          rlMainBottom, rvMainImages, tvImageTime);
    }
    // After a break, id still holds the failed lookup because later assignments are skipped; with
    // several views absent, only the first in lookup order is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
