/*
 * Binds the selected-face-symmetry layout to typed fields: thirty child views found by resource
 * id, plus the root ConstraintLayout, which is exposed both through getRoot and as main. Both
 * inflate overloads end in bind, which can also take a root the caller inflated. bind looks
 * children up one by one in a fixed order, leaves at the first one that is absent and reports that
 * id's resource name. Only when all of them are present does it call the private constructor. Two
 * fields hold custom view classes, GraphicOverlay and GradientTextView, so the layout must declare
 * exactly those types under their ids.
 */
package ixlabex.facebeautyscore.facebeautycompare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import ixlabex.facebeautyscore.facebeautycompare.Classes.GradientTextView;
import ixlabex.facebeautyscore.facebeautycompare.R;
import ixlabex.facebeautyscore.facebeautycompare.huwaibody.views.overlay.GraphicOverlay;

import unnamed.BindingErrors;
import androidx.viewbinding.ViewBindings;

/**
 * Instances exist only through bind, and each holds references into one hierarchy; binding the
 * same root again gives a new object pointing at the same views.
 */
public final class ActivitySelectedFaceSymmetryBinding {
    /**
     * Private and returned by getRoot; bind passes the same root for main, so both refer to one
     * object.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView backbtn;

    @NonNull
    public final ImageView blurImageView;

    @NonNull
    public final ImageView downloadbtn;

    @NonNull
    public final ImageView faceImage;

    /**
     * Typed as the custom GraphicOverlay, so callers can use its own methods without casting.
     */
    @NonNull
    public final GraphicOverlay faceOverlay;

    /**
     * Typed as GradientTextView rather than TextView, so the layout must use that class under
     * faceadjective.
     */
    @NonNull
    public final GradientTextView faceadjective;

    @NonNull
    public final ImageView faceadjectiveimg;

    @NonNull
    public final TextView facebeautyScore;

    @NonNull
    public final LinearLayout linearLayout4;

    @NonNull
    public final LinearLayout linearLayout5;

    @NonNull
    public final LinearLayout linearLayout6;

    @NonNull
    public final LinearLayout linearLayout7;

    /**
     * Held as a ConstraintLayout, unlike the LinearLayout fields, because bind casts the view
     * under llComplement to that class.
     */
    @NonNull
    public final ConstraintLayout llComplement;

    /**
     * A LinearLayout in this layout, while the multi-face and privacy bindings type their
     * llToolbar as AppBarLayout, so code shared across screens cannot assume one type.
     */
    @NonNull
    public final LinearLayout llToolbar;

    /**
     * Set from the root view, not from an id lookup, so it cannot be missing.
     */
    @NonNull
    public final ConstraintLayout main;

    @NonNull
    public final FrameLayout medalLl;

    /**
     * A ScrollView found beneath the root; it is not the root, which is the ConstraintLayout held
     * in rootView and main.
     */
    @NonNull
    public final ScrollView rootmain;

    /**
     * A ConstraintLayout found by id beneath the root, distinct from main.
     */
    @NonNull
    public final ConstraintLayout rootmain2;

    @NonNull
    public final ImageView sharebtn;

    @NonNull
    public final TextView txt1;

    @NonNull
    public final TextView txt2;

    @NonNull
    public final TextView txt3;

    @NonNull
    public final TextView txt4;

    @NonNull
    public final TextView txtDes1;

    @NonNull
    public final TextView txtDes2;

    @NonNull
    public final TextView txtDes3;

    @NonNull
    public final TextView txtDes4;

    @NonNull
    public final TextView txtDesc;

    @NonNull
    public final TextView txtPremium;

    @NonNull
    public final TextView txtSubTitle;

    @NonNull
    public final TextView txtTitle;

