/*
 * Wraps the dialog_add_picture layout, whose LinearLayout root holds three TextViews exposed as
 * final fields. Both inflate overloads inflate the layout and pass the root to bind. bind finds
 * the three views by id and builds the binding only when all are present. Otherwise it throws a
 * NullPointerException naming the first missing id, so the fields are never null.
 */
package ixlabex.facebeautyscore.facebeautycompare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ixlabex.facebeautyscore.facebeautycompare.R;

public final class DialogAddPictureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView extend;

  @NonNull
  public final TextView selectImage;

  @NonNull
  public final TextView takePhoto;

  private DialogAddPictureBinding(@NonNull LinearLayout rootView, @NonNull TextView extend,
      @NonNull TextView selectImage, @NonNull TextView takePhoto) {
    this.rootView = rootView;
    this.extend = extend;
    this.selectImage = selectImage;
    this.takePhoto = takePhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout root as the return value; the parent only shapes its layout
    // params, and addView below does any attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_add_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks extend, then select_image, then take_photo; if both of the last two were missing, the
   * error would name select_image.
   */
  @NonNull
  public static DialogAddPictureBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      // The id is set before the lookup so that a break leaves the failing id for the message.
      id = R.id.extend;
      TextView extend = ViewBindings.findChildViewById(rootView, id);
      if (extend == null) {
        break missingId;
      }

      id = R.id.select_image;
      TextView selectImage = ViewBindings.findChildViewById(rootView, id);
      if (selectImage == null) {
        break missingId;
      }

      id = R.id.take_photo;
      TextView takePhoto = ViewBindings.findChildViewById(rootView, id);
      if (takePhoto == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException otherwise.
      return new DialogAddPictureBinding((LinearLayout) rootView, extend, selectImage, takePhoto);
    }
    // getResourceName gives the id's package:id/name form, and throws Resources.NotFoundException
    // for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
