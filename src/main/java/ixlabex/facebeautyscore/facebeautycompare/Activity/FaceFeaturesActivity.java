/*
 * Shows one facial feature of a photo passed in by URI: face shape, lips, eyebrows, eyes or nose.
 * It draws that feature's outline on a copy of the image and shows a description text picked by
 * indexes from the intent. onCreate builds paints that all start transparent, reads the extras,
 * shows a progress dialog and starts NetworkTaskFav through TaskRunner. That task decodes the
 * photo, makes the selected feature's paints white and calls faceanalyze, whose success listener
 * draws the face shapes and fills the texts only when exactly one face is found; no face, several
 * faces or a failure close the screen. The download and share buttons render the root layout to a
 * bitmap and save it to the gallery or send it through a share chooser.
 */
package ixlabex.facebeautyscore.facebeautycompare.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.Face;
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
import com.huawei.hms.mlsdk.face.MLFaceKeyPoint;
import com.huawei.hms.mlsdk.face.MLFaceShape;
import com.huawei.hms.mlsdk.faceverify.MLFaceVerificationAnalyzer;
import com.huawei.hms.mlsdk.faceverify.MLFaceVerificationAnalyzerFactory;
import com.huawei.hms.mlsdk.faceverify.MLFaceVerificationAnalyzerSetting;

import ixlabex.facebeautyscore.facebeautycompare.R;
import ixlabex.facebeautyscore.facebeautycompare.Classes.BaseTask;
import ixlabex.facebeautyscore.facebeautycompare.Classes.TaskRunner;
import ixlabex.facebeautyscore.facebeautycompare.Classes.Tvg;
import ixlabex.facebeautyscore.facebeautycompare.Classes.UtilClass;
import ixlabex.facebeautyscore.facebeautycompare.Models.GetMyBitmap;
import ixlabex.facebeautyscore.facebeautycompare.databinding.ActivityFacefeaturesBinding;
import ixlabex.facebeautyscore.facebeautycompare.huwaibody.camera.LensEngine;
import ixlabex.facebeautyscore.facebeautycompare.huwaibody.transactor.LocalFaceTransactor;
import ixlabex.facebeautyscore.facebeautycompare.huwaibody.util.CommonUtils;
import ixlabex.facebeautyscore.facebeautycompare.utils.ReadMoreOption;
import ixlabex.facebeautyscore.facebeautycompare.utils.SubscriptionManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The result text goes to faceFeaturesAfterPremium in full and to faceFeatures in a shortened
 * form; checkPremium decides which of the two is visible.
 */
public class FaceFeaturesActivity extends AppCompatActivity {
    private final LensEngine lensEngine = null;
    private MLFaceAnalyzer analyzer;
    List<String> Lines;
    String path;
    ActivityFacefeaturesBinding binding;
    private final boolean isFaceFeatureChecked = true;
    private final boolean isFacePointsChecked = true;
    LocalFaceTransactor localFaceTransactor;
    ReviewManager manager;
    ReviewInfo reviewInfo;
    private final String TAG = FaceFeaturesActivity.class.getName();
    /**
     * Passed as the maximum face count to the verification analyzer setting built in initAnalyzer.
     */
    private static final int FACEMAX = 1;
    private Dialog progress;

    static InputImage image;
    static FaceDetectorOptions highAccuracyOpts;

