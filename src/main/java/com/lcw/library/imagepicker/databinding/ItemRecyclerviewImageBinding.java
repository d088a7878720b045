/*
 * Binds one square grid cell for an image: the picture, a check mark and a GIF marker inside a
 * square container that is also the root. Inflate builds the cell and passes it to bind. Bind
 * looks up the three children in order and takes the container directly from the root. It either
 * returns a complete binding or throws a NullPointerException with the name of the first id it
 * failed to find.
 */
package com.lcw.library.imagepicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lcw.library.imagepicker.R;
import com.lcw.library.imagepicker.view.SquareImageView;
import com.lcw.library.imagepicker.view.SquareRelativeLayout;

public final class ItemRecyclerviewImageBinding implements ViewBinding {
  @NonNull
  private final SquareRelativeLayout rootView;

  @NonNull
  public final ImageView ivItemCheck;

  @NonNull
  public final ImageView ivItemGif;

  @NonNull
  public final SquareImageView ivItemImage;

  /**
   * Same object as the root, so reading srlItem or calling getRoot gives one view.
   */
  @NonNull
  public final SquareRelativeLayout srlItem;

  private ItemRecyclerviewImageBinding(@NonNull SquareRelativeLayout rootView,
      @NonNull ImageView ivItemCheck, @NonNull ImageView ivItemGif,
      @NonNull SquareImageView ivItemImage, @NonNull SquareRelativeLayout srlItem) {
    this.rootView = rootView;
    this.ivItemCheck = ivItemCheck;
    this.ivItemGif = ivItemGif;
    this.ivItemImage = ivItemImage;
    this.srlItem = srlItem;
  }

  @Override
  @NonNull
  public SquareRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerviewImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the view is added to parent after inflation, so parent must then be
   * non-null.
   */
  @NonNull
  public static ItemRecyclerviewImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recyclerview_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerviewImageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_item_check;
      ImageView ivItemCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivItemCheck == null) {
        break missingId;
      }

      id = R.id.iv_item_gif;
      // The GIF marker is required like the other views; a layout without it fails here even if
      // the image view is present.
      ImageView ivItemGif = ViewBindings.findChildViewById(rootView, id);
      if (ivItemGif == null) {
        break missingId;
      }

      id = R.id.iv_item_image;
      SquareImageView ivItemImage = ViewBindings.findChildViewById(rootView, id);
      if (ivItemImage == null) {
        break missingId;
      }

      // The container is the root, so it is cast instead of looked up, which also means no id is
      // recorded for it; a root of another type throws a ClassCastException.
      SquareRelativeLayout srlItem = (SquareRelativeLayout) rootView;

      return new ItemRecyclerviewImageBinding((SquareRelativeLayout) rootView, ivItemCheck,
          ivItemGif, ivItemImage, srlItem);
    }
    // Checked in the order check, GIF, image; the earliest absent view in that order is the one
    // named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
