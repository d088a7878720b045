/*
 * Shows how closely two face photos match, given two image paths in the launching intent. onCreate
 * reads the paths, builds a face verification analyzer limited to one face, and starts
 * NetworkTask. That task decodes both images off the UI thread and registers the first as the
 * template. Back on the UI thread it shows both previews and calls compare, which analyses the
 * second image against the template and sets the gauge and result text. The four bitmap fields are
 * shared between the background task and the UI callbacks, and they are recycled on back press and
 * on destroy. Two further tasks render the result layout to a bitmap and either share it from the
 * cache or save it to the gallery, and the compare button passes both paths on to
 * TwoFaceCompareBeautyActivity.
 */
package ixlabex.facebeautyscore.facebeautycompare.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.github.anastr.speedviewlib.components.indicators.ImageIndicator;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.nativetemplates.utils.AdsHelper;
import com.huawei.hms.mlsdk.common.MLException;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.faceverify.MLFaceTemplateResult;
import com.huawei.hms.mlsdk.faceverify.MLFaceVerificationAnalyzer;
import com.huawei.hms.mlsdk.faceverify.MLFaceVerificationAnalyzerFactory;
import com.huawei.hms.mlsdk.faceverify.MLFaceVerificationAnalyzerSetting;
import com.huawei.hms.mlsdk.faceverify.MLFaceVerificationResult;

import ixlabex.facebeautyscore.facebeautycompare.R;
import ixlabex.facebeautyscore.facebeautycompare.Classes.BaseTask;
import ixlabex.facebeautyscore.facebeautycompare.Classes.TaskRunner;
import ixlabex.facebeautyscore.facebeautycompare.Classes.Tvg;
import ixlabex.facebeautyscore.facebeautycompare.Classes.UtilClass;
import ixlabex.facebeautyscore.facebeautycompare.Models.GetMyBitmap;
import ixlabex.facebeautyscore.facebeautycompare.databinding.ActivityTwofacesimilarityBinding;
import ixlabex.facebeautyscore.facebeautycompare.huwaibody.util.BitmapUtils;
import ixlabex.facebeautyscore.facebeautycompare.utils.SubscriptionManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.List;

public class TwoFaceSimilarityActivity extends AppCompatActivity implements View.OnClickListener {
    ActivityTwofacesimilarityBinding binding;

    /**
     * Passed to setMaxFaceDetected, so the analyzer detects at most one face in each frame it is
     * given.
     */
    private static final int FACEMAX = 1;
    private static final String TAG = "TwoFaceSimilarityActivity";
    /**
     * The decoded first image, handed to setTemplateFace; its ARGB_8888 copy below is the one
     * shown in the top preview.
     */
    private Bitmap templateBitmap;
    private Bitmap templateBitmapCopy;
    /**
     * The decoded second image, analysed against the template; its mutable copy is shown in the
     * second preview and used as a Canvas target in compare.
     */
    private Bitmap compareBitmap;
    private Bitmap compareBitmapCopy;
    MLFaceVerificationAnalyzer analyzer;
    /**
     * Each FromIntent field is read from the same extra as its pathforOne/pathforTwo partner.
     * onClick compares and forwards the FromIntent pair, while NetworkTask parses the other pair
     * as URIs.
     */
    String pathforOneFromIntent;
    String pathforTwoFromIntent;
    String pathforOne;
    String pathforTwo;
    ReviewManager manager;
    ReviewInfo reviewInfo;
    /**
     * Refreshed on every onResume, so it reflects a purchase made on the subscription screen.
     */
    Boolean isPremium;
    /**
     * Shared by the download and share buttons, so a tap on either one blocks both for the next
     * 1000 ms.
     */
    private long mLastClickTime = 0;


