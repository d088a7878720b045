/*
 * Binds the layout of the folder selection window, which holds a single RecyclerView for the
 * folder list inside a RelativeLayout. Inflate builds the layout and calls bind. Bind either
 * returns a binding holding that list or throws naming its id.
 */
package com.lcw.library.imagepicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lcw.library.imagepicker.R;

public final class WindowImageFoldersBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvMainImageFolders;

  private WindowImageFoldersBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvMainImageFolders) {
    this.rootView = rootView;
    this.rvMainImageFolders = rvMainImageFolders;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WindowImageFoldersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The window content is added to parent only on request, which then requires a non-null parent.
   */
  @NonNull
  public static WindowImageFoldersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.window_image_folders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowImageFoldersBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The list is the only required child, so this is the only id that can appear in the
      // missing-view message.
      id = R.id.rv_main_imageFolders;
      RecyclerView rvMainImageFolders = ViewBindings.findChildViewById(rootView, id);
      if (rvMainImageFolders == null) {
        break missingId;
      }

      // The window's root must be a RelativeLayout, otherwise this cast throws a
      // ClassCastException.
      return new WindowImageFoldersBinding((RelativeLayout) rootView, rvMainImageFolders);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
