/*
 * Binds the symmetry-analysis layout to typed fields, so screen code can reach the face image,
 * overlay, per-feature score and title texts, premium controls and toolbar without its own id
 * lookups. Either inflate overload builds R.layout.activity_symmetry_analysis and passes the new
 * root to bind, which can also be called on a tree inflated elsewhere. bind resolves forty-three
 * children by id, casting each to its declared class, then casts the root itself to
 * ConstraintLayout. Only when every child is found does it call the private constructor; on the
 * first missing child it reports that view's resource name and returns null.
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

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;

import ixlabex.facebeautyscore.facebeautycompare.Classes.GradientTextView;
import ixlabex.facebeautyscore.facebeautycompare.R;
import ixlabex.facebeautyscore.facebeautycompare.huwaibody.views.overlay.GraphicOverlay;

import unnamed.BindingErrors;
import androidx.viewbinding.ViewBindings;

/**
 * Holds forty-five final references, including the root stored twice. Once built, a binding never
 * changes, and it can only be obtained from bind or from the inflate overloads that call it.
 */
public final class ActivitySymmetryAnalysisBinding {
    public final ImageView backbtn;
    public final ImageView blurImageView;
    /**
     * Typed as plain View, so bind does no cast for it and accepts any view class under this id.
     * Code needing a subclass API must cast it itself.
     */
    public final View btnGetPremium;
    public final ImageView downloadbtn;
    public final ImageView faceImage;
    /**
     * GraphicOverlay is a class from the project's huwaibody overlay package. The view under
     * face_overlay must be that class or a subclass, or the cast in bind fails.
     */
    public final GraphicOverlay faceOverlay;
    /**
     * Declared as the project's GradientTextView rather than TextView, so the layout must use that
     * class for this id.
     */
    public final GradientTextView faceadjective;
    public final ImageView faceadjectiveimg;
    public final TextView facebeautyScore;
    /**
     * iv1 to iv5 are five separate required ImageViews. Each is looked up on its own, so any one
     * of them missing is enough to make bind return null.
     */
    public final ImageView iv1;
    public final ImageView iv2;
    public final ImageView iv3;
    public final ImageView iv4;
    public final ImageView iv5;
    public final ImageView ivCrown;
    /**
     * CardView from androidx.cardview; the cast in bind requires that class or a subclass under
     * layoutCardRoot.
     */
    public final CardView layoutCardRoot;
    /**
     * Despite the ll prefix, this and llEyebrow, llEyes, llFace, llLips, llNose and llPro are
     * ConstraintLayouts. llDetails is a LinearLayout and llToolbar is an AppBarLayout, so go by
     * the declared types when casting or adding children.
     */
    public final ConstraintLayout llComplement;
    public final LinearLayout llDetails;
    public final ConstraintLayout llEyebrow;
    public final ConstraintLayout llEyes;
    public final ConstraintLayout llFace;
    public final ConstraintLayout llLips;
    public final ConstraintLayout llNose;
    public final ConstraintLayout llPro;
    public final AppBarLayout llToolbar;
    /**
     * Same object as the private rootView, exposed publicly. It comes from casting the root passed
     * to bind, not from an id lookup.
     */
    public final ConstraintLayout main;
    public final FrameLayout medalLl;
    /**
     * Obtained by an id lookup like any other child, while main and rootView are the root passed
     * to bind. Code that needs the binding's root should use main or getRoot_2.
     */
    public final ConstraintLayout rootmain;
    /**
     * Backs both getRoot methods and holds the same reference as main.
     */
    private final ConstraintLayout rootView;
    public final ImageView sharebtn;
    public final ScrollView slScrollView;
    public final TextView txtDetail;
    public final TextView txtEyebrowScore;
    public final TextView txtEyebrowTitle;
    public final TextView txtEyesScore;
    public final TextView txtEyesTitle;
    public final TextView txtFaceScore;
    public final TextView txtFaceScoreTitle;
    public final TextView txtLipsScore;
    public final TextView txtLipsTitle;
    public final TextView txtNoseScore;
    public final TextView txtNoseTitle;
    public final TextView txtNotValid;
    public final TextView txtPremium;
    public final TextView txtProInfo;

