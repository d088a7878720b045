/*
 * Binds the rowlayout_multicropresult layout to typed fields, a row with a crown image and a
 * MaterialCardView. The inflate overloads build the view tree and pass its root to bind, which
 * fetches eight required children by ID in a fixed order. bind creates an instance only when all
 * eight are present, so every public field of an instance is non-null. Otherwise it reports the
 * first ID that was not found. Both root getters return the ConstraintLayout passed to bind.
 */
package ixlabex.facebeautyscore.facebeautycompare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import ixlabex.facebeautyscore.facebeautycompare.R;

import unnamed.BindingErrors;
import androidx.viewbinding.ViewBindings;

public final class RowlayoutMulticropresultBinding {
    /**
     * The view handed to bind; findChildViewById searches only beneath it, so the root is stored
     * by cast rather than by lookup.
     */
    private final ConstraintLayout rootView;
    public final ImageView imgCrown;
    public final ImageView ivFace;
    public final ImageView ivMedal;
    public final MaterialCardView layoutCardRoot;
    public final LinearLayout layoutRoot;
    public final FrameLayout llTextview;
    public final TextView tvAge;
    public final TextView tvtitleresult;

    private RowlayoutMulticropresultBinding(final ConstraintLayout rootView, final ImageView imgCrown, final ImageView ivFace, final ImageView ivMedal, final MaterialCardView layoutCardRoot, final LinearLayout layoutRoot, final FrameLayout llTextview, final TextView tvAge, final TextView tvtitleresult) {
        this.rootView = rootView;
        this.imgCrown = imgCrown;
        this.ivFace = ivFace;
        this.ivMedal = ivMedal;
        this.layoutCardRoot = layoutCardRoot;
        this.layoutRoot = layoutRoot;
        this.llTextview = llTextview;
        this.tvAge = tvAge;
        this.tvtitleresult = tvtitleresult;
    }
    
    /**
     * img_crown is checked first. If it is present but layoutCardRoot is absent, the three image
     * lookups succeed, the chain stops with id at R.id.layoutCardRoot, and that ID is the one
     * reported.
     */
    public static RowlayoutMulticropresultBinding bind(final View view) {
        // holds the ID currently looked up, so a failure reports the missing view
        int id = R.id.img_crown;
        final ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.iv_face;
            final ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView2 != null) {
                id = R.id.iv_medal;
                final ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView3 != null) {
                    id = R.id.layoutCardRoot;
                    // The layout must declare layoutCardRoot as a MaterialCardView or a subclass
                    // of it; a plain CardView at this ID would make the cast throw
                    // ClassCastException.
                    final MaterialCardView materialCardView = (MaterialCardView) ViewBindings.findChildViewById(view, id);
                    if (materialCardView != null) {
                        id = R.id.layoutRoot;
                        final LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                        if (linearLayout != null) {
                            id = R.id.ll_textview;
                            final FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
                            if (frameLayout != null) {
                                id = R.id.tvAge;
                                final TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                                if (textView != null) {
                                    id = R.id.tvtitleresult;
                                    final TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (textView2 != null) {
                                        // Argument order must match the constructor: imageView is
                                        // the crown, imageView2 the face and imageView3 the medal.
                                        // A root that is not a ConstraintLayout throws here.
                                        return new RowlayoutMulticropresultBinding((ConstraintLayout)view, imageView, imageView2, imageView3, materialCardView, linearLayout, frameLayout, textView, textView2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only the ID of the first lookup that failed reaches the message, since later IDs were
        // never assigned.
        BindingErrors.report("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        // Callers get null here if report returns, so a null check is needed after bind or
        // inflate.
        return null;
    }
    
    public static RowlayoutMulticropresultBinding inflate(final LayoutInflater layoutInflater) {
        // With no parent, the new row gets no parent-derived layout params and is never attached.
        return inflate(layoutInflater, null, false);
    }
    
    public static RowlayoutMulticropresultBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b) {
        // The parent is used only for layout params; attachment happens through addView when b is
        // true, which then needs a non-null viewGroup.
        final View inflate = layoutInflater.inflate(R.layout.rowlayout_multicropresult, viewGroup, false);
        if (b) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
    
    public View getRoot() {
        return this.getRootView();
    }
    
    public ConstraintLayout getRootView() {
        return this.rootView;
    }
}
