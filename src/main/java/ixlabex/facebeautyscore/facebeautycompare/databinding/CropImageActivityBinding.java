/*
 * Binds the crop_image_activity layout, whose ConstraintLayout root holds one required
 * CropImageView; inflate creates the tree, and bind checks for that single child before building
 * the holder.
 */
package ixlabex.facebeautyscore.facebeautycompare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import ixlabex.facebeautyscore.facebeautycompare.R;
import ixlabex.facebeautyscore.facebeautycompare.shapeCropper.CropImageView;

import unnamed.BindingErrors;
import androidx.viewbinding.ViewBindings;

public final class CropImageActivityBinding {
    public final CropImageView cropImageView;
    public final ConstraintLayout main;
    /**
     * Same object as main; bind passes the root for both.
     */
    private final ConstraintLayout rootView;

    private CropImageActivityBinding(ConstraintLayout rootView, CropImageView cropImageView, ConstraintLayout main) {
        this.rootView = rootView;
        this.cropImageView = cropImageView;
        this.main = main;
    }

    public static CropImageActivityBinding bind(View view) {
        int id = R.id.cropImageView;
        // The cast requires the view under R.id.cropImageView to be the CropImageView class from
        // the shapeCropper package.
        CropImageView cropImageView = (CropImageView) ViewBindings.findChildViewById(view, id);
        if (cropImageView != null) {
            // The root is cast only after the lookup succeeds, so view must be a ConstraintLayout
            // or this line throws ClassCastException.
            ConstraintLayout main = (ConstraintLayout) view;
            return new CropImageActivityBinding(main, cropImageView, main);
        }
        // Only cropImageView can be missing, so id always names it here. If BindingErrors.report returns, the
        // caller gets null.
        BindingErrors.report("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    public static CropImageActivityBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public View getRoot() {
        return getRoot_2();
    }

    public ConstraintLayout getRoot_2() {
        return this.rootView;
    }

    /**
     * Inflates with attachToRoot false and attaches by hand on request, so bind gets the layout
     * root; attachToParent true needs a non-null viewGroup.
     */
    public static CropImageActivityBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.crop_image_activity, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
