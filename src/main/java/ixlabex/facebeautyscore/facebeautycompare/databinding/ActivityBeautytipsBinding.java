/*
 * Gives typed access to the views of R.layout.activity_beautytips, among them two LinearLayouts, a
 * RecyclerView and a LottieAnimationView. inflate builds the tree and passes its root to bind.
 * bind finds seven children by ID in a fixed order, casts each one and hands them to the private
 * constructor. The ConstraintLayout root is cast instead of looked up and is stored as both
 * rootView and main. At the first missing child, bind gives up and reports that child's resource
 * name.
 */
package ixlabex.facebeautyscore.facebeautycompare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;

import ixlabex.facebeautyscore.facebeautycompare.R;

import unnamed.BindingErrors;
import androidx.viewbinding.ViewBindings;

/**
 * The constructor is private and bind is its only caller, so each field of an instance points to a
 * view that bind found.
 */
public final class ActivityBeautytipsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView headertxt;

  @NonNull
  public final LinearLayout llNodata;

  @NonNull
  public final LinearLayout llRv;

  @NonNull
  public final AppBarLayout llToolbar;

  /**
   * Same object as rootView and getRoot(); bind assigns both from a single cast of the root.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final LottieAnimationView notdoundlottie;

  @NonNull
  public final RecyclerView recyclerview;

  private ActivityBeautytipsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull TextView headertxt, @NonNull LinearLayout llNodata, @NonNull LinearLayout llRv,
      @NonNull AppBarLayout llToolbar, @NonNull ConstraintLayout main,
      @NonNull LottieAnimationView notdoundlottie, @NonNull RecyclerView recyclerview) {
    this.rootView = rootView;
    this.back = back;
    this.headertxt = headertxt;
    this.llNodata = llNodata;
    this.llRv = llRv;
    this.llToolbar = llToolbar;
    this.main = main;
    this.notdoundlottie = notdoundlottie;
    this.recyclerview = recyclerview;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBeautytipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBeautytipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root, which bind then
    // searches. The manual addView that follows needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_beautytips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityBeautytipsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves the ID of the first missing child in it. For
    // example, if llNodata is missing, lookups stop there, and R.id.ll_nodata is reported even if
    // later children are absent too.
    missingId: {
      id = R.id.back;
      ImageView back = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.headertxt;
      TextView headertxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headertxt == null) {
        break missingId;
      }

      id = R.id.ll_nodata;
      LinearLayout llNodata = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llNodata == null) {
        break missingId;
      }

      id = R.id.ll_rv;
      LinearLayout llRv = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRv == null) {
        break missingId;
      }

      id = R.id.llToolbar;
      AppBarLayout llToolbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (llToolbar == null) {
        break missingId;
      }

      // Leaves id unchanged, so a later missing notdoundlottie or recyclerview is reported under
      // its own ID. A root that is not a ConstraintLayout throws a ClassCastException at this
      // cast.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.notdoundlottie;
      LottieAnimationView notdoundlottie = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (notdoundlottie == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      // A view found under this ID that is not a RecyclerView fails the cast with a
      // ClassCastException instead of being reported as missing.
      RecyclerView recyclerview = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      // The root is cast a second time here; rootView and main end up as the same object.
      return new ActivityBeautytipsBinding((ConstraintLayout) rootView, back, headertxt, llNodata,
          llRv, llToolbar, main, notdoundlottie, recyclerview);
    }
    // This is reached only through a break. If BindingErrors.report returns, null goes back to
    // bind and inflate callers.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