    //For text
    private Paint textPaint;
    private Paint faceFeaturePaint;
    private Paint faceFeaturePaintText;
    private Paint facePaint;
    private Paint keypointPaint;
    private Paint noseBasePaint;
    private Paint nosePaint;
    private Paint lipPaint;
    private Paint eyebrowPaint;
    private Paint eyePaint;
    private Paint borderPaint;
    /**
     * Mutable ARGB_8888 copy of the decoded photo, made in NetworkTaskFav.call; the analyzer's
     * success listener draws the face contours directly onto it.
     */
    private Bitmap templateBitmapCopy;
    static int detectedFaces;
    public ArrayList<Face> faceArrayList = new ArrayList<>();
    static int marginFaceWidth1;
    static int marginFaceWidth2;
    static int marginFaceHeight1;
    static int marginFaceHeight2;
    Bitmap bitmap = null;
    List<String> faceshapelist;
    List<String> lipslist;
    List<String> eyebrowlist;
    List<String> eyelist;
    List<String> noselist;
    int countCroppedResult = 0;
    /**
     * Indexes into the five description arrays, read from intent extras; each stays 0 when its
     * extra is absent, and an index past the end of its array throws when the text is picked.
     */
    int random1 = 0;
    int random2 = 0;
    int random3 = 0;
    int random4 = 0;
    int random5 = 0;
    private static Bitmap finalImage;
    private long mLastClickTime = 0;
    private static Bitmap tempBitmap;

