/*
 * Binds the privacy policy layout's back button, toolbar and web view to typed fields. Callers
 * inflate the layout, or hand an inflated root to bind, which looks up the three children in
 * order, reports the first missing id, and otherwise builds the binding. The root ConstraintLayout
 * is exposed both through getRoot and as main.
 */
package ixlabex.facebeautyscore.facebeautycompare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;

import ixlabex.facebeautyscore.facebeautycompare.R;

import unnamed.BindingErrors;
import androidx.viewbinding.ViewBindings;

public final class ActivityPrivacyPolicyBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView backbtn;

    @NonNull
    public final AppBarLayout llToolbar;

    @NonNull
    public final ConstraintLayout main;

    @NonNull
    public final WebView privacypolicyweb;

    private ActivityPrivacyPolicyBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView backbtn, @NonNull AppBarLayout llToolbar,
            @NonNull ConstraintLayout main, @NonNull WebView privacypolicyweb) {
        this.rootView = rootView;
        this.backbtn = backbtn;
        this.llToolbar = llToolbar;
        this.main = main;
        this.privacypolicyweb = privacypolicyweb;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the layout root rather than the parent, and
        // the parent only lends layout parameters; the manual addView then needs a non-null parent
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_privacy_policy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityPrivacyPolicyBinding bind(@NonNull View rootView) {
        int id;
        // id holds the most recent id searched, so on a break it identifies the absent view for
        // the report below.
        missingId: {
            id = R.id.backbtn;
            ImageView backbtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (backbtn == null) {
                break missingId;
            }

            id = R.id.llToolbar;
            AppBarLayout llToolbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (llToolbar == null) {
                break missingId;
            }

            // Taken from the root itself rather than found by id, so it is never reported missing;
            // the cast fails with ClassCastException if the layout root is not a ConstraintLayout.
            ConstraintLayout main = (ConstraintLayout) rootView;

            id = R.id.privacypolicyweb;
            // The view found must be a WebView, or this cast throws before the null check is
            // reached.
            WebView privacypolicyweb = (WebView) ViewBindings.findChildViewById(rootView, id);
            if (privacypolicyweb == null) {
                break missingId;
            }

            return new ActivityPrivacyPolicyBinding((ConstraintLayout) rootView, backbtn, llToolbar,
                    main, privacypolicyweb);
        }
        String missingId = rootView.getResources().getResourceName(id);
        BindingErrors.report("Missing required view with ID: ".concat(missingId));
        // Reached only if BindingErrors.report returns normally.
        return null;
    }
}
