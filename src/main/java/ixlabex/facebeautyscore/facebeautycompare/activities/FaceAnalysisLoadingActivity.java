/*
 * Shows a loading screen for a chosen face photo, then forwards the user to the screen that
 * matches the home card they came from. onCreate reads the card enum, symmetry flag, crop flag and
 * image path from the launching intent. It sets the header and prompt texts for that card and
 * loads the image twice with Glide: once sharp and once tiny as a blurred backdrop. Tapping the
 * analyze card disables it, shows the scan animation and posts showAdd five seconds later on a
 * main-thread handler. showAdd starts the target activity with the same path and crop flag,
 * finishes this one and, for non-premium users, shows an interstitial.
 */
package ixlabex.facebeautyscore.facebeautycompare.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import ixlabex.facebeautyscore.facebeautycompare.Enums.HomeActivity_Enum;
import ixlabex.facebeautyscore.facebeautycompare.Enums.ISFROMSYMMETRIC;
import ixlabex.facebeautyscore.facebeautycompare.R;
import ixlabex.facebeautyscore.facebeautycompare.databinding.ActivityAnalysisLoadingBinding;
import ixlabex.facebeautyscore.facebeautycompare.utils.SubscriptionManager;

import unnamed.AdCloseListener;
import unnamed.AdsHelper;

public class FaceAnalysisLoadingActivity extends BaseActivity {
    private static final String TAG = FaceAnalysisLoadingActivity.class.getCanonicalName();
    ActivityAnalysisLoadingBinding binding;
    String path;
    HomeActivity_Enum homeActivity_enum;
    ISFROMSYMMETRIC isfromsymmetric;
    /**
     * SystemClock.elapsedRealtime of the last accepted tap on the analyze card; starting at 0 lets
     * the first tap through, since elapsed time since boot is normally well past one second.
     */
    public long mLastClickTime = 0;
    boolean isUserCropped;
    /**
     * Bound to the main looper so the delayed showAdd runs on the UI thread; onDestroy clears this
     * same handler, so a pending showAdd is dropped if the screen goes away first.
     */
    private final Handler analyzeHandler = new Handler(Looper.getMainLooper());


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityAnalysisLoadingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        View mainView = findViewById(R.id.main);
        Window window = getWindow();
        setUpEdgeToEdge(mainView, window);

        // Premium users get the ad container hidden; everyone else gets a native ad loaded into
        // the same view.
        if (SubscriptionManager.getInstance(this).isPremium()) {
            binding.bannerAdView.setVisibility(View.GONE);
        } else {
            AdsHelper.showNativeAd(this, this, binding.bannerAdView);
        }
        if (getIntent() != null) {
            // Defaults to false when the extra is absent; the value is only passed on to the next
            // screen in showAdd.
            isUserCropped = getIntent().getBooleanExtra("IS_USER_CROPPED", false);
            if (getIntent().hasExtra("INTENT_FROMHOMEONE")) {
                homeActivity_enum = (HomeActivity_Enum) getIntent().getSerializableExtra("INTENT_FROMHOMEONE");
                // The symmetry flag is read only when the card extra exists, and showAdd forwards
                // it only for IS_CARD_SYMMETRY.
                isfromsymmetric = (ISFROMSYMMETRIC) getIntent().getSerializableExtra("ISFROM_SYMMETRIC");
                // IS_CARD_SYMMETRY and any other value have no branch here, so the texts from the
                // layout stay as they are.
                if (homeActivity_enum.equals(HomeActivity_Enum.IS_CARD_ONE)) {
                    binding.headertxt.setText(getResources().getText(R.string.facebeautyscore));
                    binding.areyouexcited.setText(getResources().getText(R.string.face_feature_areyouexcited));
                    binding.cardtext.setText(getResources().getText(R.string.face_feature_letssee));
                } else if (homeActivity_enum.equals(HomeActivity_Enum.IS_CARD_FEATURE_SPOTLIGHT)) {
                    binding.headertxt.setText(getResources().getText(R.string.feature_spotlight_home_title));
                    binding.areyouexcited.setText(getResources().getText(R.string.feature_spotlight_loading_question));
                    binding.cardtext.setText(getResources().getText(R.string.feature_spotlight_loading_cta));
                } else if (homeActivity_enum.equals(HomeActivity_Enum.IS_CARD_TWO)) {
                    binding.headertxt.setText(getResources().getText(R.string.singlefacereading));
                    binding.areyouexcited.setText(getResources().getText(R.string.face_feature_areyouexcited));
                    binding.cardtext.setText(getResources().getText(R.string.face_feature_letssee));
                } else if (homeActivity_enum.equals(HomeActivity_Enum.IS_CARD_FOUR)) {
                    binding.headertxt.setText(getResources().getText(R.string.multicompareface));
                    binding.areyouexcited.setText(getResources().getText(R.string.face_feature_areyouexcitedgroup));
                    binding.cardtext.setText(getResources().getText(R.string.face_feature_letsseegrp));
                }
            }
        }


