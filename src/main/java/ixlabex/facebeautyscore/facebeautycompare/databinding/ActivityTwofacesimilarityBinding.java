/*
 * Wraps the views of the activity_twofacesimilarity layout in one object, with a typed final field
 * per view. Either inflate overload inflates that layout and hands its root to bind, which
 * searches for nineteen child ids in a fixed sequence and gives up at the first one not found.
 * When all lookups succeed, bind passes the views to the private constructor, where the root is
 * stored both as rootView and as the public main field. Besides ordinary Android views, the layout
 * must hold a PointerSpeedometer from the speedviewlib library.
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

import com.github.anastr.speedviewlib.PointerSpeedometer;
import com.google.android.material.appbar.AppBarLayout;

import ixlabex.facebeautyscore.facebeautycompare.R;

import unnamed.BindingErrors;
import androidx.viewbinding.ViewBindings;

/**
 * Constructed only by bind, so any instance has a non-null reference in each looked-up field; the
 * fields are final and never reassigned.
 */
public final class ActivityTwofacesimilarityBinding {
    public final ImageView back;
    public final FrameLayout bannerAdView;
    public final ImageView btnCompare;
    public final LinearLayout cardOne;
    public final LinearLayout cardTwo;
    public final ImageView compPreview;
    public final ImageView downloadbtn;
    public final ImageView imgBlur;
    public final ImageView imgPremium;
    public final ConstraintLayout llCompareBeauty;
    public final LinearLayout llPremium;
    public final AppBarLayout llToolbar;
    public final LinearLayout llroot;
    public final ConstraintLayout main;
    public final TextView resulttxt;
    public final ImageView sharebtn;
    /**
     * Typed as the library's PointerSpeedometer, so the view under R.id.speedview_main must be
     * that class or a subclass, or the cast in bind throws ClassCastException.
     */
    public final PointerSpeedometer speedviewMain;
    public final ImageView tempPreview;
    public final TextView title;
    public final TextView txtInfo;
    /**
     * Root of the bound tree and the same object as main; exposed through getRoot and getRoot_2.
     */
    private final ConstraintLayout rootView;

    /**
     * Assigns each argument to its field without checks, relying on bind having rejected null
     * lookups beforehand.
     */
    private ActivityTwofacesimilarityBinding(ConstraintLayout rootView, ImageView back, FrameLayout bannerAdView, ImageView btnCompare, LinearLayout cardOne, LinearLayout cardTwo, ImageView compPreview, ImageView downloadbtn, ImageView imgBlur, ImageView imgPremium, ConstraintLayout llCompareBeauty, LinearLayout llPremium, AppBarLayout llToolbar, LinearLayout llroot, ConstraintLayout main, TextView resulttxt, ImageView sharebtn, PointerSpeedometer speedviewMain, ImageView tempPreview, TextView title, TextView txtInfo) {
        this.rootView = rootView;
        this.back = back;
        this.bannerAdView = bannerAdView;
        this.btnCompare = btnCompare;
        this.cardOne = cardOne;
        this.cardTwo = cardTwo;
        this.compPreview = compPreview;
        this.downloadbtn = downloadbtn;
        this.imgBlur = imgBlur;
        this.imgPremium = imgPremium;
        this.llCompareBeauty = llCompareBeauty;
        this.llPremium = llPremium;
        this.llToolbar = llToolbar;
        this.llroot = llroot;
        this.main = main;
        this.resulttxt = resulttxt;
        this.sharebtn = sharebtn;
        this.speedviewMain = speedviewMain;
        this.tempPreview = tempPreview;
        this.title = title;
        this.txtInfo = txtInfo;
    }