    /**
     * Private and called only from bind. It takes forty-five positional parameters, many sharing
     * the types TextView, ImageView or ConstraintLayout, so a reordering mistake here or at the
     * call site compiles silently and binds fields to the wrong views.
     */
    private ActivitySymmetryAnalysisBinding(ConstraintLayout rootView, ImageView backbtn, ImageView blurImageView, View btnGetPremium, ImageView downloadbtn, ImageView faceImage, GraphicOverlay faceOverlay, GradientTextView faceadjective, ImageView faceadjectiveimg, TextView facebeautyScore, ImageView iv1, ImageView iv2, ImageView iv3, ImageView iv4, ImageView iv5, ImageView ivCrown, CardView layoutCardRoot, ConstraintLayout llComplement, LinearLayout llDetails, ConstraintLayout llEyebrow, ConstraintLayout llEyes, ConstraintLayout llFace, ConstraintLayout llLips, ConstraintLayout llNose, ConstraintLayout llPro, AppBarLayout llToolbar, ConstraintLayout main, FrameLayout medalLl, ConstraintLayout rootmain, ImageView sharebtn, ScrollView slScrollView, TextView txtDetail, TextView txtEyebrowScore, TextView txtEyebrowTitle, TextView txtEyesScore, TextView txtEyesTitle, TextView txtFaceScore, TextView txtFaceScoreTitle, TextView txtLipsScore, TextView txtLipsTitle, TextView txtNoseScore, TextView txtNoseTitle, TextView txtNotValid, TextView txtPremium, TextView txtProInfo) {
        this.rootView = rootView;
        this.backbtn = backbtn;
        this.blurImageView = blurImageView;
        this.btnGetPremium = btnGetPremium;
        this.downloadbtn = downloadbtn;
        this.faceImage = faceImage;
        this.faceOverlay = faceOverlay;
        this.faceadjective = faceadjective;
        this.faceadjectiveimg = faceadjectiveimg;
        this.facebeautyScore = facebeautyScore;
        this.iv1 = iv1;
        this.iv2 = iv2;
        this.iv3 = iv3;
        this.iv4 = iv4;
        this.iv5 = iv5;
        this.ivCrown = ivCrown;
        this.layoutCardRoot = layoutCardRoot;
        this.llComplement = llComplement;
        this.llDetails = llDetails;
        this.llEyebrow = llEyebrow;
        this.llEyes = llEyes;
        this.llFace = llFace;
        this.llLips = llLips;
        this.llNose = llNose;
        this.llPro = llPro;
        this.llToolbar = llToolbar;
        this.main = main;
        this.medalLl = medalLl;
        this.rootmain = rootmain;
        this.sharebtn = sharebtn;
        this.slScrollView = slScrollView;
        this.txtDetail = txtDetail;
        this.txtEyebrowScore = txtEyebrowScore;
        this.txtEyebrowTitle = txtEyebrowTitle;
        this.txtEyesScore = txtEyesScore;
        this.txtEyesTitle = txtEyesTitle;
        this.txtFaceScore = txtFaceScore;
        this.txtFaceScoreTitle = txtFaceScoreTitle;
        this.txtLipsScore = txtLipsScore;
        this.txtLipsTitle = txtLipsTitle;
        this.txtNoseScore = txtNoseScore;
        this.txtNoseTitle = txtNoseTitle;
        this.txtNotValid = txtNotValid;
        this.txtPremium = txtPremium;
        this.txtProInfo = txtProInfo;
    }

    /**
     * Delegates to getRoot_2, so the two always return the same object; only the static type
     * differs.
     */
    public View getRoot() {
        return getRoot_2();
    }

    /**
     * Returns the root typed as ConstraintLayout, for callers that need its methods without
     * casting.
     */
    public ConstraintLayout getRoot_2() {
        return this.rootView;
    }

