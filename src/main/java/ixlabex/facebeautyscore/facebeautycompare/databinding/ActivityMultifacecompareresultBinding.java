/*
 * Binds the multi-face compare result layout to typed fields, so callers reach its views without
 * repeated lookups. A caller either inflates the layout through one of the two inflate methods,
 * which both end in bind, or passes an already inflated root straight to bind. bind looks up
 * fourteen child views by resource id in a fixed order and stops at the first one that is absent,
 * reporting its resource name. Otherwise it hands every view to the private constructor, which
 * stores them in final fields. The root must be a ConstraintLayout, since it is cast and exposed
 * both through getRoot and as main.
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

import com.google.android.material.appbar.AppBarLayout;

import ixlabex.facebeautyscore.facebeautycompare.R;

import unnamed.BindingErrors;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, through the private constructor, and hold references into one
 * inflated hierarchy; a second call to bind on the same root creates a separate object pointing at
 * the same views.
 */
public final class ActivityMultifacecompareresultBinding {
    /**
     * Kept private and returned by getRoot; bind passes the same root for main, so the two
     * references never differ.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView backbtn;

    @NonNull
    public final ImageView downloadbtn;

    @NonNull
    public final TextView getComparedTv;

    @NonNull
    public final ImageView imgBlur;

    @NonNull
    public final ImageView imgPremium;

    @NonNull
    public final LinearLayout llCache;

    @NonNull
    public final LinearLayout llOriginalImage;

    @NonNull
    public final LinearLayout llPremium;

    @NonNull
    public final LinearLayout llSaveContainer;

    @NonNull
    public final AppBarLayout llToolbar;

    /**
     * Not looked up by id: bind takes it from the root view itself, so it can never be reported
     * missing.
     */
    @NonNull
    public final ConstraintLayout main;

    @NonNull
    public final RecyclerView rvCroppedImages;

    @NonNull
    public final ImageView sharebtn;

    @NonNull
    public final TextView tvErrorMessage;

    @NonNull
    public final TextView txtInfo;

    /**
     * Stores each argument unchanged and performs no checks, so every non-null guarantee rests on
     * bind having found each view first.
     */
    private ActivityMultifacecompareresultBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView backbtn, @NonNull ImageView downloadbtn,
            @NonNull TextView getComparedTv, @NonNull ImageView imgBlur,
            @NonNull ImageView imgPremium, @NonNull LinearLayout llCache,
            @NonNull LinearLayout llOriginalImage, @NonNull LinearLayout llPremium,
            @NonNull LinearLayout llSaveContainer, @NonNull AppBarLayout llToolbar,
            @NonNull ConstraintLayout main, @NonNull RecyclerView rvCroppedImages,
            @NonNull ImageView sharebtn, @NonNull TextView tvErrorMessage,
            @NonNull TextView txtInfo) {
        this.rootView = rootView;
        this.backbtn = backbtn;
        this.downloadbtn = downloadbtn;
        this.getComparedTv = getComparedTv;
        this.imgBlur = imgBlur;
        this.imgPremium = imgPremium;
        this.llCache = llCache;
        this.llOriginalImage = llOriginalImage;
        this.llPremium = llPremium;
        this.llSaveContainer = llSaveContainer;
        this.llToolbar = llToolbar;
        this.main = main;
        this.rvCroppedImages = rvCroppedImages;
        this.sharebtn = sharebtn;
        this.tvErrorMessage = tvErrorMessage;
        this.txtInfo = txtInfo;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout parameters from a container and is not
     * attached anywhere.
     */
    public static ActivityMultifacecompareresultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so that inflate returns the layout's own root for bind
     * instead of the parent, and so the parent only supplies layout parameters; the root is then
     * added by hand when asked, which requires a non-null parent whenever attachToParent is true.
     */
    public static ActivityMultifacecompareresultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_multifacecompareresult, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup writes its resource id into id before searching, so when a break leaves the
     * labeled block, id still names the view that was not found. Lookups run in declaration order
     * and stop at the first absence, and findChildViewById searches beneath the root, not the root
     * itself. A view found under the right id but of another class fails at its cast with
     * ClassCastException instead of reaching the report.
     */
    public static ActivityMultifacecompareresultBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.backbtn;
            ImageView backbtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (backbtn == null) {
                break missingId;
            }

            id = R.id.downloadbtn;
            ImageView downloadbtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (downloadbtn == null) {
                break missingId;
            }

            id = R.id.getComparedTv;
            TextView getComparedTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (getComparedTv == null) {
                break missingId;
            }

            id = R.id.img_blur;
            ImageView imgBlur = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgBlur == null) {
                break missingId;
            }

            id = R.id.img_premium;
            ImageView imgPremium = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgPremium == null) {
                break missingId;
            }

            id = R.id.ll_cache;
            LinearLayout llCache = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llCache == null) {
                break missingId;
            }

            id = R.id.ll_original_image;
            LinearLayout llOriginalImage = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llOriginalImage == null) {
                break missingId;
            }

            id = R.id.ll_premium;
            LinearLayout llPremium = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llPremium == null) {
                break missingId;
            }

            id = R.id.llSaveContainer;
            LinearLayout llSaveContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llSaveContainer == null) {
                break missingId;
            }

            id = R.id.llToolbar;
            AppBarLayout llToolbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (llToolbar == null) {
                break missingId;
            }

            // The root doubles as main; this cast throws ClassCastException if the layout root is
            // not a ConstraintLayout, and it runs only after the ten searches above have
            // succeeded.
            ConstraintLayout main = (ConstraintLayout) rootView;

            id = R.id.rvCroppedImages;
            RecyclerView rvCroppedImages = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvCroppedImages == null) {
                break missingId;
            }

            id = R.id.sharebtn;
            ImageView sharebtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (sharebtn == null) {
                break missingId;
            }

            id = R.id.tvErrorMessage;
            TextView tvErrorMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvErrorMessage == null) {
                break missingId;
            }

            id = R.id.txt_info;
            TextView txtInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtInfo == null) {
                break missingId;
            }

            return new ActivityMultifacecompareresultBinding((ConstraintLayout) rootView, backbtn,
                    downloadbtn, getComparedTv, imgBlur, imgPremium, llCache, llOriginalImage,
                    llPremium, llSaveContainer, llToolbar, main, rvCroppedImages, sharebtn,
                    tvErrorMessage, txtInfo);
        }
        // getResourceName turns the id into the package:type/entry form, so a missing ll_cache
        // yields a message ending in id/ll_cache, with the app's package in front.
        String missingId = rootView.getResources().getResourceName(id);
        BindingErrors.report("Missing required view with ID: ".concat(missingId));
        // Reached only if BindingErrors.report returns normally, in which case the caller gets null despite
        // the typed return.
        return null;
    }
}
