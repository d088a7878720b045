/*
 * Binds the views of R.layout.activity_multifacecompare: eight child lookups by id, plus the root
 * cast to ConstraintLayout as main. inflate creates the layout unattached, adds it to parent when
 * asked, and passes the root to bind. bind returns only when every lookup succeeds; otherwise it
 * throws a NullPointerException that names the first absent id. Fields are public and final, so
 * callers read views directly, and an instance stays fixed for its lifetime.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ixlabex.facebeautyscore.facebeautycompare.R;

public final class ActivityMultifacecompareBinding implements ViewBinding {
    @NonNull
    public final ImageView backbtn;
    /**
     * Typed as the androidx CardView. A MaterialCardView at this id also satisfies the lookup,
     * since it is a subclass of CardView.
     */
    @NonNull
    public final CardView btCompare;
    @NonNull
    public final TextView getComparedTv;
    @NonNull
    public final LinearLayout llErrorMsg;
    @NonNull
    public final LinearLayout llOriginalImage;
    @NonNull
    public final AppBarLayout llToolbar;
    @NonNull
    public final ConstraintLayout main;
    @NonNull
    public final RecyclerView rvCroppedImages;
    @NonNull
    public final TextView tvErrorMessage;
    /**
     * This is the same object as main; getRoot returns it as the layout root.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Private, so an instance exists only after bind has found every view.
     */
    private ActivityMultifacecompareBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView backbtn, @NonNull CardView btCompare,
            @NonNull TextView getComparedTv, @NonNull LinearLayout llErrorMsg,
            @NonNull LinearLayout llOriginalImage, @NonNull AppBarLayout llToolbar,
            @NonNull ConstraintLayout main, @NonNull RecyclerView rvCroppedImages,
            @NonNull TextView tvErrorMessage) {
        this.rootView = rootView;
        this.backbtn = backbtn;
        this.btCompare = btCompare;
        this.getComparedTv = getComparedTv;
        this.llErrorMsg = llErrorMsg;
        this.llOriginalImage = llOriginalImage;
        this.llToolbar = llToolbar;
        this.main = main;
        this.rvCroppedImages = rvCroppedImages;
        this.tvErrorMessage = tvErrorMessage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMultifacecompareBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attaching, so the root has no container layout params until the
        // caller adds it.
        return inflate(inflater,  null, false);
    }

    @NonNull
    public static ActivityMultifacecompareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps inflate returning the new root rather than parent, and the new root is what
        // bind needs.
        View root = inflater.inflate(R.layout.activity_multifacecompare, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this call throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMultifacecompareBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing child view; id then names that view.
        int id;
        missingId: {
            // Lookups run in this fixed order, and id is set before each one. If both btCompare
            // and rvCroppedImages are absent, the reported id is btCompare.
            id = R.id.backbtn;
            ImageView backbtn = ViewBindings.findChildViewById(rootView, id);
            if (backbtn == null) {
                break missingId;
            }

            id = R.id.btCompare;
            CardView btCompare = ViewBindings.findChildViewById(rootView, id);
            if (btCompare == null) {
                break missingId;
            }

            id = R.id.getComparedTv;
            TextView getComparedTv = ViewBindings.findChildViewById(rootView, id);
            if (getComparedTv == null) {
                break missingId;
            }

            id = R.id.ll_error_msg;
            LinearLayout llErrorMsg = ViewBindings.findChildViewById(rootView, id);
            if (llErrorMsg == null) {
                break missingId;
            }

            id = R.id.ll_original_image;
            LinearLayout llOriginalImage = ViewBindings.findChildViewById(rootView, id);
            if (llOriginalImage == null) {
                break missingId;
            }

            id = R.id.llToolbar;
            AppBarLayout llToolbar = ViewBindings.findChildViewById(rootView, id);
            if (llToolbar == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root and runs only after the first six lookups
            // have passed.
            ConstraintLayout main = (ConstraintLayout) rootView;

            id = R.id.rvCroppedImages;
            RecyclerView rvCroppedImages = ViewBindings.findChildViewById(rootView, id);
            if (rvCroppedImages == null) {
                break missingId;
            }

            id = R.id.tvErrorMessage;
            TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvErrorMessage == null) {
                break missingId;
            }

            // Reached only when all eight lookups returned non-null, so every constructor argument
            // is non-null.
            return new ActivityMultifacecompareBinding((ConstraintLayout) rootView, backbtn,
                    btCompare, getComparedTv, llErrorMsg, llOriginalImage, llToolbar, main,
                    rvCroppedImages, tvErrorMessage);
        }
        // Converts the id of the failed lookup into its package:type/entry resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
