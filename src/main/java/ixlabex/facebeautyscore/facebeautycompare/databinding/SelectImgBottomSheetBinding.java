/*
 * Binds the select_img_bottom_sheet layout, whose root is a CardView. inflate creates the tree and
 * passes its root to bind, which requires the cardcamera, cardgallery and tv_close children. bind
 * reports the first of these that is missing. The root is stored twice, once as rootView and once
 * as layoutBottomSheet.
 */
package ixlabex.facebeautyscore.facebeautycompare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import ixlabex.facebeautyscore.facebeautycompare.R;

import unnamed.BindingErrors;
import androidx.viewbinding.ViewBindings;

public final class SelectImgBottomSheetBinding {
    private final CardView rootView;
    public final CardView cardcamera;
    public final CardView cardgallery;
    public final CardView layoutBottomSheet;
    public final ImageView tvClose;

    private SelectImgBottomSheetBinding(final CardView rootView, final CardView cardcamera, final CardView cardgallery, final CardView layoutBottomSheet, final ImageView tvClose) {
        this.rootView = rootView;
        this.cardcamera = cardcamera;
        this.cardgallery = cardgallery;
        this.layoutBottomSheet = layoutBottomSheet;
        this.tvClose = tvClose;
    }
    
    public static SelectImgBottomSheetBinding bind(final View view) {
        // holds the ID currently looked up, so a failure reports the missing view
        int id = R.id.cardcamera;
        final CardView cardView = (CardView) ViewBindings.findChildViewById(view, id);
        if (cardView != null) {
            id = R.id.cardgallery;
            final CardView cardView2 = (CardView) ViewBindings.findChildViewById(view, id);
            if (cardView2 != null) {
                // layoutBottomSheet is the root itself, so it is taken by casting view instead of
                // by lookup, which searches only children. The cast throws if the root is not a
                // CardView.
                final CardView cardView3 = (CardView)view;
                id = R.id.tv_close;
                final ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView != null) {
                    // cardView3 fills both rootView and layoutBottomSheet, so those two fields
                    // refer to the same object.
                    return new SelectImgBottomSheetBinding(cardView3, cardView, cardView2, cardView3, imageView);
                }
            }
        }
        // Names whichever of cardcamera, cardgallery or tv_close was last assigned to id, which is
        // the one found missing.
        BindingErrors.report("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }
    
    public static SelectImgBottomSheetBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
    
    public static SelectImgBottomSheetBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b) {
        // The parent supplies layout params only; when b is true, addView attaches the sheet and
        // needs a non-null viewGroup.
        final View inflate = layoutInflater.inflate(R.layout.select_img_bottom_sheet, viewGroup, false);
        if (b) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
    
    public View getRoot() {
        return this.getRootView();
    }
    
    public CardView getRootView() {
        return this.rootView;
    }
}