    /**
     * Each lookup is tested before the next one starts, so a missing view stops the search, and
     * the id reported is the earliest missing one in this order, from back through to txt_info.
     * The casts on found views assume the classes declared in the layout; a mismatch throws
     * instead of being reported.
     */
    public static ActivityTwofacesimilarityBinding bind(View view) {
        // Reassigned ahead of each lookup so that the failure path can turn it into a resource
        // name; if every view up to card_two is present but compPreview is absent, id equals
        // R.id.compPreview when the nested checks fall through.
        int id = R.id.back;
        ImageView back = (ImageView) ViewBindings.findChildViewById(view, id);
        if (back != null) {
            id = R.id.banner_ad_view;
            FrameLayout bannerAdView = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (bannerAdView != null) {
                id = R.id.btn_compare;
                ImageView btnCompare = (ImageView) ViewBindings.findChildViewById(view, id);
                if (btnCompare != null) {
                    id = R.id.card_one;
                    LinearLayout cardOne = (LinearLayout) ViewBindings.findChildViewById(view, id);
                    if (cardOne != null) {
                        id = R.id.card_two;
                        LinearLayout cardTwo = (LinearLayout) ViewBindings.findChildViewById(view, id);
                        if (cardTwo != null) {
                            id = R.id.compPreview;
                            ImageView compPreview = (ImageView) ViewBindings.findChildViewById(view, id);
                            if (compPreview != null) {
                                id = R.id.downloadbtn;
                                ImageView downloadbtn = (ImageView) ViewBindings.findChildViewById(view, id);
                                if (downloadbtn != null) {
                                    id = R.id.img_blur;
                                    ImageView imgBlur = (ImageView) ViewBindings.findChildViewById(view, id);
                                    if (imgBlur != null) {
                                        id = R.id.img_premium;
                                        ImageView imgPremium = (ImageView) ViewBindings.findChildViewById(view, id);
                                        if (imgPremium != null) {
                                            id = R.id.ll_compare_beauty;
                                            ConstraintLayout llCompareBeauty = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                            if (llCompareBeauty != null) {
                                                id = R.id.ll_premium;
                                                LinearLayout llPremium = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                if (llPremium != null) {
                                                    id = R.id.llToolbar;
                                                    AppBarLayout llToolbar = (AppBarLayout) ViewBindings.findChildViewById(view, id);
                                                    if (llToolbar != null) {
                                                        id = R.id.llroot;
                                                        LinearLayout llroot = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                        if (llroot != null) {
                                                            // No lookup here: the root itself is cast, which
                                                            // requires view to be a ConstraintLayout and throws
                                                            // ClassCastException otherwise. It runs only after
                                                            // the first thirteen lookups have all succeeded.
                                                            ConstraintLayout main = (ConstraintLayout) view;
                                                            id = R.id.resulttxt;
                                                            TextView resulttxt = (TextView) ViewBindings.findChildViewById(view, id);
                                                            if (resulttxt != null) {
                                                                id = R.id.sharebtn;
                                                                ImageView sharebtn = (ImageView) ViewBindings.findChildViewById(view, id);
                                                                if (sharebtn != null) {
                                                                    id = R.id.speedview_main;
                                                                    PointerSpeedometer speedviewMain = (PointerSpeedometer) ViewBindings.findChildViewById(view, id);
                                                                    if (speedviewMain != null) {
                                                                        id = R.id.tempPreview;
                                                                        ImageView tempPreview = (ImageView) ViewBindings.findChildViewById(view, id);
                                                                        if (tempPreview != null) {
                                                                            id = R.id.title;
                                                                            TextView title = (TextView) ViewBindings.findChildViewById(view, id);
                                                                            if (title != null) {
                                                                                id = R.id.txt_info;
                                                                                TextView txtInfo = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                if (txtInfo != null) {
                                                                                    // main appears twice in the argument list, once for
                                                                                    // rootView and once for the main field.
                                                                                    return new ActivityTwofacesimilarityBinding(main, back, bannerAdView, btnCompare, cardOne, cardTwo, compPreview, downloadbtn, imgBlur, imgPremium, llCompareBeauty, llPremium, llToolbar, llroot, main, resulttxt, sharebtn, speedviewMain, tempPreview, title, txtInfo);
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
        // Reached only after a null lookup. If BindingErrors.report returns, the caller gets null.
        BindingErrors.report("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    /**
     * Same as calling the three-argument inflate with a null parent and no attachment; the caller
     * is responsible for placing the returned root in a window or container.
     */
    public static ActivityTwofacesimilarityBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Gives the root as a plain View by delegating to getRoot_2, so both getters return one
     * object.
     */
    public View getRoot() {
        return getRoot_2();
    }

    /**
     * Typed accessor for the root ConstraintLayout.
     */
    public ConstraintLayout getRoot_2() {
        return this.rootView;
    }

    /**
     * Always inflates without attaching, then attaches with addView if asked; this keeps the
     * inflated root, not viewGroup, as the value passed to bind. A non-null viewGroup lets the
     * inflater create fitting layout params even when attachToParent is false. Passing
     * attachToParent true with a null viewGroup throws NullPointerException.
     */
    public static ActivityTwofacesimilarityBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.activity_twofacesimilarity, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