    /**
     * Assigns each argument to its field without checks; the non-null annotations hold only
     * because bind passes views it has already tested for null.
     */
    private ActivitySelectedFaceSymmetryBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView backbtn, @NonNull ImageView blurImageView,
            @NonNull ImageView downloadbtn, @NonNull ImageView faceImage,
            @NonNull GraphicOverlay faceOverlay, @NonNull GradientTextView faceadjective,
            @NonNull ImageView faceadjectiveimg, @NonNull TextView facebeautyScore,
            @NonNull LinearLayout linearLayout4, @NonNull LinearLayout linearLayout5,
            @NonNull LinearLayout linearLayout6, @NonNull LinearLayout linearLayout7,
            @NonNull ConstraintLayout llComplement, @NonNull LinearLayout llToolbar,
            @NonNull ConstraintLayout main, @NonNull FrameLayout medalLl,
            @NonNull ScrollView rootmain, @NonNull ConstraintLayout rootmain2,
            @NonNull ImageView sharebtn, @NonNull TextView txt1, @NonNull TextView txt2,
            @NonNull TextView txt3, @NonNull TextView txt4, @NonNull TextView txtDes1,
            @NonNull TextView txtDes2, @NonNull TextView txtDes3, @NonNull TextView txtDes4,
            @NonNull TextView txtDesc, @NonNull TextView txtPremium, @NonNull TextView txtSubTitle,
            @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.backbtn = backbtn;
        this.blurImageView = blurImageView;
        this.downloadbtn = downloadbtn;
        this.faceImage = faceImage;
        this.faceOverlay = faceOverlay;
        this.faceadjective = faceadjective;
        this.faceadjectiveimg = faceadjectiveimg;
        this.facebeautyScore = facebeautyScore;
        this.linearLayout4 = linearLayout4;
        this.linearLayout5 = linearLayout5;
        this.linearLayout6 = linearLayout6;
        this.linearLayout7 = linearLayout7;
        this.llComplement = llComplement;
        this.llToolbar = llToolbar;
        this.main = main;
        this.medalLl = medalLl;
        this.rootmain = rootmain;
        this.rootmain2 = rootmain2;
        this.sharebtn = sharebtn;
        this.txt1 = txt1;
        this.txt2 = txt2;
        this.txt3 = txt3;
        this.txt4 = txt4;
        this.txtDes1 = txtDes1;
        this.txtDes2 = txtDes2;
        this.txtDes3 = txtDes3;
        this.txtDes4 = txtDes4;
        this.txtDesc = txtDesc;
        this.txtPremium = txtPremium;
        this.txtSubTitle = txtSubTitle;
        this.txtTitle = txtTitle;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the root is inflated without parent layout parameters and
     * left unattached.
     */
    public static ActivitySelectedFaceSymmetryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attachToRoot true would make inflate return the parent, and bind would then
     * search from the wrong view; inflating detached and calling addView avoids that, but a true
     * attachToParent then requires a non-null parent.
     */
    public static ActivitySelectedFaceSymmetryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_selected_face_symmetry, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Before each search, id receives that view's resource id, so a break out of the labeled block
     * leaves id naming the first absent view. findChildViewById returns null when no view beneath
     * the root has that id. A view of the wrong class instead throws ClassCastException at its
     * cast and never reaches the report.
     */
    public static ActivitySelectedFaceSymmetryBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.backbtn;
            ImageView backbtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (backbtn == null) {
                break missingId;
            }

            id = R.id.blurImageView;
            ImageView blurImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (blurImageView == null) {
                break missingId;
            }

            id = R.id.downloadbtn;
            ImageView downloadbtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (downloadbtn == null) {
                break missingId;
            }

            id = R.id.face_image;
            ImageView faceImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (faceImage == null) {
                break missingId;
            }

            // GraphicOverlay is a custom class, so this cast succeeds only if the layout creates
            // that class under face_overlay.
            id = R.id.face_overlay;
            GraphicOverlay faceOverlay = (GraphicOverlay) ViewBindings.findChildViewById(rootView, id);
            if (faceOverlay == null) {
                break missingId;
            }

            id = R.id.faceadjective;
            GradientTextView faceadjective = (GradientTextView) ViewBindings.findChildViewById(rootView, id);
            if (faceadjective == null) {
                break missingId;
            }

            id = R.id.faceadjectiveimg;
            ImageView faceadjectiveimg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (faceadjectiveimg == null) {
                break missingId;
            }

            id = R.id.facebeauty_score;
            TextView facebeautyScore = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (facebeautyScore == null) {
                break missingId;
            }

