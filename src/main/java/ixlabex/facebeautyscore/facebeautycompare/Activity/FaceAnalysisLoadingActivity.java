/*
 * Shows a loading screen for the selected photo, then forwards it to the analysis screen that
 * matches the home card the user picked. onCreate reads the card type and image path from the
 * launching intent, sets the header texts and the two image views, and wires the back and analyze
 * buttons. Tapping analyze disables the card, shows the scan animation and posts a 5-second
 * delayed task through analyzeHandler. That task starts the next activity with the same path and
 * finishes this one. onDestroy drops the pending task, and the premium check decides at creation
 * and on every resume whether the ad banner shows.
 */
package ixlabex.facebeautyscore.facebeautycompare.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import java.io.InputStream;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.nativetemplates.utils.AdsHelper;
import com.huawei.hms.mlsdk.face.MLFaceAnalyzer;

import ixlabex.facebeautyscore.facebeautycompare.Enums.HomeActivity_Enum;
import ixlabex.facebeautyscore.facebeautycompare.R;
import ixlabex.facebeautyscore.facebeautycompare.databinding.ActivityAnalysisLoadingBinding;
import ixlabex.facebeautyscore.facebeautycompare.utils.SubscriptionManager;

public class FaceAnalysisLoadingActivity extends AppCompatActivity {
    private static final String TAG = FaceAnalysisLoadingActivity.class.getName();
    private MLFaceAnalyzer analyzer;
    ActivityAnalysisLoadingBinding binding;
    /**
     * Time of the last accepted analyze tap, in SystemClock.elapsedRealtime milliseconds; starting
     * at 0 lets the first tap pass except in the first second after boot.
     */
    public long mLastClickTime = 0;
    HomeActivity_Enum homeActivity_enum;
    String path;
    /**
     * Bound to the main looper so the delayed forwarding task runs on the UI thread and can touch
     * views and start activities; onDestroy clears it.
     */
    private final Handler analyzeHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onResume() {
        super.onResume();

          // Rechecked on every resume so a subscription change made while this screen was in the
          // background hides or shows the banner.
          if(SubscriptionManager.getInstance(this).isPremium()) {
              binding.bannerAdView.setVisibility(View.GONE);
          }else{
              binding.bannerAdView.setVisibility(View.VISIBLE);
          }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding= ActivityAnalysisLoadingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Premium users get no ads at all; others may see an interstitial, depending on the
        // helper's own count, and get a native banner loaded into bannerAdView.
        if(SubscriptionManager.getInstance(this).isPremium()) {
            binding.bannerAdView.setVisibility(View.GONE);
        }else{
            AdsHelper.showInterstitialIfLoadedWithCountWithoutCallback(this);
            AdsHelper.loadNativeBannerAdWithoutCallback(this,this,binding.bannerAdView,false);
        }

        // The card type arrives as a Serializable enum and is kept in a field, because the delayed
        // task in analyzer routes on it.
        if(this.getIntent() != null && this.getIntent().hasExtra("INTENT_FROMHOMEONE") ) {
            homeActivity_enum = (HomeActivity_Enum) getIntent().getSerializableExtra("INTENT_FROMHOMEONE");

            // The single reading card and the beauty score card share the individual texts, and
            // the multi-compare card uses the group variants; any other card leaves the layout
            // defaults.
            if(homeActivity_enum.equals(HomeActivity_Enum.IS_CARD_ONE)){
                binding.headertxt.setText(getResources().getText(R.string.facebeautyscore));
                binding.areyouexcited.setText(getResources().getText(R.string.face_feature_areyouexcited));
                binding.cardtext.setText(getResources().getText(R.string.face_feature_letssee));
            }else if(homeActivity_enum.equals(HomeActivity_Enum.IS_CARD_TWO)){
                binding.headertxt.setText(getResources().getText(R.string.singlefacereading));
                binding.areyouexcited.setText(getResources().getText(R.string.face_feature_areyouexcited));
                binding.cardtext.setText(getResources().getText(R.string.face_feature_letssee));
            }else if(homeActivity_enum.equals(HomeActivity_Enum.IS_CARD_FOUR)){
                binding.headertxt.setText(getResources().getText(R.string.multicompareface));
                binding.areyouexcited.setText(getResources().getText(R.string.face_feature_areyouexcitedgroup));
                binding.cardtext.setText(getResources().getText(R.string.face_feature_letsseegrp));
            }
        }

        // The path is a URI string that is shown here and passed unchanged to whichever screen
        // comes next.
        if(getIntent() != null && getIntent().hasExtra("MAINFACEANALYZER_STRINGPATH")) {
            path = getIntent().getStringExtra("MAINFACEANALYZER_STRINGPATH");
            Log.e("My_TEST", "onCreate: "+path );

            if(path != null){
                // Main preview: a placeholder shows while loading and a fallback face image shows
                // if the URI can't be loaded.
                Glide.with(FaceAnalysisLoadingActivity.this).load(Uri.parse(path))
                        .placeholder(R.drawable.placeholder).fitCenter()
                        .apply(RequestOptions.errorOf(R.drawable.face_image)).
                        into(binding.faceImage);

                // Loading at only 5x5 pixels and then center-cropping into the full view stretches
                // those few pixels, which gives the blurred background look without a separate
                // blur pass.
                Glide.with(FaceAnalysisLoadingActivity.this).load(Uri.parse(path))
                        .override(5, 5)
                        .error(R.drawable.placeholder).centerCrop()
                        .into(binding.blurImageView);
                Log.e("MY_test", "onCreate: ");
            }

        }

        binding.backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        binding.cardAnalyze.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Debounce: with the last accepted tap at 10,000 ms, a tap at 10,600 ms gives 600
                // < 1000 and is ignored, while a tap at 11,200 ms passes and becomes the new
                // reference.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                analyzer();
            }
        });

        setAnimationviews();
    }

    public void showAdd() {
        if(!SubscriptionManager.getInstance(this).isPremium()) {
            AdsHelper.showInterstitialIfLoadedWithCountWithoutCallback(this);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }
    /**
     * Decodes the image behind a URI into a Drawable, closing the stream through
     * try-with-resources; any exception is printed and yields null.
     */
    public static Drawable getDrawableFromUri(Context context, Uri uri) {
        // Open input stream from URI
        try (InputStream inputStream = context.getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);

            // Convert Bitmap to Drawable
            return new BitmapDrawable(context.getResources(), bitmap);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    private void setAnimationviews() {
        Animation animationZoomIn = AnimationUtils.loadAnimation(this, R.anim.scale_in);
        binding.cardAnalyze.startAnimation(animationZoomIn);
    }
    private void analyzer() {
            // Disabling and greying the card blocks more taps during the 5-second wait, on top of
            // the one-second debounce.
            binding.cardAnalyze.setEnabled(false);
            binding.cardAnalyze.setCardBackgroundColor(ContextCompat.getColor(this,R.color.common_devider));
            binding.facescanlottie.setVisibility(View.VISIBLE);
        // The delay only keeps the scan animation on screen; no work is done during it, and
        // onDestroy removes the task if the user leaves first.
        analyzeHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // IS_CARD_ONE goes to the single face analysis and IS_CARD_FOUR to multi-face
                // compare; every other value, including IS_CARD_TWO, falls through to the feature
                // list.
                if(homeActivity_enum.equals(HomeActivity_Enum.IS_CARD_ONE)){
            startActivity(new Intent(FaceAnalysisLoadingActivity.this,FaceAnalysisActivity.class).
                    putExtra("MAINFACEANALYZER_STRINGPATH",path));
                    showAdd();
                }else if(homeActivity_enum.equals(HomeActivity_Enum.IS_CARD_FOUR)){
                    startActivity(new Intent(FaceAnalysisLoadingActivity.this, MultifaceCompareActivity.class).
                            putExtra("MAINFACEANALYZER_STRINGPATH",path));
                    showAdd();
                }
                else{
                    startActivity(new Intent(FaceAnalysisLoadingActivity.this, FaceFeatureListActivity.class).
                    putExtra("MAINFACEANALYZER_STRINGPATH",path));
                showAdd();
                }

                // Finishing removes this screen from the back stack, so Back on the next screen
                // returns past it.
                finish();
                binding.cardAnalyze.setEnabled(true);
                binding.cardAnalyze.setCardBackgroundColor(ContextCompat.getColor(FaceAnalysisLoadingActivity.this,R.color.analyzer_card_bg));
            }
        },5000);

    }
    /**
     * Shows the no-face toast for group or single mode and then closes this screen through
     * onBackPressed, which just calls finish.
     */
    private void displayFailure(boolean multiface) {
        if(multiface){
            Toast.makeText(FaceAnalysisLoadingActivity.this,getResources().getString(R.string.nofacefoundmulticompare), Toast.LENGTH_LONG).show();
        }else {
            Toast.makeText(FaceAnalysisLoadingActivity.this, getResources().getString(R.string.nofacefound), Toast.LENGTH_LONG).show();
        }
        onBackPressed();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback and message, so the 5-second task can't
        // start an activity after this one is gone.
        analyzeHandler.removeCallbacksAndMessages(null);

    }
}
