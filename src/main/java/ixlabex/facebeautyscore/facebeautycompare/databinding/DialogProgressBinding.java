/*
 * Holds typed references to the views of the dialog_progress layout, whose root must be a
 * CardView: a text view, a Lottie animation view and a linear layout. Both inflate overloads build
 * the view tree and pass its root to bind. bind finds each child by id and creates the holder
 * through the private constructor. bind can also be called on a view that was inflated elsewhere.
 */
package ixlabex.facebeautyscore.facebeautycompare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.airbnb.lottie.LottieAnimationView;

import ixlabex.facebeautyscore.facebeautycompare.R;

import unnamed.BindingErrors;
import androidx.viewbinding.ViewBindings;

public final class DialogProgressBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView dialogText;

  @NonNull
  public final LottieAnimationView imagePendingAnimation;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Private, so an instance exists only after bind has found every child.
   */
  private DialogProgressBinding(@NonNull CardView rootView, @NonNull TextView dialogText,
      @NonNull LottieAnimationView imagePendingAnimation, @NonNull LinearLayout linearLayout) {
    this.rootView = rootView;
    this.dialogText = dialogText;
    this.imagePendingAnimation = imagePendingAnimation;
    this.linearLayout = linearLayout;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_* attributes get no LayoutParams until the view is added to
   * some container.
   */
  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed, so the inflater returns the layout's own CardView root rather than
    // parent. bind needs that root to cast it and to search under it.
    View root = inflater.inflate(R.layout.dialog_progress, parent, false);
    // When attaching, the view is added only after inflation, and the holder is still built from
    // the inflated root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.dialog_text;
      TextView dialogText = ViewBindings.findChildViewById(rootView, id);
      if (dialogText == null) {
        break missingId;
      }

      id = R.id.image_pending_animation;
      LottieAnimationView imagePendingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (imagePendingAnimation == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      return new DialogProgressBinding((CardView) rootView, dialogText, imagePendingAnimation,
          linearLayout);
    }
    // id still holds the lookup that broke out of the block. For example, if dialog_text is found
    // but image_pending_animation is not, the name resolved here is the one for
    // image_pending_animation.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
