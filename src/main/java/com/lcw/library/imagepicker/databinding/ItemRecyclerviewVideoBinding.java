/*
 * Binds one square grid cell for a video: a thumbnail, a check mark, a video marker and a duration
 * label inside a square container that is also the root. Inflation hands the root to bind. Bind
 * resolves each child in a fixed order and takes the container straight from the root. It returns
 * a complete binding, or throws a NullPointerException naming the first id not found.
 */
package com.lcw.library.imagepicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lcw.library.imagepicker.R;
import com.lcw.library.imagepicker.view.SquareImageView;
import com.lcw.library.imagepicker.view.SquareRelativeLayout;

public final class ItemRecyclerviewVideoBinding implements ViewBinding {
  @NonNull
  private final SquareRelativeLayout rootView;

  @NonNull
  public final ImageView ivItemCheck;

  @NonNull
  public final SquareImageView ivItemImage;

  @NonNull
  public final ImageView ivItemVideo;

  /**
   * Points to the root view itself, the same object getRoot returns.
   */
  @NonNull
  public final SquareRelativeLayout srlItem;

  /**
   * The duration label must be a TextView under tv_item_videoDuration; it is the last view
   * checked.
   */
  @NonNull
  public final TextView tvItemVideoDuration;

  private ItemRecyclerviewVideoBinding(@NonNull SquareRelativeLayout rootView,
      @NonNull ImageView ivItemCheck, @NonNull SquareImageView ivItemImage,
      @NonNull ImageView ivItemVideo, @NonNull SquareRelativeLayout srlItem,
      @NonNull TextView tvItemVideoDuration) {
    this.rootView = rootView;
    this.ivItemCheck = ivItemCheck;
    this.ivItemImage = ivItemImage;
    this.ivItemVideo = ivItemVideo;
    this.srlItem = srlItem;
    this.tvItemVideoDuration = tvItemVideoDuration;
  }

  @Override
  @NonNull
  public SquareRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerviewVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so parent only provides layout parameters; a true attachToParent
   * with a null parent fails at addView.
   */
  @NonNull
  public static ItemRecyclerviewVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recyclerview_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerviewVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_item_check;
      ImageView ivItemCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivItemCheck == null) {
        break missingId;
      }

      id = R.id.iv_item_image;
      // The thumbnail id must belong to a SquareImageView, since the typed assignment would
      // otherwise raise a ClassCastException.
      SquareImageView ivItemImage = ViewBindings.findChildViewById(rootView, id);
      if (ivItemImage == null) {
        break missingId;
      }

      id = R.id.iv_item_video;
      ImageView ivItemVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivItemVideo == null) {
        break missingId;
      }

      // This cast sits between lookups but does not touch id, so a later failure still reports the
      // duration label's id; a root that is not a SquareRelativeLayout throws here before the
      // duration lookup runs.
      SquareRelativeLayout srlItem = (SquareRelativeLayout) rootView;

      id = R.id.tv_item_videoDuration;
      TextView tvItemVideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvItemVideoDuration == null) {
        break missingId;
      }

      return new ItemRecyclerviewVideoBinding((SquareRelativeLayout) rootView, ivItemCheck,
          ivItemImage, ivItemVideo, srlItem, tvItemVideoDuration);
    }
    // The id left from the failed lookup names the view; the order checked is check, thumbnail,
    // video marker, duration.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