        // The path is a URI string; Uri.parse turns it into what Glide loads, and it is forwarded
        // unchanged to whichever screen showAdd opens.
        if (getIntent() != null && getIntent().hasExtra("MAINFACEANALYZER_STRINGPATH")) {
            path = getIntent().getStringExtra("MAINFACEANALYZER_STRINGPATH");
            Log.e("My_TEST", "onCreate: " + path);
            if (path != null) {
                // Both disk and memory caches are skipped, so each visit decodes the current
                // content behind the URI rather than a cached copy; a failed load shows the
                // face_image drawable.
                Glide.with(this)
                        .load(Uri.parse(path))
                        .placeholder(R.drawable.placeholder)
                        .fitCenter()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .apply(RequestOptions.errorOf(R.drawable.face_image))
                        .into(binding.faceImage);

                // A 5x5 load scaled up to the view gives the blurred background
                Glide.with(this)
                        .load(Uri.parse(path))
                        .override(5, 5)
                        .error(R.drawable.placeholder)
                        .centerCrop()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(binding.blurImageView);
                Log.e("MY_test", "onCreate: ");
            }

        }

        binding.backbtn.setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
        binding.cardAnalyze.setOnClickListener(v -> {
            // Ignore repeated taps within one second
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            analyzer();
        });
        setAnimationViews();
    }

    private void analyzer() {
        // Disabling the card and greying it out keeps a second tap from posting another delayed
        // showAdd while the first is pending.
        binding.cardAnalyze.setEnabled(false);
        binding.cardAnalyze.setCardBackgroundColor(ContextCompat.getColor(this, R.color.common_devider));

        // The scan animation stays visible until the activity finishes in showAdd.
        binding.facescanlottie.setVisibility(View.VISIBLE);

        Log.d("FaceAnalyzerActivity", "  Enum::" + homeActivity_enum);

        // showAdd runs 5000 ms after the tap unless onDestroy removes it first.
        analyzeHandler.postDelayed(this::showAdd, 5000L);


    }

    private void setAnimationViews() {
        Animation zoomIn = AnimationUtils.loadAnimation(this, R.anim.scale_in);
        binding.cardAnalyze.startAnimation(zoomIn);
    }

    @Override
    public void onDestroy() {
        // A null token removes every pending callback and message on this handler, including the
        // delayed showAdd.
        analyzeHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Premium status is checked again on every resume, so a change while the screen was in the
        // background takes effect on return; non-premium users have the container made visible
        // again.
        if (SubscriptionManager.getInstance(this).isPremium()) {
            binding.bannerAdView.setVisibility(View.GONE);
            return;
        }
        binding.bannerAdView.setVisibility(View.VISIBLE);
    }

    /**
     * Picks the next activity from the card enum; each branch passes the image path and crop flag,
     * and a card with no branch starts nothing, yet the activity still finishes.
     */
    public void showAdd() {
        if (homeActivity_enum.equals(HomeActivity_Enum.IS_CARD_ONE)) {
            Intent intent = new Intent(FaceAnalysisLoadingActivity.this, FaceAnalysisActivity.class);
            intent.putExtra("MAINFACEANALYZER_STRINGPATH", path);
            intent.putExtra("IS_USER_CROPPED", isUserCropped);
            startActivity(intent);
        } else if (homeActivity_enum.equals(HomeActivity_Enum.IS_CARD_FEATURE_SPOTLIGHT)) {
            Intent intent = new Intent(FaceAnalysisLoadingActivity.this, FeatureSpotlightActivity.class);
            intent.putExtra("MAINFACEANALYZER_STRINGPATH", path);
            intent.putExtra("IS_USER_CROPPED", isUserCropped);
            // The spotlight screen is handed its card value explicitly, since it receives the enum
            // through the same extra key this screen read.
            intent.putExtra("INTENT_FROMHOMEONE", HomeActivity_Enum.IS_CARD_FEATURE_SPOTLIGHT);
            startActivity(intent);
        } else if (homeActivity_enum.equals(HomeActivity_Enum.IS_CARD_SYMMETRY)) {
            Intent intent = new Intent(FaceAnalysisLoadingActivity.this, SymmetryAnalysisActivity.class);
            intent.putExtra("ISFROM_SYMMETRIC", isfromsymmetric);
            // ISFROM_GALLERY is always true from here, whatever source produced the image.
            intent.putExtra("ISFROM_GALLERY", true);
            intent.putExtra("IS_USER_CROPPED", isUserCropped);
            intent.putExtra("MAINFACEANALYZER_STRINGPATH", path);

            startActivity(intent);
        } else if (homeActivity_enum.equals(HomeActivity_Enum.IS_CARD_FOUR)) {
            Intent intent = new Intent(FaceAnalysisLoadingActivity.this, MultifaceCompareActivity.class);
            intent.putExtra("MAINFACEANALYZER_STRINGPATH", path);
            intent.putExtra("IS_USER_CROPPED", isUserCropped);
            startActivity(intent);
        } else if (homeActivity_enum.equals(HomeActivity_Enum.IS_CARD_TWO)) {
            Intent intent = new Intent(FaceAnalysisLoadingActivity.this, FaceFeatureListActivity.class);
            intent.putExtra("MAINFACEANALYZER_STRINGPATH", path);
            intent.putExtra("IS_USER_CROPPED", isUserCropped);
            startActivity(intent);
        }
        // Finishing removes the loader from the back stack, so pressing back on the next screen
        // does not return here.
        finish();
        // Restores the card's enabled state and normal background colour.
        binding.cardAnalyze.setEnabled(true);
        binding.cardAnalyze.setCardBackgroundColor(ContextCompat.getColor(this, R.color.analyzer_card_bg));

        if (!SubscriptionManager.getInstance(this).isPremium()) {
            // The interstitial is requested after the next activity has been started; the close
            // listener only calls the interface's default onAdClose.
            AdsHelper.showInterstitial(this, new AdCloseListener() {
                @Override
                public void onAdClose() {
                    AdCloseListener.super.onAdClose();
                }
            });
        }
    }


}
