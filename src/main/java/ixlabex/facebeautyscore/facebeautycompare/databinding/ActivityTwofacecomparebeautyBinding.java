/*
 * Builds a typed holder for the views of the activity_twofacecomparebeauty layout, either by
 * inflating that layout or by binding a root the caller already has. Both inflate overloads create
 * the view tree and pass its root to bind. bind looks up twenty-five child views by id, one after
 * another, and stops at the first one it cannot find. Only when all are found does bind call the
 * private constructor, which stores every view in a final field; the root itself is kept twice, as
 * rootView and as main. Nothing changes after construction and instances share no state.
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

import com.google.android.material.appbar.AppBarLayout;

import ixlabex.facebeautyscore.facebeautycompare.R;

import unnamed.BindingErrors;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, since the constructor is private, and both inflate overloads end
 * in bind, so every instance holds a non-null reference for each looked-up view.
 */
public final class ActivityTwofacecomparebeautyBinding {
    /**
     * Each public view field holds the child found under the layout id of the matching name in
     * bind, for example appBar from R.id.app_bar and llSimilarity from R.id.ll_similarity; the
     * casts in bind fix each field's type.
     */
    public final AppBarLayout appBar;
    public final ImageView backbtn;
    public final FrameLayout bannerAdView;
    public final ImageView btnSimilarity;
    public final ImageView crownll;
    public final ImageView downloadbtn;
    public final ImageView faceImage;
    public final ImageView faceImage2;
    public final TextView facebeautyBeautyscore;
    public final TextView facebeautyBeautyscore2;
    public final ImageView imgBlur;
    public final ImageView imgPremium;
    public final LinearLayout infoLl;
    public final CardView layoutCardRoot;
    public final CardView layoutCardRoot2;
    public final LinearLayout llFirstwinnerll;
    public final LinearLayout llPremium;
    public final LinearLayout llSecondll;
    public final ConstraintLayout llSimilarity;
    /**
     * Not a lookup result: main is the root passed to bind, so it is the same object as rootView
     * and as what getRoot and getRoot_2 return.
     */
    public final ConstraintLayout main;
    public final LinearLayout rootll;
    public final ImageView sharebtn;
    public final TextView txtBeautyTag;
    public final TextView txtInfo;
    /**
     * Typed only as View, because bind stores the v_line lookup without a cast, so any view class
     * under that id is accepted.
     */
    public final View vLine;
    public final TextView winnertxt;
    /**
     * Private reference to the root; callers reach it only through getRoot or getRoot_2.
     */
    private final ConstraintLayout rootView;

