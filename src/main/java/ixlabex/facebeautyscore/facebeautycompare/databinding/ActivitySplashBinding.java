/*
 * Binds the splash layout's logo image, logo area and splash ad container to typed fields. Either
 * inflate overload ends in bind, which finds the three children by id in order, reports the first
 * one absent, and otherwise builds the binding around the root. Unlike the other bindings here, it
 * exposes no main field, so the root is reachable only through getRoot.
 */
package ixlabex.facebeautyscore.facebeautycompare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import ixlabex.facebeautyscore.facebeautycompare.R;

import unnamed.BindingErrors;
import androidx.viewbinding.ViewBindings;

public final class ActivitySplashBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView appLogo;

    @NonNull
    public final LinearLayout logoArea;

    @NonNull
    public final FrameLayout splashAdContainer;

    /**
     * Stores the views as given; bind is the only caller, so every field is non-null once an
     * instance exists.
     */
    private ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView appLogo,
            @NonNull LinearLayout logoArea, @NonNull FrameLayout splashAdContainer) {
        this.rootView = rootView;
        this.appLogo = appLogo;
        this.logoArea = logoArea;
        this.splashAdContainer = splashAdContainer;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps inflate returning the layout's own root for bind; a true
        // attachToParent then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivitySplashBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.app_logo;
            ImageView appLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (appLogo == null) {
                break missingId;
            }

            id = R.id.logo_area;
            LinearLayout logoArea = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (logoArea == null) {
                break missingId;
            }

            id = R.id.splash_ad_container;
            FrameLayout splashAdContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (splashAdContainer == null) {
                break missingId;
            }

            // The root is cast only here, after all three lookups, so a root that is not a
            // ConstraintLayout throws ClassCastException at this point.
            return new ActivitySplashBinding((ConstraintLayout) rootView, appLogo, logoArea,
                    splashAdContainer);
        }
        // id still holds the last id searched, so a missing splash_ad_container is reported by a
        // resource name ending in id/splash_ad_container.
        String missingId = rootView.getResources().getResourceName(id);
        BindingErrors.report("Missing required view with ID: ".concat(missingId));
        // Reached only if BindingErrors.report returns normally.
        return null;
    }
}
