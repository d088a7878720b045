/*
 * Runs the home screen: a set of feature cards that open analyzer, scanner, verification or tips
 * screens, plus share, privacy, rate and premium buttons. Premium status from SubscriptionManager
 * decides, in onCreate and again in onResume, whether the premium banner and native ad container
 * are shown. Non-premium users get an interstitial after a card opens its screen. Card taps first
 * pass postNotification, which on newer Android may request the notification permission through
 * EasyPermissions and abort the tap; the result comes back through onRequestPermissionsResult to
 * the permission callbacks.
 */
package ixlabex.facebeautyscore.facebeautycompare.activities;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;

import ixlabex.facebeautyscore.facebeautycompare.Classes.Tvg;
import ixlabex.facebeautyscore.facebeautycompare.Enums.HomeActivity_Enum;
import ixlabex.facebeautyscore.facebeautycompare.Enums.ISFROMSYMMETRIC;
import ixlabex.facebeautyscore.facebeautycompare.R;
import ixlabex.facebeautyscore.facebeautycompare.databinding.ActivityHomeBinding;
import ixlabex.facebeautyscore.facebeautycompare.utils.RateUsUtils;
import ixlabex.facebeautyscore.facebeautycompare.utils.SubscriptionManager;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import unnamed.AdCloseListener;
import unnamed.AdsHelper;

