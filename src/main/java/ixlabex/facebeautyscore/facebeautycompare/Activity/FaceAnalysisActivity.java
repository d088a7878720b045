/*
 * Shows a face analysis result for one photo whose URI arrives in the intent extra
 * MAINFACEANALYZER_STRINGPATH. The photo is decoded into a bitmap through TaskRunner, and then two
 * detectors run on it. The HMS analyzer fills the attribute panel (age, gender, emotion, and eye,
 * hat and glasses probabilities) and draws its shape points on a mutable copy. The ML Kit detector
 * supplies contours from which score and symmetry values are computed into static fields of
 * BeautyRatio, which are then read back to drive four animated progress bars and the result texts.
 * Premium state, read on every resume, toggles ads and the premium overlays, and the rendered
 * result card can be saved to storage or shared.
 */
package ixlabex.facebeautyscore.facebeautycompare.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceContour;
import com.google.mlkit.vision.face.FaceDetection;
import com.google.mlkit.vision.face.FaceDetector;
import com.google.mlkit.vision.face.FaceDetectorOptions;
import com.google.nativetemplates.utils.AdsHelper;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.common.MLPosition;
import com.huawei.hms.mlsdk.face.MLFace;
import com.huawei.hms.mlsdk.face.MLFaceAnalyzer;
import com.huawei.hms.mlsdk.face.MLFaceAnalyzerSetting;
import com.huawei.hms.mlsdk.face.MLFaceShape;

