/*
 * Binds the action bar layout shared by both screen bindings: a back icon, a commit icon, an
 * add-more label and a folder title label. It can be inflated on its own. The screen bindings
 * instead pass the included root to bind, so failures here surface through their bind calls. Bind
 * checks the four ids in order and either returns a complete instance or throws with the resource
 * name of the first missing id.
 */
package com.lcw.library.imagepicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lcw.library.imagepicker.R;

public final class IncludeLayoutActionbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivActionBarBack;

  /**
   * Declared as an ImageView, so the view with tv_actionBar_commit must be an ImageView or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final ImageView tvActionBarCommit;

  @NonNull
  public final TextView tvAddMore;

  @NonNull
  public final TextView tvMainImageFolders;

  private IncludeLayoutActionbarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivActionBarBack, @NonNull ImageView tvActionBarCommit,
      @NonNull TextView tvAddMore, @NonNull TextView tvMainImageFolders) {
    this.rootView = rootView;
    this.ivActionBarBack = ivActionBarBack;
    this.tvActionBarCommit = tvActionBarCommit;
    this.tvAddMore = tvAddMore;
    this.tvMainImageFolders = tvMainImageFolders;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLayoutActionbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and then adds the root to parent only when attachToParent is true;
   * in that case parent must not be null.
   */
  @NonNull
  public static IncludeLayoutActionbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_layout_actionbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLayoutActionbarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_actionBar_back;
      // Lookups are typed by assignment, so a view of another class under this id causes a
      // ClassCastException instead of a null result.
      ImageView ivActionBarBack = ViewBindings.findChildViewById(rootView, id);
      if (ivActionBarBack == null) {
        break missingId;
      }

      id = R.id.tv_actionBar_commit;
      ImageView tvActionBarCommit = ViewBindings.findChildViewById(rootView, id);
      if (tvActionBarCommit == null) {
        break missingId;
      }

      id = R.id.tv_add_more;
      TextView tvAddMore = ViewBindings.findChildViewById(rootView, id);
      if (tvAddMore == null) {
        break missingId;
      }

      id = R.id.tv_main_imageFolders;
      TextView tvMainImageFolders = ViewBindings.findChildViewById(rootView, id);
      if (tvMainImageFolders == null) {
        break missingId;
      }

      // When called from a screen binding, rootView is the included layout's root, which must be a
      // LinearLayout or this cast throws.
      return new IncludeLayoutActionbarBinding((LinearLayout) rootView, ivActionBarBack,
          tvActionBarCommit, tvAddMore, tvMainImageFolders);
    }
    // id holds the lookup that broke out of the block, so the message names that view; back,
    // commit, add-more and folder title are checked in that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
