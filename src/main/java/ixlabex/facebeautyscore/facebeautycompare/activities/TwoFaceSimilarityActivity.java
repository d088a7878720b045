/*
 * Compares two face photos whose paths arrive in the launching intent, and shows how alike they
 * are as a percentage on a speedometer gauge. onCreate reads both paths and starts NetworkTask.
 * Its call decodes both images and hands the first to the FaceEmbeddingHelper as the template. Its
 * setDataAfterLoading shows mutable copies in the previews and calls compare, which scores the
 * second image against that template. The four bitmap fields are shared across these steps and are
 * released on back or in onDestroy. Two more tasks snapshot the result layout to share it or save
 * it, and premium status decides whether the ad and blur overlay show.
 */
package ixlabex.facebeautyscore.facebeautycompare.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.github.anastr.speedviewlib.components.indicators.ImageIndicator;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import ixlabex.facebeautyscore.facebeautycompare.Classes.BaseTask;
import ixlabex.facebeautyscore.facebeautycompare.Classes.FaceEmbeddingHelper;
import ixlabex.facebeautyscore.facebeautycompare.Classes.TaskRunner;
import ixlabex.facebeautyscore.facebeautycompare.Classes.Tvg;
import ixlabex.facebeautyscore.facebeautycompare.Classes.UtilClass;
import ixlabex.facebeautyscore.facebeautycompare.Models.GetMyBitmap;
import ixlabex.facebeautyscore.facebeautycompare.R;
import ixlabex.facebeautyscore.facebeautycompare.databinding.ActivityTwofacesimilarityBinding;
import ixlabex.facebeautyscore.facebeautycompare.huwaibody.util.BitmapUtils;
import ixlabex.facebeautyscore.facebeautycompare.utils.SubscriptionManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;

import unnamed.AdsHelper;