import ixlabex.facebeautyscore.facebeautycompare.R;
import ixlabex.facebeautyscore.facebeautycompare.Classes.BaseTask;
import ixlabex.facebeautyscore.facebeautycompare.Classes.BeautyRatio;
import ixlabex.facebeautyscore.facebeautycompare.Classes.TaskRunner;
import ixlabex.facebeautyscore.facebeautycompare.Classes.Tvg;
import ixlabex.facebeautyscore.facebeautycompare.Classes.UtilClass;
import ixlabex.facebeautyscore.facebeautycompare.Models.GetMyBitmap;
import ixlabex.facebeautyscore.facebeautycompare.databinding.ActivityAnalysisBinding;
import ixlabex.facebeautyscore.facebeautycompare.huwaibody.util.CommonUtils;
import ixlabex.facebeautyscore.facebeautycompare.utils.PremiumDialog;
import ixlabex.facebeautyscore.facebeautycompare.utils.SubscriptionManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FaceAnalysisActivity extends AppCompatActivity {
    /**
     * Tag for most Log calls in this class; a few calls log under other literal tags instead.
     */
    private static final String TAG ="ixlabex.facebeautyscore.facebeautycompare.Activity"+".FaceAnalysisActivity";

    /**
     * One Handler per progress bar. They are built during field initialisation, which happens on
     * the thread that creates the activity, so posted runnables run there and may touch views.
     */
    private final Handler handler = new Handler();
    private final Handler handlerupper = new Handler();
    private final Handler handlerMiddle = new Handler();
    private final Handler handlerDown = new Handler();
    ActivityAnalysisBinding binding;
    /**
     * Current value of each animated bar. A worker thread counts these up in steps of one, and
     * they are never reset, so a later animation starts from where the previous one stopped.
     */
    int progressStatus = 0;
    int progressStatusupper = 0;
    int progressStatusMid = 0;
    int progressStatusDown = 0;
    private static Bitmap finalImage;


    /**
     * Formats to one decimal place, so 0.83 becomes "0.8"; it is shared by the score, symmetry and
     * probability texts.
     */
    DecimalFormat decimalFormat;
    String spanned;
    ReviewInfo reviewInfo;
    ReviewManager manager;
    /**
     * Blocking progress dialog shown while the photo loads. It is built non-cancelable in onCreate
     * and dismissed at the start of analyzer().
     */
    Dialog progress;
    /**
     * Cached premium flag. onResume refreshes it just before checkPremium reads it.
     */
    boolean isPremium;

    @Override
    protected void onResume() {
        // Premium state is read again on every resume, so returning from the subscription screen
        // updates the ads and overlays without recreating the activity.
        super.onResume();
        isPremium = SubscriptionManager.getInstance(FaceAnalysisActivity.this).isPremium();
        checkPremium();


    }

    /**
     * These static fields are shared by every instance of the activity and keep their values
     * between analyses.
     */
    static FaceDetectorOptions highAccuracyOpts;
    static InputImage image;
    static int marginFaceWidth1;
    static int marginFaceHeight1;
    static int marginFaceWidth2;
    static int marginFaceHeight2;
    /**
     * Blank bitmap with the size and config of the scored photo, created in analyzer().
     */
    private static Bitmap tempBitmap;
    /**
     * Same bitmap object as bitmap once loading succeeds; ML Kit detection and
     * BeautyRatio.getBeautyRatio read it.
     */
    Bitmap beautyscorebitmap;
    /**
     * Set by NetworkTask.call() and read in setDataAfterLoading rather than the task's result
     * parameter; the HMS frame is built from it.
     */
    Bitmap bitmap;
    /**
     * String form of the photo URI taken from the intent; both Glide loads and NetworkTask.call()
     * parse it again.
     */
    String path;

    /**
     * Paints for drawing on the template copy. Most get their colour in onCreate, and getPaint
     * picks one per HMS face shape type.
     */
    private Paint textPaint;
    private Paint faceFeaturePaintText;
    private Paint facePaint;
    private Paint keypointPaint;
    private Paint eyePaint;
    private Paint eyebrowPaint;
    private Paint nosePaint;
    private Paint noseBasePaint;
    private Paint lipPaint;
    private Paint borderPaint;
    private Paint faceFeaturePaint;


    /**
     * Both flags are constant true; isFacePointsChecked makes paintKeyPoint label every third
     * point.
     */
    private final boolean isFaceFeatureChecked = true ;
    private final boolean isFacePointsChecked =true;
    /**
     * Created in analyzer() and stopped in onDestroy; it stays null when no photo was loaded.
     */
    private MLFaceAnalyzer analyzer;


    /**
     * Grey "/10" suffix parsed once from spanned and appended after scores and probabilities.
     */
    Spanned textdevide;

    /**
     * Mutable ARGB_8888 copy of the loaded bitmap. A Canvas can only draw into a mutable bitmap,
     * so the key points are painted here and the copy replaces the image view's content.
     */
    private Bitmap templateBitmapCopy;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAnalysisBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Ads load only for non-premium users at creation; checkPremium later only changes the
        // visibility of the ad frame.
        if (!SubscriptionManager.getInstance(FaceAnalysisActivity.this).isPremium()) {
            AdsHelper.loadNativeAdWithoutCallback(this, FaceAnalysisActivity.this, binding.flAds, false);
        }
        // Starts the in-app review request; reviewInfo is stored only when the task succeeds and
        // stays null otherwise.
        manager = ReviewManagerFactory.create(FaceAnalysisActivity.this);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                reviewInfo = task.getResult();
            }
        });


        // Pattern "0.0" keeps one decimal digit in every value shown through decimalFormat.
        decimalFormat = new DecimalFormat("0.0");
        spanned = "<font color='#A7A7A7'>/10</font>";
        Log.d(TAG, "onBindViewHolder: else");
        // FROM_HTML_MODE_LEGACY turns the font tag into a coloured span, so appending textdevide
        // keeps the grey colour in the TextView.
        textdevide = Html.fromHtml(spanned, Html.FROM_HTML_MODE_LEGACY);
        // The colour "#00000000" has alpha 0, so anything drawn with this paint and the other
        // paints set to it here is fully transparent; faceFeaturePaint copies that colour too.
        textPaint = new Paint();
        textPaint.setColor(Color.parseColor("#00000000"));
        textPaint.setTextSize(CommonUtils.dp2px(this, 6f));
        textPaint.setTypeface(Typeface.DEFAULT);
        faceFeaturePaintText = new Paint();
        faceFeaturePaintText.setColor(Color.parseColor("#00000000"));
        faceFeaturePaintText.setTextSize(CommonUtils.dp2px(this, 11f));
        faceFeaturePaintText.setTypeface(Typeface.DEFAULT);
        faceFeaturePaint = new Paint();
        faceFeaturePaint.setColor(faceFeaturePaintText.getColor());
        faceFeaturePaint.setStyle(Paint.Style.STROKE);
        faceFeaturePaint.setStrokeWidth(CommonUtils.dp2px(this, 2f));
        // One dp converted to pixels, shared as the stroke width of the outline paints below.
        float size1 = CommonUtils.dp2px(this, 1f);
        facePaint = new Paint();
        facePaint.setColor(Color.parseColor("#00000000"));
        facePaint.setStyle(Paint.Style.STROKE);
        facePaint.setStrokeWidth(size1);
        keypointPaint = new Paint();
        keypointPaint.setColor(Color.RED);
        keypointPaint.setStyle(Paint.Style.FILL);
        keypointPaint.setStrokeWidth(CommonUtils.dp2px(this, 2f));
        eyePaint = new Paint();
        eyePaint.setColor(Color.parseColor("#00000000"));
        eyePaint.setStyle(Paint.Style.STROKE);
        eyePaint.setStrokeWidth(size1);
        eyebrowPaint = new Paint();
        eyebrowPaint.setColor(Color.parseColor("#00000000"));
        eyebrowPaint.setStyle(Paint.Style.STROKE);
        eyebrowPaint.setStrokeWidth(size1);
        nosePaint = new Paint();
        nosePaint.setColor(Color.parseColor("#00000000"));
        nosePaint.setStyle(Paint.Style.STROKE);
        nosePaint.setStrokeWidth(size1);
        noseBasePaint = new Paint();
        noseBasePaint.setColor(Color.parseColor("#00000000"));
        noseBasePaint.setStyle(Paint.Style.STROKE);
        noseBasePaint.setStrokeWidth(size1);
        lipPaint = new Paint();
        lipPaint.setColor(Color.parseColor("#00000000"));
        lipPaint.setStyle(Paint.Style.STROKE);
        lipPaint.setStrokeWidth(size1);
        borderPaint = new Paint();
        borderPaint.setColor(Color.parseColor("#00000000"));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(size1);
        // The dialog uses a custom layout on a transparent window and ignores back presses and
        // outside taps, so the user waits until analyzer() dismisses it or the activity closes.
        progress = new Dialog(this);
        progress.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progress.setContentView(R.layout.dialog_progress);
        progress.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progress.setCancelable(false);
        progress.setCanceledOnTouchOutside(false);
        // The result layout stays invisible while the dialog shows; analyzer() makes it visible
        // when it dismisses the dialog.
        if (!isFinishing() && progress != null) {
            progress.show();
            binding.rootll.setVisibility(View.INVISIBLE);
        }
        // Without this extra no photo is loaded and no analysis starts.
        if (getIntent() != null && getIntent().hasExtra("MAINFACEANALYZER_STRINGPATH")) {
            path = getIntent().getStringExtra("MAINFACEANALYZER_STRINGPATH");

            Log.e("TEST_MY", "face_analysis: " + path);
            // The first load shows the photo fitted to the face image view, with a placeholder
            // while loading and a fallback drawable on error.
            Glide.with(this)
                    .load(Uri.parse(path))
                    .placeholder(R.drawable.placeholder)
                    .fitCenter()
                    .apply(RequestOptions.errorOf(R.drawable.face_image))
                    .into(binding.faceImage);
            // The second load decodes the photo at only 5 by 5 pixels and centre-crops it into the
            // background view, so only the coarse colours of the photo remain.
            Glide.with(this).load(Uri.parse(path))
                    .override(5, 5)
                    .error(R.drawable.placeholder).centerCrop()
                    .into(binding.blurImageView);

            // Decoding is handed to NetworkTask. Its setDataAfterLoading then starts analyzer()
            // and the entry animations, or closes the screen when no bitmap was produced.
            TaskRunner runner = new TaskRunner();
            runner.executeAsync(new NetworkTask(FaceAnalysisActivity.this, Uri.parse(path)));
        }
        binding.backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Download and share share mLastClickTime, so a tap on either within 1000 ms of the last
        // accepted tap on either is ignored.
        binding.downloadbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                finishImage();
            }
        });
        // Shares the rendered result card; the same one-second guard applies.
        binding.sharebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                shareImage();
            }
        });
        // Opens the subscription plans screen; onResume re-reads the premium state on return.
        binding.imgPremium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(FaceAnalysisActivity.this, SubscriptionPlanActivity.class);
                startActivity(intent);
            }
        });
        // Tapping the locked score area shows the premium dialog with the beauty score text.
        binding.medalLlPremium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                new PremiumDialog(FaceAnalysisActivity.this, getString(R.string.beauty_score_text)).show();
            }
        });
    }
    /**
     * Toggles two view sets on isPremium: premium shows the score medal and face adjective and
     * hides ads and lock overlays, and non-premium does the reverse and gives txtPremium a
     * five-colour gradient through Tvg.
     */
    public void checkPremium() {
        if (isPremium) {
            binding.flAds.setVisibility(View.GONE);
            binding.medalLl.setVisibility(View.VISIBLE);
            binding.medalLlPremium.setVisibility(View.GONE);
            binding.faceadjective.setVisibility(View.VISIBLE);
            binding.txtPremium.setVisibility(View.GONE);
            binding.blurPremiumImg.setVisibility(View.GONE);
            binding.llPremium.setVisibility(View.GONE);
        } else {
            binding.flAds.setVisibility(View.VISIBLE);
            binding.medalLlPremium.setVisibility(View.VISIBLE);
            binding.medalLl.setVisibility(View.GONE);
            binding.faceadjective.setVisibility(View.GONE);
            binding.txtPremium.setVisibility(View.VISIBLE);
            Tvg.change(binding.txtPremium, new int[]{
                    Color.parseColor("#F87389"),
                    Color.parseColor("#FFB65A"),
                    Color.parseColor("#C0CD8C"),
                    Color.parseColor("#71DAD5"),
                    Color.parseColor("#2DB8B4")
            });
            binding.blurPremiumImg.setVisibility(View.VISIBLE);
            binding.llPremium.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loads the photo for analysis. call() returns the decoded bitmap and also stores it in the
     * activity field bitmap, which setDataAfterLoading reads.
     */
    public class NetworkTask extends BaseTask {
        Context context;
        Uri result_uri;

        public NetworkTask(Context context, Uri result_uri) {
            this.context = context;
            this.result_uri = result_uri;
        }

        @Override
        public void setUiForLoading() {
            Log.e("Image_list", "setUiForLoading: ");
            if (!isFinishing() && progress != null) {
                progress.show();
            }
        }

        @Override
        public Bitmap call() {
            Log.e("Image_list", "call: ");
            GetMyBitmap getMyBitmap = new GetMyBitmap();
            // The photo is re-read from path rather than result_uri; GetMyBitmap samples and
            // rotates it, and a null result sends the screen back.
            bitmap=getMyBitmap.handleSamplingAndRotationBitmap(FaceAnalysisActivity.this, Uri.parse(path));
            Log.e("TEST_MY", "face_analysis_bitmap: "+bitmap);
           return bitmap;
        }

        @Override
        public void setDataAfterLoading(Object result) {
            Log.e("onActivityResult", "onActivityResult: " + bitmap);
            if(bitmap!=null){
                // The copy is made before analyzer() runs, because the HMS success listener draws
                // into templateBitmapCopy.
                templateBitmapCopy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                beautyscorebitmap=bitmap;
            }else {
                Log.e("TEST_MY", "face_analysis_bitmap:--ekse ");
                Toast.makeText(FaceAnalysisActivity.this, "Empty bitmap", Toast.LENGTH_SHORT).show();
                FaceAnalysisActivity.this.onFinishOperation();
            }
            if(bitmap!=null){
                FaceAnalysisActivity.this.analyzer();
                FaceAnalysisActivity.this.setAnimationviews();
            }else {
                Log.e("TEST_MY", "face_analysis_bitmap:--ekse ");
                Toast.makeText(FaceAnalysisActivity.this, "Empty bitmap", Toast.LENGTH_SHORT).show();
                FaceAnalysisActivity.this.onFinishOperation();
            }
        }
    }

    /**
     * The card snapshot is taken when MyshareImage is constructed, so the bitmap matches the
     * screen at the moment of the tap.
     */
    private void shareImage() {
        TaskRunner runner = new TaskRunner();
        runner.executeAsync(new MyshareImage());

    }


    /**
     * Share task: it captures the card view, writes it to the cache as a PNG and opens a share
     * chooser with a content URI.
     */
    public class MyshareImage extends BaseTask {
        Bitmap selectedImage;
        Uri uri;

        public MyshareImage() {
            // convertViewToBitmap is called from the constructor, which runs in the click handler,
            // so the view is read there rather than in call().
            selectedImage = UtilClass.convertViewToBitmap(binding.layoutCardRoot);
        }

        @Override
        public Boolean call() {
            // call() always returns true; success is signalled by uri being non-null.
            uri = getImageToShare(selectedImage);
            return true;
        }

        @Override
        public void setDataAfterLoading(Object result) {
            // A null uri means writing or FileProvider failed, so only a retry toast is shown.
            if (uri == null) {
                Toast.makeText(FaceAnalysisActivity.this, getResources().getString(R.string.tryagain), Toast.LENGTH_SHORT).show();
                super.setDataAfterLoading(result);
                return;
            }
            // The chooser gets the PNG stream, the app name as subject and a store link built from
            // the package name.
            Intent i = new Intent(Intent.ACTION_SEND);
            i.putExtra(Intent.EXTRA_STREAM, uri);
            i.putExtra(Intent.EXTRA_SUBJECT, getApplicationContext().getResources().getString(R.string.app_name));
            i.putExtra(Intent.EXTRA_TEXT, "Download " + getApplicationContext().getResources().getString(R.string.app_name) + " application from   - https://play.google.com/store/apps/details?id=" + getPackageName());
            i.setType("image/png");
            startActivity(Intent.createChooser(i, "Share Via"));
            super.setDataAfterLoading(result);
        }

        @Override
        public void setUiForLoading() {

        }
    }

    /**
     * Writes the bitmap losslessly as PNG; the quality 100 argument does not affect PNG.
     */
    private Uri getImageToShare(Bitmap bitmap) {

        // The file name is fixed, so each share overwrites the previous image in the cache's
        // images folder.
        File imagefolder = new File(getCacheDir(), "images");
        Uri uri = null;
        try {
            imagefolder.mkdirs();
            File file = new File(imagefolder, "shared_image.png");
            try (FileOutputStream outputStream = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                outputStream.flush();
            }

            // The authority must match the provider declared for this package as
            // "<package>.provider". On any failure, uri stays null and no share chooser opens.
            uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
        } catch (Exception e) {
            Log.e(TAG, "share image failed: " + e.getMessage());
        }
        return uri;
    }




    private void finishImage() {
        TaskRunner runner = new TaskRunner();
        runner.executeAsync(new MyfinishImage());

    }

    /**
     * Save task: it captures the card view and writes it as a JPEG at quality 100 into the file
     * from UtilClass.createDir.
     */
    public class MyfinishImage extends BaseTask {
        File file;

        Bitmap selectedImage;

        public MyfinishImage() {
            selectedImage = UtilClass.convertViewToBitmap(binding.layoutCardRoot);
        }

        @Override
        public Boolean call() {
            // The toast in setDataAfterLoading depends on whether a file was created and written.
            file = UtilClass.createDir(FaceAnalysisActivity.this);
            // On IOException the file field is set to null and call() returns null, which makes
            // setDataAfterLoading show the retry toast.
            try {
                FileOutputStream fos = new FileOutputStream(file);
                selectedImage.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
                //refresh gallery
                MediaScannerConnection.scanFile(FaceAnalysisActivity.this, new String[]{file.getAbsolutePath()}, new String[]{"image/png"}, null);
            } catch (IOException e) {
                e.printStackTrace();
                file = null;
                return null;
            }
            return true;
        }

        @Override
        public void setDataAfterLoading(Object result) {
            // The toast depends on the file field, not on the result object: non-null means saved.
            if (file != null) {
                Toast.makeText(FaceAnalysisActivity.this, getResources().getString(R.string.savedgallery), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(FaceAnalysisActivity.this, getResources().getString(R.string.tryagain), Toast.LENGTH_SHORT).show();
            }
            super.setDataAfterLoading(result);
        }

        @Override
        public void setUiForLoading() {

        }
    }

    @Override
    public void onBackPressed() {
        onFinishOperation();
    }

    /**
     * Calls the superclass back handling directly, so error paths that use it are not routed
     * through this class's onBackPressed override.
     */
    private void onFinishOperation() {
        super.onBackPressed();
    }


    /**
     * Each view gets its own loaded scale_in animation, so all seven start together when analysis
     * begins.
     */
    private void setAnimationviews() {
        binding.medalLl.startAnimation(AnimationUtils.loadAnimation(this, R.anim.scale_in));
        binding.faceadjectiveimg.startAnimation(AnimationUtils.loadAnimation(this, R.anim.scale_in));
        binding.faceadjective.startAnimation(AnimationUtils.loadAnimation(this, R.anim.scale_in));
        binding.youlook.startAnimation(AnimationUtils.loadAnimation(this, R.anim.scale_in));
        binding.upperfacesymmetry.startAnimation(AnimationUtils.loadAnimation(this, R.anim.scale_in));
        binding.eyeymmetry.startAnimation(AnimationUtils.loadAnimation(this, R.anim.scale_in));
        binding.lipsymmetry.startAnimation(AnimationUtils.loadAnimation(this, R.anim.scale_in));
    }

    // Detects face features with the HMS face analyzer and computes the beauty score with ML Kit contours.
    private void analyzer() {
        // The dialog is dismissed as soon as analysis starts, before either detector returns, so
        // the results fill in on a visible layout.
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
            binding.rootll.setVisibility(View.VISIBLE);
        }

        // The analyzer settings use fixed numeric options; the minimum face proportion is 0.1f,
        // and pose is disabled while tracing is allowed.
        MLFaceAnalyzerSetting settings =
                new MLFaceAnalyzerSetting.Factory()
                        .setPerformanceType(2)
                        .setFeatureType(1)
                        .setKeyPointType(1)
                        .setShapeType(2)
                        .setMinFaceProportion(0.1f)
                        .setPoseDisabled(true)
                        .setTracingAllowed(true)
                        .create();

        // The analyzer is kept in a field so that onDestroy can stop it.
        this.analyzer = MLAnalyzerFactory.getInstance().getFaceAnalyzer(settings);
        MLFrame frame = MLFrame.fromBitmap(bitmap);
        // This HMS analysis and the ML Kit detection below run independently, so their listeners
        // may finish in either order.
        com.huawei.hmf.tasks.Task<List<MLFace>> task = analyzer.asyncAnalyseFrame(frame);
        task.addOnSuccessListener(new OnSuccessListener<List<MLFace>>() {
            @Override
            public void onSuccess(List<MLFace> faces) {
                // Success.

                binding.faceOverlay.clear();
                // Exactly one face fills the detail panel and draws its shape points. Several
                // faces, or none, show a toast and leave the screen.
                Log.e(TAG, "onSuccess: "+faces.size() );
                if (faces.size() > 0) {

                    if (faces.size() == 1) {

                        // displaySuccess switches the panel from the no-data view to the detail
                        // view before any texts are set.
                        displaySuccess(faces.get(0));
                        // Shape points and connecting lines are drawn into templateBitmapCopy,
                        // which then replaces the image view's Glide-loaded photo.
                        Canvas canvas = new Canvas(templateBitmapCopy);

                        paintKeyPoint(faces.get(0), canvas);
                        for (int index = 1; index < faces.size(); index++) {
                            paintFaceShape(faces.get(index), canvas);
                        }

                        binding.faceImage.setImageBitmap(templateBitmapCopy);

                    } else {
                        // Several faces end the screen through onBackPressed after the toast.
                        Toast.makeText(FaceAnalysisActivity.this,
                                FaceAnalysisActivity.this.getResources().getString(R.string.morethan1facefound),
                                Toast.LENGTH_LONG).show();
                        onBackPressed();
                    }
                } else {
                    Toast.makeText(FaceAnalysisActivity.this,
                            FaceAnalysisActivity.this.getResources().getString(R.string.nofacefound),
                            Toast.LENGTH_LONG).show();
                    onBackPressed();
                }

            }
        }).addOnFailureListener(new OnFailureListener() {
            // Analyzer failure shows the same text as the several-faces case and leaves the
            // screen.
            @Override
            public void onFailure(Exception e) {
                // Failure.
                displayFailure();
            }
        });


        //face score

        highAccuracyOpts =
                new FaceDetectorOptions.Builder()
                        .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_FAST)
                        .setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_ALL)
                        .setContourMode(FaceDetectorOptions.CONTOUR_MODE_ALL)
                        .build();
        // ML Kit runs in fast mode with all landmarks and contours, which the scoring reads by
        // fixed index.
        FaceDetector detector = FaceDetection.getClient(highAccuracyOpts);

        try {
            // Any exception while creating the blank bitmap is only logged; detection continues.
            tempBitmap = Bitmap.createBitmap(beautyscorebitmap.getWidth(), beautyscorebitmap.getHeight(), beautyscorebitmap.getConfig());
        } catch (Exception e) {
            Log.e(TAG, "fail: " + e.getMessage());
            e.printStackTrace();
        }
        // Rotation 0 is passed because the bitmap is already upright after GetMyBitmap.
        image = InputImage.fromBitmap(beautyscorebitmap, 0);
        Log.e(TAG, "onSuccess: " + image.getHeight());
        // Success computes and shows the score, failure only logs, and completion closes the
        // detector whether the task succeeded or failed.
        detector.process(image)
                .addOnSuccessListener(
                        new com.google.android.gms.tasks.OnSuccessListener<List<Face>>() {
                            @Override
                            public void onSuccess(List<Face> faces) {
                                // getBeautyRatio is applied to the photo before any face fields
                                // are set. Its result is passed through getBeautyRatio again after
                                // the loop, and that second result gates the display.
                                Bitmap faceimage = BeautyRatio.getBeautyRatio(beautyscorebitmap);
                                Log.e(TAG, "onSuccess:fgf " + faces.size());
                                // The nested size checks mean scoring runs only when exactly one
                                // face was found. With zero or several faces the static
                                // BeautyRatio fields, including average_beauty_score, keep
                                // whatever value they already had.
                                for (Face face : faces) {
                                    Log.e(TAG, "onSuccess: " + faces.size());
                                    if (faces.size() <= 1) {
                                        if (faces.size() != 0) {
                                            if (faces.size() == 1) {
                                                Log.e(TAG, "onSuccess: " + faces.size());
                                                // scoring starts
                                                try {
                                                    // Resetting the tilt flag and angles first keeps a
                                                    // previous run's values from leaking into this one.
                                                    // Any angle beyond ±30 degrees then marks the face
                                                    // as inclined.
                                                    BeautyRatio.isFaceInclined = false;
                                                    BeautyRatio.HeadEulerAngleX = 0;
                                                    BeautyRatio.HeadEulerAngleY = 0;
                                                    BeautyRatio.HeadEulerAngleZ = 0;
                                                    BeautyRatio.HeadEulerAngleX = (float) face.getHeadEulerAngleX();
                                                    BeautyRatio.HeadEulerAngleY = (float) face.getHeadEulerAngleY();
                                                    BeautyRatio.HeadEulerAngleZ = (float) face.getHeadEulerAngleZ();
                                                    if (Math.abs(BeautyRatio.HeadEulerAngleX) > 30 || Math.abs(BeautyRatio.HeadEulerAngleY) > 30 || Math.abs(BeautyRatio.HeadEulerAngleZ) > 30) {
                                                        BeautyRatio.isFaceInclined = true;
                                                    }
                                                    // From here on, contour points are read by fixed
                                                    // position, such as face outline 6, 7, 18, 29 and
                                                    // 30, eye 0, 4, 8 and 12, and upper lip top 10. A
                                                    // contour that is absent or shorter than these
                                                    // positions throws. The catch at the end of this
                                                    // block then skips every later step and resets
                                                    // the score to 0; the other BeautyRatio fields
                                                    // keep whatever was assigned before the throw.
                                                    List<PointF> left_eye_array = face.getContour(FaceContour.LEFT_EYE).getPoints();
                                                    // Eye extents come from the contour's min and max:
                                                    // for the left eye, smallest y is top, largest y is
                                                    // bottom, smallest x is outer and largest x is
                                                    // inner; LEMY is their vertical midpoint.
                                                    ArrayList<Float> eyeLeftY = new ArrayList<Float>();
                                                    ArrayList<Float> eyeLeftX = new ArrayList<Float>();
                                                    for (int i = 0; i < left_eye_array.size(); i++) {
                                                        eyeLeftY.add(left_eye_array.get(i).y);
                                                        eyeLeftX.add(left_eye_array.get(i).x);
                                                    }
                                                    // minArray and maxArray scan the whole list, so the
                                                    // order of the contour points does not matter here.
                                                    BeautyRatio.LETY = BeautyRatio.minArray(eyeLeftY);
                                                    BeautyRatio.LEBY = BeautyRatio.maxArray(eyeLeftY);
                                                    BeautyRatio.LEOX = BeautyRatio.minArray(eyeLeftX);
                                                    BeautyRatio.LEIX = BeautyRatio.maxArray(eyeLeftX);
                                                    BeautyRatio.LEMY = (BeautyRatio.LETY + BeautyRatio.LEBY) / 2;
                                                    List<PointF> right_eye_array = face.getContour(FaceContour.RIGHT_EYE).getPoints();
                                                    ArrayList<Float> eyeRightY = new ArrayList<Float>();
                                                    ArrayList<Float> eyeRightX = new ArrayList<Float>();
                                                    for (int i = 0; i < right_eye_array.size(); i++) {
                                                        eyeRightY.add(right_eye_array.get(i).y);
                                                        eyeRightX.add(right_eye_array.get(i).x);
                                                    }
                                                    BeautyRatio.RETY = BeautyRatio.minArray(eyeRightY);
                                                    BeautyRatio.REBY = BeautyRatio.maxArray(eyeRightY);
                                                    BeautyRatio.REMY = (BeautyRatio.RETY + BeautyRatio.REBY) / 2;
                                                    // For the right eye the outer side is the largest x
                                                    // and the inner side the smallest x, mirroring the
                                                    // left eye.
                                                    BeautyRatio.REOX = BeautyRatio.maxArray(eyeRightX);
                                                    BeautyRatio.REIX = BeautyRatio.minArray(eyeRightX);
                                                    face.getContour(FaceContour.LEFT_CHEEK).getPoints();
                                                    face.getContour(FaceContour.RIGHT_CHEEK).getPoints();
                                                    // Only the y values of the left eyebrow bottom are
                                                    // collected; both eyebrow-bottom lists are read
                                                    // later by index for the canons and symmetry.
                                                    List<PointF> left_eyebrow_bottom = face.getContour(FaceContour.LEFT_EYEBROW_BOTTOM).getPoints();
                                                    ArrayList<Float> leftEyebrowBottomY = new ArrayList<Float>();
                                                    for (int i = 0; i < left_eyebrow_bottom.size(); i++) {
                                                        leftEyebrowBottomY.add(left_eyebrow_bottom.get(i).y);
                                                    }
                                                    List<PointF> right_eyebrow_bottom = face.getContour(FaceContour.RIGHT_EYEBROW_BOTTOM).getPoints();
                                                    for (int i = 0; i < right_eyebrow_bottom.size(); i++) {
                                                    }

                                                    //Face Outline
                                                    List<PointF> faceOval = face.getContour(FaceContour.FACE).getPoints();
                                                    // Face outline extremes: LFX and RFX are the
                                                    // smallest and largest x, and TFY and BFY the
                                                    // smallest and largest y, with the other coordinate
                                                    // of each extreme point recorded beside it.
                                                    ArrayList<Float> faceX = new ArrayList<Float>();
                                                    ArrayList<Float> faceY = new ArrayList<Float>();
                                                    for (int i = 0; i < faceOval.size(); i++) {
                                                        // A coordinate is kept only when it is non-zero and
                                                        // larger than its own index, so at i = 5 an x of 4.0
                                                        // is dropped while 120.0 is kept.
                                                        if (i < faceOval.get(i).x) {
                                                            if (faceOval.get(i).x != 0.0) {
                                                                faceX.add(faceOval.get(i).x);
                                                            }
                                                        }
                                                        if (i < faceOval.get(i).y) {
                                                            if (faceOval.get(i).y != 0.0) {
                                                                faceY.add(faceOval.get(i).y);
                                                            }
                                                        }
                                                    }

                                                    // When several outline points share the extreme x,
                                                    // the last match wins. minArray and maxArray are
                                                    // recomputed on each pass, so this loop does two
                                                    // full scans per point.
                                                    for (int i = 0; i < faceOval.size(); i++) {
                                                        if (faceOval.get(i).x == BeautyRatio.minArray(faceX)) {
                                                            BeautyRatio.LFY = faceOval.get(i).y;
                                                        }
                                                        if (faceOval.get(i).x == BeautyRatio.maxArray(faceX)) {
                                                            BeautyRatio.RFY = faceOval.get(i).y;
                                                        }
                                                    }

                                                    // Same pattern for y: TFX is the x of the topmost
                                                    // kept point and BFX the x of the lowest, with later
                                                    // matches overwriting earlier ones.
                                                    for (int i = 0; i < faceOval.size(); i++) {
                                                        if (faceOval.get(i).y == BeautyRatio.minArray(faceY)) {
                                                            BeautyRatio.TFX = faceOval.get(i).x;
                                                        }
                                                        if (faceOval.get(i).y == BeautyRatio.maxArray(faceY)) {
                                                            BeautyRatio.BFX = faceOval.get(i).x;
                                                        }
                                                    }

                                                    BeautyRatio.RFX = BeautyRatio.maxArray(faceX);
                                                    BeautyRatio.LFX = BeautyRatio.minArray(faceX);
                                                    BeautyRatio.TFY = BeautyRatio.minArray(faceY);
                                                    BeautyRatio.BFY = BeautyRatio.maxArray(faceY);
                                                    List<PointF> left_eyebrow_top = face.getContour(FaceContour.LEFT_EYEBROW_TOP).getPoints();
                                                    List<PointF> right_eyebrow_top = face.getContour(FaceContour.RIGHT_EYEBROW_TOP).getPoints();
                                                    List<PointF> lower_lip_top = face.getContour(FaceContour.LOWER_LIP_TOP).getPoints();
                                                    ArrayList<Float> lowerLipTopY = new ArrayList<Float>();
                                                    ArrayList<Float> lowerLipTopX = new ArrayList<Float>();
                                                    for (int i = 0; i < lower_lip_top.size(); i++) {

                                                        lowerLipTopY.add(lower_lip_top.get(i).y);
                                                        lowerLipTopX.add(lower_lip_top.get(i).x);

                                                    }
                                                    // The largest y on the lower lip's top edge serves
                                                    // both as LMTY and as the top of the lower lip for
                                                    // its thickness.
                                                    BeautyRatio.LMTY = BeautyRatio.maxArray(lowerLipTopY);
                                                    BeautyRatio.lip_lower_min_y = BeautyRatio.maxArray(lowerLipTopY);

                                                    List<PointF> lower_lip_bottom = face.getContour(FaceContour.LOWER_LIP_BOTTOM).getPoints();
                                                    ArrayList<Float> lowerLipBottomY = new ArrayList<Float>();
                                                    ArrayList<Float> lowerLipBottomX = new ArrayList<Float>();
                                                    for (int i = 0; i < lower_lip_bottom.size(); i++) {
                                                        try {
                                                            lowerLipBottomX.add(lower_lip_bottom.get(i).x);
                                                            lowerLipBottomY.add(lower_lip_bottom.get(i).y);
                                                        } catch (Exception ignored) {
                                                        }
                                                    }

                                                    // BMX takes the x of the lowest point of the lower
                                                    // lip's bottom edge, and the last match wins on
                                                    // ties. Indices line up with lower_lip_bottom
                                                    // because both coordinates are added together for
                                                    // each point.
                                                    for (int i = 0; i < lowerLipBottomY.size(); i++) {
                                                        if (lowerLipBottomY.get(i) == BeautyRatio.maxArray(lowerLipBottomY)) {
                                                            BeautyRatio.BMX = lower_lip_bottom.get(i).x;
                                                        }
                                                    }
                                                    BeautyRatio.BMY = BeautyRatio.maxArray(lowerLipBottomY);
                                                    BeautyRatio.lip_lower_max_y = BeautyRatio.maxArray(lowerLipBottomY);
                                                    // Lower lip thickness is the absolute gap between
                                                    // its bottom-edge maximum y and top-edge maximum y;
                                                    // for example, 412 − 398 = 14 pixels.
                                                    BeautyRatio.lip_lower_thickness = Math.abs(BeautyRatio.lip_lower_max_y - BeautyRatio.lip_lower_min_y);
                                                    List<PointF> upper_lip_top = face.getContour(FaceContour.UPPER_LIP_TOP).getPoints();
                                                    ArrayList<Float> lipUpperTopX = new ArrayList<Float>();
                                                    ArrayList<Float> lipUpperTopY = new ArrayList<Float>();
                                                    for (int i = 0; i < upper_lip_top.size(); i++) {

                                                        lipUpperTopX.add(upper_lip_top.get(i).x);
                                                        lipUpperTopY.add(upper_lip_top.get(i).y);
                                                    }
                                                    BeautyRatio.lip_upper_min_Y = BeautyRatio.minArray(lipUpperTopY);
                                                    List<PointF> upper_lip_bottom = face.getContour(FaceContour.UPPER_LIP_BOTTOM).getPoints();
                                                    ArrayList<Float> upperLipBottomY = new ArrayList<Float>();
                                                    ArrayList<Float> upperLipBottomX = new ArrayList<Float>();
                                                    for (int i = 0; i < upper_lip_bottom.size(); i++) {
                                                        upperLipBottomX.add(upper_lip_bottom.get(i).x);
                                                        upperLipBottomY.add(upper_lip_bottom.get(i).y);
                                                    }
                                                    BeautyRatio.lip_upper_max_Y = BeautyRatio.maxArray(upperLipBottomY);

                                                    // Upper lip thickness is the gap between the highest
                                                    // point of its top edge and the lowest point of its
                                                    // bottom edge; for example, |350 − 332| = 18.
                                                    BeautyRatio.lip_upper_thickness = Math.abs(BeautyRatio.lip_upper_max_Y - BeautyRatio.lip_upper_min_Y);
                                                    BeautyRatio.LMBY = BeautyRatio.minArray(upperLipBottomY);
                                                    // LMY averages LMTY, the lower edge of the mouth
                                                    // opening, with LMBY, the upper edge, and RMY copies
                                                    // it, so both mouth corners share one height.
                                                    BeautyRatio.LMY = (BeautyRatio.LMTY + BeautyRatio.LMBY) / 2; //correct middle y of left lip and right lip
                                                    BeautyRatio.RMY = BeautyRatio.LMY;
                                                    // Mouth corners: the smaller of the two lower-lip
                                                    // minimum x values becomes the left end, and the
                                                    // larger of the two upper-lip maximum x values
                                                    // becomes the right end.
                                                    if (BeautyRatio.minArray(lowerLipTopX) < BeautyRatio.minArray(lowerLipBottomX)) {
                                                        BeautyRatio.mouthMinX = BeautyRatio.minArray(lowerLipTopX);
                                                    } else {
                                                        BeautyRatio.mouthMinX = BeautyRatio.minArray(lowerLipBottomX);
                                                    }

                                                    if (BeautyRatio.maxArray(lipUpperTopX) > BeautyRatio.maxArray(upperLipBottomX)) {
                                                        BeautyRatio.mouthMaxX = BeautyRatio.maxArray(lipUpperTopX);
                                                    } else {
                                                        BeautyRatio.mouthMaxX = BeautyRatio.maxArray(upperLipBottomX);
                                                    }
                                                    //Lip width

                                                    BeautyRatio.mouthWidth = Math.abs(BeautyRatio.mouthMaxX - BeautyRatio.mouthMinX);
                                                    // Mouth corners are stored as the horizontal
                                                    // extremes found above; their gap is mouthWidth, for
                                                    // example 560 − 440 = 120.
                                                    BeautyRatio.LMX = BeautyRatio.mouthMinX;
                                                    BeautyRatio.RMX = BeautyRatio.mouthMaxX;
                                                    //Nose
                                                    List<PointF> nose_bottom = face.getContour(FaceContour.NOSE_BOTTOM).getPoints();
                                                    ArrayList<Float> noseBottomX = new ArrayList<Float>();
                                                    ArrayList<Float> noseBottomY = new ArrayList<Float>();
                                                    for (int i = 0; i < nose_bottom.size(); i++) {
                                                        noseBottomX.add(nose_bottom.get(i).x);
                                                        noseBottomY.add(nose_bottom.get(i).y);
                                                    }
                                                    // Nostril span from the nose-bottom contour: LNX and
                                                    // RNX are its x extremes, NBY its lowest y, and NBX
                                                    // the midpoint, for example (520 + 460) / 2 = 490.
                                                    BeautyRatio.RNX = BeautyRatio.maxArray(noseBottomX);
                                                    BeautyRatio.LNX = BeautyRatio.minArray(noseBottomX);
                                                    BeautyRatio.NBY = BeautyRatio.maxArray(noseBottomY);
                                                    // NBX is a plain average of the two extremes, not a
                                                    // contour point.
                                                    BeautyRatio.NBX = (BeautyRatio.RNX + BeautyRatio.LNX) / 2;
                                                    //Nose Top
                                                    ArrayList<Float> noseBridgeY = new ArrayList<Float>();
                                                    List<PointF> nose_bridge = face.getContour(FaceContour.NOSE_BRIDGE).getPoints();
                                                    for (int i = 0; i < nose_bridge.size(); i++) {
                                                        noseBridgeY.add(nose_bridge.get(i).y);
                                                    }
                                                    // The loop leaves NTY equal to the smallest y on the
                                                    // nose bridge, the topmost bridge point.
                                                    for (int i = 0; i < noseBridgeY.size(); i++) {
                                                        if (noseBridgeY.get(i) == BeautyRatio.minArray(noseBridgeY)) {
                                                            BeautyRatio.NTY = noseBridgeY.get(i);
                                                        }
                                                    }

                                                    // topFaceCoordinates runs after all the face, eye,
                                                    // lip and nose fields above have been assigned.
                                                    BeautyRatio.topFaceCoordinates();
                                                    // Neo-classical canons
                                                    float faceTopEyebrows = Math.abs(((right_eyebrow_bottom.get(4).y + left_eyebrow_bottom.get(4).y) / 2) - BeautyRatio.TFY);
                                                    // Vertical thirds: forehead to eyebrows, eyebrows to
                                                    // the second nose-bridge point, and that point to
                                                    // outline point 18. The eyebrow height is the mean
                                                    // of both eyebrow-bottom points at index 4.
                                                    float eyebrowsNose = Math.abs(((right_eyebrow_bottom.get(4).y + left_eyebrow_bottom.get(4).y) / 2) - nose_bridge.get(1).y);
                                                    float noseJaw = Math.abs((faceOval.get(18).y) - nose_bridge.get(1).y);
                                                    float introcular = Math.abs(right_eye_array.get(0).x - left_eye_array.get(8).x);
                                                    float noseWidth = Math.abs(nose_bottom.get(2).x - nose_bottom.get(0).x);
                                                    float rightEyeWidth = Math.abs(right_eye_array.get(0).x - right_eye_array.get(8).x);
                                                    float leftEyeWidth = Math.abs(left_eye_array.get(0).x - left_eye_array.get(8).x);
                                                    float mouthWidth = Math.abs(upper_lip_top.get(10).x - upper_lip_top.get(0).x);
                                                    // The face width is truncated to a whole number
                                                    // before use, so a span of 300.7 becomes 300.0.
                                                    float locationx = (int) Math.abs(BeautyRatio.RFX - BeautyRatio.LFX);
                                                    // Each canon is a ratio of two distances passed
                                                    // through normalizeValue. If a divisor is 0, float
                                                    // division yields Infinity or NaN rather than
                                                    // throwing, and that value reaches normalizeValue.
                                                    BeautyRatio.percentage_facetopEyebrows_eyebrowsNose = BeautyRatio.normalizeValue(faceTopEyebrows / eyebrowsNose);
                                                    BeautyRatio.percentage_eyebrowsNose_noseJaw = BeautyRatio.normalizeValue(eyebrowsNose / noseJaw);
                                                    BeautyRatio.percentage_facetopEyebrows_noseJaw = BeautyRatio.normalizeValue(faceTopEyebrows / noseJaw);
                                                    BeautyRatio.percentage_introcular_noseWidth = BeautyRatio.normalizeValue(introcular / noseWidth);
                                                    BeautyRatio.percentage_rightEyeWidth_leftEyeWidth = BeautyRatio.normalizeValue(rightEyeWidth / leftEyeWidth);
                                                    BeautyRatio.percentage_mouthWidth_noseWidthBy1_5 = BeautyRatio.normalizeValue(mouthWidth / ((float) (noseWidth * 1.5)));
                                                    BeautyRatio.percentage_faceWidth_noseWidthBy4 = BeautyRatio.normalizeValue(locationx / (4 * noseWidth));

                                                    // The neo-classical score is the plain mean of the
                                                    // seven normalised ratios, so each carries one
                                                    // seventh of the weight.
                                                    BeautyRatio.beautyScore_neoClassicalCanons = (BeautyRatio.percentage_facetopEyebrows_eyebrowsNose + BeautyRatio.percentage_eyebrowsNose_noseJaw + BeautyRatio.percentage_facetopEyebrows_noseJaw + BeautyRatio.percentage_introcular_noseWidth + BeautyRatio.percentage_rightEyeWidth_leftEyeWidth + BeautyRatio.percentage_mouthWidth_noseWidthBy1_5 + BeautyRatio.percentage_faceWidth_noseWidthBy4) / 7; //neo classical avg percentage
                                                    //Make Golden Ratio Starts
                                                    float underEye = Math.abs(left_eye_array.get(12).x - right_eye_array.get(12).x);
                                                    // Mouth height, upper-lip-to-jaw and lip height use
                                                    // upper-lip-top point 5 and lower-lip-bottom point
                                                    // 4; mouthHeight and lipHeight are the same distance
                                                    // taken in reverse order.
                                                    float mouthHeight = Math.abs(upper_lip_top.get(5).y - lower_lip_bottom.get(4).y);
                                                    float upperLipJaw = Math.abs(faceOval.get(18).y - upper_lip_top.get(5).y);
                                                    // upper lip height; the result is not used
                                                    Math.abs(upper_lip_top.get(5).y - upper_lip_bottom.get(4).y);
                                                    float lipHeight = Math.abs(lower_lip_bottom.get(4).y - upper_lip_top.get(5).y);
                                                    // The nose-to-mouth gap runs from the middle
                                                    // nose-bottom point down to upper-lip-bottom point
                                                    // 4.
                                                    float noseMouth = Math.abs(upper_lip_bottom.get(4).y - nose_bottom.get(1).y);

                                                    // Most golden-ratio terms go through
                                                    // normalizeGoldenRatioValue, while three use
                                                    // normalizeTwoFactors with a second argument of 1.0
                                                    // or 2.0.
                                                    BeautyRatio.percentage_underEye_introcular = BeautyRatio.normalizeGoldenRatioValue(underEye / introcular);
                                                    BeautyRatio.percentage_underEye_noseWidth = BeautyRatio.normalizeGoldenRatioValue(underEye / noseWidth);
                                                    BeautyRatio.percentage_mouthwidth_introcular = BeautyRatio.normalizeGoldenRatioValue(mouthWidth / introcular);
                                                    BeautyRatio.percentage_upperLipJaw_introcular = BeautyRatio.normalizeGoldenRatioValue(upperLipJaw / introcular);
                                                    BeautyRatio.percentage_upperLipJaw_noseWidth = BeautyRatio.normalizeGoldenRatioValue(upperLipJaw / noseWidth);
                                                    BeautyRatio.percentage_noseWidth_introcular = BeautyRatio.normalizeTwoFactors(noseWidth / introcular, 1.0);
                                                    BeautyRatio.percentage_noseWidth_mouthHeight = BeautyRatio.normalizeTwoFactors(noseWidth / mouthHeight, 2.0);
                                                    BeautyRatio.percentage_introcular_noseMouth = BeautyRatio.normalizeGoldenRatioValue(introcular / noseMouth);
                                                    BeautyRatio.percentage_lipHeight_noseMouth = BeautyRatio.normalizeTwoFactors(lipHeight / noseMouth, 1.0);
                                                    // The face height is truncated to an int before
                                                    // division by locationx, so with a height of 420.6
                                                    // and a width of 300 the ratio is 420 / 300 = 1.4.
                                                    BeautyRatio.percentage_faceHeight_faceWidth = BeautyRatio.normalizeGoldenRatioValue((int) Math.abs(BeautyRatio.BFY - BeautyRatio.TFY) / locationx);
                                                    BeautyRatio.percentage_noseJaw_mouthJaw = BeautyRatio.normalizeGoldenRatioValue(noseJaw / Math.abs(faceOval.get(18).y - upper_lip_bottom.get(4).y));
                                                    BeautyRatio.percentage_noseWidth_noseMouth = BeautyRatio.normalizeGoldenRatioValue(noseWidth / noseMouth);
                                                    BeautyRatio.percentage_mouthWidth_noseWidth = BeautyRatio.normalizeGoldenRatioValue(mouthWidth / noseWidth);

                                                    // The golden-ratio score divides a sum of fourteen
                                                    // fields by 14. percentage_introcular_LipHeight is
                                                    // not assigned in this method, so it enters with
                                                    // whatever value BeautyRatio holds.
                                                    BeautyRatio.beautyScore_goldenRatio = (BeautyRatio.percentage_underEye_introcular + BeautyRatio.percentage_underEye_noseWidth + BeautyRatio.percentage_mouthwidth_introcular + BeautyRatio.percentage_upperLipJaw_introcular + BeautyRatio.percentage_upperLipJaw_noseWidth + BeautyRatio.percentage_introcular_LipHeight + BeautyRatio.percentage_noseWidth_introcular
                                                            + BeautyRatio.percentage_noseWidth_mouthHeight + BeautyRatio.percentage_introcular_noseMouth + BeautyRatio.percentage_lipHeight_noseMouth + BeautyRatio.percentage_faceHeight_faceWidth + BeautyRatio.percentage_noseJaw_mouthJaw + BeautyRatio.percentage_noseWidth_noseMouth + BeautyRatio.percentage_mouthWidth_noseWidth) / 14;
                                                    //Make Golden Ratio End
                                                    //Make Face Symmetry Starts
                                                    //Eyebrow
                                                    float percent1 = Math.abs(nose_bridge.get(0).x - left_eyebrow_top.get(2).x);
                                                    // Eyebrow symmetry uses nose-bridge point 0 as the
                                                    // centre. The distances from it to point 2 of the
                                                    // left and right eyebrow tops, and of both eyebrow
                                                    // bottoms, are each turned into a left-to-right
                                                    // ratio.
                                                    float percent2 = Math.abs(nose_bridge.get(0).y - left_eyebrow_top.get(2).y);
                                                    float percent4 = Math.abs(right_eyebrow_top.get(2).x - nose_bridge.get(0).x);
                                                    float percent5 = Math.abs(nose_bridge.get(0).y - right_eyebrow_top.get(2).y);
                                                    float percent3_1 = Math.abs(left_eyebrow_bottom.get(2).x - nose_bridge.get(0).x);
                                                    float percent3_2 = Math.abs(nose_bridge.get(0).y - left_eyebrow_bottom.get(2).y);
                                                    float percent3_3 = (float) Math.sqrt(percent3_1 * percent3_1 + percent3_2 * percent3_2);
                                                    float percent7 = Math.abs(right_eyebrow_bottom.get(2).x - nose_bridge.get(0).x);
                                                    float percent8 = Math.abs(nose_bridge.get(0).y - right_eyebrow_bottom.get(2).y);
                                                    // percent9 is left-bottom distance over right-bottom
                                                    // distance, for example 52 / 50 = 1.04; it is reused
                                                    // in the eye symmetry below.
                                                    float percent9 = percent3_3 / (float) Math.sqrt(percent7 * percent7 + percent8 * percent8);
                                                    float percent3 = (float) Math.sqrt(percent1 * percent1 + percent2 * percent2);
                                                    float percent6 = (float) Math.sqrt(percent4 * percent4 + percent5 * percent5);
                                                    // The eyebrow ratio averages the top-edge and
                                                    // bottom-edge ratios, so (1.10 + 1.04) / 2 = 1.07
                                                    // before normalising.
                                                    float percent10 = (percent3 / percent6 + percent9) / 2;
                                                    BeautyRatio.percentage_eyeBrows_symmetry = BeautyRatio.normalizeValue(percent10);
                                                    //Eyes
                                                    float percent_eyes1 = Math.abs(nose_bridge.get(0).x - left_eye_array.get(8).x);
                                                    // Eye symmetry compares distances from the
                                                    // nose-bridge centre to left-eye point 8 against
                                                    // right-eye point 0, and to left-eye point 12
                                                    // against right-eye point 12.
                                                    float percent_eyes2 = Math.abs(nose_bridge.get(0).y - left_eye_array.get(8).y);
                                                    float percent_eyes3 = (float) Math.sqrt(percent_eyes1 * percent_eyes1 + percent_eyes2 * percent_eyes2);
                                                    float percent_eyes4 = Math.abs(nose_bridge.get(0).x - right_eye_array.get(0).x);
                                                    float percent_eyes5 = Math.abs(nose_bridge.get(0).y - right_eye_array.get(0).y);
                                                    float percent_eyes7 = Math.abs(nose_bridge.get(0).x - left_eye_array.get(12).x);
                                                    float percent_eyes8 = Math.abs(nose_bridge.get(0).y - left_eye_array.get(12).y);
                                                    float percent_eyes9 = (float) Math.sqrt(percent_eyes7 * percent_eyes7 + percent_eyes8 * percent_eyes8);
                                                    float percent_eyes10 = Math.abs(nose_bridge.get(0).x - right_eye_array.get(12).x);
                                                    float percent_eyes11 = Math.abs(nose_bridge.get(0).y - right_eye_array.get(12).y);
                                                    float percent_eyes6 = (float) Math.sqrt(percent_eyes4 * percent_eyes4 + percent_eyes5 * percent_eyes5);
                                                    float percent_eyes12 = (float) Math.sqrt(percent_eyes10 * percent_eyes10 + percent_eyes11 * percent_eyes11);
                                                    // The eye value averages three ratios, the third
                                                    // being the eyebrow-bottom ratio percent9, for
                                                    // example (1.02 + 0.98 + 1.04) / 3 = 1.013.
                                                    float percent_eyes = (percent_eyes3 / percent_eyes6 + percent_eyes9 / percent_eyes12 + percent9) / 3;
                                                    BeautyRatio.percentage_eyes_symmetry = BeautyRatio.normalizeValue(percent_eyes);
                                                    //NOSE
                                                    float percent_nose1 = Math.abs(nose_bottom.get(1).x - nose_bottom.get(0).x);
                                                    // Nose symmetry splits the nose bottom at its middle
                                                    // point 1 and compares the lengths of the segments
                                                    // 0–1 and 1–2.
                                                    float percent_nose2 = Math.abs(nose_bottom.get(1).y - nose_bottom.get(0).y);
                                                    float percent_nose3 = (float) Math.sqrt(percent_nose1 * percent_nose1 + percent_nose2 * percent_nose2);
                                                    float percent_nose4 = Math.abs(nose_bottom.get(2).x - nose_bottom.get(1).x);
                                                    float percent_nose5 = Math.abs(nose_bottom.get(2).y - nose_bottom.get(1).y);
                                                    float percent_nose6 = (float) Math.sqrt(percent_nose4 * percent_nose4 + percent_nose5 * percent_nose5);
                                                    // Equal halves give 1.0, while a 22 to 20 split
                                                    // gives 1.1.
                                                    float percent_nose = percent_nose3 / percent_nose6;
                                                    BeautyRatio.percentage_nose_symmetry = BeautyRatio.normalizeValue(percent_nose);
                                                    //Lip
                                                    float percent_lip_upper1 = Math.abs(nose_bridge.get(0).x - upper_lip_top.get(4).x);
                                                    // Upper-lip symmetry compares distances from the
                                                    // nose-bridge centre to upper-lip-top points 4 and
                                                    // 6.
                                                    float percent_lip_upper2 = Math.abs(nose_bridge.get(0).y - upper_lip_top.get(4).y);
                                                    float percent_lip_upper3 = (float) Math.sqrt(percent_lip_upper1 * percent_lip_upper1 + percent_lip_upper2 * percent_lip_upper2);
                                                    float percent_lip_upper4 = Math.abs(nose_bridge.get(0).x - upper_lip_top.get(6).x);
                                                    float percent_lip_upper5 = Math.abs(nose_bridge.get(0).y - upper_lip_top.get(6).y);
                                                    float percent_lip_upper6 = (float) Math.sqrt(percent_lip_upper4 * percent_lip_upper4 + percent_lip_upper5 * percent_lip_upper5);
                                                    // Lower-lip symmetry compares distances from the
                                                    // mouth's end points, upper-lip-top 0 and 10, to
                                                    // lower-lip-top point 4.
                                                    float percent_lip_lower1 = Math.abs(upper_lip_top.get(0).x - lower_lip_top.get(4).x);
                                                    float percent_lip_lower2 = Math.abs(upper_lip_top.get(0).y - lower_lip_top.get(4).y);
                                                    float percent_lip_lower3 = (float) Math.sqrt(percent_lip_lower1 * percent_lip_lower1 + percent_lip_lower2 * percent_lip_lower2);
                                                    float percent_lip_lower4 = Math.abs(upper_lip_top.get(10).x - lower_lip_top.get(4).x);
                                                    float percent_lip_lower5 = Math.abs(upper_lip_top.get(10).y - lower_lip_top.get(4).y);
                                                    float percent_lip_lower6 = (float) Math.sqrt(percent_lip_lower4 * percent_lip_lower4 + percent_lip_lower5 * percent_lip_lower5);
                                                    // Mouth symmetry is the mean of the upper and lower
                                                    // ratios, for example (1.05 + 0.95) / 2 = 1.0.
                                                    float percent_lip = ((percent_lip_upper3 / percent_lip_upper6) + (percent_lip_lower3 / percent_lip_lower6)) / 2;
                                                    BeautyRatio.percentage_mouth_symmetry = BeautyRatio.normalizeValue(percent_lip);
                                                    //Face Symmetry
                                                    float percent_face1 = Math.abs(faceOval.get(30).x - nose_bridge.get(0).x);
                                                    // Face symmetry compares the distances from outline
                                                    // points 30 and 6 to the nose-bridge centre.
                                                    float percent_face2 = Math.abs(faceOval.get(30).y - nose_bridge.get(0).y);
                                                    float percent_face3 = (float) Math.sqrt(percent_face1 * percent_face1 + percent_face2 * percent_face2);
                                                    float percent_face4 = Math.abs(faceOval.get(6).x - nose_bridge.get(0).x);
                                                    float percent_face5 = Math.abs(faceOval.get(6).y - nose_bridge.get(0).y);
                                                    float percent_face6 = (float) Math.sqrt(percent_face4 * percent_face4 + percent_face5 * percent_face5);
                                                    // A ratio of 210 / 200 gives 1.05, which
                                                    // normalizeValue then maps into the shown
                                                    // percentage.
                                                    float percent_face = percent_face3 / percent_face6;
                                                    BeautyRatio.percentage_face_symmetry = BeautyRatio.normalizeValue(percent_face);
                                                    // The symmetry score is the mean of the five
                                                    // normalised parts, and the face, eye and mouth
                                                    // parts also drive their own bars.
                                                    BeautyRatio.beautyScore_faceSymmetry = (BeautyRatio.percentage_eyeBrows_symmetry + BeautyRatio.percentage_eyes_symmetry + BeautyRatio.percentage_nose_symmetry + BeautyRatio.percentage_mouth_symmetry + BeautyRatio.percentage_face_symmetry) / 5; //face symmetry avg percentage
                                                    /// Face Symmetry End
                                                    // Horizontal face fifths and vertical proportions for the overall rate
                                                    float ratio1 = Math.abs(left_eye_array.get(0).x - faceOval.get(29).x);
                                                    // Horizontal fifths: from outline point 29 to
                                                    // left-eye point 0, on to nose-bottom 0, across the
                                                    // nose to nose-bottom 2, on to right-eye point 8,
                                                    // and out to outline point 7.
                                                    float ratio2 = Math.abs(nose_bottom.get(0).x - left_eye_array.get(0).x);
                                                    float ratio3 = Math.abs(nose_bottom.get(2).x - nose_bottom.get(0).x);
                                                    float ratio4 = Math.abs(right_eye_array.get(8).x - nose_bottom.get(2).x);
                                                    float ratio5 = Math.abs(faceOval.get(7).x - right_eye_array.get(8).x);
                                                    float ratio6 = Math.abs(upper_lip_top.get(10).x - upper_lip_top.get(0).x);
                                                    // Dividing each segment by the total and multiplying
                                                    // by 5 makes equal fifths come out as 1.0 each; with
                                                    // a total of 400 a 100 pixel segment gives 100 / 400
                                                    // × 5 = 1.25.
                                                    float fifthsWidth = ratio1 + ratio2 + ratio3 + ratio4 + ratio5;
                                                    // The right-eye middle height averages its points 4
                                                    // and 12, and the left eye keeps its top and bottom
                                                    // separately for its opening height.
                                                    float rightEyeMiddleY = (right_eye_array.get(4).y + right_eye_array.get(12).y) / 2;
                                                    float leftEyeTopY = left_eye_array.get(4).y;
                                                    float leftEyeBottomY = left_eye_array.get(12).y;
                                                    // The nose-to-lip height is lower-lip-top point 4
                                                    // minus the middle nose-bottom point, positive when
                                                    // the lip lies below the nose in image coordinates.
                                                    float noseLipHeight = -nose_bottom.get(1).y + lower_lip_top.get(4).y;
                                                    // Vertical terms are measured against the height
                                                    // from lower-lip-top point 4 to the lowest outline
                                                    // point, so a 60 pixel gap over an 80 pixel height
                                                    // passes 0.75.
                                                    float actualHeight = Math.abs(BeautyRatio.BFY - lower_lip_top.get(4).y);
                                                    // getRate receives three vertical proportions, five
                                                    // fifths, the mouth-to-nose width ratio, and raw
                                                    // eye-opening and mouth-gap heights in pixels.
                                                    float rate = BeautyRatio.getRate(noseLipHeight / actualHeight, (-rightEyeMiddleY + nose_bottom.get(2).y) / actualHeight, (-right_eyebrow_top.get(4).y + rightEyeMiddleY) / actualHeight,
                                                            ratio1 / fifthsWidth * 5, ratio2 / fifthsWidth * 5, ratio3 / fifthsWidth * 5, ratio4 / fifthsWidth * 5, ratio5 / fifthsWidth * 5, ratio6 / ratio3,
                                                            Math.abs(leftEyeBottomY - leftEyeTopY),
                                                            Math.abs(right_eye_array.get(12).y - right_eye_array.get(4).y),
                                                            Math.abs(lower_lip_top.get(4).y - upper_lip_bottom.get(4).y));
                                                    DecimalFormat df = new DecimalFormat("0.00");
                                                    Log.e(TAG, "displaySuccess: if ---" + rate);
                                                    // The rate is shifted by 60 and divided by 37 (97 −
                                                    // 60). A twoDigits value of 78.5 gives 18.5 / 37 =
                                                    // 0.5.
                                                    BeautyRatio.average_beauty_score = (float) ((BeautyRatio.twoDigits(rate) - 60.0) / (97 - 60) );
                                                    // That quotient goes through twoDigits again and is
                                                    // multiplied by 10, so 0.5 would become 5.
                                                    BeautyRatio.average_beauty_score = BeautyRatio.twoDigits(BeautyRatio.average_beauty_score) * 10;
                                                    // The value is formatted with two decimals and
                                                    // parsed back, leaving at most two decimal places in
                                                    // the stored score.
                                                    BeautyRatio.average_beauty_score = Float.parseFloat(df.format(BeautyRatio.average_beauty_score));
                                                    // scoring code ends
                                                } catch (Exception e) {
                                                    // Any exception in the scoring block leaves the
                                                    // score at 0, and the display step below then skips
                                                    // all score views.
                                                    Log.e(TAG, "scoring failed: " + e.getMessage());
                                                    BeautyRatio.average_beauty_score = 0;
                                                }

                                            }
                                        }
                                    }
                                }
                                // The detector's result list is cleared once scoring is done.
                                faces.clear();
                                // The display runs only when getBeautyRatio yields a bitmap and
                                // the score is non-zero. The bitmap's size seeds the margins, a
                                // tenth of the width and a fifteenth of the height, for example
                                // 108 and 96 for 1080 by 1440.
                                Bitmap bitmap = BeautyRatio.getBeautyRatio(faceimage);
                                if ((bitmap != null)) {
                                    if (BeautyRatio.average_beauty_score != 0) {
                                        // Integer division truncates, so a 1085 pixel wide bitmap
                                        // still gives a 108 pixel margin.
                                        marginFaceWidth1 = bitmap.getWidth() / 10;
                                        marginFaceHeight1 = bitmap.getHeight() / 15;
                                        marginFaceWidth2 = bitmap.getWidth() / 10;
                                        marginFaceHeight2 = bitmap.getHeight() / 15;
                                        // Margins shrink one pixel at a time until the box
                                        // starting at LFX or TFY minus the margin no longer begins
                                        // before the bitmap's left or top edge.
                                        while ((int) BeautyRatio.LFX - marginFaceWidth1 < 0) {
                                            marginFaceWidth1--;
                                        }
                                        while ((int) BeautyRatio.TFY - marginFaceHeight1 < 0) {
                                            marginFaceHeight1--;
                                        }
                                        // Then the width and height margins shrink until the face
                                        // span plus both margins, starting at LFX or TFY minus the
                                        // margin, ends inside the bitmap.
                                        while (Math.abs(BeautyRatio.LFX - BeautyRatio.RFX) + marginFaceWidth1 * 2 + BeautyRatio.LFX - marginFaceWidth1 > bitmap.getWidth()) {
                                            marginFaceWidth1--;
                                        }
                                        while (Math.abs(BeautyRatio.BFY - BeautyRatio.TFY) + marginFaceHeight1 * 2 + BeautyRatio.TFY - marginFaceHeight1 > bitmap.getHeight()) {
                                            marginFaceHeight1--;
                                        }
                                        // The second margin pair goes through the left, top and
                                        // height checks.
                                        while ((int) BeautyRatio.LFX - marginFaceWidth2 < 0) {
                                            marginFaceWidth2--;
                                        }
                                        while ((int) BeautyRatio.TFY - marginFaceHeight2 < 0) {
                                            marginFaceHeight2--;
                                        }
                                        while (Math.abs(BeautyRatio.BFY - BeautyRatio.TFY) + marginFaceHeight2 * 2 + BeautyRatio.TFY - marginFaceHeight2 > bitmap.getHeight()) {
                                            marginFaceHeight2--;
                                        }
                                        // Scores are shown only when strictly between 0 and 100.
                                        // Otherwise the bars and texts keep their layout or
                                        // earlier values.
                                        if (BeautyRatio.average_beauty_score > 0 && BeautyRatio.average_beauty_score < 100) {
                                            try {
                                                Log.e(TAG, "onSuccess: " + BeautyRatio.average_beauty_score + "%");

                                                // The bars take the int-truncated score and symmetry
                                                // values, so 74.9 animates to 74.
                                                setAnimationwithProgress(binding.progressbeautyscore, (int) BeautyRatio.average_beauty_score);
                                                setAnimationwithProgressUpper(binding.forheadsymmetry, (int) BeautyRatio.percentage_face_symmetry);
                                                setAnimationwithProgressMiddle(binding.eyesymmetry, (int) BeautyRatio.percentage_eyes_symmetry);
                                                setAnimationwithProgressDown(binding.lipssymmetry, (int) BeautyRatio.percentage_mouth_symmetry);
                                                // The main score is shown out of ten: 75.0 × 10 /
                                                // 100 = 7.5, followed by the grey "/10".
                                                binding.facebeautyBeautyscore.setText(decimalFormat.format((BeautyRatio.average_beauty_score * 10) / 100));
                                                binding.facebeautyBeautyscore.append(textdevide);
                                                binding.facebeautyScore.setText(decimalFormat.format((BeautyRatio.average_beauty_score * 10) / 100));
                                                // Symmetry and sub-scores are shown as percentages
                                                // with one decimal, without the "/10" suffix.
                                                binding.upperfacesymmetry.setText(decimalFormat.format(BeautyRatio.percentage_face_symmetry) + "%");
                                                binding.eyeymmetry.setText(decimalFormat.format(BeautyRatio.percentage_eyes_symmetry) + "%");
                                                binding.lipsymmetry.setText(decimalFormat.format(BeautyRatio.percentage_mouth_symmetry) + "%");
                                                binding.facebeautyFacequality.setText(decimalFormat.format(BeautyRatio.beautyScore_faceSymmetry) + "%");
                                                binding.facebeautyEthinity.setText(decimalFormat.format(BeautyRatio.beautyScore_goldenRatio) + "%");
                                                // Bands: below 40, 40 up to 70, 70 up to 80, 80 up
                                                // to 90, and 90 or more. Each sets the adjective,
                                                // the look text, the "so" or "very" prefix and a
                                                // matching image.
                                                if (BeautyRatio.average_beauty_score < 40) {

                                                    String uglyText = FaceAnalysisActivity.this.getResources().getString(R.string.facefeatures_ugly);
                                                    binding.faceadjective.setText(uglyText);
                                                    binding.youlookso.setText("");
                                                    binding.youlook.setText(uglyText);
                                                    binding.faceadjectiveimg.setImageDrawable(ContextCompat.getDrawable(FaceAnalysisActivity.this, R.drawable.average));
                                                } else if (BeautyRatio.average_beauty_score >= 40 && BeautyRatio.average_beauty_score < 70) {
                                                    String goodtText = getResources().getString(R.string.facefeatures_good);
                                                    binding.youlookso.setText("");
                                                    binding.faceadjective.setText(goodtText);
                                                    binding.youlook.setText(goodtText);
                                                    binding.faceadjectiveimg.setImageDrawable(ContextCompat.getDrawable(FaceAnalysisActivity.this, R.drawable.good));
                                                } else if (BeautyRatio.average_beauty_score >= 70 && BeautyRatio.average_beauty_score < 80) {
                                                    String pretttyText = getResources().getString(R.string.facefeatures_pretty);
                                                    binding.youlookso.setText("so");
                                                    binding.faceadjective.setText(pretttyText);
                                                    binding.youlook.setText(pretttyText);
                                                    binding.faceadjectiveimg.setImageDrawable(ContextCompat.getDrawable(FaceAnalysisActivity.this, R.drawable.pretty));
                                                } else if (BeautyRatio.average_beauty_score >= 80 && BeautyRatio.average_beauty_score < 90) {
                                                    String attractiveText = FaceAnalysisActivity.this.getResources().getString(R.string.facefeatures_attractive);
                                                    binding.youlookso.setText("very");
                                                    binding.faceadjective.setText(attractiveText);
                                                    binding.youlook.setText(attractiveText);
                                                    binding.faceadjectiveimg.setImageDrawable(ContextCompat.getDrawable(FaceAnalysisActivity.this, R.drawable.attractive));
                                                } else {
                                                    String perfectText = getResources().getString(R.string.facefeatures_perfect);
                                                    binding.youlookso.setText("");
                                                    binding.faceadjective.setText(perfectText);
                                                    binding.youlook.setText(perfectText);
                                                    binding.faceadjectiveimg.setImageDrawable(ContextCompat.getDrawable(FaceAnalysisActivity.this, R.drawable.perfect));
                                                }

                                                // The adjective text gets the same five-colour
                                                // gradient as txtPremium.
                                                Tvg.change(binding.faceadjective, new int[]{
                                                        Color.parseColor("#F87389"),
                                                        Color.parseColor("#FFB65A"),
                                                        Color.parseColor("#C0CD8C"),
                                                        Color.parseColor("#71DAD5"),
                                                        Color.parseColor("#2DB8B4")
                                                });


                                            } catch (Exception e) {
                                                // Any exception while filling the views shows the
                                                // failure toast and leaves the screen.
                                                e.printStackTrace();
                                                displayFailure();
                                            }
                                        }
                                    }
                                }

                            }
                        })
                .addOnFailureListener(new com.google.android.gms.tasks.OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        // ML Kit failure is only logged; the HMS results on screen are kept and
                        // the screen stays open.
                        Log.e(TAG, "onFailure: " + e.getMessage());
                    }
                })
                .addOnCompleteListener(t -> detector.close());
    }

    /*====EnD_IMAGE_ANALYSIS====*/
    private long mLastClickTime = 0;

    /**
     * Counts progressStatus up to the target on a new thread, one step every 10 ms, so a target of
     * 75 takes about 750 ms. Each step posts setProgress through handler to the view's thread.
     */
    private void setAnimationwithProgress(final ProgressBar progressbeautyscore, final int average_beauty_score) {
        Log.e(TAG, "onSuccess:process " + average_beauty_score);
        new Thread(new Runnable() {

            @Override
            public void run() {
                // The loop only counts upward, so a target at or below the current value leaves
                // the bar unchanged.
                while (progressStatus < average_beauty_score) {
                    progressStatus++;
                    // The posted runnable reads the field when it runs, not when it was posted, so
                    // the bar may skip to a later value.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            progressbeautyscore.setProgress(progressStatus);
                        }
                    });
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();

    }
    /**
     * Same count-up for the face symmetry bar, using progressStatusupper and handlerupper.
     */
    private void setAnimationwithProgressUpper(final ProgressBar progressbeautyscore, final int average_beauty_score) {
        Log.e(TAG, "onSuccess:process " + average_beauty_score);
        new Thread(new Runnable() {

            @Override
            public void run() {
                while (progressStatusupper < average_beauty_score) {
                    progressStatusupper++;
                    handlerupper.post(new Runnable() {
                        @Override
                        public void run() {
                            progressbeautyscore.setProgress(progressStatusupper);
                        }
                    });
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();

    }
    /**
     * Same count-up for the eye symmetry bar, using progressStatusMid and handlerMiddle.
     */
    private void setAnimationwithProgressMiddle(final ProgressBar progressbeautyscore, final int average_beauty_score) {
        Log.e(TAG, "onSuccess:process " + average_beauty_score);
        new Thread(new Runnable() {

            @Override
            public void run() {
                while (progressStatusMid < average_beauty_score) {
                    progressStatusMid++;
                    handlerMiddle.post(new Runnable() {
                        @Override
                        public void run() {
                            progressbeautyscore.setProgress(progressStatusMid);
                        }
                    });
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();

    }
    /**
     * Same count-up for the mouth symmetry bar, using progressStatusDown and handlerDown.
     */
    private void setAnimationwithProgressDown(final ProgressBar progressbeautyscore, final int average_beauty_score) {
        Log.e(TAG, "onSuccess:process " + average_beauty_score);
        new Thread(new Runnable() {

            @Override
            public void run() {
                while (progressStatusDown < average_beauty_score) {
                    progressStatusDown++;
                    handlerDown.post(new Runnable() {
                        @Override
                        public void run() {
                            progressbeautyscore.setProgress(progressStatusDown);
                        }
                    });
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();

    }


    /**
     * Shared failure path: it shows the "more than one face" text for every failure and then goes
     * back.
     */
    private void displayFailure() {
        Toast.makeText(FaceAnalysisActivity.this, getResources().getString(R.string.morethan1facefound), Toast.LENGTH_SHORT).show();
        onBackPressed();
    }

    /**
     * Fills the detail panel from one HMS face: gender, age, probabilities scaled to tenths, the
     * top emotion, rotation angles and the smile flag.
     */
    private void displaySuccess(MLFace face) {
        binding.nodataLl.setVisibility(View.GONE);
        binding.maindetailll.setVisibility(View.VISIBLE);
        String detailInfo = "";
        HashMap<String, Float> emotionsHashMap = new HashMap<String, Float>();
        // Seven labelled probabilities go into the map, and sortHashMap returns the two largest
        // keys, of which only the first is used.
        emotionsHashMap.put("Smiling", face.possibilityOfSmiling());
        emotionsHashMap.put("Neutral", face.getEmotions().getNeutralProbability());
        emotionsHashMap.put("Angry", face.getEmotions().getAngryProbability());
        emotionsHashMap.put("Fear", face.getEmotions().getFearProbability());
        emotionsHashMap.put("Sad", face.getEmotions().getSadProbability());
        emotionsHashMap.put("Disgust", face.getEmotions().getDisgustProbability());
        emotionsHashMap.put("Surprise", face.getEmotions().getSurpriseProbability());

        // With Smiling 0.9, Neutral 0.05 and the rest lower, topKeys is ["Smiling", "Neutral"].
        List<String> topKeys = sortHashMap(emotionsHashMap);

        detailInfo += "Left eye open Probability: " + decimalFormat.format(face.getFeatures().getLeftEyeOpenProbability());
        detailInfo += "\nRight eye open Probability: " + decimalFormat.format(face.getFeatures().getRightEyeOpenProbability());
        detailInfo += "\nMustache Probability: " + decimalFormat.format(face.getFeatures().getMoustacheProbability());
        detailInfo += "\nGlass Probability: " + decimalFormat.format(face.getFeatures().getSunGlassProbability());
        detailInfo += "\nHat Probability: " + decimalFormat.format(face.getFeatures().getHatProbability());
        detailInfo += "\nAge: " + face.getFeatures().getAge();
        detailInfo += "    Gender: " + (face.getFeatures().getSexProbability() > 0.5f ? "Female" : "Male");
        detailInfo += "\nRotationAngleY: " + decimalFormat.format(face.getRotationAngleY());
        detailInfo += "    RotationAngleZ: " + decimalFormat.format(face.getRotationAngleZ());
        detailInfo += "    RotationAngleX: " + decimalFormat.format(face.getRotationAngleX());
        detailInfo += "    emotion: " + topKeys.get(0);

        Log.e(TAG, "displaySuccess:+hatprob" + face.getFeatures().getSexProbability());
        // A sex probability of exactly 0 shows the "not found" text; otherwise values above 0.5
        // read Female and the rest Male.
        if (face.getFeatures().getSexProbability() == 0) {
            binding.facebeautyGender.setText(FaceAnalysisActivity.this.getResources().getString(R.string.notfoundgender));
        } else {
            binding.facebeautyGender.setText(face.getFeatures().getSexProbability() > 0.5f ? "Female" : "Male");
        }
        binding.facebeautyBeautyage.setText(String.valueOf(face.getFeatures().getAge()));

        // Each probability is multiplied by 10 and formatted. A probability of −1 formats as
        // "-10.0", which swaps in the dash text; anything else is shown with the "/10" suffix, for
        // example 0.83 as "8.3".
        if (decimalFormat.format((face.getFeatures().getSunGlassProbability()) * 10).equals("-10.0")) {

            binding.facebeautyLass.setText(FaceAnalysisActivity.this.getResources().getString(R.string.facefeatures_defaultdash));
        } else {
            binding.facebeautyLass.setText(decimalFormat.format((face.getFeatures().getSunGlassProbability()) * 10));
            binding.facebeautyLass.append(textdevide);
        }
        if (decimalFormat.format((face.getFeatures().getHatProbability()) * 10).equals("-10.0")) {
            binding.facebeautyHatprobability.setText(FaceAnalysisActivity.this.getResources().getString(R.string.facefeatures_defaultdash));
        } else {

            binding.facebeautyHatprobability.setText(decimalFormat.format((face.getFeatures().getHatProbability()) * 10));
            binding.facebeautyHatprobability.append(textdevide);
        }
        if (decimalFormat.format((face.getFeatures().getMoustacheProbability()) * 10).equals("-10.0")) {
            binding.facebeautyMoustache.setText(FaceAnalysisActivity.this.getResources().getString(R.string.facefeatures_defaultdash));
        } else {
            binding.facebeautyMoustache.setText(decimalFormat.format((face.getFeatures().getMoustacheProbability()) * 10));
            binding.facebeautyMoustache.append(textdevide);
        }
        if (decimalFormat.format((face.getFeatures().getLeftEyeOpenProbability()) * 10).equals("-10.0")) {
            binding.facebeautyLeftrighteyeprob.setText(FaceAnalysisActivity.this.getResources().getString(R.string.facefeatures_defaultdash));
        } else {
            binding.facebeautyLeftrighteyeprob.setText(decimalFormat.format((face.getFeatures().getLeftEyeOpenProbability()) * 10));
            binding.facebeautyLeftrighteyeprob.append(textdevide);
        }
        if (decimalFormat.format((face.getFeatures().getRightEyeOpenProbability()) * 10).equals("-10.0")) {
            binding.facebeautyRighteye.setText(FaceAnalysisActivity.this.getResources().getString(R.string.facefeatures_defaultdash));
        } else {
            binding.facebeautyRighteye.setText(decimalFormat.format((face.getFeatures().getRightEyeOpenProbability()) * 10));
            binding.facebeautyRighteye.append(textdevide);
        }
        // The emotion text is the highest-probability key, and the rotation text lists x, y and z
        // on separate lines.
        binding.facebeautyEmotion.setText(topKeys.get(0));
        binding.facebeautyRotation.setText("x: " + decimalFormat.format(face.getRotationAngleX()) + "\n" + "y: " + decimalFormat.format(face.getRotationAngleY()) + "\n" + "z : " + decimalFormat.format(face.getRotationAngleZ()));
        Log.e(TAG, "displaySuccess: "+face.getAllPoints() );
        // "Yes" appears only when Smiling ranks first among the seven emotions.
        if (topKeys.get(0).equals("Smiling")) {
            binding.facebeautySmile.setText("Yes");
        } else {
            binding.facebeautySmile.setText("No");
        }

    }

    @Override
    protected void onDestroy() {
        // The analyzer exists only if analyzer() ran; an IOException from stop is logged, and
        // super.onDestroy has already run.
        super.onDestroy();
        if (analyzer == null) {
            return;
        }
        try {
            analyzer.stop();
        } catch (IOException e) {
            Log.e(TAG, "Stop failed: " + e.getMessage());
        }

    }

    /**
     * Sorts the entries by value, highest first, and returns the first two keys. The map must hold
     * at least two entries, as the seven-entry map from displaySuccess does.
     */
    public List<String> sortHashMap(final HashMap<String, Float> unsorted) {
        List<String> topKeys = null;
        Set<Map.Entry<String, Float>> entries = unsorted.entrySet();
        java.util.List<Map.Entry<String, Float>> list = new ArrayList<>(entries);
        Collections.sort(list, new Comparator<Map.Entry<String, Float>>() {
            @Override
            public int compare(Map.Entry<String, Float> o1, Map.Entry<String, Float> o2) {
                // A positive or zero difference returns 1, placing o1 after o2, which yields
                // descending order.
                float diff = o2.getValue() - o1.getValue();
                return diff >= 0 ? 1 : -1;
            }
        });
        topKeys = new ArrayList<>();
        // Only two keys are taken from the sorted list.
        for (int i = 0; i < 2; i++) {
            topKeys.add(list.get(i).getKey());
        }
        return topKeys;
    }


    /**
     * Draws every non-null point from getAllPoints as a single dot, mapped through translateX and
     * translateY.
     */
    private void paintFaceShape(MLFace face, Canvas canvas) {
        if (face == null) {
            return;
        }
        List<MLPosition> contour = face.getAllPoints();
        for (MLPosition position : contour) {
            if (position == null) {
                continue;
            }
            canvas.drawPoint(translateX(position.getX()), translateY(position.getY()), facePaint);
        }

    }


    /**
     * For each non-null face shape it draws each point, connects it to the next point with the
     * shape's paint, and labels every third point.
     */
    private void paintKeyPoint(MLFace face, Canvas canvas) {
        List<MLFaceShape> mlFaceShapeSet = face.getFaceShapeList();
        for (MLFaceShape mlFaceShape : mlFaceShapeSet) {
            if (mlFaceShape == null) {
                continue;
            }
            List<MLPosition> mlPositionList = mlFaceShape.getPoints();
            for (int index = 0; index < mlPositionList.size(); index++) {
                MLPosition mlPosition = mlPositionList.get(index);
                if (mlPosition == null) {
                    continue;
                }
                canvas.drawPoint(translateX(mlPosition.getX()), translateY(mlPosition.getY()), faceFeaturePaint);
                // The last point has no successor, so it gets only its dot and no line or label.
                if (index != mlPositionList.size() - 1) {
                    MLPosition nexPoint = mlPositionList.get(index + 1);
                    if (mlPosition.getX() == null || mlPosition.getY() == null) {
                        continue;
                    }
                    float startX = translateX(mlPosition.getX());
                    float startY = translateY(mlPosition.getY());
                    float stopX = translateX(nexPoint.getX());
                    float stopY = translateY(nexPoint.getY());
                    float[] pts = {startX, startY, stopX, stopY};
                    canvas.drawLines(pts, getPaint(mlFaceShape));
                    if (isFacePointsChecked) {
                        // Indices 0, 3, 6 and so on are labelled 1, 4, 7, using one-based
                        // numbering.
                        if (index % 3 == 0) {
                            canvas.drawText(((index + 1) + ""), translateX(mlPosition.getX()), translateY(mlPosition.getY()), textPaint);


                        }
                    }
                }
            }
        }
    }


    /**
     * True when the current configuration orientation is landscape.
     */
    private boolean isLandScape() {
        return this.getResources().getConfiguration().orientation
                == android.content.res.Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Obtain Paint objects.
     *
     * @param mlFaceShape MlFaceShape
     * @return Paint
     */
    private Paint getPaint(MLFaceShape mlFaceShape) {
        // Shape types without their own case, such as the face outline, fall to the default.
        switch (mlFaceShape.getFaceShapeType()) {
            // Eyes.
            case 2:
            case 3: {
                return eyePaint;
            }

            // Eyebrows.
            case 4:
            case 5:
            case 6:
            case 7: {
                return eyebrowPaint;
            }

            // Lips.
            case 8:
            case 9:
            case 10:
            case 11: {
                return lipPaint;
            }

            // Nose.
            case 12: {
                return noseBasePaint;
            }

            case 13: {
                return nosePaint;
            }

            // The default type of face shape.
            default: {
                return facePaint;
            }
        }
    }

    /**
     * Translate the position of the coordinate x.
     *
     * @param x Coordinate x.
     * @return Returns the position obtained after translation.
     */
    public float translateX(float x) {
        // With a front-facing overlay the scaled x is mirrored: for a width of 1000, a scale of 2
        // and x = 100, the result is 1000 − 200 = 800.
        if (binding.faceOverlay.getCameraFacing() == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return binding.faceOverlay.getWidth() - (scaleX(x));
        } else {
            return scaleX(x);
        }
    }

    /**
     * Translate the position of the coordinate y.
     *
     * @param y Coordinate y.
     * @return Returns the position obtained after translation.
     */
    public float translateY(float y) {
        // Vertical positions are only scaled, never mirrored.
        return scaleY(y);
    }

    /**
     * Process the value of the x-axis coordinate.
     *
     * @param horizontal Coordinate x.
     * @return X-axis coordinate processed.
     */
    public float scaleX(float horizontal) {
        // Multiplies by the overlay's width scale, so x = 150 with a scale of 0.5 maps to 75.
        return horizontal * binding.faceOverlay.getWidthScaleValue();
    }

    /**
     * Process the value of the y-axis coordinate.
     *
     * @param vertical Coordinate y.
     * @return Y-axis coordinate processed.
     */
    public float scaleY(float vertical) {
        // Multiplies by the overlay's height scale in the same way as scaleX.
        return vertical * binding.faceOverlay.getHeightScaleValue();
    }
}
