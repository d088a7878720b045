/*
 * Gives typed access to the views of R.layout.activity_internetconnection. inflate builds the
 * layout and passes its root to bind, which finds three child views by id and casts the root
 * itself into the main field. A missing child stops bind with a NullPointerException that names
 * that view's id.
 */
package ixlabex.facebeautyscore.facebeautycompare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import ixlabex.facebeautyscore.facebeautycompare.R;

public final class ActivityInternetconnectionBinding implements ViewBinding {
    @NonNull
    public final LinearLayout llMain;
    @NonNull
    public final LinearLayout llNointernet;
    @NonNull
    public final LinearLayout main;
    @NonNull
    public final LottieAnimationView notdoundlottie;
    /**
     * This is the same LinearLayout object as main, and getRoot returns it.
     */
    @NonNull
    private final LinearLayout rootView;

    private ActivityInternetconnectionBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llMain,
            @NonNull LinearLayout llNointernet, @NonNull LinearLayout main,
            @NonNull LottieAnimationView notdoundlottie) {
        this.rootView = rootView;
        this.llMain = llMain;
        this.llNointernet = llNointernet;
        this.main = main;
        this.notdoundlottie = notdoundlottie;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityInternetconnectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater,  null, false);
    }

    @NonNull
    public static ActivityInternetconnectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the call returns the new root instead of parent.
        // Attaching, when requested, happens on the next lines and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_internetconnection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityInternetconnectionBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing child view; id then names that view.
        int id;
        missingId: {
            id = R.id.ll_main;
            LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
            if (llMain == null) {
                break missingId;
            }

            id = R.id.ll_nointernet;
            LinearLayout llNointernet = ViewBindings.findChildViewById(rootView, id);
            if (llNointernet == null) {
                break missingId;
            }

            // The cast assumes the layout root is a LinearLayout. Any other root type throws a
            // ClassCastException, but only after ll_main and ll_nointernet have both been found.
            LinearLayout main = (LinearLayout) rootView;

            id = R.id.notdoundlottie;
            LottieAnimationView notdoundlottie = ViewBindings.findChildViewById(rootView, id);
            if (notdoundlottie == null) {
                break missingId;
            }

            // Reached only when all three lookups succeeded; rootView is passed twice in effect,
            // as the root and as main.
            return new ActivityInternetconnectionBinding((LinearLayout) rootView, llMain,
                    llNointernet, main, notdoundlottie);
        }
        // id still holds the last id assigned before the break, so a missing notdoundlottie
        // produces a message ending in id/notdoundlottie.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