    @Override
    protected void onDestroy() {
        super.onDestroy();
        BitmapUtils.recycleBitmap(this.templateBitmap);
        BitmapUtils.recycleBitmap(this.templateBitmapCopy);
        BitmapUtils.recycleBitmap(this.compareBitmap);
        BitmapUtils.recycleBitmap(this.compareBitmapCopy);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reading the flag here, not only in onCreate, hides the blur and upsell when the user
        // returns after subscribing, with no need to recreate the activity.
        isPremium = SubscriptionManager.getInstance(this).isPremium();
        checkPremium();
    }


    /**
     * For premium users this hides the blur overlay, the upsell row and the banner. Otherwise it
     * shows blur and upsell but leaves the banner as onCreate set it.
     */
    public void checkPremium() {
        if (isPremium) {
            binding.imgBlur.setVisibility(View.GONE);
            binding.llPremium.setVisibility(View.GONE);
            binding.bannerAdView.setVisibility(View.GONE);
        } else {
            binding.imgBlur.setVisibility(View.VISIBLE);
            binding.llPremium.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTwofacesimilarityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The banner ad is requested only for non-premium users at creation time.
        if (!SubscriptionManager.getInstance(this).isPremium()) {
            binding.bannerAdView.setVisibility(View.VISIBLE);
            AdsHelper.loadNativeBannerAdWithoutCallback(this, this, binding.bannerAdView, false);
        } else {
            binding.bannerAdView.setVisibility(View.GONE);
        }

        // A review flow is requested up front; reviewInfo is stored only if the request succeeds
        // and stays null otherwise.
        manager = ReviewManagerFactory.create(this);
        Task<ReviewInfo> reviewInfoTask = manager.requestReviewFlow();
        reviewInfoTask.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                reviewInfo = task.getResult();
            }
        });

        binding.back.setOnClickListener(this);
        binding.btnCompare.setOnClickListener(this);

        // The analyzer must exist before NetworkTask runs, because loadTemplatePic and compare
        // both call into it.
        initAnalyzer();
        if (getIntent() != null) {

            // When launched from the beauty screen, the row holding the compare button is hidden.
            if (getIntent().getBooleanExtra("from_beauty", false)) {
                binding.llCompareBeauty.setVisibility(View.GONE);
            } else {
                binding.llCompareBeauty.setVisibility(View.VISIBLE);
            }


            // A null path returns from onCreate early, so the typeface, NetworkTask and the
            // download, share and premium listeners are never set up; only back and compare stay
            // wired.
            if (getIntent().hasExtra("PATHFORONE")) {
                Log.e("TTMM", "if-------onCreate: ");
                pathforOne = getIntent().getStringExtra("PATHFORONE");
                pathforOneFromIntent = getIntent().getStringExtra("PATHFORONE");

                // Recycling before loading keeps any earlier bitmap from being left behind; in a
                // fresh activity these fields are still null here.
                BitmapUtils.recycleBitmap(this.templateBitmap);
                BitmapUtils.recycleBitmap(this.templateBitmapCopy);
                if (pathforOne == null) {
                    Toast.makeText(getApplicationContext(), R.string.please_select_picture, Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            if (getIntent().hasExtra("PATHFORTWO")) {
                Log.e("TTMM", "if----if---onCreate: ");
                pathforTwo = getIntent().getStringExtra("PATHFORTWO");
                pathforTwoFromIntent = getIntent().getStringExtra("PATHFORTWO");

                BitmapUtils.recycleBitmap(this.compareBitmap);
                BitmapUtils.recycleBitmap(this.compareBitmapCopy);
                if (pathforTwo == null) {
                    Toast.makeText(getApplicationContext(), R.string.please_select_picture, Toast.LENGTH_SHORT).show();
                    return;
                }
            }


        }
        // The custom font asset is applied to the gauge's speed text.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "textfontstyle.otf");
        binding.speedviewMain.setSpeedTextTypeface(typeface);

        // Started only after both path fields are set, since NetworkTask parses them as URIs.
        new TaskRunner().executeAsync(new NetworkTask(this));
        binding.downloadbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // elapsedRealtime is monotonic, so changing the wall clock doesn't affect the
                // debounce. A second tap 400 ms after the first returns here.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                finishImage();
            }
        });

        binding.sharebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                shareImage();
            }
        });

        binding.imgPremium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TwoFaceSimilarityActivity.this, SubscriptionPlanActivity.class);
                startActivity(intent);
            }
        });

    }


    private void shareImage() {
        new TaskRunner().executeAsync(new MyshareImage());

    }


    /**
     * The field initializer snapshots llroot when the task is built on the UI thread, so call()
     * only compresses and writes a ready bitmap.
     */
    public class MyshareImage extends BaseTask {
        Uri uri;
        Bitmap selectedImage = UtilClass.convertViewToBitmap(binding.llroot);

        @Override
        public void setUiForLoading() {

        }

        @Override
        public Boolean call() {
            // call() always reports true; a failed write shows up only as a null uri.
            uri = getImageToShare(selectedImage);
            return true;
        }

        @Override
        public void setDataAfterLoading(Object o) {

            // A null uri means getImageToShare caught an exception, so the user sees a retry
            // message and no chooser opens.
            if (uri == null) {
                Toast.makeText(TwoFaceSimilarityActivity.this, getResources().getString(R.string.tryagain), Toast.LENGTH_SHORT).show();
                super.setDataAfterLoading(o);
                return;
            }
            Intent intent = new Intent(android.content.Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.putExtra(Intent.EXTRA_SUBJECT, getApplicationContext().getResources().getString(R.string.app_name));
            // The share text adds the app's store listing address, built from the package name.
            intent.putExtra(Intent.EXTRA_TEXT, "Download " + getApplicationContext().getResources().getString(R.string.app_name) + " application from   - https://play.google.com/store/apps/details?id=" + getPackageName());
            // The MIME type matches the PNG that getImageToShare writes.
            intent.setType("image/png");
            startActivity(Intent.createChooser(intent, "Share Via"));
            super.setDataAfterLoading(o);

        }
    }


    /**
     * Writes the bitmap as PNG to images/shared_image.png under the cache directory, overwriting
     * it each time. It returns a content URI from the FileProvider authority packageName +
     * ".provider", and if anything throws it logs the error and returns null.
     */
    private Uri getImageToShare(Bitmap angleBitmap) {
        File imagefolder = new File(getCacheDir(), "images");
        Uri uri = null;
        try {
            imagefolder.mkdirs();
            File file = new File(imagefolder, "shared_image.png");
            try (FileOutputStream outputStream = new FileOutputStream(file)) {
                // For PNG the quality argument is ignored, because PNG is lossless.
                angleBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                outputStream.flush();
            }
            uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
        } catch (Exception e) {
            Log.e(TAG, "getImageToShare: ", e);
        }
        return uri;
    }

    private void finishImage() {
        new TaskRunner().executeAsync(new MyfinishImage());

    }


    /**
     * The constructor runs on the UI thread. It turns off outline clipping on the top preview
     * before taking the snapshot, so the preview is captured unclipped.
     */
    public class MyfinishImage extends BaseTask {
        File file;
        Bitmap selectedImage;

        public MyfinishImage() {
            binding.tempPreview.setClipToOutline(false);
            selectedImage = UtilClass.convertViewToBitmap(binding.llroot);

        }

        @Override
        public void setUiForLoading() {

        }

        @Override
        public Boolean call() {

            // UtilClass.createDir supplies the target file that the snapshot is written into.
            file = UtilClass.createDir(TwoFaceSimilarityActivity.this);

            try {
                try (FileOutputStream fos = new FileOutputStream(file)) {
                    selectedImage.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                }
                // Scanning adds the saved file to the media index so the gallery lists it.
                MediaScannerConnection.scanFile(TwoFaceSimilarityActivity.this, new String[]{file.getAbsolutePath()}, new String[]{"image/png"}, null);
            } catch (IOException e) {
                e.printStackTrace();
                // Clearing file is what makes setDataAfterLoading show the retry toast rather than
                // the saved message.
                file = null;
                return null;
            }

            return true;

        }

        @Override
        public void setDataAfterLoading(Object o) {
            // Only whether the image was written to a target file decides which toast appears.
            if (file != null) {
                Toast.makeText(TwoFaceSimilarityActivity.this, getResources().getString(R.string.savedgallery), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(TwoFaceSimilarityActivity.this, TwoFaceSimilarityActivity.this.getResources().getString(R.string.tryagain), Toast.LENGTH_SHORT).show();
            }
            super.setDataAfterLoading(o);
        }
    }


    /**
     * If the setting comes back null, analyzer stays unset and later calls that use it go to their
     * catch blocks.
     */
    private void initAnalyzer() {
        MLFaceVerificationAnalyzerSetting setting = new MLFaceVerificationAnalyzerSetting.Factory().setMaxFaceDetected(FACEMAX)
                .create();
        if (setting != null) {
            this.analyzer = MLFaceVerificationAnalyzerFactory.getInstance().getFaceVerificationAnalyzer(setting);
        } else {
            Log.e(TAG, "initAnalyzer: null");
        }

    }

    @Override
    public void onClick(View v) {
        // Identical paths lead to displayFailure, which toasts and goes back. Otherwise both paths
        // are forwarded with from_similarity, and this activity finishes so back doesn't return to
        // it.
        if (v.getId() == R.id.btn_compare) {

            if (pathforOneFromIntent.equals(pathforTwoFromIntent)) {

                displayFailure();
            } else {
                startActivity(new Intent(TwoFaceSimilarityActivity.this, TwoFaceCompareBeautyActivity.class)
                        .putExtra("MAINFACEANALYZER_STRINGPATH", pathforOneFromIntent)
                        .putExtra("MAINFACEANALYZER_STRINGPATH2", pathforTwoFromIntent).putExtra("from_similarity", true));
                finish();
            }


        } else if (v.getId() == R.id.back) {
            onBackPressed();
        }
    }

    private void displayFailure() {

        Toast.makeText(TwoFaceSimilarityActivity.this, getResources().getString(R.string.selectdifferentface), Toast.LENGTH_LONG).show();
        onBackPressed();
    }

    /**
     * Back presses go through onFinishOperation, so the bitmaps are recycled on back as well as in
     * onDestroy.
     */
    @Override
    public void onBackPressed() {
        onFinishOperation();
    }

    private void onFinishOperation() {
        super.onBackPressed();

        BitmapUtils.recycleBitmap(this.templateBitmap);
        BitmapUtils.recycleBitmap(this.templateBitmapCopy);
        BitmapUtils.recycleBitmap(this.compareBitmap);
        BitmapUtils.recycleBitmap(this.compareBitmapCopy);

    }

    /**
     * Called on the worker thread from NetworkTask.call, where setTemplateFace registers
     * templateBitmap synchronously. An empty result goes through runOnUiThread to loadFail, since
     * that shows a toast and starts an activity. Exceptions are only logged, so compare still runs
     * afterwards.
     */
    private void loadTemplatePic() {

        if (this.templateBitmap == null) {
            return;
        }
        long currentTimeMillis = System.currentTimeMillis();
        try {
            List<MLFaceTemplateResult> templateList = this.analyzer.setTemplateFace(MLFrame.fromBitmap(this.templateBitmap));
            long currentTimeMillis2 = System.currentTimeMillis();

            if (templateList.isEmpty()) {
                Log.e(TAG, "lgfgfg-----");
                runOnUiThread(this::loadFail);
                return;
            }
            Log.e(TAG, "loadTemplatePic: " + templateList.size());
            if (templateList.size() > 0) {

                for (MLFaceTemplateResult mLFaceTemplateResult : templateList) {
                    mLFaceTemplateResult.getTemplateId();

                }
            } else {
                runOnUiThread(this::loadFail);
            }
        } catch (Exception e) {
            Log.e(TAG, "Set the image containing the face for comparison.");
        }
    }

    private Bitmap loadPic(String path, ImageView tempPreview) {
        this.templateBitmap = loadPic(path, binding.tempPreview);
        Bitmap loadFromPath = BitmapUtils.loadFromPath(this, path, ((View) tempPreview.getParent()).getWidth(), ((View) tempPreview.getParent()).getHeight());
        loadFromPath = loadFromPath.copy(Bitmap.Config.ARGB_8888, true);
        if (loadFromPath == null) {
            Toast.makeText(getApplicationContext(), R.string.please_select_picture, Toast.LENGTH_SHORT).show();
        }
        tempPreview.setImageBitmap(loadFromPath);
        return loadFromPath;
    }

    /**
     * Called on the UI thread from NetworkTask.setDataAfterLoading, after the template is
     * registered. Exactly one verification result updates the gauge and text; any other count
     * shows a toast and returns to HomeActivity.
     */
    private void compare() {
        if (this.compareBitmap == null) {
            return;
        }
        long currentTimeMillis = System.currentTimeMillis();
        try {
            this.analyzer.asyncAnalyseFrame(MLFrame.fromBitmap(this.compareBitmap))
                    .addOnSuccessListener(list -> {
                        long currentTimeMillis2 = System.currentTimeMillis();

                        if (list.size() == 1) {
                            Log.e(TAG, "onSuccess:mlCompareList" + list.size());
                            for (MLFaceVerificationResult mLFaceVerificationResult : list) {
                                Rect faceRect = mLFaceVerificationResult.getFaceInfo().getFaceRect();
                                Log.e(TAG, "onSuccess:loadpic " + faceRect);
                                Bitmap bitmap = this.compareBitmapCopy;

                                Canvas canvas = new Canvas(bitmap);
                                Paint paint = new Paint();
                                paint.setColor(Color.RED);
                                paint.setStyle(Paint.Style.STROKE);
                                // Integer division gives a fiftieth of the face width: a 200 px
                                // wide face gives 4, and a face under 50 px gives 0, which Paint
                                // draws as a hairline.
                                paint.setStrokeWidth((faceRect.right - faceRect.left) / 50);

                                int templateID = mLFaceVerificationResult.getTemplateId();
                                float similarity = mLFaceVerificationResult.getSimilarity();
                                // Similarity is treated as a fraction and scaled to percent. For
                                // example, 0.8734 drives the gauge to 87.34 and, with the "0.00"
                                // pattern, produces the match string followed by "87.34%".
                                binding.speedviewMain.speedTo(similarity * 100);
                                DecimalFormat decimalFormat = new DecimalFormat("0.00");
                                String result = getResources().getString(R.string.match) + decimalFormat.format(similarity * 100) + "%";
                                setTextResult(result);
                            }


                        } else {

                            Toast.makeText(TwoFaceSimilarityActivity.this, TwoFaceSimilarityActivity.this.getResources().getString(R.string.nofacefound), Toast.LENGTH_LONG).show();

                            startActivity(new Intent(TwoFaceSimilarityActivity.this, HomeActivity.class));
                            finish();
                        }


                    })
                    .addOnFailureListener(exc -> {

                        long currentTimeMillis2 = System.currentTimeMillis();

                        if (exc instanceof MLException) {
                            MLException mLException = (MLException) exc;
                            int errorCode = mLException.getErrCode();
                            String errorMessage = mLException.getMessage();

                        }
                        // On failure the gauge drops to zero and a fixed message replaces the
                        // result text.
                        binding.speedviewMain.speedTo(0);
                        setTextResult("Failed to match!");


                    });
        } catch (Exception unused) {
            Toast.makeText(this, "Set the image containing the face for comparison.",
                    Toast.LENGTH_LONG).show();
            onBackPressed();
        }
    }

    /**
     * Posts to the UI thread, so it can be called from analyzer callbacks or worker code.
     */
    public void setTextResult(final String mytext) {
        runOnUiThread(new Runnable() {


            @Override
            public void run() {
                binding.resulttxt.setText(mytext);

                // These five colours are handed, with the result text view, to Tvg.change.
                int[] array_of_gradients = {Color.parseColor("#F87389"), Color.parseColor("#FFB65A"), Color.parseColor("#C0CD8C"), Color.parseColor("#71DAD5"), Color.parseColor("#2DB8B4")};

                Tvg.change(binding.resulttxt, array_of_gradients);
            }
        });

    }

    /**
     * Must run on the UI thread, since it shows a toast, starts HomeActivity and finishes this
     * one.
     */
    public void loadFail() {

        Toast.makeText(TwoFaceSimilarityActivity.this, getResources().getString(R.string.nofacefound), Toast.LENGTH_LONG).show();
        startActivity(new Intent(TwoFaceSimilarityActivity.this, HomeActivity.class));
        finish();


    }

    /**
     * Loads both images for the comparison. The wait dialog created in setUiForLoading is
     * dismissed in setDataAfterLoading, so setUiForLoading has to run first. call() does the
     * decoding in between, and the final step starts the comparison.
     */
    public class NetworkTask extends BaseTask {
        Bitmap bitmap;
        Dialog progress;
        Context context;

        public NetworkTask(Context ctx) {
            this.context = ctx;
        }

        @Override
        public void setUiForLoading() {
            Log.e("Image_list", "setUiForLoading: ");
            progress = new Dialog(TwoFaceSimilarityActivity.this);
            // Feature 1 is Window.FEATURE_NO_TITLE; it has to be requested before setContentView.
            progress.requestWindowFeature(1);
            progress.setContentView(R.layout.layout_please_wait);
            // A ColorDrawable of 0 is fully transparent, so only the wait layout itself is
            // visible.
            progress.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            progress.setCancelable(false);
            progress.setCanceledOnTouchOutside(false);

            // The dialog is not shown if the activity is already finishing.
            if (!isFinishing()) {
                if (progress != null) {
                    progress.show();
                }
            }
        }

        @Override
        public Bitmap call() {
            Log.e("Image_list", "call: ");
            GetMyBitmap getMyBitmap = new GetMyBitmap();
            // Each path is parsed as a URI and decoded with sampling and rotation handled by
            // GetMyBitmap.
            Bitmap bitmap = getMyBitmap.handleSamplingAndRotationBitmap(TwoFaceSimilarityActivity.this, Uri.parse(pathforOne));
            templateBitmap = bitmap;
            // Registering the template before decoding the second image ensures setTemplateFace
            // has finished by the time compare runs in setDataAfterLoading.
            templateBitmapCopy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            loadTemplatePic();

            Bitmap bitmap1 = getMyBitmap.handleSamplingAndRotationBitmap(TwoFaceSimilarityActivity.this, Uri.parse(pathforTwo));
            compareBitmap = bitmap1;
            compareBitmapCopy = bitmap1.copy(Bitmap.Config.ARGB_8888, true);

            // setDataAfterLoading reads the bitmap fields rather than this return value.
            return this.bitmap;
        }

        @Override
        public void setDataAfterLoading(Object result) {


            if (progress.isShowing()) {
                progress.dismiss();
            }


            // The previews show the copies, while the original bitmaps are the ones passed to the
            // analyzer.
            Glide.with(TwoFaceSimilarityActivity.this).load(templateBitmapCopy).into(binding.tempPreview);

            Log.e("onActivityResult", "onActivityResult: " + bitmap);
            Glide.with(TwoFaceSimilarityActivity.this).load(compareBitmapCopy).into(binding.compPreview);
            // The gauge needle is replaced with the magnet indicator drawable before any speedTo
            // call in compare.
            ImageIndicator SI = new ImageIndicator(getApplicationContext(), ContextCompat.getDrawable(TwoFaceSimilarityActivity.this, R.drawable.magnet_indicator));
            binding.speedviewMain.setIndicator(SI);


            // The comparison starts last, once the dialog is gone and both previews are set.
            compare();

        }
    }

}
