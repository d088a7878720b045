/*
 * Binds the rowlayout_multicropresult2 layout to typed fields. inflate builds the view tree from
 * the layout resource and hands its root to bind, which looks up seven required children by ID and
 * builds an instance only once every one of them is found. The constructor is private, so bind is
 * the only way to get an instance, and each field it stores is non-null. getRoot and getRootView
 * both return the ConstraintLayout that bind received.
 */
package ixlabex.facebeautyscore.facebeautycompare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import ixlabex.facebeautyscore.facebeautycompare.R;

import unnamed.BindingErrors;
import androidx.viewbinding.ViewBindings;

public final class RowlayoutMulticropresult2Binding {
    /**
     * Holds the view given to bind, not one of the looked-up children; it is exposed through
     * getRootView.
     */
    private final ConstraintLayout rootView;
    public final ImageView ivFace;
    public final ImageView ivMedal;
    public final CardView layoutCardRoot;
    public final LinearLayout layoutRoot;
    public final FrameLayout llTextview;
    public final TextView tvAge;
    public final TextView tvtitleresult;

    private RowlayoutMulticropresult2Binding(final ConstraintLayout rootView, final ImageView ivFace, final ImageView ivMedal, final CardView layoutCardRoot, final LinearLayout layoutRoot, final FrameLayout llTextview, final TextView tvAge, final TextView tvtitleresult) {
        this.rootView = rootView;
        this.ivFace = ivFace;
        this.ivMedal = ivMedal;
        this.layoutCardRoot = layoutCardRoot;
        this.layoutRoot = layoutRoot;
        this.llTextview = llTextview;
        this.tvAge = tvAge;
        this.tvtitleresult = tvtitleresult;
    }
    
    /**
     * Each lookup sits inside the previous one's null check, so the first missing ID ends the
     * chain. For example, if iv_face is found but iv_medal is absent, id still holds R.id.iv_medal
     * and that name is reported. view itself must be a ConstraintLayout, or the final cast throws.
     */
    public static RowlayoutMulticropresult2Binding bind(final View view) {
        // holds the ID currently looked up, so a failure reports the missing view
        int id = R.id.iv_face;
        final ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.iv_medal;
            final ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView2 != null) {
                id = R.id.layoutCardRoot;
                final CardView cardView = (CardView) ViewBindings.findChildViewById(view, id);
                if (cardView != null) {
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
                                    return new RowlayoutMulticropresult2Binding((ConstraintLayout)view, imageView, imageView2, cardView, linearLayout, frameLayout, textView, textView2);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the int ID into its
        // full resource name for the message.
        BindingErrors.report("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        // If report returns normally, the caller gets null, so callers of bind and inflate must
        // check the result.
        return null;
    }
    
    public static RowlayoutMulticropresult2Binding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
    
    public static RowlayoutMulticropresult2Binding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b) {
        // Passing viewGroup with attachToRoot false lets the inflater build layout params from the
        // parent, while attaching is left to the addView below; when b is true, viewGroup must be
        // non-null.
        final View inflate = layoutInflater.inflate(R.layout.rowlayout_multicropresult2, viewGroup, false);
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
