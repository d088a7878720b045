/*
 * Holds typed references to four child views of R.layout.activity_multi_recycler_with_search: a
 * RecyclerView, two LinearLayouts and a LottieAnimationView. It also holds the ConstraintLayout
 * root as main. inflate builds the layout and hands its root to bind. bind checks the four ids in
 * order and casts the root, throwing a NullPointerException at the first id it cannot find.
 */
package ixlabex.facebeautyscore.facebeautycompare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import ixlabex.facebeautyscore.facebeautycompare.R;

public final class ActivityMultiRecyclerWithSearchBinding implements ViewBinding {
    @NonNull
    public final LinearLayout llNodata;
    @NonNull
    public final LinearLayout llRv;
    @NonNull
    public final ConstraintLayout main;
    @NonNull
    public final LottieAnimationView notdoundlottie;
    @NonNull
    public final RecyclerView recyclerViewTimezonepicker;
    /**
     * This is the same object as main, and getRoot returns it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    private ActivityMultiRecyclerWithSearchBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout llNodata, @NonNull LinearLayout llRv,
            @NonNull ConstraintLayout main, @NonNull LottieAnimationView notdoundlottie,
            @NonNull RecyclerView recyclerViewTimezonepicker) {
        this.rootView = rootView;
        this.llNodata = llNodata;
        this.llRv = llRv;
        this.main = main;
        this.notdoundlottie = notdoundlottie;
        this.recyclerViewTimezonepicker = recyclerViewTimezonepicker;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMultiRecyclerWithSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and attachToParent false, so the returned root stands alone
        // until the caller adds it somewhere.
        return inflate(inflater,  null, false);
    }

    @NonNull
    public static ActivityMultiRecyclerWithSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so that root is the new layout and not parent; parent only supplies
        // layout params.
        View root = inflater.inflate(R.layout.activity_multi_recycler_with_search, parent, false);
        if (attachToParent) {
            // When attachToParent is true, a null parent throws a NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMultiRecyclerWithSearchBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing child view; id then names that view.
        int id;
        missingId: {
            id = R.id.ll_nodata;
            LinearLayout llNodata = ViewBindings.findChildViewById(rootView, id);
            if (llNodata == null) {
                break missingId;
            }

            id = R.id.ll_rv;
            LinearLayout llRv = ViewBindings.findChildViewById(rootView, id);
            if (llRv == null) {
                break missingId;
            }

            // Casting assumes a ConstraintLayout root. This line runs only after ll_nodata and
            // ll_rv have both been found.
            ConstraintLayout main = (ConstraintLayout) rootView;

            id = R.id.notdoundlottie;
            LottieAnimationView notdoundlottie = ViewBindings.findChildViewById(rootView, id);
            if (notdoundlottie == null) {
                break missingId;
            }

            id = R.id.recyclerView_timezonepicker;
            // This is the last lookup; only when it succeeds does control reach the constructor
            // call below.
            RecyclerView recyclerViewTimezonepicker = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewTimezonepicker == null) {
                break missingId;
            }

            return new ActivityMultiRecyclerWithSearchBinding((ConstraintLayout) rootView, llNodata,
                    llRv, main, notdoundlottie, recyclerViewTimezonepicker);
        }
        // id holds whichever of the four ids was assigned just before the break. For example, a
        // missing ll_rv yields a message ending in id/ll_rv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
