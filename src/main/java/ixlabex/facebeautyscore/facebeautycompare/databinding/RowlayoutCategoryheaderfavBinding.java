/*
 * Holds the views of the rowlayout_categoryheaderfav layout: its CardView root, which also appears
 * as the cardview field, and a single TextView. The inflate overloads create the tree and delegate
 * to bind. bind casts the root for cardview and looks up only textview_timezone, so that TextView
 * is the only child that can be reported as missing.
 */
package ixlabex.facebeautyscore.facebeautycompare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import ixlabex.facebeautyscore.facebeautycompare.R;

import unnamed.BindingErrors;
import androidx.viewbinding.ViewBindings;

public final class RowlayoutCategoryheaderfavBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Refers to the root itself and is not a separately found child.
   */
  @NonNull
  public final CardView cardview;

  @NonNull
  public final TextView textviewTimezone;

  private RowlayoutCategoryheaderfavBinding(@NonNull CardView rootView, @NonNull CardView cardview,
      @NonNull TextView textviewTimezone) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.textviewTimezone = textviewTimezone;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * With no parent, no LayoutParams are applied to the root at inflation.
   */
  @NonNull
  public static RowlayoutCategoryheaderfavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowlayoutCategoryheaderfavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is returned instead of the parent because attach is false; it is added to parent
    // below only on request.
    View root = inflater.inflate(R.layout.rowlayout_categoryheaderfav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowlayoutCategoryheaderfavBinding bind(@NonNull View rootView) {
    // The root view itself is the card view.
    CardView cardview = (CardView) rootView;

    // A single check, so the label only skips the return when textview_timezone is absent.
    int id;
    missingId: {
      id = R.id.textview_timezone;
      TextView textviewTimezone = ViewBindings.findChildViewById(rootView, id);
      if (textviewTimezone == null) {
        break missingId;
      }

      // Both the first and second arguments are the same CardView instance.
      return new RowlayoutCategoryheaderfavBinding((CardView) rootView, cardview, textviewTimezone);
    }
    // Only reached when textview_timezone is absent, so its resource name is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
