/*
 * Binds the views of R.layout.activity_mainfaceanalyzer to typed final fields. inflate creates the
 * layout without attaching it, optionally adds it to a parent, and then calls bind. bind looks up
 * seven children by id in field order and casts the root into main. The first absent child ends
 * bind with a NullPointerException naming its resource, so a successful return means every field
 * is non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;

import ixlabex.facebeautyscore.facebeautycompare.R;

public final class ActivityMainfaceanalyzerBinding implements ViewBinding {
    @NonNull
    public final ImageView backbtn;
    @NonNull
    public final TextView headertxt;
    @NonNull
    public final LinearLayout llInstruction;
    /**
     * Typed as AppBarLayout here, unlike the LinearLayout field of the same name in
     * ActivityHomeBinding, so code that handles both screens cannot treat the two fields alike.
     */
    @NonNull
    public final AppBarLayout llToolbar;
    /**
     * This is the same object as rootView, filled by casting the root rather than by a lookup.
     */
    @NonNull
    public final ConstraintLayout main;
    @NonNull
    public final MaterialCardView tvCamera;
    @NonNull
    public final MaterialCardView tvGallery;
    @NonNull
    public final TextView txtDesc;
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Private, so instances come only from bind after every argument has been checked.
     */
    private ActivityMainfaceanalyzerBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView backbtn, @NonNull TextView headertxt,
            @NonNull LinearLayout llInstruction, @NonNull AppBarLayout llToolbar,
            @NonNull ConstraintLayout main, @NonNull MaterialCardView tvCamera,
            @NonNull MaterialCardView tvGallery, @NonNull TextView txtDesc) {
        this.rootView = rootView;
        this.backbtn = backbtn;
        this.headertxt = headertxt;
        this.llInstruction = llInstruction;
        this.llToolbar = llToolbar;
        this.main = main;
        this.tvCamera = tvCamera;
        this.tvGallery = tvGallery;
        this.txtDesc = txtDesc;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainfaceanalyzerBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attaching, which leaves the root without
        // parent layout params.
        return inflate(inflater,  null, false);
    }

    @NonNull
    public static ActivityMainfaceanalyzerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate returning the new root instead of parent, and the new root
        // is what bind must receive.
        View root = inflater.inflate(R.layout.activity_mainfaceanalyzer, parent, false);
        if (attachToParent) {
            // parent must be non-null here; calling with attachToParent true and a null parent
            // throws at addView.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainfaceanalyzerBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing child view; id then names that view.
        int id;
        missingId: {
            id = R.id.backbtn;
            ImageView backbtn = ViewBindings.findChildViewById(rootView, id);
            if (backbtn == null) {
                break missingId;
            }

            id = R.id.headertxt;
            TextView headertxt = ViewBindings.findChildViewById(rootView, id);
            if (headertxt == null) {
                break missingId;
            }

            id = R.id.llInstruction;
            LinearLayout llInstruction = ViewBindings.findChildViewById(rootView, id);
            if (llInstruction == null) {
                break missingId;
            }

            id = R.id.llToolbar;
            AppBarLayout llToolbar = ViewBindings.findChildViewById(rootView, id);
            if (llToolbar == null) {
                break missingId;
            }

            // The cast needs a ConstraintLayout root and runs only after the first four lookups
            // have passed.
            ConstraintLayout main = (ConstraintLayout) rootView;

            // tv_camera and tv_gallery must be MaterialCardView instances. findChildViewById hands
            // them back under that type, so any other view type at these ids fails with a
            // ClassCastException on assignment.
            id = R.id.tv_camera;
            MaterialCardView tvCamera = ViewBindings.findChildViewById(rootView, id);
            if (tvCamera == null) {
                break missingId;
            }

            id = R.id.tv_gallery;
            MaterialCardView tvGallery = ViewBindings.findChildViewById(rootView, id);
            if (tvGallery == null) {
                break missingId;
            }

            id = R.id.txtDesc;
            TextView txtDesc = ViewBindings.findChildViewById(rootView, id);
            if (txtDesc == null) {
                break missingId;
            }

            return new ActivityMainfaceanalyzerBinding((ConstraintLayout) rootView, backbtn,
                    headertxt, llInstruction, llToolbar, main, tvCamera, tvGallery, txtDesc);
        }
        // Reached only through a break, with id naming the first of the seven lookups that came
        // back null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