    /**
     * Set to true only when the INTENTTOFACEFEATUREACTIVITY extra is present; it gates the header
     * text and the recoloring of paints in NetworkTaskFav.call.
     */
    Boolean is_check = false;
    /**
     * Selects the feature: 0 face contour, 1 lips, 2 eyebrows, 3 eyes, 4 nose, matching both the
     * paint made white and the description array used; it defaults to 0.
     */
    int pathPosition;
    /**
     * Second, independent decode of the same photo, fed to the face analyzer so detection reads an
     * image without any drawing on it.
     */
    Bitmap beautyscorebitmap;
    boolean isPremium = false;
    /**
     * Shows either the full text or the shortened text together with the banner ad, based on the
     * isPremium field, which onResume refreshes first.
     */
    public void checkPremium() {
        Log.e("isPremium", "checkPremium: " + isPremium);
        if (isPremium) {
            binding.faceFeaturesAfterPremium.setVisibility(View.VISIBLE);
            binding.faceFeatures.setVisibility(View.GONE);
            binding.bannerAdView.setVisibility(View.GONE);

        } else {
            binding.faceFeaturesAfterPremium.setVisibility(View.GONE);
            binding.faceFeatures.setVisibility(View.VISIBLE);
            binding.bannerAdView.setVisibility(View.VISIBLE);

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume, so a subscription bought on another screen takes effect when
        // the user comes back here.
        isPremium = SubscriptionManager.getInstance(this).isPremium();
        checkPremium();
    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFacefeaturesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The native banner ad is loaded only once, here, for non-premium users; later visibility
        // changes happen in checkPremium.
        if (SubscriptionManager.getInstance(this).isPremium()) {
            binding.bannerAdView.setVisibility(View.GONE);
        } else {
            binding.bannerAdView.setVisibility(View.VISIBLE);
            AdsHelper.loadNativeBannerAdWithoutCallback(FaceFeaturesActivity.this, this, binding.bannerAdView, false);
        }
        // Review flow is requested up front; reviewInfo is set only when the request succeeds and
        // otherwise stays null.
        manager = ReviewManagerFactory.create(this);

        //Setting up the progress view
        progress = new Dialog(this);
        progress.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progress.setContentView(R.layout.dialog_progress);
        progress.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Neither back nor an outside touch can dismiss the dialog, so it stays up until analysis
        // or the background task dismisses it.
        progress.setCancelable(false);
        progress.setCanceledOnTouchOutside(false);
        // These five arrays are indexed later by random1 to random5, in the same order as
        // pathPosition 0 to 4.
        faceshapelist = Arrays.asList(getResources().getStringArray(R.array.data_face));
        lipslist = Arrays.asList(getResources().getStringArray(R.array.data_lips));
        eyebrowlist = Arrays.asList(getResources().getStringArray(R.array.data_eyesbrown));
        eyelist = Arrays.asList(getResources().getStringArray(R.array.data_eye));
        noselist = Arrays.asList(getResources().getStringArray(R.array.data_nose));
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task1 -> {
            if (task1.isSuccessful()) {
                reviewInfo = task1.getResult();
            }
        });
        Tvg.change(binding.getshape, new int[]{Color.parseColor("#F87389"), Color.parseColor("#FFB65A"), Color.parseColor("#C0CD8C"), Color.parseColor("#71DAD5"), Color.parseColor("#2DB8B4")});

        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        // Both text paints use a 2 dp text size, converted to pixels for this screen's density.
        textPaint.setTextSize(CommonUtils.dp2px(this, 2f));
        textPaint.setTypeface(Typeface.DEFAULT);

        faceFeaturePaintText = new Paint();
        faceFeaturePaintText.setColor(Color.WHITE);
        faceFeaturePaintText.setTextSize(CommonUtils.dp2px(this, 2f));
        faceFeaturePaintText.setTypeface(Typeface.DEFAULT);

        faceFeaturePaint = new Paint();
        faceFeaturePaint.setColor(faceFeaturePaintText.getColor());
        faceFeaturePaint.setStyle(Paint.Style.STROKE);
        faceFeaturePaint.setStrokeWidth(CommonUtils.dp2px(this, 2f));

        // One 2 dp stroke width, in pixels, shared by the face, border and feature outline paints.
        float left = CommonUtils.dp2px(this, 2f);
        facePaint = new Paint();
        // Every outline paint starts fully transparent (alpha 0), so shapes drawn with it are
        // invisible until NetworkTaskFav.call turns the selected feature's paint white.
        facePaint.setColor(Color.parseColor("#00000000"));
        facePaint.setStyle(Paint.Style.STROKE);
        facePaint.setStrokeWidth(left);

        keypointPaint = new Paint();
        keypointPaint.setColor(Color.parseColor("#00000000"));
        keypointPaint.setStyle(Paint.Style.FILL);
        // keypointPaint is never recolored in this class, so the key point circles drawn in
        // paintKeyPoint stay transparent.
        keypointPaint.setStrokeWidth(CommonUtils.dp2px(this, 1f));

        borderPaint = new Paint();
        borderPaint.setColor(Color.parseColor("#00000000"));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(left);

        lipPaint = new Paint();
        lipPaint.setColor(Color.parseColor("#00000000"));
        lipPaint.setStyle(Paint.Style.STROKE);
        lipPaint.setStrokeWidth(left);

        eyebrowPaint = new Paint();
        eyebrowPaint.setColor(Color.parseColor("#00000000"));
        eyebrowPaint.setStyle(Paint.Style.STROKE);
        eyebrowPaint.setStrokeWidth(left);

        eyePaint = new Paint();
        eyePaint.setColor(Color.parseColor("#00000000"));
        eyePaint.setStyle(Paint.Style.STROKE);
        eyePaint.setStrokeWidth(left);

        nosePaint = new Paint();
        nosePaint.setColor(Color.parseColor("#00000000"));
        nosePaint.setStyle(Paint.Style.STROKE);
        nosePaint.setStrokeWidth(left);

        noseBasePaint = new Paint();
        noseBasePaint.setColor(Color.parseColor("#00000000"));
        noseBasePaint.setStyle(Paint.Style.STROKE);
        noseBasePaint.setStrokeWidth(left);
        // The content stays invisible behind the progress dialog until the analyzer's success
        // listener makes rootll visible again.
        if (!FaceFeaturesActivity.this.isFinishing()) {
            if (progress != null) {
                progress.show();
                binding.rootll.setVisibility(View.INVISIBLE);
            }
        }

        if (getIntent() != null) {

            // The current field value, 0, is the default, so a missing extra leaves the index at
            // 0.
            random1 = getIntent().getIntExtra(UtilClass.RANDOM1, random1);
            random2 = getIntent().getIntExtra(UtilClass.RANDOM2, random2);
            random3 = getIntent().getIntExtra(UtilClass.RANDOM3, random3);
            random4 = getIntent().getIntExtra(UtilClass.RANDOM4, random4);
            random5 = getIntent().getIntExtra(UtilClass.RANDOM5, random5);
            // Copied into static fields of UtilClass, where code outside this activity can read
            // the same indexes.
            UtilClass.RANDOMVALUE1 = random1;
            UtilClass.RANDOMVALUE2 = random2;
            UtilClass.RANDOMVALUE3 = random3;
            UtilClass.RANDOMVALUE4 = random4;
            UtilClass.RANDOMVALUE5 = random5;
            if (getIntent().hasExtra("MAINFACEANALYZER_STRINGPATH")) {
                path = getIntent().getStringExtra("MAINFACEANALYZER_STRINGPATH");
                // The same URI is loaded twice: fit-centered into the main image, and as a 5x5
                // pixel version into the background view, so the enlarged background shows only
                // coarse colors.
                Glide.with(this).load(Uri.parse(path)).placeholder(R.drawable.placeholder).fitCenter().apply(RequestOptions.errorOf(R.drawable.face_image)).into(binding.faceImage);
                Glide.with(this).load(Uri.parse(path)).override(5, 5).error(R.drawable.placeholder).centerCrop().into(binding.blurImageView);
            }
            if (getIntent().hasExtra("INTENTTOFACEFEATUREACTIVITY")) {
                // Feature index defaults to 0 (face shape) when the extra carries no int.
                pathPosition = getIntent().getIntExtra("INTENTTOFACEFEATUREACTIVITY", 0);
                is_check = true;
            }


        }

        // Starts decoding and analysis; the description text and drawing appear only after the
        // analyzer reports back.
        new TaskRunner().executeAsync(new NetworkTaskFav(this));
        binding.back.setOnClickListener(view -> FaceFeaturesActivity.this.onBackPressed());
        binding.downloadbtn.setOnClickListener(view -> {
            // mis-clicking prevention, using threshold of 1000 ms
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            try {
                // Any exception while starting the save is swallowed, so the user gets no message
                // in that case.
                finishImage();
            } catch (Exception ignored) {
            }
        });
        binding.sharebtn.setOnClickListener(view -> {
            // mis-clicking prevention, using threshold of 1000 ms
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            try {
                shareImage();
            } catch (Exception ignored) {
            }
        });
    }