public class HomeActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    ActivityHomeBinding binding;
    /**
     * Request code sent with the notification permission request in postNotification and handed
     * back to the permission callbacks.
     */
    private static final int RC_CAMERA_PERM = 123;
    /**
     * Time of the last accepted tap, in SystemClock.elapsedRealtime milliseconds. It is shared by
     * the share, privacy and card buttons, so an accepted tap on any of them blocks all of them
     * for 1000 ms; the rate and premium buttons ignore it.
     */
    public long mLastClickTime = 0;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // EasyPermissions dispatches the result to onPermissionsGranted or onPermissionsDenied on
        // this activity.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forward results to the permission helper
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Nothing resumes after a grant: the card tap that asked for the permission returned without
     * opening anything, so the user has to tap again.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Only a permanent denial, where the system will no longer show its own prompt, leads to
        // the settings dialog; an ordinary denial does nothing, and the next card tap asks again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            // If the user has denied the permissions permanently, show a dialog that explains why the app needs them.
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        View mainView = findViewById(R.id.main);
        setUpEdgeToEdge(mainView, getWindow());


        // Premium users get neither the banner nor the ad container; otherwise both are shown and
        // a native ad is loaded into flAds.
        if (SubscriptionManager.getInstance(this).isPremium()) {
            binding.llPremium.setVisibility(View.GONE);
            binding.flAds.setVisibility(View.GONE);
        } else {
            binding.llPremium.setVisibility(View.VISIBLE);
            binding.flAds.setVisibility(View.VISIBLE);
            AdsHelper.showNativeAd(this, this, binding.flAds);
        }

        // Five parsed colors are handed to Tvg.change together with the header text view.
        Tvg.change(binding.mainheadertxt, new int[]{
                Color.parseColor("#F87389"),
                Color.parseColor("#FFB65A"),
                Color.parseColor("#C0CD8C"),
                Color.parseColor("#71DAD5"),
                Color.parseColor("#2DB8B4")
        });

        setAnimations();

        binding.sharebtn.setOnClickListener(view -> {
            // Throttle example: with taps at elapsedRealtime 5000 and 5600, the gap of 600 is
            // under 1000, so the second tap is dropped; a tap at 6100 (gap 1100) is accepted and
            // becomes the new mark.
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            try {
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");

                String shareSubject = getApplicationContext().getResources().getString(R.string.app_name);
                // The message joins the app name with a store listing address built from
                // getPackageName, so it follows the installed package id.
                String shareBody = "Download " + getApplicationContext().getResources().getString(R.string.app_name) + " application from   - https://play.google.com/store/apps/details?id=" + getPackageName();
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                // Shown through a chooser; any exception while building or launching it is caught,
                // and the tap ends with nothing shown.
                startActivity(Intent.createChooser(sharingIntent, "Share Application"));
            } catch (Exception e) {
            }

        });

        binding.privacybtn.setOnClickListener(view -> {
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            startActivity(new Intent(HomeActivity.this, PrivacyPolicyActivity.class));
        });

        binding.ratebtn.setOnClickListener(view -> {
            // The rating flow starts on every tap, with no throttle, and passes false to check.
            new RateUsUtils().initRating(this).check(this, false);
        });

        binding.cardOne.setOnClickListener(view -> {
            // postNotification runs before the throttle, so a tap that triggers a permission
            // request neither opens the screen nor updates mLastClickTime.
            if (postNotification()) {
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                Intent intent = new Intent(HomeActivity.this, MainFaceAnalyzerActivity.class);
                intent.putExtra("INTENT_FROMHOMEONE", HomeActivity_Enum.IS_CARD_ONE);
                startActivity(intent);
                // The interstitial is requested after startActivity, and only for non-premium
                // users; its close listener just defers to the interface's default onAdClose.
                if (!SubscriptionManager.getInstance(HomeActivity.this).isPremium()) {
                    AdsHelper.showInterstitial(this, new AdCloseListener() {
                        @Override
                        public void onAdClose() {
                            AdCloseListener.super.onAdClose();
                        }
                    });
                }
            }
        });

        // Same sequence as cardOne, with IS_CARD_FEATURE_SPOTLIGHT: permission check, throttle,
        // launch, then the ad for non-premium users.
        binding.cardFeatureSpotlight.setOnClickListener(view -> {
            if (postNotification()) {

                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                Intent intent = new Intent(HomeActivity.this, MainFaceAnalyzerActivity.class);
                intent.putExtra("INTENT_FROMHOMEONE", HomeActivity_Enum.IS_CARD_FEATURE_SPOTLIGHT);
                startActivity(intent);

                if (!SubscriptionManager.getInstance(HomeActivity.this).isPremium()) {
                    AdsHelper.showInterstitial(this, new AdCloseListener() {
                        @Override
                        public void onAdClose() {
                            AdCloseListener.super.onAdClose();
                        }
                    });
                }
            }
        });

        binding.cardBeautyScanner.setOnClickListener(view -> {
            if (postNotification()) {
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                // Opens BeautyScannerActivity with no extras, unlike the analyzer cards, which
                // each carry an INTENT_FROMHOMEONE mode.
                Intent intent = new Intent(HomeActivity.this, BeautyScannerActivity.class);
                startActivity(intent);

                if (!SubscriptionManager.getInstance(HomeActivity.this).isPremium()) {
                    AdsHelper.showInterstitial(this, new AdCloseListener() {
                        @Override
                        public void onAdClose() {
                            AdCloseListener.super.onAdClose();
                        }
                    });
                }
            }
        });

        binding.cardTwo.setOnClickListener(view -> {
            if (postNotification()) {

                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                Intent intent = new Intent(HomeActivity.this, MainFaceAnalyzerActivity.class);
                intent.putExtra("INTENT_FROMHOMEONE", HomeActivity_Enum.IS_CARD_TWO);
                startActivity(intent);

                if (!SubscriptionManager.getInstance(HomeActivity.this).isPremium()) {
                    AdsHelper.showInterstitial(this, new AdCloseListener() {
                        @Override
                        public void onAdClose() {
                            AdCloseListener.super.onAdClose();
                        }
                    });
                }
            }
        });
        binding.cvSymmetry.setOnClickListener(view -> {
            if (postNotification()) {

                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                Intent intent = new Intent(HomeActivity.this, MainFaceAnalyzerActivity.class);
                // The symmetry entry sends IS_CARD_SYMMETRY with ISFROM_FACE, the same pair that
                // the symmetry menu's whole-face card sends.
                intent.putExtra("INTENT_FROMHOMEONE", HomeActivity_Enum.IS_CARD_SYMMETRY);
                intent.putExtra("ISFROM_SYMMETRIC", ISFROMSYMMETRIC.ISFROM_FACE);
                startActivity(intent);

                if (!SubscriptionManager.getInstance(HomeActivity.this).isPremium()) {
                    AdsHelper.showInterstitial(this, new AdCloseListener() {
                        @Override
                        public void onAdClose() {
                            AdCloseListener.super.onAdClose();
                        }
                    });
                }
            }
        });

        binding.cardThree.setOnClickListener(view -> {
            if (postNotification()) {
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                startActivity(new Intent(this, FaceVerificationActivity.class));

                if (!SubscriptionManager.getInstance(HomeActivity.this).isPremium()) {
                    AdsHelper.showInterstitial(this, new AdCloseListener() {
                        @Override
                        public void onAdClose() {
                            AdCloseListener.super.onAdClose();
                        }
                    });
                }
            }
        });

        binding.cardFour.setOnClickListener(view -> {
            if (postNotification()) {
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                Intent intent = new Intent(HomeActivity.this, MainFaceAnalyzerActivity.class);
                intent.putExtra("INTENT_FROMHOMEONE", HomeActivity_Enum.IS_CARD_FOUR);
                startActivity(intent);

                if (!SubscriptionManager.getInstance(HomeActivity.this).isPremium()) {
                    AdsHelper.showInterstitial(this, new AdCloseListener() {
                        @Override
                        public void onAdClose() {
                            AdCloseListener.super.onAdClose();
                        }
                    });
                }
            }
        });

        binding.cardFive.setOnClickListener(view -> {
            if (postNotification()) {
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                Intent intent = new Intent(HomeActivity.this, BeautyTipsActivity.class);
                startActivity(intent);

                if (!SubscriptionManager.getInstance(HomeActivity.this).isPremium()) {
                    AdsHelper.showInterstitial(this, new AdCloseListener() {
                        @Override
                        public void onAdClose() {
                            AdCloseListener.super.onAdClose();
                        }
                    });
                }
            }
        });

        // The premium button has no throttle, no permission check and no interstitial.
        binding.llPremium.setOnClickListener(view -> {
            Intent intent = new Intent(HomeActivity.this, SubscriptionPlanActivity.class);
            startActivity(intent);
        });

    }

    /**
     * Checks premium again on return, for example from SubscriptionPlanActivity, and hides the
     * banner and ad container once premium. For non-premium users only the banner is made visible,
     * and flAds keeps the visibility it already had.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (SubscriptionManager.getInstance(HomeActivity.this).isPremium()) {
            binding.llPremium.setVisibility(View.GONE);
            binding.flAds.setVisibility(View.GONE);
        } else {
            binding.llPremium.setVisibility(View.VISIBLE);
        }

    }

    /**
     * One Animation instance loaded from scale_in drives six cards at once; cardBeautyScanner and
     * cvSymmetry are not animated.
     */
    private void setAnimations() {
        Animation scaleInAnimation = AnimationUtils.loadAnimation(this, R.anim.scale_in);
        // The 500 ms set here replaces whatever duration the resource declares.
        scaleInAnimation.setDuration(500);

        binding.cardOne.startAnimation(scaleInAnimation);
        binding.cardFeatureSpotlight.startAnimation(scaleInAnimation);
        binding.cardTwo.startAnimation(scaleInAnimation);
        binding.cardThree.startAnimation(scaleInAnimation);
        binding.cardFour.startAnimation(scaleInAnimation);
        binding.cardFive.startAnimation(scaleInAnimation);
    }

    /**
     * Returns true when a card tap may go on: always below API 33, where notifications need no
     * runtime grant, and on API 33 and up only if POST_NOTIFICATIONS is already held. Otherwise it
     * starts an EasyPermissions request with the rationale_camera string and RC_CAMERA_PERM, then
     * returns false and leaves the outcome to the permission callbacks.
     */
    public boolean postNotification() {
        Log.e("2yyy", "onClick: 2");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (EasyPermissions.hasPermissions(this, Manifest.permission.POST_NOTIFICATIONS)) {
                return true;
            } else {
                EasyPermissions.requestPermissions(this, getString(R.string.rationale_camera), RC_CAMERA_PERM, Manifest.permission.POST_NOTIFICATIONS);
                return false;
            }
        } else {
            return true;
        }
    }
}
