/*
 * Wraps the layout_please_wait layout, a CardView root with a text view, a Lottie animation view
 * and a linear layout inside it. The two inflate methods inflate the layout and delegate to bind.
 * bind looks up the three children by id and constructs the holder only when all of them are
 * present; otherwise it reports the first id it could not find.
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

public final class LayoutPleaseWaitBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView dialogText;

  @NonNull
  public final LottieAnimationView imagePendingAnimation;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Reached only from bind, once all three children have been resolved.
   */
  private LayoutPleaseWaitBinding(@NonNull CardView rootView, @NonNull TextView dialogText,
      @NonNull LottieAnimationView imagePendingAnimation, @NonNull LinearLayout linearLayout) {
    this.rootView = rootView;
    this.dialogText = dialogText;
    this.imagePendingAnimation = imagePendingAnimation;
    this.linearLayout = linearLayout;
  }

  /**
   * Returns the CardView root, which is the object that bind cast.
   */
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPleaseWaitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPleaseWaitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's root even when a parent is supplied. The
    // parent then only supplies LayoutParams for the root's layout_* attributes.
    View root = inflater.inflate(R.layout.layout_please_wait, parent, false);
    // Attaching is done by hand after inflation, so the same root reaches bind in both cases.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPleaseWaitBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // Each step stores its id before the lookup, so the id of a missing view survives the break.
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

      return new LayoutPleaseWaitBinding((CardView) rootView, dialogText, imagePendingAnimation,
          linearLayout);
    }
    // If only linearLayout is missing, the first two lookups succeed, id is R.id.linearLayout, and
    // that resource name goes into the report.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