    /**
     * MyshareImage renders rootll to a bitmap in its field initializer, so the snapshot is taken
     * here, when the task is constructed.
     */
    private void shareImage() {
        new TaskRunner().executeAsync(new MyshareImage());
    }

    /**
     * Writes the bitmap as PNG to images/shared_image.png in the cache directory, overwriting the
     * previous share, and returns a FileProvider URI with authority package name plus ".provider";
     * any exception leaves the result null.
     */
    private Uri getImageToShare(Bitmap bitmap) {
        File folder = new File(this.getCacheDir(), "images");
        Uri uri = null;
        try {
            folder.mkdirs();
            File file = new File(folder, "shared_image.png");
            try (FileOutputStream outputStream = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);

                outputStream.flush();
            }

            // A content URI is needed because the receiving app cannot read this app's private
            // cache directory through a plain file path.
            uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
        } catch (Exception e) {

        }
        return uri;
    }

    /**
     * Like shareImage, the rootll snapshot is taken when MyfinishImage is constructed here.
     */
    private void finishImage() {
        new TaskRunner().executeAsync(new MyfinishImage());
    }

    /**
     * Builds a face verification analyzer that detects at most FACEMAX faces and keeps it in
     * analyzerverify.
     */
    private void initAnalyzer() {
        MLFaceVerificationAnalyzerSetting setting = new MLFaceVerificationAnalyzerSetting.Factory().setMaxFaceDetected(FACEMAX).create();

        // Create a face verification analyzer instance.
        analyzerverify = MLFaceVerificationAnalyzerFactory.getInstance().getFaceVerificationAnalyzer(setting);
    }

    MLFaceVerificationAnalyzer analyzerverify;


    /**
     * Builds the face analyzer with a 0.1 minimum face proportion, pose disabled and tracing
     * allowed, keeps it in the analyzer field so onDestroy can stop it, and analyses
     * beautyscorebitmap asynchronously.
     */
    public void faceanalyze() {
        MLFaceAnalyzerSetting setting = new MLFaceAnalyzerSetting.Factory().setPerformanceType(2).setFeatureType(1).setKeyPointType(1).setShapeType(2).setMinFaceProportion(0.1f).setPoseDisabled(true).setTracingAllowed(true).create();
        this.analyzer = MLAnalyzerFactory.getInstance().getFaceAnalyzer(setting);

        MLFrame frame = MLFrame.fromBitmap(beautyscorebitmap);
        com.huawei.hmf.tasks.Task<List<MLFace>> task = analyzer.asyncAnalyseFrame(frame);
        task.addOnSuccessListener(new OnSuccessListener<List<MLFace>>() {
            @Override
            public void onSuccess(List<MLFace> faces) {
                List<String> myRecu = new ArrayList<>();
                // Clears earlier overlay graphics before handling the new result.
                binding.faceOverlay.clear();
                if (faces.size() > 0) {
                    // Only a single face is drawn and described; more than one face shows a toast
                    // and closes the screen.
                    if (faces.size() == 1) {
                        // displaySuccess only reads key point 0 of the face; the result isn't
                        // used.
                        displaySuccess(faces.get(0));
                        // Returning here would leave the progress dialog open and the content
                        // hidden.
                        if (beautyscorebitmap == null) {
                            return;
                        }
                        long timeStamp = System.currentTimeMillis();
                        // Glide is given the mutable copy, and the canvas below draws the outlines
                        // into that same bitmap.
                        Glide.with(getApplicationContext()).asBitmap().load(templateBitmapCopy).transition(GenericTransitionOptions.with(android.R.anim.fade_in)).apply(RequestOptions.errorOf(R.drawable.face_image)).into(binding.faceImage);
                        Canvas canvas = new Canvas(templateBitmapCopy);
                        paintKeyPoint(faces.get(0), canvas);
                        for (int i = 1; i < faces.size(); i++) {
                            paintFaceShape(faces.get(i), canvas);
                        }
                        // Picks the description from the array matching pathPosition, at the index
                        // passed in for that feature; a pathPosition outside 0 to 4 sets no text.
                        if (pathPosition == 0) {
                            informationTextSet(faceshapelist.get(random1));
                        } else if (pathPosition == 1) {
                            informationTextSet(lipslist.get(random2));
                        } else if (pathPosition == 2) {
                            informationTextSet(eyebrowlist.get(random3));
                        } else if (pathPosition == 3) {
                            informationTextSet(eyelist.get(random4));
                        } else if (pathPosition == 4) {
                            informationTextSet(noselist.get(random5));
                        }
                        // The dialog is dismissed and the content shown only after the text is
                        // set, so the user never sees an empty result.
                        if (progress != null && progress.isShowing()) {
                            progress.dismiss();
                        }
                        binding.rootll.setVisibility(View.VISIBLE);
                    } else {
                        Toast.makeText(FaceFeaturesActivity.this, getResources().getString(R.string.morethan1facefound), Toast.LENGTH_SHORT).show();
                        onBackPressed();
                    }
                } else {
                    // No face detected: tell the user and leave the screen.
                    Toast.makeText(FaceFeaturesActivity.this, getResources().getString(R.string.nofacefound), Toast.LENGTH_SHORT).show();
                    onBackPressed();
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // An analysis failure also closes the screen, through displayFailure.
                displayFailure();
            }
        });
    }

    /**
     * The full text always goes to the premium view; for non-premium users a shortened copy with a
     * colored, underlined "Buy premium to read more" label goes to faceFeatures, and checkPremium
     * shows only one of the two.
     */
    public void informationTextSet(String s) {
        Log.e("informationTextSet", "----informationTextSet:");
        binding.faceFeaturesAfterPremium.setText(s);
        if (!isPremium) {
            // Non-premium users see a shortened text with a "read more" label
            ReadMoreOption readMoreOption = new ReadMoreOption.Builder(this)
                    .textLength(4, 1)
                    .moreLabel("Buy premium to read more")
                    .lessLabel("LESS")
                    .moreLabelColor(Color.parseColor("#FFD543"))
                    .lessLabelColor(Color.BLUE)
                    .labelUnderLine(true)
                    .expandAnimation(true)
                    .build();
            readMoreOption.addReadMoreTo(binding.faceFeatures, s);
        }
    }

    private void displayFailure() {
        Toast.makeText(this, "Enable to detect!", Toast.LENGTH_SHORT).show();
        // Leaves the screen through the same back path that the no-face and many-face cases use.
        onBackPressed();
    }

    private void displaySuccess(MLFace face) {
        face.getFaceKeyPoint(0);
    }

    /**
     * analyzer is null when faceanalyze never ran, e.g. when the screen is closed before decoding
     * finishes; a failing stop is only logged.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (analyzer == null) {
            return;
        }
        try {
            analyzer.stop();
        } catch (IOException e) {
            Log.e("ghj", "Stop failed: " + e.getMessage());
        }
    }

    /**
     * Returns the keys of the two largest values, largest first; e.g. {a:0.2, b:0.9, c:0.5} gives
     * [b, c]. A map with fewer than two entries throws IndexOutOfBoundsException.
     */
    public List<String> sortHashMap(HashMap<String, Float> tempmap) {
        List<Map.Entry<String, Float>> entries = new ArrayList<>(tempmap.entrySet());
        Collections.sort(entries, new Comparator<Map.Entry<String, Float>>() {
            @Override
            public int compare(Map.Entry<String, Float> lhs, Map.Entry<String, Float> rhs) {
                // Returns 1 when rhs is greater or equal, which orders lhs after rhs and so sorts
                // values in descending order; equal values never compare as 0.
                if ((rhs.getValue() - lhs.getValue()) >= 0) {
                    return 1;
                } else {
                    return -1;
                }
            }
        });
        List<String> first2 = new ArrayList<>();
        for (int x = 0; x <= 1; x++) {
            first2.add(entries.get(x).getKey());
        }
        return first2;
    }

    /**
     * Plots every non-null face point with facePaint after mapping it into overlay coordinates.
     */
    private void paintFaceShape(MLFace face, Canvas canvas) {
        if (face == null) {
            return;
        }

        for (MLPosition p : face.getAllPoints()) {
            if (p == null) {
                continue;
            }
            canvas.drawPoint(translateX(p.getX()), translateY(p.getY()), facePaint);

        }
    }

    /**
     * Joins consecutive points of each face shape with line segments in that shape's paint, then
     * draws a 3 dp circle at each face key point.
     */
    private void paintKeyPoint(MLFace face, Canvas canvas) {
        for (MLFaceShape base : face.getFaceShapeList()) {
            Log.e(TAG, "paintKeyPoint: " + pathPosition);
            if (base == null) {
                continue;
            }

            List<MLPosition> ps = base.getPoints();
            for (int i = 0; i < ps.size(); i++) {
                MLPosition p = ps.get(i);
                if (p == null) {
                    continue;
                }
                // The last point has no successor, so the loop stops there instead of reading past
                // the end; 4 points give segments 0-1, 1-2 and 2-3.
                if (i == ps.size() - 1) {
                    break;
                }
                MLPosition np = ps.get(i + 1);
                // A point missing either coordinate cannot be mapped, so no segment starts from
                // it.
                if (p.getX() == null ||
                        p.getY() == null) {
                    continue;
                }
                Log.e(TAG, "pathposition" + pathPosition);

                canvas.drawLines(
                        new float[]{
                                // start point
                                translateX(p.getX()),
                                translateY(p.getY()),
                                // end point
                                translateX(np.getX()),
                                translateY(np.getY()),
                        }, getPaint(base));

            }
        }

        for (MLFaceKeyPoint point : face.getFaceKeyPoints()) {
            if (point == null) {
                continue;
            }
            MLPosition p = point.getPoint();
            canvas.drawCircle(translateX(p.getX()), translateY(p.getY()), CommonUtils.dp2px(this, 3f), keypointPaint);

        }
    }

    private boolean isLandScape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    // Picks the paint by face shape type: eyes, eyebrows, lips, nose base, nose bridge, else the face contour
    private Paint getPaint(MLFaceShape faceShape) {
        Paint targetPaint;
        // Only the paints chosen by pathPosition are made opaque, so only that group shows; e.g.
        // pathPosition 1 makes lipPaint white, so only types 8 to 11 appear.
        switch (faceShape.getFaceShapeType()) {
            case 2:
            case 3:
                targetPaint = eyePaint;
                break;
            case 4:
            case 5:
            case 6:
            case 7:
                targetPaint = eyebrowPaint;
                break;
            case 8:
            case 9:
            case 10:
            case 11:
                targetPaint = lipPaint;
                break;
            case 12:
                targetPaint = noseBasePaint;
                break;
            case 13:
                targetPaint = nosePaint;
                break;
            default:
                // Any other shape type, including the face contour, uses facePaint, which is white
                // only when pathPosition is 0.
                targetPaint = facePaint;
                break;
        }
        return targetPaint;
    }

    /**
     * Scales x by the overlay's width factor and mirrors it for the front camera; e.g. width 1000,
     * scale 2, x 100 gives 1000 - 200 = 800, or 200 when not front-facing.
     */
    public float translateX(float x) {
        if (binding.faceOverlay.getCameraFacing() == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return binding.faceOverlay.getWidth() - scaleX(x);
        } else {
            return scaleX(x);
        }
    }

    /**
     * The vertical coordinate is never mirrored, only scaled.
     */
    public float translateY(float y) {
        return scaleY(y);
    }

    public float scaleX(float horizontal) {
        return horizontal * binding.faceOverlay.getWidthScaleValue();
    }

    public float scaleY(float vertical) {
        return vertical * binding.faceOverlay.getHeightScaleValue();
    }

    /**
     * Every exit from this screen, including the no-face and failure paths, goes through here to
     * the default back handling.
     */
    @Override
    public void onBackPressed() {
        onFinishOperation();
    }

    private void onFinishOperation() {
        super.onBackPressed();
    }


    /**
     * Decodes the photo, prepares the header and paints, then starts face analysis; it shows the
     * progress dialog while loading and dismisses it afterwards.
     */
    public class NetworkTaskFav extends BaseTask {
        Context context;

        public NetworkTaskFav(Context ctx) {
            context = ctx;
        }


        @Override
        public void setUiForLoading() {
            Log.e("Image_list", "11--setUiForLoading: ");
            progress.show();
        }

        @Override
        public Boolean call() {
            Log.e("Image_list", "11--call: ");
            GetMyBitmap getMyBitmap = new GetMyBitmap();
            // Decodes with sampling and rotation handled, then makes a mutable copy, because a
            // Canvas can draw only on a mutable bitmap.
            bitmap = getMyBitmap.handleSamplingAndRotationBitmap(FaceFeaturesActivity.this, Uri.parse(path));
            templateBitmapCopy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            beautyscorebitmap = getMyBitmap.handleSamplingAndRotationBitmap(FaceFeaturesActivity.this, Uri.parse(path));
            // Stores the source path in a static UtilClass field for use outside this activity.
            UtilClass.STRINGTEMPBITMAPFORFEATURE = path;

            if (is_check) {
                Lines = Arrays.asList(getResources().getStringArray(R.array.facefeaturearray));
                // The header uses the array entry for pathPosition with line breaks replaced by
                // spaces, so it fits on one line.
                String kgk = Lines.get(pathPosition).replaceAll("\n", " ");
                binding.headertxt.setText(kgk);


                // Paints are recolored before faceanalyze runs, so the success listener already
                // draws the selected feature in white.
                if (pathPosition == 0) {
                    facePaint.setColor(Color.parseColor("#FFFFFF"));
                    borderPaint.setColor(Color.parseColor("#FFFFFF"));
                } else if (pathPosition == 1) {
                    lipPaint.setColor(Color.parseColor("#FFFFFF"));
                } else if (pathPosition == 2) {

                    eyebrowPaint.setColor(Color.parseColor("#FFFFFF"));
                } else if (pathPosition == 3) {
                    eyePaint.setColor(Color.parseColor("#FFFFFF"));
                } else if (pathPosition == 4) {

                    nosePaint.setColor(Color.parseColor("#FFFFFF"));
                    noseBasePaint.setColor(Color.parseColor("#FFFFFF"));

                }
            }

            // faceanalyze only registers listeners on an async task, so call returns true before
            // any face result arrives.
            faceanalyze();
            return true;
        }

        @Override
        public void setDataAfterLoading(Object ob) {
            Log.e("Image_list", "11--setDataAfterLoading: ");
            // The analyzer's success listener also checks isShowing before dismissing, so
            // whichever runs second skips the dismiss.
            if (progress.isShowing())
                progress.dismiss();
            super.setDataAfterLoading(ob);
        }
    }


    public class MyshareImage extends BaseTask {

        /**
         * Snapshot of the whole result layout, taken when the task object is created.
         */
        Bitmap selectedImage = UtilClass.convertViewToBitmap(binding.rootll);
        Uri uri;

        @Override
        public void setUiForLoading() {
        }

        @Override
        public Boolean call() {
            // uri is null when writing the cache file failed.
            uri = getImageToShare(selectedImage);
            return true;
        }

        @Override
        public void setDataAfterLoading(Object ob) {
            // Shares the PNG through a chooser, with the app name as subject and a store link in
            // the text body.
            Intent intent = new Intent(Intent.ACTION_SEND);

            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.putExtra(Intent.EXTRA_SUBJECT, getApplicationContext().getResources().getString(R.string.app_name));
            intent.putExtra(Intent.EXTRA_TEXT, "Download " + getApplicationContext().getResources().getString(R.string.app_name) + " application from   - https://play.google.com/store/apps/details?id=" + getPackageName());

            intent.setType("image/png");
            startActivity(Intent.createChooser(intent, "Share Via"));
            super.setDataAfterLoading(ob);
        }
    }

    public class MyfinishImage extends BaseTask {
        File file;
        /**
         * Snapshot of the result layout, taken at construction like the share task's.
         */
        Bitmap selectedImage = UtilClass.convertViewToBitmap(binding.rootll);

        @Override
        public void setUiForLoading() {
        }

        @Override
        public Boolean call() {
            // Saves to the file returned by UtilClass.createDir as a full-quality JPEG.
            file = UtilClass.createDir(FaceFeaturesActivity.this);
            try {
                try (FileOutputStream out = new FileOutputStream(file)) {
                    selectedImage.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                }
                // Scanning the file makes it show up in the gallery without waiting for a system
                // rescan.
                MediaScannerConnection.scanFile(FaceFeaturesActivity.this, new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, null);

            } catch (IOException e) {
                e.printStackTrace();
                // Setting file to null tells setDataAfterLoading to show the try-again message.
                file = null;
                return null;
            }
            return true;
        }

        @Override
        public void setDataAfterLoading(Object ob) {
            // A non-null file means the write succeeded, which is reported as saved to gallery.
            if (file != null) {
                Toast.makeText(FaceFeaturesActivity.this, getResources().getString(R.string.savedgallery), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(FaceFeaturesActivity.this, getResources().getString(R.string.tryagain), Toast.LENGTH_SHORT).show();
            }
            super.setDataAfterLoading(ob);
        }
    }
}