            // The four linearLayout lookups run in numeric order, so if both linearLayout5 and
            // linearLayout7 are absent, only linearLayout5 is reported.
            id = R.id.linearLayout4;
            LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearLayout4 == null) {
                break missingId;
            }

            id = R.id.linearLayout5;
            LinearLayout linearLayout5 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearLayout5 == null) {
                break missingId;
            }

            id = R.id.linearLayout6;
            LinearLayout linearLayout6 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearLayout6 == null) {
                break missingId;
            }

            id = R.id.linearLayout7;
            LinearLayout linearLayout7 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearLayout7 == null) {
                break missingId;
            }

            id = R.id.llComplement;
            ConstraintLayout llComplement = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (llComplement == null) {
                break missingId;
            }

            id = R.id.llToolbar;
            LinearLayout llToolbar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llToolbar == null) {
                break missingId;
            }

            // Cast of the root itself; it throws ClassCastException if the layout root is another
            // type, and because it sits among the lookups, that happens only after the fourteen
            // searches above have succeeded.
            ConstraintLayout main = (ConstraintLayout) rootView;

            id = R.id.medal_ll;
            FrameLayout medalLl = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (medalLl == null) {
                break missingId;
            }

            // rootmain is looked up like any child, so findChildViewById finds it only if it lies
            // beneath the root rather than being the root.
            id = R.id.rootmain;
            ScrollView rootmain = (ScrollView) ViewBindings.findChildViewById(rootView, id);
            if (rootmain == null) {
                break missingId;
            }

            id = R.id.rootmain2;
            ConstraintLayout rootmain2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (rootmain2 == null) {
                break missingId;
            }

            id = R.id.sharebtn;
            ImageView sharebtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (sharebtn == null) {
                break missingId;
            }

            // txt1 to txt4 are checked before txtDes1 to txtDes4, so a layout lacking both txt3
            // and txtDes2 reports txt3.
            id = R.id.txt1;
            TextView txt1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txt1 == null) {
                break missingId;
            }

            id = R.id.txt2;
            TextView txt2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txt2 == null) {
                break missingId;
            }

            id = R.id.txt3;
            TextView txt3 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txt3 == null) {
                break missingId;
            }

            id = R.id.txt4;
            TextView txt4 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txt4 == null) {
                break missingId;
            }

            id = R.id.txtDes1;
            TextView txtDes1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtDes1 == null) {
                break missingId;
            }

            id = R.id.txtDes2;
            TextView txtDes2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtDes2 == null) {
                break missingId;
            }

            id = R.id.txtDes3;
            TextView txtDes3 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtDes3 == null) {
                break missingId;
            }

            id = R.id.txtDes4;
            TextView txtDes4 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtDes4 == null) {
                break missingId;
            }

            id = R.id.txtDesc;
            TextView txtDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtDesc == null) {
                break missingId;
            }

            id = R.id.txt_premium;
            TextView txtPremium = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtPremium == null) {
                break missingId;
            }

            id = R.id.txtSubTitle;
            TextView txtSubTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtSubTitle == null) {
                break missingId;
            }

            // txtTitle is the last search; its absence is still reported even when all twenty-nine
            // earlier views were found.
            id = R.id.txtTitle;
            TextView txtTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            // Reached only when all thirty lookups succeeded; the root appears twice in the call,
            // once as rootView and once as main.
            return new ActivitySelectedFaceSymmetryBinding((ConstraintLayout) rootView, backbtn,
                    blurImageView, downloadbtn, faceImage, faceOverlay, faceadjective,
                    faceadjectiveimg, facebeautyScore, linearLayout4, linearLayout5, linearLayout6,
                    linearLayout7, llComplement, llToolbar, main, medalLl, rootmain, rootmain2,
                    sharebtn, txt1, txt2, txt3, txt4, txtDes1, txtDes2, txtDes3, txtDes4, txtDesc,
                    txtPremium, txtSubTitle, txtTitle);
        }
        // getResourceName yields the id's package:type/entry name, so a missing medal_ll gives a
        // message ending in id/medal_ll.
        String missingId = rootView.getResources().getResourceName(id);
        BindingErrors.report("Missing required view with ID: ".concat(missingId));
        // Reached only if BindingErrors.report returns normally, in which case the caller gets null.
        return null;
    }
}
