/*
 * Gives typed access to the views of the activity_facefeaturelist layout: a back image, a header
 * text, a no-data group with a Lottie animation, a list group and a RecyclerView. inflate builds
 * the layout and passes its root to bind, which resolves every view by id in order. bind either
 * returns a complete binding or throws, naming the first id it could not find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import ixlabex.facebeautyscore.facebeautycompare.R;

public final class ActivityFacefeaturelistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView headertxt;

  @NonNull
  public final LinearLayout llNodata;

  @NonNull
  public final LinearLayout llRv;

  @NonNull
  public final LottieAnimationView notdoundlottie;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * Only reached from bind once all six lookups succeed, so no field is ever null.
   */
  private ActivityFacefeaturelistBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull TextView headertxt, @NonNull LinearLayout llNodata, @NonNull LinearLayout llRv,
      @NonNull LottieAnimationView notdoundlottie, @NonNull RecyclerView recyclerview) {
    this.rootView = rootView;
    this.back = back;
    this.headertxt = headertxt;
    this.llNodata = llNodata;
    this.llRv = llRv;
    this.notdoundlottie = notdoundlottie;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFacefeaturelistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFacefeaturelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; parent, when given, only supplies layout params, and the
    // manual addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_facefeaturelist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFacefeaturelistBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Label target for the break statements; id is set before each lookup, so it names the missing
    // view when control jumps to the code after this block.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.headertxt;
      TextView headertxt = ViewBindings.findChildViewById(rootView, id);
      if (headertxt == null) {
        break missingId;
      }

      id = R.id.ll_nodata;
      LinearLayout llNodata = ViewBindings.findChildViewById(rootView, id);
      if (llNodata == null) {
        break missingId;
      }

      id = R.id.ll_rv;
      LinearLayout llRv = ViewBindings.findChildViewById(rootView, id);
      if (llRv == null) {
        break missingId;
      }

      id = R.id.notdoundlottie;
      LottieAnimationView notdoundlottie = ViewBindings.findChildViewById(rootView, id);
      if (notdoundlottie == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, the root type the layout is expected to use; a different
      // root type throws ClassCastException.
      return new ActivityFacefeaturelistBinding((LinearLayout) rootView, back, headertxt, llNodata,
          llRv, notdoundlottie, recyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException carrying the resource name, never as a
    // null return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