public class TwoFaceSimilarityActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "TwoFaceSimilarityActivity";
    /**
     * Only ever passed as a Toast duration, where 1 is the value of Toast.LENGTH_LONG.
     */
    private static final int FACEMAX = 1;
    /**
     * Decoded first image, given to the analyzer as the template face; its copy below is the one
     * drawn in the preview.
     */
    private Bitmap templateBitmap;
    private Bitmap templateBitmapCopy;
    /**
     * Decoded second image, scored against the template in compare; its copy is what the second
     * preview shows.
     */
    private Bitmap compareBitmap;
    private Bitmap compareBitmapCopy;
    /**
     * The FromIntent fields hold the same extras as pathforOne and pathforTwo, but only they are
     * read by the compare button in onClick.
     */
    String pathforOne;
    String pathforTwo;
    String pathForOneFromIntent;
    String pathForTwoFromIntent;
    FaceEmbeddingHelper analyzer;
    ActivityTwofacesimilarityBinding binding;
    Boolean isPremium;
    ReviewInfo reviewInfo;
    ReviewManager manager;
    /**
     * Shared by the download and share buttons, so a tap on either blocks both for one second.
     */
    private long mLastClickTime = 0;
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        binding = ActivityTwofacesimilarityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setUpEdgeToEdge(findViewById(R.id.main), getWindow());

        // Premium users get no native ad, and the ad view is hidden; checkPremium repeats the
        // hiding on every resume.
        if (!SubscriptionManager.getInstance(this).isPremium()){
            AdsHelper.showNativeAd(TwoFaceSimilarityActivity.this, TwoFaceSimilarityActivity.this, binding.bannerAdView);
        }else {
            binding.bannerAdView.setVisibility(View.GONE);
        }
        manager = ReviewManagerFactory.create(this);
        manager.requestReviewFlow().addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
            @Override
            public void onComplete(Task<ReviewInfo> task) {
                // On failure reviewInfo stays null.
                if (task.isSuccessful()) {
                    // We can get the ReviewInfo object
                    reviewInfo = task.getResult();
                }
            }
        });

        binding.back.setOnClickListener(this);
        binding.btnCompare.setOnClickListener(this);
        // Runs before NetworkTask is started further down, so the landmarker is initialized before
        // the template face is set.
        initAnalyzer();
        if (getIntent() != null) {
            // Coming from the beauty screen hides the button that would go back to the beauty
            // comparison.
            if (getIntent().getBooleanExtra("from_beauty",false)) {
                binding.llCompareBeauty.setVisibility(View.GONE);
            }else {
                binding.llCompareBeauty.setVisibility(View.VISIBLE);
            }
            if (getIntent().hasExtra("PATHFORONE")) {
                Log.e("TTMM", "if-------onCreate: ");
                pathforOne = getIntent().getStringExtra("PATHFORONE");
                pathForOneFromIntent = getIntent().getStringExtra("PATHFORONE");
                BitmapUtils.recycleBitmap(templateBitmap);
                BitmapUtils.recycleBitmap(templateBitmapCopy);
                // A present but null extra stops onCreate here, so the loading task, the button
                // listeners and the back callback below are never set up.
                if (pathforOne == null) {
                         Toast.makeText(getApplicationContext(), R.string.please_select_picture, Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            if (getIntent().hasExtra("PATHFORTWO")) {
                Log.e("TTMM", "if----if---onCreate: ");
               pathforTwo = getIntent().getStringExtra("PATHFORTWO");
               pathForTwoFromIntent = getIntent().getStringExtra("PATHFORTWO");

                BitmapUtils.recycleBitmap(compareBitmap);
                BitmapUtils.recycleBitmap(compareBitmapCopy);
                if (pathforTwo == null) {
                            Toast.makeText(getApplicationContext(), R.string.please_select_picture, Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }

        Typeface createFromAsset = Typeface.createFromAsset(getAssets(), "textfontstyle.otf");

        binding.speedviewMain.setSpeedTextTypeface(createFromAsset);

        //This is a code for Async Task For loding
        new TaskRunner().executeAsync(new NetworkTask(this));



        binding.downloadbtn.setOnClickListener(view -> {
                                // Preventing multiple clicks, using threshold of 1 second
                                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
                                    return;
                                }
                                mLastClickTime = SystemClock.elapsedRealtime();
                                finishImage();
                            });

        binding.sharebtn.setOnClickListener(view -> {
                                // Preventing multiple clicks, using threshold of 1 second
                                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
                                    return;
                                }
                                mLastClickTime = SystemClock.elapsedRealtime();
                                shareImage();

                            });

        binding.imgPremium.setOnClickListener(v -> startActivity(new Intent(TwoFaceSimilarityActivity.this,SubscriptionPlanActivity.class)));

        // Every back press, including those sent from the back button and displayFailure, ends in
        // onFinishOperation.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onFinishOperation();
            }
        });

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Covers every way the activity is destroyed, not only the back path that already released
        // these bitmaps.
        BitmapUtils.recycleBitmap(templateBitmap);
        BitmapUtils.recycleBitmap(templateBitmapCopy);
        BitmapUtils.recycleBitmap(compareBitmap);
        BitmapUtils.recycleBitmap(compareBitmapCopy);
    }

    private void initAnalyzer() {
        analyzer = new FaceEmbeddingHelper(this);
        // onCreate runs on the UI thread, so runOnUiThread runs this initialization at once rather
        // than queuing it.
        runOnUiThread(() -> analyzer.initializeMediaPipeFaceLandmarker());
    }

    private Bitmap loadPic(String mpath, ImageView imageView) {
        templateBitmap = loadPic(mpath, binding.tempPreview);
        Bitmap bitmap = BitmapUtils.loadFromPath(this, mpath, ((View) imageView.getParent()).getWidth(), ((View) imageView.getParent()).getHeight()).copy(Bitmap.Config.ARGB_8888, true);
        if(bitmap == null){
            Toast.makeText(
                    getApplicationContext(), R.string.please_select_picture, Toast.LENGTH_SHORT
            ).show();
        }
        imageView.setImageBitmap(bitmap);
        return bitmap;
    }

    private void loadTemplatePic() {
        if (templateBitmap == null) return;
        try {
            // The listener posts to the UI thread, and a missing face or a failure sends the user
            // home through loadFail.
            analyzer.setTemplateFace(templateBitmap, new FaceEmbeddingHelper.EmbeddingListener() {
                @Override
                public void onSuccess(boolean success) {
                    runOnUiThread(() -> {
                        if(!success) {
                            Log.e(TAG, "loadTemplatePic: No face found");
                            loadFail();
                        }
                        else
                            Log.e(TAG, "loadTemplatePic: Template face set successfully");
                    });
                }

                @Override
                public void onFailure(Exception e) {
                    Log.e(TAG, "loadTemplatePic failed: " + e.getMessage());
                    runOnUiThread(
                            () -> {
                                loadFail();
                            });
                }
            });
        } catch (Exception e) {
            // Only an exception thrown synchronously by setTemplateFace reaches here, and it is
            // logged without informing the user.
            Log.e(TAG, "Set the image containing the face for comparison.");
        }
    }

    private void compare() {
        // Nothing is scored when the second image failed to decode.
        if(compareBitmap == null) return;
        try {
            analyzer.compareWithTemplate(compareBitmap, new FaceEmbeddingHelper.SimilarityListener() {
                @Override
                public void onSuccess(float score) {
                    runOnUiThread(() -> {
                        // A score in the range 0 to 1 is shown as a percentage, e.g. 0.8734 moves
                        // the gauge to 87.34 and appends "87.34%" to the match label; any other
                        // value counts as a failed match.
                        if (score >= 0 && score <= 1) {
                            binding.speedviewMain.speedTo((float) (score * 100));
                            DecimalFormat df = new DecimalFormat("0.00");
                            String result = getResources().getString(R.string.match) + df.format(score * 100) + "%";
                            setTextResult(result);
                        } else {
                            binding.speedviewMain.speedTo((float) 0.0);
                            setTextResult("Failed to match!");

                        }
                    });
                }

                @Override
                public void onFailure(Exception e) {
                    Log.e(TAG, "compareWithTemplate failed: " + e.getMessage());
                    runOnUiThread(() -> {
                        binding.speedviewMain.speedTo((float) 0.0);
                        setTextResult("Failed to match!");
                    });
                }

                @Override
                public void onNoFaceFound() {
                    runOnUiThread(() -> {
                        Toast.makeText(TwoFaceSimilarityActivity.this, getResources().getString(R.string.nofacefound), FACEMAX).show();
                        startActivity(new Intent(TwoFaceSimilarityActivity.this,HomeActivity.class));
                        finish();
                    });
                }
            });
        } catch (Exception e) {
            Toast.makeText(this,"Set the image containing the face for comparison.",FACEMAX).show();
            // Sends the back press through the dispatcher, so onFinishOperation releases the
            // bitmaps.
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    /**
     * Captures the result layout as a bitmap when constructed, writes it to the cache in call,
     * then opens a share chooser with the file URI and a store link.
     */
    public class MyshareImage extends BaseTask {

        Bitmap selectedImage;
        Uri uri;

        public MyshareImage() {
            // The snapshot is taken at construction, which happens inside the share click listener
            // on the UI thread.
            selectedImage = UtilClass.convertViewToBitmap(binding.llroot);
        }

        @Override
        public Boolean call() {
            uri = getImageToShare(selectedImage);
            return true;
        }

        @Override
        public void setDataAfterLoading(Object result) {
            // A null URI means writing the PNG or building the FileProvider URI failed.
            if (uri == null) {
                Toast.makeText(TwoFaceSimilarityActivity.this, getResources().getString(R.string.tryagain), Toast.LENGTH_SHORT).show();
                super.setDataAfterLoading(result);
                return;
            }
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getApplicationContext().getResources().getString(R.string.app_name));
            String shareMessage = "Download " + getApplicationContext().getResources().getString(R.string.app_name) + " application from   - https://play.google.com/store/apps/details?id=" + getPackageName();
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
            // The type matches the PNG written by getImageToShare.
            shareIntent.setType("image/png");
            startActivity(Intent.createChooser(shareIntent, "Share Via"));
            super.setDataAfterLoading(result);
        }

        @Override
        public void setUiForLoading() {

        }
    }


    private Uri getImageToShare(Bitmap bitmap) {

        // The file name is fixed, so each share overwrites the previous image in the cache's
        // images folder.
        File imagefolder = new File(getCacheDir(), "images");
        Uri uri;
        try {
            imagefolder.mkdirs();
            File file = new File(imagefolder, "shared_image.png");
            FileOutputStream outputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
            // The authority is the package name plus ".provider" and has to match the FileProvider
            // declared for the app. Any exception leaves the URI null, and no share chooser opens.
            uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
        } catch (Exception e) {
            uri = null;
        }
        return uri;
    }


    private void shareImage() {
        new TaskRunner().executeAsync(new MyshareImage());
    }


    private void finishImage() {
        new TaskRunner().executeAsync(new MyfinishImage());
    }

    /**
     * Saves a JPEG snapshot of the result layout to the file given by UtilClass.createDir and asks
     * the media scanner to index it so it can appear in the gallery.
     */
    public class MyfinishImage extends BaseTask {
        Bitmap selectedImage;
        File file;

        public MyfinishImage() {
            // Outline clipping on the first preview is turned off before the layout is drawn into
            // the snapshot.
            binding.tempPreview.setClipToOutline(false);
            selectedImage = UtilClass.convertViewToBitmap(binding.llroot);
        }

        @Override
        public Boolean call() {
            file = UtilClass.createDir(TwoFaceSimilarityActivity.this);

            try {
                FileOutputStream fos = new FileOutputStream(file);
                selectedImage.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
                MediaScannerConnection.scanFile(
                        TwoFaceSimilarityActivity.this, new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, null
                );
            } catch (IOException e) {
                e.printStackTrace();
                // A null result is what setDataAfterLoading treats as a failed save.
                return null;
            }
            return true;

        }

        @Override
        public void setDataAfterLoading(Object result) {
            // The message depends on whether createDir returned a file and on the value
            // returned by call().
            if (file != null && result != null) {
                Toast.makeText(TwoFaceSimilarityActivity.this, getResources().getString(R.string.savedgallery), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(TwoFaceSimilarityActivity.this, getResources().getString(R.string.tryagain), Toast.LENGTH_SHORT).show();
            }
            super.setDataAfterLoading(result);
        }

        @Override
        public void setUiForLoading() {

        }
    }

    /**
     * Decodes both photos, sets the template face, and then fills the previews and runs the
     * comparison.
     */
    public class NetworkTask extends BaseTask {
        Bitmap bitmap;
        Context context;
        /**
         * Created in setUiForLoading and dismissed in setDataAfterLoading, so setUiForLoading has
         * to run before the result is delivered.
         */
        Dialog progress;

        public NetworkTask(Context context) {
            this.context = context;
        }

        @Override
        public Bitmap call() {
            Log.e("Image_list", "call: ");
            GetMyBitmap getMyBitmap = new GetMyBitmap();

            // The paths are parsed as URIs and decoded through GetMyBitmap, which applies sampling
            // and rotation.
            templateBitmap = getMyBitmap.handleSamplingAndRotationBitmap(TwoFaceSimilarityActivity.this, Uri.parse(pathforOne));

            // A mutable ARGB_8888 copy goes to the preview, so the original handed to the analyzer
            // is kept apart from what the screen displays.
            templateBitmapCopy = templateBitmap.copy(Bitmap.Config.ARGB_8888, true);

            // The template embedding starts before the second image is decoded; its result comes
            // back later through the listener.
            loadTemplatePic();


            compareBitmap = getMyBitmap.handleSamplingAndRotationBitmap(TwoFaceSimilarityActivity.this, Uri.parse(pathforTwo));

            compareBitmapCopy = compareBitmap.copy(Bitmap.Config.ARGB_8888, true);

            return bitmap;
        }

        @Override
        public void setDataAfterLoading(Object result) {
            // Depends on progress being set by setUiForLoading.
            if (progress.isShowing()) {
                progress.dismiss();
            }

            Glide.with(TwoFaceSimilarityActivity.this).load(templateBitmapCopy).into(binding.tempPreview);
            Log.e("onActivityResult", "onActivityResult: " + bitmap);
            Glide.with(TwoFaceSimilarityActivity.this).load(compareBitmapCopy).into(binding.compPreview);
            Drawable iconIndicator = ContextCompat.getDrawable(TwoFaceSimilarityActivity.this, R.drawable.magnet_indicator);
            ImageIndicator magnetIndicator = new ImageIndicator(getApplicationContext(), iconIndicator);
            // The gauge gets its custom indicator before compare moves it.
            binding.speedviewMain.setIndicator(magnetIndicator);

            // Scoring is started only after both previews are set.
            compare();

        }

        @Override
        public void setUiForLoading() {

            Log.e("Image_list", "setUiForLoading: ");
            progress = new Dialog(TwoFaceSimilarityActivity.this);
            progress.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progress.setContentView(R.layout.layout_please_wait);
            progress.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The wait dialog cannot be dismissed by the user; only setDataAfterLoading closes it.
            progress.setCancelable(false);
            progress.setCanceledOnTouchOutside(false);


            // Showing a dialog for a finishing activity is skipped.
            if (!isFinishing()) {
                if (progress != null) {
                    progress.show();
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_compare) {
            // Identical paths mean the same photo was picked twice, so the comparison is refused.
            if (pathForOneFromIntent.equals(pathForTwoFromIntent)){
                displayFailure();
            }else {
                // Both paths and the from_similarity flag go to the beauty comparison, and this
                // screen closes.
                startActivity(new Intent(this, TwoFaceCompareBeautyActivity.class).putExtra("MAINFACEANALYZER_STRINGPATH", pathForOneFromIntent).putExtra("MAINFACEANALYZER_STRINGPATH2", pathForTwoFromIntent).putExtra("from_similarity",true));
                finish();
            }
        } else if (view.getId() == R.id.back) {
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    /**
     * The toast is followed by a back press, which through the registered callback finishes the
     * screen and releases the bitmaps.
     */
    private void displayFailure() {
        Toast.makeText(this, getResources().getString(R.string.selectdifferentface), FACEMAX).show();
        getOnBackPressedDispatcher().onBackPressed();
    }

    private void onFinishOperation() {
        // finish() does not destroy the activity at once, so the bitmaps are released here and
        // released again in onDestroy. The closing screen is still drawn, so the previews let go
        // of their copies first.
        finish();
        Glide.with(this).clear(binding.tempPreview);
        Glide.with(this).clear(binding.compPreview);
        BitmapUtils.recycleBitmap(templateBitmap);
        BitmapUtils.recycleBitmap(templateBitmapCopy);
        BitmapUtils.recycleBitmap(compareBitmap);
        BitmapUtils.recycleBitmap(compareBitmapCopy);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on every resume, so returning from SubscriptionPlanActivity after a purchase
        // updates the overlays at once.
        isPremium = SubscriptionManager.getInstance(this).isPremium();
        checkPremium();
    }

    public void checkPremium() {
        if (isPremium)
        {
            binding.imgBlur.setVisibility(View.GONE);
            binding.llPremium.setVisibility(View.GONE);
            binding.bannerAdView.setVisibility(View.GONE);
        }
        else
        {
            binding.imgBlur.setVisibility(View.VISIBLE);
            binding.llPremium.setVisibility(View.VISIBLE);
        }
    }
    public void setTextResult(String mytext) {
        // Posted to the UI thread, so compare's callbacks and other threads can call this method.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.resulttxt.setText(mytext);
            // The five colors passed to Tvg.change are applied to the result text after it is set.
            Tvg.change(binding.resulttxt, new int[]{Color.parseColor("#F87389"), Color.parseColor("#FFB65A"), Color.parseColor("#C0CD8C"), Color.parseColor("#71DAD5"), Color.parseColor("#2DB8B4")}
                    );}
        });
    }

    /**
     * Shared by both template callbacks: the user is told no face was found, sent to HomeActivity,
     * and this screen is finished.
     */
    public void loadFail() {
        Toast.makeText(this, getResources().getString(R.string.nofacefound),FACEMAX).show();
        startActivity(new Intent(this,HomeActivity.class));
        finish();
    }


}