    /**
     * Equivalent to inflate(inflater, null, false). With no parent, the root gets no
     * parent-generated LayoutParams and is not attached anywhere, so the caller decides where it
     * goes.
     */
    public static ActivitySymmetryAnalysisBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Returns the binding from bind, or null when a required view is missing. When attachToParent
     * is true, the root is added to parent before bind runs, so it is already in parent even if
     * bind then returns null.
     */
    public static ActivitySymmetryAnalysisBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate returning the new root itself. With true, LayoutInflater
        // would return parent, and bind would receive parent instead of the layout's root.
        View root = inflater.inflate(R.layout.activity_symmetry_analysis, parent, false);
        // parent may be null only while attachToParent is false. With true and a null parent,
        // addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Walks forty-three id lookups in a fixed order, each nested inside the previous non-null
     * check, then casts the root; the constructor is reached only if every lookup succeeded. It
     * works on any already-inflated tree of this layout, not only on one from inflate.
     */
    public static ActivitySymmetryAnalysisBinding bind(View rootView) {
        // id always holds the id of the current lookup, and the report at the end relies on it
        // naming the first view that came back null.
        int id = R.id.backbtn;
        // A null result here, or at any later lookup, skips every inner block and lands directly
        // on the report below.
        ImageView backbtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
        // Each if opens one more nesting level, and the closing braces below unwind all
        // forty-three of them. Falling out at any depth reaches the same report line.
        if (backbtn != null) {
            id = R.id.blurImageView;
            ImageView blurImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (blurImageView != null) {
                id = R.id.btnGetPremium;
                // No cast on this lookup, so only the presence of btnGetPremium is checked, not
                // its class.
                View btnGetPremium = ViewBindings.findChildViewById(rootView, id);
                if (btnGetPremium != null) {
                    id = R.id.downloadbtn;
                    ImageView downloadbtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (downloadbtn != null) {
                        // The id is face_image while the field is faceImage; underscore ids map to
                        // camelCase fields. Renaming the id in the layout breaks this R.id
                        // reference at compile time.
                        id = R.id.face_image;
                        ImageView faceImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (faceImage != null) {
                            id = R.id.face_overlay;
                            // The view with this id must be a GraphicOverlay. Any other class
                            // throws ClassCastException instead of producing the missing-view
                            // report.
                            GraphicOverlay faceOverlay = (GraphicOverlay) ViewBindings.findChildViewById(rootView, id);
                            if (faceOverlay != null) {
                                id = R.id.faceadjective;
                                GradientTextView faceadjective = (GradientTextView) ViewBindings.findChildViewById(rootView, id);
                                if (faceadjective != null) {
                                    id = R.id.faceadjectiveimg;
                                    ImageView faceadjectiveimg = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                    if (faceadjectiveimg != null) {
                                        id = R.id.facebeauty_score;
                                        TextView facebeautyScore = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (facebeautyScore != null) {
                                            // iv1 through iv5 are checked one after another. With
                                            // iv1 and iv2 present but iv3 absent, id ends as
                                            // R.id.iv3, and that is the name reported.
                                            id = R.id.iv1;
                                            ImageView iv1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                            if (iv1 != null) {
                                                id = R.id.iv2;
                                                ImageView iv2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                if (iv2 != null) {
                                                    id = R.id.iv3;
                                                    ImageView iv3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                    if (iv3 != null) {
                                                        id = R.id.iv4;
                                                        ImageView iv4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                        if (iv4 != null) {
                                                            id = R.id.iv5;
                                                            ImageView iv5 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                            if (iv5 != null) {
                                                                id = R.id.ivCrown;
                                                                ImageView ivCrown = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                if (ivCrown != null) {
                                                                    id = R.id.layoutCardRoot;
                                                                    CardView layoutCardRoot = (CardView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (layoutCardRoot != null) {
                                                                        id = R.id.llComplement;
                                                                        // Although named with ll, this lookup casts to
                                                                        // ConstraintLayout, as do the five after llDetails;
                                                                        // only llDetails is cast to LinearLayout.
                                                                        ConstraintLayout llComplement = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                                        if (llComplement != null) {
                                                                            id = R.id.llDetails;
                                                                            LinearLayout llDetails = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                            if (llDetails != null) {
                                                                                id = R.id.llEyebrow;
                                                                                ConstraintLayout llEyebrow = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                if (llEyebrow != null) {
                                                                                    id = R.id.llEyes;
                                                                                    ConstraintLayout llEyes = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (llEyes != null) {
                                                                                        id = R.id.llFace;
                                                                                        ConstraintLayout llFace = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (llFace != null) {
                                                                                            id = R.id.llLips;
                                                                                            ConstraintLayout llLips = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (llLips != null) {
                                                                                                id = R.id.llNose;
                                                                                                ConstraintLayout llNose = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (llNose != null) {
                                                                                                    id = R.id.llPro;
                                                                                                    ConstraintLayout llPro = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (llPro != null) {
                                                                                                        id = R.id.llToolbar;
                                                                                                        // Cast to the Material AppBarLayout, so the layout
                                                                                                        // must use that class or a subclass for llToolbar.
                                                                                                        AppBarLayout llToolbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (llToolbar != null) {
                                                                                                            // Unlike the other fields, main comes from casting
                                                                                                            // rootView rather than from a lookup, so it never
                                                                                                            // triggers the missing-view path. A root of another
                                                                                                            // type throws ClassCastException here, after
                                                                                                            // twenty-five lookups have already passed.
                                                                                                            ConstraintLayout main = (ConstraintLayout) rootView;
                                                                                                            // medal_ll maps to medalLl and is cast to
                                                                                                            // FrameLayout. The remaining eighteen lookups all
                                                                                                            // run after the root cast.
                                                                                                            id = R.id.medal_ll;
                                                                                                            FrameLayout medalLl = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (medalLl != null) {
                                                                                                                id = R.id.rootmain;
                                                                                                                // If rootmain is missing, id is R.id.rootmain when
                                                                                                                // the report runs, even though the root cast has
                                                                                                                // already succeeded.
                                                                                                                ConstraintLayout rootmain = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (rootmain != null) {
                                                                                                                    id = R.id.sharebtn;
                                                                                                                    ImageView sharebtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (sharebtn != null) {
                                                                                                                        id = R.id.slScrollView;
                                                                                                                        ScrollView slScrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (slScrollView != null) {
                                                                                                                            id = R.id.txtDetail;
                                                                                                                            // From here to txtProInfo, every lookup is cast to
                                                                                                                            // TextView. Each feature's title is required just
                                                                                                                            // like its score, so a missing title fails bind in
                                                                                                                            // the same way.
                                                                                                                            TextView txtDetail = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (txtDetail != null) {
                                                                                                                                id = R.id.txtEyebrowScore;
                                                                                                                                TextView txtEyebrowScore = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (txtEyebrowScore != null) {
                                                                                                                                    id = R.id.txtEyebrowTitle;
                                                                                                                                    TextView txtEyebrowTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (txtEyebrowTitle != null) {
                                                                                                                                        id = R.id.txtEyesScore;
                                                                                                                                        TextView txtEyesScore = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                        if (txtEyesScore != null) {
                                                                                                                                            id = R.id.txtEyesTitle;
                                                                                                                                            TextView txtEyesTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                            if (txtEyesTitle != null) {
                                                                                                                                                id = R.id.txtFaceScore;
                                                                                                                                                TextView txtFaceScore = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                if (txtFaceScore != null) {
                                                                                                                                                    id = R.id.txtFaceScoreTitle;
                                                                                                                                                    TextView txtFaceScoreTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                    if (txtFaceScoreTitle != null) {
                                                                                                                                                        id = R.id.txtLipsScore;
                                                                                                                                                        TextView txtLipsScore = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                        if (txtLipsScore != null) {
                                                                                                                                                            id = R.id.txtLipsTitle;
                                                                                                                                                            TextView txtLipsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                            if (txtLipsTitle != null) {
                                                                                                                                                                id = R.id.txtNoseScore;
                                                                                                                                                                TextView txtNoseScore = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                if (txtNoseScore != null) {
                                                                                                                                                                    id = R.id.txtNoseTitle;
                                                                                                                                                                    TextView txtNoseTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                    if (txtNoseTitle != null) {
                                                                                                                                                                        id = R.id.txtNotValid;
                                                                                                                                                                        TextView txtNotValid = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                        if (txtNotValid != null) {
                                                                                                                                                                            id = R.id.txt_premium;
                                                                                                                                                                            // The id is txt_premium and the field is txtPremium,
                                                                                                                                                                            // another underscore-to-camelCase mapping to keep in
                                                                                                                                                                            // step with the layout.
                                                                                                                                                                            TextView txtPremium = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                            if (txtPremium != null) {
                                                                                                                                                                                id = R.id.txtProInfo;
                                                                                                                                                                                TextView txtProInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                if (txtProInfo != null) {
                                                                                                                                                                                    // main fills both the private rootView parameter and
                                                                                                                                                                                    // the public main field; the other arguments must
                                                                                                                                                                                    // follow the constructor's parameter order exactly.
                                                                                                                                                                                    return new ActivitySymmetryAnalysisBinding(main, backbtn, blurImageView, btnGetPremium, downloadbtn, faceImage, faceOverlay, faceadjective, faceadjectiveimg, facebeautyScore, iv1, iv2, iv3, iv4, iv5, ivCrown, layoutCardRoot, llComplement, llDetails, llEyebrow, llEyes, llFace, llLips, llNose, llPro, llToolbar, main, medalLl, rootmain, sharebtn, slScrollView, txtDetail, txtEyebrowScore, txtEyebrowTitle, txtEyesScore, txtEyesTitle, txtFaceScore, txtFaceScoreTitle, txtLipsScore, txtLipsTitle, txtNoseScore, txtNoseTitle, txtNotValid, txtPremium, txtProInfo);
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric value left in id into its full resource name, in
        // package:type/entry form, so the message names the missing view rather than a number.
        // Only the first missing view is ever named, because the lookups after it never ran.
        BindingErrors.report("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        // Returned only if BindingErrors.report returns normally. Both inflate overloads pass this
        // null on to their callers unchanged.
        return null;
    }
}
