/*
 * Wraps the ad_native_big layout so callers reach its twelve child views through final fields
 * instead of doing their own lookups. Both inflate overloads inflate the layout and pass the root
 * to bind. bind finds every child by id and builds the instance through the private constructor.
 * The lookup is all-or-nothing: the first missing id stops it with an exception naming that id, so
 * a returned binding never holds a null field. The root must be a ConstraintLayout, because bind
 * casts it to one.
 */
package ixlabex.facebeautyscore.facebeautycompare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ixlabex.facebeautyscore.facebeautycompare.R;

/**
 * Instances can only come from bind, because the constructor is private, and none of the view
 * references change after construction.
 */
public final class AdNativeBigBinding implements ViewBinding {
  /**
   * The root passed to bind, handed back by getRoot; it stays private so callers reach it only
   * through the ViewBinding interface.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView adNotificationView;

  @NonNull
  public final TextView advertiserTextView;

  @NonNull
  public final ConstraintLayout background;

  @NonNull
  public final TextView bodyTextView;

  @NonNull
  public final ConstraintLayout content;

  /**
   * The lookup result is cast to this type when it is assigned in bind, so the view in the layout
   * must be an AppCompatButton or a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final AppCompatButton ctaButton;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final ConstraintLayout llAdvertiserTextView;

  @NonNull
  public final LinearLayout llBody;

  @NonNull
  public final FrameLayout mediaViewContainer;

  @NonNull
  public final LinearLayout optionsView;

  @NonNull
  public final TextView titleTextView;

  private AdNativeBigBinding(@NonNull ConstraintLayout rootView, @NonNull TextView adNotificationView,
      @NonNull TextView advertiserTextView, @NonNull ConstraintLayout background,
      @NonNull TextView bodyTextView, @NonNull ConstraintLayout content,
      @NonNull AppCompatButton ctaButton, @NonNull ImageView iconImageView,
      @NonNull ConstraintLayout llAdvertiserTextView, @NonNull LinearLayout llBody,
      @NonNull FrameLayout mediaViewContainer, @NonNull LinearLayout optionsView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.adNotificationView = adNotificationView;
    this.advertiserTextView = advertiserTextView;
    this.background = background;
    this.bodyTextView = bodyTextView;
    this.content = content;
    this.ctaButton = ctaButton;
    this.iconImageView = iconImageView;
    this.llAdvertiserTextView = llAdvertiserTextView;
    this.llBody = llBody;
    this.mediaViewContainer = mediaViewContainer;
    this.optionsView = optionsView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build layout params from, so the root's own layout
   * width and height are not applied until it is added somewhere.
   */
  @NonNull
  public static AdNativeBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdNativeBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, so the parent only supplies layout params and inflate
    // returns the layout's own root rather than the parent; the addView below does the attaching
    // when asked.
    View root = inflater.inflate(R.layout.ad_native_big, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException, so a parent is
    // required whenever attaching is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is attached before it is bound, so if a child id is missing, the exception comes
    // after the root is already in the parent.
    return bind(root);
  }

  /**
   * Looks the children up in field order and stops at the first failure; if both cta_button and
   * title_text_view were absent, the error would name cta_button because it is checked earlier.
   */
  @NonNull
  public static AdNativeBigBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      // Each id is stored before its lookup; storing it after the lookup would make a failure
      // report the previous view's id.
      id = R.id.ad_notification_view;
      TextView adNotificationView = ViewBindings.findChildViewById(rootView, id);
      if (adNotificationView == null) {
        break missingId;
      }

      id = R.id.advertiser_textView;
      TextView advertiserTextView = ViewBindings.findChildViewById(rootView, id);
      if (advertiserTextView == null) {
        break missingId;
      }

      id = R.id.background;
      ConstraintLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.body_text_view;
      TextView bodyTextView = ViewBindings.findChildViewById(rootView, id);
      if (bodyTextView == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.cta_button;
      AppCompatButton ctaButton = ViewBindings.findChildViewById(rootView, id);
      if (ctaButton == null) {
        break missingId;
      }

      id = R.id.icon_image_view;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.ll_advertiser_textView;
      ConstraintLayout llAdvertiserTextView = ViewBindings.findChildViewById(rootView, id);
      if (llAdvertiserTextView == null) {
        break missingId;
      }

      id = R.id.ll_body;
      LinearLayout llBody = ViewBindings.findChildViewById(rootView, id);
      if (llBody == null) {
        break missingId;
      }

      id = R.id.media_view_container;
      FrameLayout mediaViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (mediaViewContainer == null) {
        break missingId;
      }

      id = R.id.options_view;
      LinearLayout optionsView = ViewBindings.findChildViewById(rootView, id);
      if (optionsView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast then throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new AdNativeBigBinding((ConstraintLayout) rootView, adNotificationView,
          advertiserTextView, background, bodyTextView, content, ctaButton, iconImageView,
          llAdvertiserTextView, llBody, mediaViewContainer, optionsView, titleTextView);
    }
    // getResourceName turns the int id back into its full package:id/name form for the message,
    // and throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that guard against a mismatched layout must catch NullPointerException; the message
    // ends in something like id/options_view when that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