    /**
     * Only stores its arguments; bind calls it after every lookup has returned non-null, and
     * passes the root in both the rootView and main slots.
     */
    private ActivityTwofacecomparebeautyBinding(ConstraintLayout rootView, AppBarLayout appBar, ImageView backbtn, FrameLayout bannerAdView, ImageView btnSimilarity, ImageView crownll, ImageView downloadbtn, ImageView faceImage, ImageView faceImage2, TextView facebeautyBeautyscore, TextView facebeautyBeautyscore2, ImageView imgBlur, ImageView imgPremium, LinearLayout infoLl, CardView layoutCardRoot, CardView layoutCardRoot2, LinearLayout llFirstwinnerll, LinearLayout llPremium, LinearLayout llSecondll, ConstraintLayout llSimilarity, ConstraintLayout main, LinearLayout rootll, ImageView sharebtn, TextView txtBeautyTag, TextView txtInfo, View vLine, TextView winnertxt) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.backbtn = backbtn;
        this.bannerAdView = bannerAdView;
        this.btnSimilarity = btnSimilarity;
        this.crownll = crownll;
        this.downloadbtn = downloadbtn;
        this.faceImage = faceImage;
        this.faceImage2 = faceImage2;
        this.facebeautyBeautyscore = facebeautyBeautyscore;
        this.facebeautyBeautyscore2 = facebeautyBeautyscore2;
        this.imgBlur = imgBlur;
        this.imgPremium = imgPremium;
        this.infoLl = infoLl;
        this.layoutCardRoot = layoutCardRoot;
        this.layoutCardRoot2 = layoutCardRoot2;
        this.llFirstwinnerll = llFirstwinnerll;
        this.llPremium = llPremium;
        this.llSecondll = llSecondll;
        this.llSimilarity = llSimilarity;
        this.main = main;
        this.rootll = rootll;
        this.sharebtn = sharebtn;
        this.txtBeautyTag = txtBeautyTag;
        this.txtInfo = txtInfo;
        this.vLine = vLine;
        this.winnertxt = winnertxt;
    }

    /**
     * Looks up each required child under view in a fixed order, nesting one null check per lookup,
     * and builds the binding only when all twenty-five are found. The order matters for errors:
     * the first missing id in this sequence is the one reported, even if later ones are missing
     * too. A view that is found under an id but has a different class makes its cast throw
     * ClassCastException instead of reaching the report.
     */
    public static ActivityTwofacecomparebeautyBinding bind(View view) {
        // id is overwritten before every lookup so that, on failure, it still names the lookup
        // that returned null; for example, if app_bar is found but backbtn is not, the report
        // below uses the resource name of R.id.backbtn.
        int id = R.id.app_bar;
        AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(view, id);
        if (appBar != null) {
            id = R.id.backbtn;
            ImageView backbtn = (ImageView) ViewBindings.findChildViewById(view, id);
            if (backbtn != null) {
                id = R.id.banner_ad_view;
                FrameLayout bannerAdView = (FrameLayout) ViewBindings.findChildViewById(view, id);
                if (bannerAdView != null) {
                    id = R.id.btn_similarity;
                    ImageView btnSimilarity = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (btnSimilarity != null) {
                        id = R.id.crownll;
                        ImageView crownll = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (crownll != null) {
                            id = R.id.downloadbtn;
                            ImageView downloadbtn = (ImageView) ViewBindings.findChildViewById(view, id);
                            if (downloadbtn != null) {
                                id = R.id.face_image;
                                ImageView faceImage = (ImageView) ViewBindings.findChildViewById(view, id);
                                if (faceImage != null) {
                                    id = R.id.face_image2;
                                    ImageView faceImage2 = (ImageView) ViewBindings.findChildViewById(view, id);
                                    if (faceImage2 != null) {
                                        id = R.id.facebeauty_beautyscore;
                                        TextView facebeautyBeautyscore = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (facebeautyBeautyscore != null) {
                                            id = R.id.facebeauty_beautyscore2;
                                            TextView facebeautyBeautyscore2 = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (facebeautyBeautyscore2 != null) {
                                                id = R.id.img_blur;
                                                ImageView imgBlur = (ImageView) ViewBindings.findChildViewById(view, id);
                                                if (imgBlur != null) {
                                                    id = R.id.img_premium;
                                                    ImageView imgPremium = (ImageView) ViewBindings.findChildViewById(view, id);
                                                    if (imgPremium != null) {
                                                        id = R.id.info_ll;
                                                        LinearLayout infoLl = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                        if (infoLl != null) {
                                                            id = R.id.layoutCardRoot;
                                                            CardView layoutCardRoot = (CardView) ViewBindings.findChildViewById(view, id);
                                                            if (layoutCardRoot != null) {
                                                                id = R.id.layoutCardRoot2;
                                                                CardView layoutCardRoot2 = (CardView) ViewBindings.findChildViewById(view, id);
                                                                if (layoutCardRoot2 != null) {
                                                                    id = R.id.ll_firstwinnerll;
                                                                    LinearLayout llFirstwinnerll = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                    if (llFirstwinnerll != null) {
                                                                        id = R.id.ll_premium;
                                                                        LinearLayout llPremium = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                        if (llPremium != null) {
                                                                            id = R.id.ll_secondll;
                                                                            LinearLayout llSecondll = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                            if (llSecondll != null) {
                                                                                id = R.id.ll_similarity;
                                                                                ConstraintLayout llSimilarity = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                                                if (llSimilarity != null) {
                                                                                    // The root itself is cast here, not searched for,
                                                                                    // and has no null check; view must be a
                                                                                    // ConstraintLayout or this line throws
                                                                                    // ClassCastException. Because it follows the
                                                                                    // ll_similarity check, it runs only once the first
                                                                                    // nineteen lookups have succeeded.
                                                                                    ConstraintLayout main = (ConstraintLayout) view;
                                                                                    id = R.id.rootll;
                                                                                    LinearLayout rootll = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                    if (rootll != null) {
                                                                                        id = R.id.sharebtn;
                                                                                        ImageView sharebtn = (ImageView) ViewBindings.findChildViewById(view, id);
                                                                                        if (sharebtn != null) {
                                                                                            id = R.id.txtBeautyTag;
                                                                                            TextView txtBeautyTag = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                            if (txtBeautyTag != null) {
                                                                                                id = R.id.txt_info;
                                                                                                TextView txtInfo = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                if (txtInfo != null) {
                                                                                                    id = R.id.v_line;
                                                                                                    View vLine = ViewBindings.findChildViewById(view, id);
                                                                                                    if (vLine != null) {
                                                                                                        id = R.id.winnertxt;
                                                                                                        TextView winnertxt = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                        if (winnertxt != null) {
                                                                                                            // main fills both the rootView and the main
                                                                                                            // parameter, so getRoot_2() and the public main
                                                                                                            // field return one object.
                                                                                                            return new ActivityTwofacecomparebeautyBinding(main, appBar, backbtn, bannerAdView, btnSimilarity, crownll, downloadbtn, faceImage, faceImage2, facebeautyBeautyscore, facebeautyBeautyscore2, imgBlur, imgPremium, infoLl, layoutCardRoot, layoutCardRoot2, llFirstwinnerll, llPremium, llSecondll, llSimilarity, main, rootll, sharebtn, txtBeautyTag, txtInfo, vLine, winnertxt);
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
        // Reached only when a lookup returned null, with id naming that view. If BindingErrors.report returns, the
        // caller receives null and must handle it.
        BindingErrors.report("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    /**
     * Inflates with no parent and no attachment, so the returned root has no parent and the caller
     * must place it, for example as an activity's content view; with a null parent, LayoutInflater
     * does not create layout params for the root from the XML.
     */
    public static ActivityTwofacecomparebeautyBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Returns the same object as getRoot_2, widened to View for callers that need only the plain
     * view type.
     */
    public View getRoot() {
        return getRoot_2();
    }

    /**
     * Returns the root with its ConstraintLayout type, the object bind received and cast.
     */
    public ConstraintLayout getRoot_2() {
        return this.rootView;
    }

    /**
     * Inflates with attachToRoot false even when attaching, then adds the root by hand, so bind
     * always receives the inflated layout root rather than the parent. Passing viewGroup still
     * lets the inflater build layout params that match that parent. viewGroup may be null only
     * when attachToParent is false; otherwise addView throws NullPointerException.
     */
    public static ActivityTwofacecomparebeautyBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.activity_twofacecomparebeauty, viewGroup, false);
        if (attachToParent) {
            // The root is added before bind runs, so if bind then reports a missing view, the root
            // remains attached to viewGroup.
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
