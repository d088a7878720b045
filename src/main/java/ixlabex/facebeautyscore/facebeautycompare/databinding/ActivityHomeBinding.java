/*
 * Holds typed references to the views of R.layout.activity_home so callers can reach them without
 * repeated lookups. An instance comes either from inflate, which builds the layout and passes its
 * root to bind, or from calling bind directly on a root that is already inflated. bind looks up
 * seventeen child views by id in a fixed order and casts the root itself into the eighteenth
 * field, main. At the first absent child it throws a NullPointerException instead of returning, so
 * a returned instance has every field set. All fields are final and assigned once in the private
 * constructor.
 */
package ixlabex.facebeautyscore.facebeautycompare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;

import ixlabex.facebeautyscore.facebeautycompare.R;

public final class ActivityHomeBinding implements ViewBinding {
    @NonNull
    public final TextView btnActive;
    @NonNull
    public final MaterialCardView cardBeautyScanner;
    @NonNull
    public final MaterialCardView cardFeatureSpotlight;
    @NonNull
    public final MaterialCardView cardFive;
    @NonNull
    public final MaterialCardView cardFour;
    @NonNull
    public final MaterialCardView cardOne;
    @NonNull
    public final MaterialCardView cardThree;
    @NonNull
    public final MaterialCardView cardTwo;
    @NonNull
    public final MaterialCardView cvSymmetry;
    @NonNull
    public final FrameLayout flAds;
    @NonNull
    public final LinearLayout llPremium;
    @NonNull
    public final LinearLayout llToolbar;
    /**
     * This is the same ConstraintLayout object as rootView, because bind fills it by casting the
     * root rather than by looking up an id.
     */
    @NonNull
    public final ConstraintLayout main;
    @NonNull
    public final TextView mainheadertxt;
    @NonNull
    public final ImageView privacybtn;
    @NonNull
    public final LottieAnimationView ratebtn;
    @NonNull
    public final ImageView sharebtn;
    @NonNull
    public final ShimmerFrameLayout shimmerViewContainer;
    /**
     * Backs getRoot. It holds the view that inflate produced or that the caller passed to bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Private, so instances come only from bind, which has already checked every argument against
     * null.
     */
    private ActivityHomeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnActive,
            @NonNull MaterialCardView cardBeautyScanner,
            @NonNull MaterialCardView cardFeatureSpotlight, @NonNull MaterialCardView cardFive,
            @NonNull MaterialCardView cardFour, @NonNull MaterialCardView cardOne,
            @NonNull MaterialCardView cardThree, @NonNull MaterialCardView cardTwo,
            @NonNull MaterialCardView cvSymmetry, @NonNull FrameLayout flAds,
            @NonNull LinearLayout llPremium, @NonNull LinearLayout llToolbar,
            @NonNull ConstraintLayout main, @NonNull TextView mainheadertxt,
            @NonNull ImageView privacybtn, @NonNull LottieAnimationView ratebtn,
            @NonNull ImageView sharebtn, @NonNull ShimmerFrameLayout shimmerViewContainer) {
        this.rootView = rootView;
        this.btnActive = btnActive;
        this.cardBeautyScanner = cardBeautyScanner;
        this.cardFeatureSpotlight = cardFeatureSpotlight;
        this.cardFive = cardFive;
        this.cardFour = cardFour;
        this.cardOne = cardOne;
        this.cardThree = cardThree;
        this.cardTwo = cardTwo;
        this.cvSymmetry = cvSymmetry;
        this.flAds = flAds;
        this.llPremium = llPremium;
        this.llToolbar = llToolbar;
        this.main = main;
        this.mainheadertxt = mainheadertxt;
        this.privacybtn = privacybtn;
        this.ratebtn = ratebtn;
        this.sharebtn = sharebtn;
        this.shimmerViewContainer = shimmerViewContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching. The root therefore gets no layout params from a
     * container, and the caller must add it to the view tree.
     */
    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false. With true and a null parent, the
     * addView call below throws a NullPointerException.
     */
    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false even when attaching, because LayoutInflater returns the parent rather than
        // the new view when told to attach, and bind needs the new root. parent is still used to
        // build the root's layout params.
        View root = inflater.inflate(R.layout.activity_home, parent, false);
        if (attachToParent) {
            // The view is added here only after inflation, so it is attached once and bind then
            // runs on that same root.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view whose descendants carry the expected ids. rootView itself must be a
     * ConstraintLayout; otherwise the cast below throws a ClassCastException, which happens only
     * once every lookup before it has succeeded.
     */
    @NonNull
    public static ActivityHomeBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing child view; id then names that view.
        int id;
        missingId: {
            // Each step first stores the id it is about to look up, so after a break, id still
            // names the view that was not found. The lookup order decides which id gets reported:
            // if both card_four and card_one are absent, the message names card_four.
            id = R.id.btnActive;
            TextView btnActive = ViewBindings.findChildViewById(rootView, id);
            if (btnActive == null) {
                break missingId;
            }

            id = R.id.card_beauty_scanner;
            MaterialCardView cardBeautyScanner = ViewBindings.findChildViewById(rootView, id);
            if (cardBeautyScanner == null) {
                break missingId;
            }

            id = R.id.card_feature_spotlight;
            MaterialCardView cardFeatureSpotlight = ViewBindings.findChildViewById(rootView, id);
            if (cardFeatureSpotlight == null) {
                break missingId;
            }

            id = R.id.card_five;
            MaterialCardView cardFive = ViewBindings.findChildViewById(rootView, id);
            if (cardFive == null) {
                break missingId;
            }

            id = R.id.card_four;
            MaterialCardView cardFour = ViewBindings.findChildViewById(rootView, id);
            if (cardFour == null) {
                break missingId;
            }

            id = R.id.card_one;
            MaterialCardView cardOne = ViewBindings.findChildViewById(rootView, id);
            if (cardOne == null) {
                break missingId;
            }

            id = R.id.card_three;
            MaterialCardView cardThree = ViewBindings.findChildViewById(rootView, id);
            if (cardThree == null) {
                break missingId;
            }

            id = R.id.card_two;
            MaterialCardView cardTwo = ViewBindings.findChildViewById(rootView, id);
            if (cardTwo == null) {
                break missingId;
            }

            id = R.id.cvSymmetry;
            MaterialCardView cvSymmetry = ViewBindings.findChildViewById(rootView, id);
            if (cvSymmetry == null) {
                break missingId;
            }

            id = R.id.flAds;
            FrameLayout flAds = ViewBindings.findChildViewById(rootView, id);
            if (flAds == null) {
                break missingId;
            }

            id = R.id.ll_premium;
            LinearLayout llPremium = ViewBindings.findChildViewById(rootView, id);
            if (llPremium == null) {
                break missingId;
            }

            id = R.id.llToolbar;
            LinearLayout llToolbar = ViewBindings.findChildViewById(rootView, id);
            if (llToolbar == null) {
                break missingId;
            }

            // The root is never searched for by id. It is taken directly as main, so no
            // missing-view check applies to it.
            ConstraintLayout main = (ConstraintLayout) rootView;

            id = R.id.mainheadertxt;
            TextView mainheadertxt = ViewBindings.findChildViewById(rootView, id);
            if (mainheadertxt == null) {
                break missingId;
            }

            id = R.id.privacybtn;
            ImageView privacybtn = ViewBindings.findChildViewById(rootView, id);
            if (privacybtn == null) {
                break missingId;
            }

            id = R.id.ratebtn;
            LottieAnimationView ratebtn = ViewBindings.findChildViewById(rootView, id);
            if (ratebtn == null) {
                break missingId;
            }

            id = R.id.sharebtn;
            ImageView sharebtn = ViewBindings.findChildViewById(rootView, id);
            if (sharebtn == null) {
                break missingId;
            }

            id = R.id.shimmer_view_container;
            ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (shimmerViewContainer == null) {
                break missingId;
            }

            // Reached only when all seventeen lookups returned non-null, which is what lets every
            // constructor argument be non-null.
            return new ActivityHomeBinding((ConstraintLayout) rootView, btnActive,
                    cardBeautyScanner, cardFeatureSpotlight, cardFive, cardFour, cardOne,
                    cardThree, cardTwo, cvSymmetry, flAds, llPremium, llToolbar, main,
                    mainheadertxt, privacybtn, ratebtn, sharebtn, shimmerViewContainer);
        }
        // Turns the numeric id into its full resource name in package:type/entry form, so a failed
        // ratebtn lookup produces a message ending in id/ratebtn.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here, rather than returning a partial binding, makes a layout that lacks a
        // required view fail at bind time and not at the first later use of a field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
