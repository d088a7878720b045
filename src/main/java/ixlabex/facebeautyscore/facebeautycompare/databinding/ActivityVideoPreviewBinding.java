/*
 * Holds the four child views and the RelativeLayout root of the activity_video_preview layout,
 * filled in by bind after inflate creates the tree, or from a tree the caller already has.
 */
package ixlabex.facebeautyscore.facebeautycompare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import ixlabex.facebeautyscore.facebeautycompare.R;

import unnamed.BindingErrors;
import androidx.viewbinding.ViewBindings;

public final class ActivityVideoPreviewBinding {
    public final ImageView btnClose;
    public final LinearLayout btnPreview;
    public final LinearLayout btnShare;
    /**
     * Typed RelativeLayout because bind casts the root to that class, and getRoot_2 returns it
     * with that type.
     */
    private final RelativeLayout rootView;
    public final VideoView videoPreview;

    private ActivityVideoPreviewBinding(RelativeLayout rootView, ImageView btnClose, LinearLayout btnPreview, LinearLayout btnShare, VideoView videoPreview) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnPreview = btnPreview;
        this.btnShare = btnShare;
        this.videoPreview = videoPreview;
    }

    /**
     * Finds btnClose, btnPreview, btnShare and videoPreview in that order; the first missing one
     * stops the chain and is the id reported.
     */
    public static ActivityVideoPreviewBinding bind(View view) {
        int id = R.id.btnClose;
        ImageView btnClose = (ImageView) ViewBindings.findChildViewById(view, id);
        if (btnClose != null) {
            id = R.id.btnPreview;
            LinearLayout btnPreview = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (btnPreview != null) {
                id = R.id.btnShare;
                LinearLayout btnShare = (LinearLayout) ViewBindings.findChildViewById(view, id);
                if (btnShare != null) {
                    id = R.id.videoPreview;
                    VideoView videoPreview = (VideoView) ViewBindings.findChildViewById(view, id);
                    if (videoPreview != null) {
                        // The root is cast only here, after all four lookups, so a missing child
                        // is reported before a root that is not a RelativeLayout would throw
                        // ClassCastException.
                        return new ActivityVideoPreviewBinding((RelativeLayout) view, btnClose, btnPreview, btnShare, videoPreview);
                    }
                }
            }
        }
        // Reached only when a lookup returned null. If BindingErrors.report returns, the result is null.
        BindingErrors.report("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    /**
     * Shorthand for inflate with a null parent, which leaves the root unattached.
     */
    public static ActivityVideoPreviewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public View getRoot() {
        return getRoot_2();
    }

    public RelativeLayout getRoot_2() {
        return this.rootView;
    }

    /**
     * Inflates unattached, then adds the root to viewGroup when attachToParent is true, which
     * needs a non-null viewGroup; bind always receives the layout root.
     */
    public static ActivityVideoPreviewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.activity_video_preview, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
