/*
 * Loads a photo from a URI string extra and finds exactly one face in it with ML Kit. It turns
 * that face's contour points into proportion, golden-ratio and symmetry scores, held in static
 * BeautyRatio fields, and shows them as a score, progress bars and labels on a result card that
 * can be saved to the gallery or shared. Control runs from onCreate to NetworkTask, which decodes
 * the bitmap, then to analyzer, whose detection success listener computes and displays the score.
 * The listener then starts the attribute step: the TFLite feature engine fills gender, age,
 * emotion and accessory labels, and updateQualityDrivenBeautyScore rescales the score by head
 * pose, brightness and skin smoothness. Because that last step reads and overwrites the shared
 * static BeautyRatio.average_beauty_score, it must run after analyzer has set it. Each progress
 * bar has its own counter and Handler, and onResume re-reads the premium flag to switch between
 * the premium and free views.
 */
package ixlabex.facebeautyscore.facebeautycompare.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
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

import androidx.activity.OnBackPressedCallback;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceContour;
import com.google.mlkit.vision.face.FaceDetection;
import com.google.mlkit.vision.face.FaceDetector;
import com.google.mlkit.vision.face.FaceDetectorOptions;

import ixlabex.facebeautyscore.facebeautycompare.Classes.BaseTask;
import ixlabex.facebeautyscore.facebeautycompare.Classes.BeautyRatio;
import ixlabex.facebeautyscore.facebeautycompare.Classes.HuaweiFaceAttributesAnalyzer;
import ixlabex.facebeautyscore.facebeautycompare.Classes.TFLiteFeatureEngine;
import ixlabex.facebeautyscore.facebeautycompare.Classes.TaskRunner;
import ixlabex.facebeautyscore.facebeautycompare.Classes.Tvg;
import ixlabex.facebeautyscore.facebeautycompare.Classes.UtilClass;
import ixlabex.facebeautyscore.facebeautycompare.Models.GetMyBitmap;
import ixlabex.facebeautyscore.facebeautycompare.R;
import ixlabex.facebeautyscore.facebeautycompare.databinding.ActivityAnalysisBinding;
import ixlabex.facebeautyscore.facebeautycompare.huwaibody.util.CommonUtils;
import ixlabex.facebeautyscore.facebeautycompare.utils.PremiumDialog;
import ixlabex.facebeautyscore.facebeautycompare.utils.SubscriptionManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Results go straight into the view binding. The static fields below, like the BeautyRatio fields,
 * are shared by every instance of the activity, so each analysis overwrites what the previous one
 * left there.
 */
public class FaceAnalysisActivity extends BaseActivity {

    /**
     * The fully qualified class name is used as the log tag for most messages. A few methods log
     * under their own literal tags instead.
     */
    private static final String TAG = FaceAnalysisActivity.class.getName();
    private static Bitmap finalImage;
    /**
     * Rebuilt on every analyzer call. Being static, the options and the InputImage below keep the
     * most recent values across activity instances.
     */
    static FaceDetectorOptions highAccuracyOpts;
    static InputImage image;
    /**
     * The two width and two height margins are recomputed in analyzer from the ratio bitmap size.
     * They are then shrunk one pixel at a time until the box they describe around the face fits
     * inside that bitmap.
     */
    static int marginFaceHeight1;
    static int marginFaceHeight2;
    static int marginFaceWidth1;
    static int marginFaceWidth2;
    ActivityAnalysisBinding binding;
    /**
     * Set in analyzer to a blank bitmap with the same size and config as the bitmap being
     * analyzed. A failure to create it is only logged.
     */
    private static Bitmap tempBitmap;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity,
     * which is the main thread. Runnables posted to it can therefore call setProgress safely.
     */
    private final Handler handler = new Handler();
    /**
     * Written by the background animation thread and read by runnables posted to the main thread,
     * hence volatile. It is never reset, so the next animation starts from the value the last one
     * reached.
     */
    volatile int progressStatus = 0;
    /**
     * The thread currently animating the main score bar. setAnimationwithProgress interrupts it
     * before starting a replacement, so that two threads never step progressStatus at once.
     */
    private Thread progressThread;
    /**
     * The upper, middle and lower symmetry bars each get a Handler and counter of their own. Their
     * animations therefore advance independently of each other and of the main score bar.
     */
    private final Handler handlerUpper = new Handler();
    int progressStatuSupper = 0;

    private final Handler handlerMiddle = new Handler();
    int progressStatusMid = 0;

    private final Handler handlerDown = new Handler();
    int progressStatusDown = 0;

    /**
     * Both flags are constant true and are not consulted by any branch in the code shown.
     */
    private final boolean isFaceFeatureChecked = true;
    private final boolean isFacePointsChecked = true;
    /**
     * Created in onCreate and released in onDestroy. It is nulled afterwards, so
     * runFallbackFeatureAnalysis returns early if a late call arrives after destruction.
     */
    private TFLiteFeatureEngine featureEngine;
    /**
     * Created in onCreate and nulled in onDestroy. None of the code shown reads it between those
     * two points.
     */
    private HuaweiFaceAttributesAnalyzer huaweiFaceAttributesAnalyzer;
    /**
     * Formats with one decimal place. It uses the default locale's symbols, so some locales show a
     * comma, unlike the Locale.US format used when parsing the score.
     */
    DecimalFormat decimalFormat;

    /**
     * All of these paints are configured once in onCreate. Several use a colour with zero alpha,
     * so anything drawn with them is fully transparent.
     */
    private Paint textPaint;
    private Paint faceFeaturePaint;
    private Paint faceFeaturePaintText;
    private Paint facePaint;
    private Paint keypointPaint;
    private Paint eyePaint;
    private Paint eyebrowPaint;
    private Paint nosePaint;
    private Paint noseBasePaint;
    private Paint lipPaint;
    private Paint borderPaint;

    /**
     * Holds the grey "/10" suffix built from HTML in onCreate. It is appended after the numeric
     * score text so the score reads as a value out of ten.
     */
    Spanned textdevide;
    String spanned;

    /**
     * A mutable ARGB_8888 copy of the decoded photo, made once decoding succeeds. Changes to it
     * leave the decoded bitmap untouched.
     */
    private Bitmap templateBitmapCopy;

    /**
     * The URI string from the MAINFACEANALYZER_STRINGPATH extra. NetworkTask.call parses this
     * field again instead of using the Uri it was constructed with.
     */
    String path;
    /**
     * Assigned inside NetworkTask.call and read again in setDataAfterLoading. Null there means
     * decoding failed and the activity closes.
     */
    Bitmap bitmap;
    ReviewManager manager;
    ReviewInfo reviewInfo;
    /**
     * The same object as bitmap, not a copy. Face detection, cropping, the quality checks and the
     * pixel tests all read this reference.
     */
    Bitmap beautyscorebitmap;
    /**
     * Shared by the download and share buttons. A tap on either within 1000 ms of the last
     * accepted tap on either is ignored.
     */
    private long mLastClickTime = 0;
    /**
     * Non-cancelable dialog built in onCreate. It is shown while loading and dismissed by
     * analyzer, which also reveals the root layout.
     */
    Dialog progress;

    /**
     * Refreshed from SubscriptionManager in every onResume, then applied to the views by
     * checkPremium.
     */
    boolean isPremium;
    /**
     * Read once from the IS_USER_CROPPED extra. It decides whether the photo is cropped to the
     * face before emotion analysis and whether a dominant face may be chosen when several are
     * found.
     */
    boolean isUserCroppedImage;

    /**
     * The three parameters arrive as (full image, emotion image, face) but are forwarded as
     * (emotion image, face, full image). So the model runs on the face crop when there is one,
     * while the pixel-based hat and mustache checks and the quality score use the full image.
     */
    private void analyzeAttributesWithHuawei(
            Bitmap originalBitmap,
            Bitmap analyzedBitmap,
            Face detectedFace
    ) {
        // Without a face there are no contours for the smile, baby, hat or mustache checks, so
        // nothing is filled in.
        if (detectedFace == null) {
            return;
        }
        runFallbackFeatureAnalysis(analyzedBitmap, detectedFace, originalBitmap);
    }

    /**
     * Copies an attribute result onto the labels. A negative probability in the result stands for
     * unknown: it is passed on as null, so the eye labels read N/A. The rotation angles for the
     * orientation text and the score update come from the result, not from the Face.
     */
    private void applyHuaweiFeatureResult(HuaweiFaceAttributesAnalyzer.FaceAttributesResult result, Face face,
            Bitmap bitmap) {
        boolean smileDetected = detectSmile(face);
        String displayEmotion = result.emotion();
        float smileProbability = result.smileProbability();
        // shouldShowSmile only compares the emotion with "Happy", so the probability and
        // contour-based smile passed here do not change what is shown.
        boolean finalSmile = shouldShowSmile(smileProbability >= 0.0f ? Float.valueOf(result.smileProbability()) : null,
                smileDetected, displayEmotion, face);
        binding.facebeautyGender.setText(result.gender());
        applyAgeText(result.age(), face);
        binding.facebeautyEmotion.setText(result.emotion());
        binding.facebeautySmile.setText(booleanToYesNo(finalSmile));
        binding.facebeautyLass.setText(booleanToYesNo(result.hasGlasses()));
        binding.facebeautyHatprobability.setText(booleanToYesNo(result.hasHat()));
        binding.facebeautyMoustache.setText(booleanToYesNo(result.hasMustache()));
        // A negative left or right eye probability becomes null, which getEyeOpennessText turns
        // into "N/A" rather than a guess.
        binding.facebeautyLeftrighteyeprob.setText(getEyeOpennessText(result.leftEyeOpenProbability() >= 0.0f
                ? Float.valueOf(result.leftEyeOpenProbability()) : null));
        binding.facebeautyRighteye.setText(getEyeOpennessText(result.rightEyeOpenProbability() >= 0.0f
                ? Float.valueOf(result.rightEyeOpenProbability()) : null));
        String orientationText = getFaceOrientationText(result.rotationX(), result.rotationY(), result.rotationZ());
        binding.facebeautyRotation.setText(orientationText);
        Log.d(TAG, "Huawei attributes - Gender: " + result.gender()
                + ", Age: " + result.age()
                + ", Emotion: " + result.emotion()
                + ", DisplayEmotion: " + displayEmotion
                + ", Smile: " + result.smileProbability()
                + ", SmileDetected: " + smileDetected
                + ", FinalSmile: " + finalSmile
                + ", Glasses: " + result.glassesProbability()
                + ", Hat: " + result.hatProbability()
                + ", Mustache: " + result.mustacheProbability());
        // Rescales the shared score using the result's rotations. Like the other caller, it must
        // run after analyzer has stored the score.
        updateQualityDrivenBeautyScore(face, bitmap, result.rotationX(), result.rotationY(), result.rotationZ());
    }

    private String booleanToYesNo(boolean value) {
        return value ? "Yes" : "No";
    }

    /**
     * Stroke width and text size scale with the bitmap's width. For example, a 1200 px wide bitmap
     * gets a 4 px stroke and 48 px text, so annotations look similar on photos of any resolution.
     */
    private Paint createPaint(Bitmap bitmap) {
        Paint paint = new Paint();
        paint.setColor(Color.MAGENTA);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(bitmap.getWidth() / 300.0f);
        paint.setTextSize(bitmap.getWidth() / 25.0f);
        return paint;
    }

    /**
     * Draws on a mutable ARGB_8888 copy so the caller's bitmap is never changed. Only the eyebrow
     * overlay from drawEyebrowSymmetric is added, and it starts in yellow because that colour is
     * set last.
     */
    private Bitmap drawContours(Face face, Bitmap bitmap) {
        Bitmap resultBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(resultBitmap);

        // Paint setup
        Paint paint = new Paint();
        paint.setColor(Color.MAGENTA);
        paint.setStrokeWidth(3f);
        paint.setStyle(Paint.Style.STROKE);

        paint.setColor(Color.YELLOW);
        drawEyebrowSymmetric(face, canvas, paint);
        return resultBitmap;
    }

    /**
     * Pairs the left and right points by index and sums only their horizontal gaps. For example, 5
     * pairs with a total gap of 50 give 1 − 50 / 500 = 0.9, returned as 90. The score drops below
     * zero when the average gap passes 100, and with no pairs the 0 / 0 result is NaN, which the
     * int cast turns into 0.
     */
    private int calculateSymmetryScore(List<PointF> leftPoints, List<PointF> rightPoints) {
        // Extra points on the longer list are ignored, so lists of different lengths compare only
        // their shared prefix.
        int numPoints = Math.min(leftPoints.size(), rightPoints.size());
        float totalDifference = 0;
        for (int i = 0; i < numPoints; i++) {
            PointF leftPoint = leftPoints.get(i);
            PointF rightPoint = rightPoints.get(i);
            float dx = Math.abs(leftPoint.x - rightPoint.x);
            totalDifference += dx;
        }
        // Each point pair is scaled against a fixed difference of 100
        float maxDifferencePerPoint = 100;
        float maxPossibleDifference = numPoints * maxDifferencePerPoint;
        float score = (1 - (totalDifference / maxPossibleDifference)) * 100;
        return (int) score;
    }

    /**
     * Returns an annotated copy of the bitmap. Matching eyebrow-top points are joined by lines and
     * labelled 1, 2, 3… from the outer end, in a font sized to 1/25 of the bitmap width.
     */
    private Bitmap drawFaceAnnotations(Face face, Bitmap bitmap) {
        Bitmap resultBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(resultBitmap);
        Paint paint = createPaint(resultBitmap);
        Paint symmetricPaint = new Paint();
        symmetricPaint.setColor(Color.MAGENTA);
        symmetricPaint.setTextSize(resultBitmap.getWidth() / 25.0f);
        // Draw horizontal symmetry lines
        List<PointF> leftEyebrowTopPoints = face.getContour(FaceContour.LEFT_EYEBROW_TOP).getPoints();
        List<PointF> rightEyebrowTopPoints = face.getContour(FaceContour.RIGHT_EYEBROW_TOP).getPoints();
        // Pairs points by index up to the shorter eyebrow list, so both sides get the same number
        // of labels.
        for (int i = 0; i < Math.min(leftEyebrowTopPoints.size(), rightEyebrowTopPoints.size()); i++) {
            PointF left = leftEyebrowTopPoints.get(i);
            PointF right = rightEyebrowTopPoints.get(i);
            canvas.drawLine(left.x, left.y, right.x, right.y, paint);
            // The label sits 10 px above the point so it does not cover the line end drawn there.
            canvas.drawText(String.valueOf(i + 1), left.x, left.y - 10, symmetricPaint);
            canvas.drawText(String.valueOf(i + 1), right.x, right.y - 10, symmetricPaint);
        }
        List<PointF> upperLipTopPoints = face.getContour(FaceContour.UPPER_LIP_TOP).getPoints();
        List<PointF> upperLipBottomPoints = face.getContour(FaceContour.UPPER_LIP_BOTTOM).getPoints();
        for (int i = 0; i < Math.min(upperLipTopPoints.size(), upperLipBottomPoints.size()); i++) {
            PointF top = upperLipBottomPoints.get(i);
            PointF bottom = upperLipBottomPoints.get(i);
            canvas.drawLine(top.x, top.y, bottom.x, bottom.y, paint);
        }
        return resultBitmap;
    }

    /**
     * The text size and position are fixed in pixels, so on small bitmaps the text covers more of
     * the image. A score below 50 is labelled "Not Very Symmetrical" and anything else
     * "Symmetrical".
     */
    private Bitmap drawSymmetryScore(Bitmap bitmap, int score) {
        Bitmap resultBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(resultBitmap);
        Paint paint = new Paint();
        paint.setColor(Color.MAGENTA);
        paint.setTextSize(60.0f);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawText(score + "/100: " + (score < 50 ? "Not Very Symmetrical" : "Symmetrical"), 50.0f, 100.0f, paint);
        return resultBitmap;
    }

    /**
     * Builds an open polyline through the points in list order; the first point is visited twice,
     * which adds no length. A null or empty list draws nothing, and the path is never closed back
     * to the start.
     */
    private void drawContourLine(Canvas canvas, List<PointF> points, Paint paint) {
        if (points != null && points.size() > 0) {
            Path path = new Path();
            path.moveTo(points.get(0).x, points.get(0).y);
            for (PointF point : points) {
                path.lineTo(point.x, point.y);
            }
            canvas.drawPath(path, paint);
        }
    }

    /**
     * Scales each axis by the ratio of target size to source size. For example, (100, 50) from a
     * 1000×500 source onto a 500×250 target becomes (50, 25). A source dimension of 0 makes the
     * ratio infinite.
     */
    private PointF mapCoordinates(PointF point, int sourceWidth, int sourceHeight, int targetWidth, int targetHeight) {
        float mappedX = point.x * ((float) targetWidth / sourceWidth);
        float mappedY = point.y * ((float) targetHeight / sourceHeight);
        return new PointF(mappedX, mappedY);
    }

    /**
     * The single exit path, used by the back callback, by the back button through the dispatcher,
     * and by a failed decode.
     */
    private void onFinishOperation() {
        finish();
    }

    /**
     * Order matters here. The binding must be inflated before any view is touched, and the dialog
     * must be shown with the root hidden before the background decode starts. Otherwise the
     * unfilled card would flash on screen.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAnalysisBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setUpEdgeToEdge(findViewById(R.id.main), getWindow());

        // Glide requires clearMemory on the main thread and clearDiskCache off it, which is why
        // the disk clear runs on a new thread. Clearing both makes a reused path load fresh from
        // its source.
        Glide.get(this).clearMemory();
        new Thread(() -> Glide.get(this).clearDiskCache()).start();

        // Asks for the in-app review flow early. reviewInfo stays null unless the request
        // succeeds.
        manager = ReviewManagerFactory.create(this);
        manager.requestReviewFlow().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                reviewInfo = (ReviewInfo) task.getResult();
            }
        });
        // Both analysis helpers are created here, before the decode task starts, so they already
        // exist when the detection results arrive.
        featureEngine = new TFLiteFeatureEngine(this);
        huaweiFaceAttributesAnalyzer = new HuaweiFaceAttributesAnalyzer(this);

        // One decimal place. For example, 7.456 is formatted as "7.5".
        decimalFormat = new DecimalFormat("0.0");
        // The grey "/10" markup is parsed once here and reused each time a score is written.
        spanned = "<font color='#A7A7A7'>" + "/10" + "</font>";
        Log.d(TAG, "onBindViewHolder: else");
        textdevide = Html.fromHtml(spanned, Html.FROM_HTML_MODE_LEGACY);
        textPaint = new Paint();
        // "#00000000" has zero alpha, so text drawn with this paint is invisible.
        textPaint.setColor(Color.parseColor("#00000000"));
        textPaint.setTextSize(CommonUtils.dp2px(this, 6));
        textPaint.setTypeface(Typeface.DEFAULT);

        faceFeaturePaintText = new Paint();
        faceFeaturePaintText.setColor(Color.parseColor("#00000000"));
        faceFeaturePaintText.setTextSize(CommonUtils.dp2px(this, 11));
        faceFeaturePaintText.setTypeface(Typeface.DEFAULT);

        faceFeaturePaint = new Paint();
        // Takes the text paint's colour, so both paints stay the same colour.
        faceFeaturePaint.setColor(faceFeaturePaintText.getColor());
        faceFeaturePaint.setStyle(Paint.Style.STROKE);
        faceFeaturePaint.setStrokeWidth(CommonUtils.dp2px(this, 2));

        // One dp-based stroke width shared by the face, eye, eyebrow, nose, lip and border paints,
        // so outlines have the same physical thickness on any screen density.
        float strokeWidth = CommonUtils.dp2px(this, 1);
        facePaint = new Paint();
        facePaint.setColor(Color.parseColor("#00000000"));
        facePaint.setStyle(Paint.Style.STROKE);
        facePaint.setStrokeWidth(strokeWidth);

        keypointPaint = new Paint();
        // The only paint here with a visible colour: solid red fill for key points.
        keypointPaint.setColor(Color.RED);
        keypointPaint.setStyle(Paint.Style.FILL);
        keypointPaint.setStrokeWidth(CommonUtils.dp2px(this, 2));

        eyePaint = new Paint();
        eyePaint.setColor(Color.parseColor("#00000000"));
        eyePaint.setStyle(Paint.Style.STROKE);
        eyePaint.setStrokeWidth(strokeWidth);

        eyebrowPaint = new Paint();
        eyebrowPaint.setColor(Color.parseColor("#00000000"));
        eyebrowPaint.setStyle(Paint.Style.STROKE);
        eyebrowPaint.setStrokeWidth(strokeWidth);

        nosePaint = new Paint();
        nosePaint.setColor(Color.parseColor("#00000000"));
        nosePaint.setStyle(Paint.Style.STROKE);
        nosePaint.setStrokeWidth(strokeWidth);

        noseBasePaint = new Paint();
        noseBasePaint.setColor(Color.parseColor("#00000000"));
        noseBasePaint.setStyle(Paint.Style.STROKE);
        noseBasePaint.setStrokeWidth(strokeWidth);

        lipPaint = new Paint();
        lipPaint.setColor(Color.parseColor("#00000000"));
        lipPaint.setStyle(Paint.Style.STROKE);
        lipPaint.setStrokeWidth(strokeWidth);

        borderPaint = new Paint();
        borderPaint.setColor(Color.parseColor("#00000000"));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(strokeWidth);

        // Blocks touches and back presses while shown. The transparent window background leaves
        // only the layout's own content visible.
        progress = new Dialog(this);
        progress.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progress.setContentView(R.layout.dialog_progress);
        progress.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        progress.setCancelable(false);
        progress.setCanceledOnTouchOutside(false);

        // The root stays invisible until analyzer dismisses the dialog, so half-filled results are
        // never shown.
        if ((!isFinishing()) && progress != null) {
            progress.show();
            binding.rootll.setVisibility(View.INVISIBLE);
        }
        // Without the path extra nothing loads and the dialog stays up, because only NetworkTask
        // leads on to analyzer.
        if (getIntent() != null) {
            // Defaults to false, so the face is cropped before emotion analysis and any photo with
            // more than one face is rejected.
            isUserCroppedImage = getIntent().getBooleanExtra("IS_USER_CROPPED", false);
            if (getIntent().hasExtra("MAINFACEANALYZER_STRINGPATH")) {
                path = getIntent().getStringExtra("MAINFACEANALYZER_STRINGPATH");
                Log.e("TEST_MY", "face_analysis: " + path);
                // Shows the photo at full quality with both caches skipped. On a load error the
                // face_image drawable is shown instead.
                Glide.with(this).
                        load(Uri.parse(path))
                        .placeholder(R.drawable.placeholder)
                        .fitCenter()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .apply(RequestOptions.errorOf(R.drawable.face_image)).into(binding.faceImage);

                // Loading at 5×5 and stretching with centerCrop turns the same photo into a
                // coarse, blurred-looking backdrop.
                Glide.with(this).load(Uri.parse(path)).override(5, 5).error(R.drawable.placeholder).centerCrop().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(binding.blurImageView);
                // Decoding, with the sampling and rotation handling, is handed to NetworkTask
                // through TaskRunner. Detection waits until a bitmap exists.
                new TaskRunner().executeAsync(new NetworkTask(this, Uri.parse(path)));
            }
        }

        // Goes through the dispatcher, so the back button and the system back gesture end in the
        // same callback.
        binding.backbtn.setOnClickListener(v ->
                getOnBackPressedDispatcher().onBackPressed());
        // Save and share snapshot the card. The shared mLastClickTime stops repeated taps from
        // starting several snapshot tasks.
        binding.downloadbtn.setOnClickListener(v -> {
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            finishImage();
        });
        binding.sharebtn.setOnClickListener(v -> {
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            shareImage();
        });
        // The medal area opens an informational dialog, while the premium image opens the
        // subscription screen. Returning from that screen runs onResume, which re-reads the
        // premium flag.
        binding.imgPremium.setOnClickListener(v ->
                startActivity(new Intent(FaceAnalysisActivity.this, SubscriptionPlanActivity.class)));
        binding.medalLlPremium.setOnClickListener(v ->
                new PremiumDialog(this, getString(R.string.beauty_score_text)).show());
        // Registered with this activity as lifecycle owner, so it is active only while the
        // activity is started, and every back press finishes it.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onFinishOperation();
            }
        });
    }

    /**
     * Releases the TFLite engine before dropping the reference. A feature callback still pending
     * after this must see null and skip its work.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check makes the release happen only once even if this runs again.
        if (featureEngine != null) {
            featureEngine.release();
            featureEngine = null;
        }
        huaweiFaceAttributesAnalyzer = null;
    }

    /**
     * Each tap builds a new task, so each save takes a fresh snapshot of the card.
     */
    private void finishImage() {
        new TaskRunner().executeAsync(new MyfinishImage());
    }

    /**
     * Saves the result card as a JPEG at quality 100. The field initializer below runs while the
     * task is being constructed, on the main thread in the click handler, so the view is captured
     * before TaskRunner receives the task.
     */
    public class MyfinishImage extends BaseTask {
        File file;
        /**
         * Reading the view here, rather than in call, keeps the view access on the thread that
         * owns it.
         */
        Bitmap selectedImage = UtilClass.convertViewToBitmap(binding.layoutCardRoot);

        @Override
        public Boolean call() {
            // createDir supplies the target file, and the JPEG bytes are written there.
            file = UtilClass.createDir(FaceAnalysisActivity.this);
            try {
                FileOutputStream out = new FileOutputStream(file);
                selectedImage.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
                out.close();
                // Registers the new JPEG with the media scanner so it shows up in the gallery
                // without a device rescan.
                MediaScannerConnection.scanFile(FaceAnalysisActivity.this, new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
            } catch (IOException e) {
                e.printStackTrace();
                // Clearing the file reference is what tells setDataAfterLoading to show the
                // try-again message instead of the saved message.
                file = null;
                return null;
            }
            return true;
        }

        @Override
        public void setDataAfterLoading(Object result1) {
            // Success is judged by the file field, not by the returned value.
            if (file != null) {
                Toast.makeText(FaceAnalysisActivity.this, FaceAnalysisActivity.this.getResources().getString(R.string.savedgallery), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(FaceAnalysisActivity.this, FaceAnalysisActivity.this.getResources().getString(R.string.tryagain), Toast.LENGTH_SHORT).show();
            }
            super.setDataAfterLoading(result1);
        }

        @Override
        public void setUiForLoading() {

        }
    }

    /**
     * Like finishImage, each share builds a new task and a new snapshot of the card.
     */
    private void shareImage() {
        new TaskRunner().executeAsync(new MyshareImage());
    }

    /**
     * Shares the card as a PNG. The snapshot is taken at construction time, as in MyfinishImage.
     */
    public class MyshareImage extends BaseTask {
        /**
         * The capture happens on the main thread during construction, before any work is handed
         * off.
         */
        Bitmap selectedImage = UtilClass.convertViewToBitmap(binding.layoutCardRoot);
        Uri uri;

        @Override
        public Boolean call() {
            // getImageToShare returns null on any failure, and setDataAfterLoading checks for
            // that.
            uri = getImageToShare(selectedImage);
            return true;
        }

        @Override
        public void setUiForLoading() {
        }

        @Override
        public void setDataAfterLoading(Object result1) {
            // Without a content URI there is nothing to attach, so the user gets the try-again
            // toast and no chooser.
            if (uri == null) {
                Toast.makeText(FaceAnalysisActivity.this, FaceAnalysisActivity.this.getResources().getString(R.string.tryagain), Toast.LENGTH_SHORT).show();
                super.setDataAfterLoading(result1);
                return;
            }
            // A chooser with the image stream, the app name as subject and a store line as text.
            // The "image/png" type matches the PNG written by getImageToShare.
            Intent share = new Intent(Intent.ACTION_SEND);
            share.putExtra(Intent.EXTRA_STREAM, uri);
            share.putExtra(Intent.EXTRA_SUBJECT, getApplicationContext().getResources().getString(R.string.app_name));
            share.putExtra(Intent.EXTRA_TEXT, "Download " + getApplicationContext().getResources().getString(R.string.app_name) + " application from " + "  - https://play.google.com/store/apps/details?id=" + getPackageName());
            share.setType("image/png");
            startActivity(Intent.createChooser(share, "Share Via"));
            super.setDataAfterLoading(result1);
        }
    }

    /**
     * Writes the bitmap to images/shared_image.png under the cache directory and returns a
     * FileProvider content URI for it. The file name is fixed, so each share overwrites the
     * previous image. Any failure, including a missing provider authority, is logged and gives
     * null.
     */
    private Uri getImageToShare(Bitmap bitmap) {
        // Cache storage needs no storage permission. The images subfolder is created on demand by
        // mkdirs.
        File imagefolder = new File(getCacheDir(), "images");
        Uri uri = null;
        try {
            imagefolder.mkdirs();
            // The PNG is written at quality 100. Quality has no effect on PNG compression, so the
            // output is lossless.
            File file = new File(imagefolder, "shared_image.png");
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            // The authority must match the FileProvider authority declared for this package. Any
            // exception is logged, and the method then returns null.
            uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
        } catch (Exception e) {
            Log.e(TAG, "Error writing share image", e);
        }
        return uri;
    }

    /**
     * Re-reading the flag here, not only in onCreate, makes a purchase made on the subscription
     * screen take effect as soon as the user comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The flag is cached in the field so checkPremium can be called without querying
        // SubscriptionManager again.
        isPremium = SubscriptionManager.getInstance(this).isPremium();
        checkPremium();
    }

    /**
     * Switches between two view sets. Premium shows the medal and the adjective and hides the ads,
     * premium prompt and blur. Non-premium does the reverse and applies the colour list to the
     * premium text.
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
            // In the non-premium state the real adjective and medal are hidden behind the blur
            // image and the premium call to action.
            binding.flAds.setVisibility(View.VISIBLE);
            binding.medalLlPremium.setVisibility(View.VISIBLE);
            binding.medalLl.setVisibility(View.GONE);
            binding.faceadjective.setVisibility(View.GONE);
            binding.txtPremium.setVisibility(View.VISIBLE);
            Tvg.change(binding.txtPremium, new int[]{Color.parseColor("#F87389"),
                    Color.parseColor("#FFB65A"), Color.parseColor("#C0CD8C"),
                    Color.parseColor("#71DAD5"), Color.parseColor("#2DB8B4")});
            binding.blurPremiumImg.setVisibility(View.VISIBLE);
            binding.llPremium.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Counts up by one every 10 ms, with its own counter, progressStatusDown.
     */
    private void setAnimationWithProgressDown(ProgressBar progressbeautyscore, int average_beauty_score) {
        // The loop runs on a new thread each call. The counter is never reset, so a target lower
        // than the current value does nothing and the bar stays where it is.
        Log.e(TAG, "onSuccess:process " + average_beauty_score);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Reaching a symmetry value of 80 takes about 0.8 s at one step per 10 ms. An
                // interrupt is only logged and the loop continues.
                while (progressStatusDown < average_beauty_score) {
                    progressStatusDown++;
                    // setProgress must run on the main thread, hence the post. The posted runnable
                    // reads the field when it runs, so it may show a slightly later value than the
                    // step that posted it.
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
     * Counts up by one every 10 ms, with its own counter, progressStatusMid.
     */
    private void setAnimationWithProgressMiddle(ProgressBar progressbeautyscore, int average_beauty_score) {
        // Same stepping as the lower bar, applied to the eye symmetry bar in the middle.
        Log.e(TAG, "onSuccess:process " + average_beauty_score);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Stops once the counter reaches the target. Targets at or below the current
                // counter leave the bar unchanged.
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
     * Counts up by one every 10 ms, with its own counter, progressStatuSupper.
     */
    private void setAnimationWithProgressUpper(ProgressBar progressbeautyscore, int average_beauty_score) {
        // Same stepping as the other symmetry bars, applied to the upper bar, which analyzer feeds
        // with the face symmetry percentage.
        Log.e(TAG, "onSuccess:process " + average_beauty_score);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Counts only upward. A later call with a higher target continues from where the
                // previous animation stopped.
                while (progressStatuSupper < average_beauty_score) {
                    progressStatuSupper++;
                    handlerUpper.post(new Runnable() {
                        @Override
                        public void run() {
                            progressbeautyscore.setProgress(progressStatuSupper);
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
     * Each view loads its own scale_in instance, so each animation runs with its own state. It is
     * called right after analyzer starts, so the card animates in as it becomes visible.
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

    /**
     * Steps by one every 10 ms, so reaching 70 from 0 takes about 0.7 s. The counter is a field
     * that is never reset, so a later call stops the earlier animation and moves the bar from its
     * current value up or down to the new target.
     */
    private void setAnimationwithProgress(ProgressBar progressbeautyscore, int average_beauty_score) {
        Log.e(TAG, "onSuccess:process " + average_beauty_score);
        // Without this interrupt a second call, such as the one from
        // updateQualityDrivenBeautyScore, would leave two threads changing progressStatus in
        // opposite directions.
        if (progressThread != null) {
            progressThread.interrupt();
        }
        progressThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Checking the interrupt flag here stops the loop between steps. The catch below
                // stops it while it is sleeping.
                while (progressStatus != average_beauty_score && !Thread.currentThread().isInterrupted()) {
                    // Steps one unit toward the target in either direction. For example, a bar at
                    // 62 with a new target of 57 moves down through 61…57.
                    progressStatus += progressStatus < average_beauty_score ? 1 : -1;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            progressbeautyscore.setProgress(progressStatus);
                        }
                    });
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        // Catching InterruptedException clears the interrupt flag, so the loop
                        // condition would not see it. Returning is what actually ends the old
                        // animation.
                        return;
                    }
                }
            }
        });
        // Kept in progressThread, so the next call can interrupt this thread.
        progressThread.start();
    }

    /**
     * Decodes the photo and then starts the analysis. setUiForLoading shows the dialog, call
     * produces the bitmap, and setDataAfterLoading either runs analyzer or closes the activity.
     */
    public class NetworkTask extends BaseTask {
        Context c1;
        Uri result_uri;

        public NetworkTask(Context c1, Uri result_uri) {
            this.c1 = c1;
            this.result_uri = result_uri;
        }

        @Override
        public void setUiForLoading() {
            // Shows the same dialog onCreate already opened, unless the activity is finishing.
            Log.e("Image_list", "setUiForLoading: ");
            if ((!isFinishing()) && progress != null) {
                progress.show();
            }
        }

        /**
         * Stores the decoded bitmap in the activity's bitmap field as well as returning it.
         * setDataAfterLoading reads the field, not its result argument.
         */
        @Override
        public Bitmap call() {
            Log.e("Image_list", "call: ");
            GetMyBitmap getMyBitmap = new GetMyBitmap();
            // Parses the path field again. The result_uri passed to the constructor is stored but
            // not read here.
            bitmap = getMyBitmap.handleSamplingAndRotationBitmap(FaceAnalysisActivity.this, Uri.parse(path));
            Log.e("TEST_MY", "face_analysis_bitmap: " + bitmap);
            return bitmap;
        }

        @Override
        public void setDataAfterLoading(Object result) {
            // A null bitmap means the image could not be decoded, so the user sees "Empty bitmap"
            // and the activity finishes before detection.
            Log.e("onActivityResult", "onActivityResult: " + bitmap);
            if (bitmap != null) {
                // The mutable ARGB_8888 copy is kept separately. beautyscorebitmap shares the
                // decoded bitmap itself.
                templateBitmapCopy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                beautyscorebitmap = bitmap;
            } else {
                Log.e("TEST_MY", "face_analysis_bitmap:--ekse ");
                Toast.makeText(FaceAnalysisActivity.this, "Empty bitmap", Toast.LENGTH_SHORT).show();
                onFinishOperation();
                return;
            }
            if (bitmap != null) {
                analyzer();
                setAnimationviews();
            } else {
                Log.e("TEST_MY", "face_analysis_bitmap:--ekse ");
                Toast.makeText(FaceAnalysisActivity.this, "Empty bitmap", Toast.LENGTH_SHORT).show();
                onFinishOperation();
            }
        }
    }

    /**
     * Runs ML Kit face detection on beautyscorebitmap and does all the scoring in the success
     * listener. Play services Task listeners added without an executor run on the main thread, so
     * the views can be updated directly, and runOnUiThread there runs at once. The detector is
     * closed once the task completes, whatever the outcome.
     */
    private void analyzer() {
        // Dismissing here reveals the card before detection finishes. The bars animate from zero
        // once the score arrives.
        if (this.progress != null && this.progress.isShowing()) {
            this.progress.dismiss();
            binding.rootll.setVisibility(View.VISIBLE);
        }
        // Accurate mode with all landmarks, all contours and classification. The scoring reads
        // contour points by fixed index, and classification supplies the eye-open probabilities
        // shown later.
        highAccuracyOpts =
                new FaceDetectorOptions.Builder()
                        .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_ACCURATE)
                        .setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_ALL)
                        .setContourMode(FaceDetectorOptions.CONTOUR_MODE_ALL)
                        .setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_ALL)
                        .build();

        // A new client is created on every run. The complete listener closes it, so it must not be
        // reused after this call.
        FaceDetector detector1 = FaceDetection.getClient(highAccuracyOpts);
        // getConfig can return null for some bitmaps, in which case createBitmap throws. The catch
        // only logs, and analysis goes on without tempBitmap.
        try {
            tempBitmap = Bitmap.createBitmap(beautyscorebitmap.getWidth(), beautyscorebitmap.getHeight(), beautyscorebitmap.getConfig());
        } catch (Exception e) {
            Log.e(TAG, "fail: " + e.getMessage());
            e.printStackTrace();
        }
        // Rotation 0 means the detector takes the bitmap as already upright. Any orientation fix
        // must have happened during decoding.
        image = InputImage.fromBitmap(beautyscorebitmap, 0);
        Log.e(TAG, "onSuccess: " + image.getHeight());
        // Failure and success both end in listeners below. The complete listener, attached after
        // them, closes the detector.
        detector1.process(image)
                .addOnSuccessListener(new OnSuccessListener<List<Face>>() {
                    @Override
                    public void onSuccess(List<Face> faces) {
                        // Returns null both when nothing was found and when several faces were
                        // found without a clear dominant one. The two branches below separate
                        // these cases by whether the list is empty.
                        Face face = resolveDetectedFaceForAnalysis(faces, beautyscorebitmap);

                        // Handle no face or multiple faces scenario
                        if (face == null && faces.isEmpty()) {
                            Log.e(TAG, "No faces detected");
                            runOnUiThread(() -> {
                                handleNoFaceDetectedExit();
                            });
                            return;
                        }

                        // Several faces and none chosen: the activity stays open with the no-data
                        // layout instead of a score.
                        if (face == null) {
                            Log.e(TAG, "Multiple faces detected: " + faces.size());
                            runOnUiThread(() -> {
                                Toast.makeText(FaceAnalysisActivity.this,
                                    "Please select a photo with only ONE face. Multiple faces detected.",
                                    Toast.LENGTH_LONG).show();

                                // Hiding the medal and status sections stops stale or placeholder
                                // values from appearing next to the multiple-faces message.
                                hideScoreAndStatus();
                            });
                            return;
                        }

                        // The detector's bounding box, used only to crop the emotion input.
                        Rect bounds = face.getBoundingBox();

                        // User-cropped images are used as they are; otherwise the face is cropped for the TFLite model
                        Bitmap emotionBitmap;
                        Bitmap imageBitmap = beautyscorebitmap;
                        // User-cropped photos are already framed around the face, so cropping
                        // again would only cut away context.
                        if (isUserCroppedImage) {
                            Log.d(TAG, "Input image already cropped by user. Skipping internal face crop.");
                            Log.d(TAG, "Strategy: Using provided cropped bitmap directly for emotion analysis");
                            emotionBitmap = imageBitmap;
                        } else {
                            Log.d(TAG, "Cropping to exact face area for TFLite model...");
                            Log.d(TAG, "Original bitmap size: " + beautyscorebitmap.getWidth() + "x" + beautyscorebitmap.getHeight());

                            // Returns null when the padded crop would be under 200 px on either
                            // side, or when cropping throws. The branch below then uses the full
                            // photo for emotion analysis too.
                            emotionBitmap = cropBitmapToFace(beautyscorebitmap, bounds);

                            if (emotionBitmap != null) {
                                Log.d(TAG, "Face crop successful. Emotion bitmap size: " + emotionBitmap.getWidth() + "x" + emotionBitmap.getHeight());
                                Log.d(TAG, "Strategy: Using cropped face for TFLite emotion analysis, original for beauty analysis");
                            } else {
                                emotionBitmap = beautyscorebitmap;
                                Log.d(TAG, "Face crop failed, using original bitmap for both analyses");
                            }
                        }

                        Log.d(TAG, "Beauty analysis bitmap size: " + imageBitmap.getWidth() + "x" + imageBitmap.getHeight());
                        Log.d(TAG, "Emotion analysis bitmap size: " + emotionBitmap.getWidth() + "x" + emotionBitmap.getHeight());

                        // The contour coordinates read below are in beautyscorebitmap's pixel
                        // space. This result is only used again later as the input for the ratio
                        // bitmap.
                        Bitmap facebeautyscorebitmapnew = BeautyRatio.getBeautyRatio(imageBitmap);

                        Log.e(TAG, "onSuccess: Processing single face");

                        // Initialize the value with default values
                        BeautyRatio.isFaceInclined = false;
                        BeautyRatio.HeadEulerAngleX = 0.0f;
                        BeautyRatio.HeadEulerAngleY = 0.0f;
                        BeautyRatio.HeadEulerAngleZ = 0.0f;

                        // Check face orientation angles
                        BeautyRatio.HeadEulerAngleX = face.getHeadEulerAngleX();
                        BeautyRatio.HeadEulerAngleY = face.getHeadEulerAngleY();
                        BeautyRatio.HeadEulerAngleZ = face.getHeadEulerAngleZ();

                        // A turned or tilted face distorts every horizontal and vertical ratio
                        // below. Scoring stops here, isFaceInclined is set, and the no-data layout
                        // is shown with the current angles in a toast.
                        if (!isFaceFacingForwardForAnalysis(BeautyRatio.HeadEulerAngleX, BeautyRatio.HeadEulerAngleY, BeautyRatio.HeadEulerAngleZ)) {
                            BeautyRatio.isFaceInclined = true;
                            runOnUiThread(() -> {
                                showFaceAngleNotSupportedMessage(BeautyRatio.HeadEulerAngleX, BeautyRatio.HeadEulerAngleY, BeautyRatio.HeadEulerAngleZ);
                                hideScoreAndStatus();
                            });
                            return;
                        }

                        // Traversing through specific face contours and adding them into arraylist
                        List<PointF> left_eye_array = face.getContour(FaceContour.LEFT_EYE).getPoints();
                        ArrayList<Float> left_eye_arrayY = new ArrayList<>();
                        ArrayList<Float> left_eye_arrayX = new ArrayList<>();
                        for (int i = 0; i < left_eye_array.size(); i++) {
                            left_eye_arrayY.add(left_eye_array.get(i).y);
                            left_eye_arrayX.add(left_eye_array.get(i).x);
                        }
                        // For the left eye LEOX takes the minimum X and LEIX the maximum. The
                        // right-eye block below mirrors this: REOX takes the maximum and REIX the
                        // minimum.
                        BeautyRatio.LETY = BeautyRatio.minArray(left_eye_arrayY);
                        BeautyRatio.LEBY = BeautyRatio.maxArray(left_eye_arrayY);
                        BeautyRatio.LEOX = BeautyRatio.minArray(left_eye_arrayX);
                        BeautyRatio.LEIX = BeautyRatio.maxArray(left_eye_arrayX);

                        // For example, a top edge at y = 400 and a bottom edge at y = 430 give
                        // LEMY = 415.
                        BeautyRatio.LEMY = (BeautyRatio.LETY + BeautyRatio.LEBY) / 2;

                        List<PointF> right_eye_array = face.getContour(FaceContour.RIGHT_EYE).getPoints();
                        ArrayList<Float> right_eye_arrayY = new ArrayList<>();
                        ArrayList<Float> right_eye_arrayX = new ArrayList<>();
                        for (int i = 0; i < right_eye_array.size(); i++) {
                            right_eye_arrayY.add(right_eye_array.get(i).y);
                            right_eye_arrayX.add(right_eye_array.get(i).x);
                        }
                        BeautyRatio.RETY = BeautyRatio.minArray(right_eye_arrayY);
                        BeautyRatio.REBY = BeautyRatio.maxArray(right_eye_arrayY);
                        BeautyRatio.REMY = (BeautyRatio.RETY + BeautyRatio.REBY) / 2;
                        // The min/max roles are swapped compared with the left eye, so each pair
                        // measures the same side of its eye relative to the face.
                        BeautyRatio.REOX = BeautyRatio.maxArray(right_eye_arrayX);
                        BeautyRatio.REIX = BeautyRatio.minArray(right_eye_arrayX);

                        // Each getContour call here returns a contour that is dereferenced right
                        // away. A face without contour data throws before any score is set.
                        List<PointF> left_cheek = face.getContour(FaceContour.LEFT_CHEEK).getPoints();
                        List<PointF> right_cheek = face.getContour(FaceContour.RIGHT_CHEEK).getPoints();

                        List<PointF> left_eyebrow_bottom = face.getContour(FaceContour.LEFT_EYEBROW_BOTTOM).getPoints();
                        ArrayList<Float> left_eyebrow_bottomY = new ArrayList<>();
                        for (int i = 0; i < left_eyebrow_bottom.size(); i++) {
                            left_eyebrow_bottomY.add(left_eyebrow_bottom.get(i).y);
                        }

                        List<PointF> right_eyebrow_bottom = face.getContour(FaceContour.RIGHT_EYEBROW_BOTTOM).getPoints();
                        List<PointF> faceOval = face.getContour(FaceContour.FACE).getPoints();

                        ArrayList<Float> faceOvalX = new ArrayList<>();
                        ArrayList<Float> faceOvalY = new ArrayList<>();

                        // A coordinate is kept only if it is nonzero and larger than its own index
                        // i. For example, at index 5 an x of 3 is dropped. faceOvalX and faceOvalY
                        // can therefore end up with different lengths.
                        for (int i = 0; i < faceOval.size(); i++) {
                            if (i < faceOval.get(i).x && faceOval.get(i).x != 0) {
                                faceOvalX.add(faceOval.get(i).x);
                            }
                            if (i < faceOval.get(i).y && faceOval.get(i).y != 0) {
                                faceOvalY.add(faceOval.get(i).y);
                            }
                        }

                        // Scans for the oval points lying at the extreme X values and records
                        // their Y. When several points share the extreme, the last one in contour
                        // order wins.
                        for (int i = 0; i < faceOval.size(); i++) {
                            if (faceOval.get(i).x == BeautyRatio.minArray(faceOvalX)) {
                                BeautyRatio.LFY = faceOval.get(i).y;
                            }

                            if (faceOval.get(i).x == BeautyRatio.maxArray(faceOvalX)) {
                                BeautyRatio.RFY = faceOval.get(i).y;
                            }
                        }

                        // Same scan for the extreme Y values, recording the X of the topmost and
                        // bottommost oval points.
                        for (int i = 0; i < faceOval.size(); i++) {
                            if (faceOval.get(i).y == BeautyRatio.minArray(faceOvalY)) {
                                BeautyRatio.TFX = faceOval.get(i).x;
                            }

                            if (faceOval.get(i).y == BeautyRatio.maxArray(faceOvalY)) {
                                BeautyRatio.BFX = faceOval.get(i).x;
                            }
                        }

                        // The face extents come from the filtered lists, so they match the extreme
                        // points found in the two scans above.
                        BeautyRatio.RFX = BeautyRatio.maxArray(faceOvalX);
                        BeautyRatio.LFX = BeautyRatio.minArray(faceOvalX);
                        BeautyRatio.TFY = BeautyRatio.minArray(faceOvalY);
                        BeautyRatio.BFY = BeautyRatio.maxArray(faceOvalY);

                        List<PointF> left_eyebrow_top = face.getContour(FaceContour.LEFT_EYEBROW_TOP).getPoints();
                        List<PointF> right_eyebrow_top = face.getContour(FaceContour.RIGHT_EYEBROW_TOP).getPoints();
                        List<PointF> lower_lip_top = face.getContour(FaceContour.LOWER_LIP_TOP).getPoints();
                        ArrayList<Float> lower_lip_topY = new ArrayList<>();
                        ArrayList<Float> lower_lip_topX = new ArrayList<>();

                        for (int i = 0; i < lower_lip_top.size(); i++) {
                            lower_lip_topY.add(lower_lip_top.get(i).y);
                            lower_lip_topX.add(lower_lip_top.get(i).x);
                        }

                        // Because y grows downward, the maximum Y of the lower lip's top edge is
                        // its lowest point. Both fields get that value, and it becomes the top of
                        // the lower-lip thickness measured below.
                        BeautyRatio.LMTY = BeautyRatio.maxArray(lower_lip_topY);
                        BeautyRatio.lip_lower_min_y = BeautyRatio.maxArray(lower_lip_topY);

                        List<PointF> lower_lip_bottom = face.getContour(FaceContour.LOWER_LIP_BOTTOM).getPoints();
                        ArrayList<Float> lower_lip_bottomY = new ArrayList<>();
                        ArrayList<Float> lower_lip_bottomX = new ArrayList<>();

                        for (int i = 0; i < lower_lip_bottom.size(); i++) {
                            try {
                                lower_lip_bottomX.add(lower_lip_bottom.get(i).x);
                                lower_lip_bottomY.add(lower_lip_bottom.get(i).y);
                            } catch (Exception e) {

                            }
                        }
                        // Finds the point at the bottom of the lower lip and records its X in BMX.
                        // When the maximum is shared, the last matching index wins.
                        for (int i = 0; i < lower_lip_bottomY.size(); i++) {
                            if (lower_lip_bottomY.get(i) == BeautyRatio.maxArray(lower_lip_bottomY)) {
                                BeautyRatio.BMX = lower_lip_bottom.get(i).x;
                            }
                        }

                        // BMY and lip_lower_max_y hold the same lowest Y. The lower-lip thickness
                        // is that value minus lip_lower_min_y, never negative. For example, 520 −
                        // 505 = 15 px.
                        BeautyRatio.BMY = BeautyRatio.maxArray(lower_lip_bottomY);
                        BeautyRatio.lip_lower_max_y = BeautyRatio.maxArray(lower_lip_bottomY);
                        BeautyRatio.lip_lower_thickness = Math.abs(BeautyRatio.lip_lower_max_y - BeautyRatio.lip_lower_min_y);

                        List<PointF> upper_lip_top = face.getContour(FaceContour.UPPER_LIP_TOP).getPoints();
                        ArrayList<Float> upper_lip_topX = new ArrayList<>();
                        ArrayList<Float> upper_lip_topY = new ArrayList<>();
                        for (int i = 0; i < upper_lip_top.size(); i++) {
                            upper_lip_topX.add(upper_lip_top.get(i).x);
                            upper_lip_topY.add(upper_lip_top.get(i).y);
                        }

                        // Upper-lip thickness runs from the topmost Y of its top edge to the
                        // lowest Y of its bottom edge. For example, 470 and 488 give 18 px.
                        BeautyRatio.lip_upper_min_Y = BeautyRatio.minArray(upper_lip_topY);
                        List<PointF> upper_lip_bottom = face.getContour(FaceContour.UPPER_LIP_BOTTOM).getPoints();
                        ArrayList<Float> upper_lip_bottomX = new ArrayList<>();
                        ArrayList<Float> upper_lip_bottomY = new ArrayList<>();

                        for (int i = 0; i < upper_lip_bottom.size(); i++) {
                            upper_lip_bottomX.add(upper_lip_bottom.get(i).x);
                            upper_lip_bottomY.add(upper_lip_bottom.get(i).y);
                        }

                        BeautyRatio.lip_upper_max_Y = BeautyRatio.maxArray(upper_lip_bottomY);
                        BeautyRatio.lip_upper_thickness = Math.abs(BeautyRatio.lip_upper_max_Y - BeautyRatio.lip_upper_min_Y);
                        // LMBY takes the minimum Y of the upper lip's bottom edge, while LMTY
                        // above took the maximum Y of the lower lip's top edge. LMY is their
                        // midpoint.
                        BeautyRatio.LMBY = BeautyRatio.minArray(upper_lip_bottomY);

                        // Both mouth corners get the same Y, the midpoint between the lips. For
                        // example, 490 and 500 give 495.
                        BeautyRatio.LMY = (BeautyRatio.LMTY + BeautyRatio.LMBY) / 2;
                        BeautyRatio.RMY = BeautyRatio.LMY;

                        //Lip_Mouth Points Change
                        if (BeautyRatio.minArray(lower_lip_topX) < BeautyRatio.minArray(lower_lip_bottomX)) {
                            BeautyRatio.mouthMinX = BeautyRatio.minArray(lower_lip_topX);
                        } else {
                            BeautyRatio.mouthMinX = BeautyRatio.minArray(lower_lip_bottomX);
                        }

                        // The right edge is the larger of the two upper-lip contour maxima, so
                        // mouthWidth spans the widest extent found on either lip.
                        if (BeautyRatio.maxArray(upper_lip_topX) > BeautyRatio.maxArray(upper_lip_bottomX)) {
                            BeautyRatio.mouthMaxX = BeautyRatio.maxArray(upper_lip_topX);
                        } else {
                            BeautyRatio.mouthMaxX = BeautyRatio.maxArray(upper_lip_bottomX);
                        }

                        // LMX and RMX are simply the mouth edges found above. For example, edges
                        // at 300 and 420 give a width of 120.
                        BeautyRatio.mouthWidth = Math.abs(BeautyRatio.mouthMaxX - BeautyRatio.mouthMinX);
                        BeautyRatio.LMX = BeautyRatio.mouthMinX;
                        BeautyRatio.RMX = BeautyRatio.mouthMaxX;
                        List<PointF> nose_bottom = face.getContour(FaceContour.NOSE_BOTTOM).getPoints();
                        ArrayList<Float> nose_bottomX = new ArrayList<>();
                        ArrayList<Float> nose_bottomY = new ArrayList<>();
                        for (int i = 0; i < nose_bottom.size(); i++) {
                            nose_bottomX.add(nose_bottom.get(i).x);
                            nose_bottomY.add(nose_bottom.get(i).y);
                        }

                        // NBX is the horizontal middle of the nose base. NBY is its lowest point,
                        // the maximum Y.
                        BeautyRatio.RNX = BeautyRatio.maxArray(nose_bottomX);
                        BeautyRatio.LNX = BeautyRatio.minArray(nose_bottomX);
                        BeautyRatio.NBY = BeautyRatio.maxArray(nose_bottomY);

                        BeautyRatio.NBX = (BeautyRatio.RNX + BeautyRatio.LNX) / 2;

                        ArrayList<Float> bridge_top_arrayY = new ArrayList<>();
                        List<PointF> nose_bridge = face.getContour(FaceContour.NOSE_BRIDGE).getPoints();
                        for (int i = 0; i < nose_bridge.size(); i++) {
                            bridge_top_arrayY.add(nose_bridge.get(i).y);
                        }

                        // NTY becomes the smallest Y on the nose bridge, its topmost point.
                        for (int i = 0; i < bridge_top_arrayY.size(); i++) {
                            if (bridge_top_arrayY.get(i) == BeautyRatio.minArray(bridge_top_arrayY)) {
                                BeautyRatio.NTY = bridge_top_arrayY.get(i);
                            }
                        }
                        // Called after every coordinate above is set, since it works from those
                        // static fields.
                        BeautyRatio.topFaceCoordinates();

                        // Neoclassical canons
                        float faceTopY2 = Math.abs((right_eyebrow_bottom.get(4).y + left_eyebrow_bottom.get(4).y) / 2 - BeautyRatio.TFY);
                        float faceTopY1 = Math.abs((right_eyebrow_bottom.get(4).y + left_eyebrow_bottom.get(4).y) / 2 - nose_bridge.get(1).y);
                        // w1 is the vertical distance from face oval point 18 up to bridge point
                        // 1. All three vertical thirds are compared against one another below.
                        float w1 = Math.abs(faceOval.get(18).y - nose_bridge.get(1).y);

                        // w3 spans from the right eye's point 0 to the left eye's point 8, w4 is
                        // the nose-base width from point 0 to point 2, and w5 and w6 are the
                        // widths of each eye.
                        float w3 = Math.abs(right_eye_array.get(0).x - left_eye_array.get(8).x);
                        float w4 = Math.abs(nose_bottom.get(2).x - nose_bottom.get(0).x);
                        float w5 = Math.abs(right_eye_array.get(0).x - right_eye_array.get(8).x);
                        float w6 = Math.abs(left_eye_array.get(0).x - left_eye_array.get(8).x);
                        float w7 = Math.abs(upper_lip_top.get(10).x - upper_lip_top.get(0).x);
                        // The cast to int drops the fraction of the face width before it is stored
                        // back into a float. For example, 412.7 becomes 412.
                        float w8 = (int) Math.abs(BeautyRatio.RFX - BeautyRatio.LFX);

                        // Each canon is a ratio whose ideal is a fixed proportion, such as thirds
                        // of equal height, before normalizeValue maps it. The canon score is the
                        // plain mean of the seven normalized values.
                        BeautyRatio.percentage_facetopEyebrows_eyebrowsNose = BeautyRatio.normalizeValue((faceTopY2 / faceTopY1));
                        BeautyRatio.percentage_eyebrowsNose_noseJaw = BeautyRatio.normalizeValue((faceTopY1 / w1));
                        BeautyRatio.percentage_facetopEyebrows_noseJaw = BeautyRatio.normalizeValue((faceTopY2 / w1));
                        BeautyRatio.percentage_introcular_noseWidth = BeautyRatio.normalizeValue((w3 / w4));
                        BeautyRatio.percentage_rightEyeWidth_leftEyeWidth = BeautyRatio.normalizeValue((w5 / w6));
                        BeautyRatio.percentage_mouthWidth_noseWidthBy1_5 = BeautyRatio.normalizeValue((w7 / (float) (w4 * 1.5)));
                        BeautyRatio.percentage_faceWidth_noseWidthBy4 = BeautyRatio.normalizeValue((w8 / (4.0f * w4)));

                        // Dividing by 7 weights every canon equally. Changing the number of terms
                        // means changing the divisor as well.
                        BeautyRatio.beautyScore_neoClassicalCanons = (BeautyRatio.percentage_facetopEyebrows_eyebrowsNose
                                + BeautyRatio.percentage_eyebrowsNose_noseJaw + BeautyRatio.percentage_facetopEyebrows_noseJaw
                                + BeautyRatio.percentage_introcular_noseWidth + BeautyRatio.percentage_rightEyeWidth_leftEyeWidth
                                + BeautyRatio.percentage_mouthWidth_noseWidthBy1_5 + BeautyRatio.percentage_faceWidth_noseWidthBy4) / 7;

                        // Golden ratio
                        float b1 = Math.abs(left_eye_array.get(12).x - right_eye_array.get(12).x);
                        float b2 = Math.abs(upper_lip_top.get(5).y - lower_lip_bottom.get(4).y);
                        float b3 = Math.abs(faceOval.get(18).y - upper_lip_top.get(5).y);
                        float b4 = Math.abs(upper_lip_top.get(5).y - upper_lip_bottom.get(4).y);
                        float b5 = Math.abs(lower_lip_bottom.get(4).y - upper_lip_top.get(5).y);
                        float b6 = Math.abs(upper_lip_bottom.get(4).y - nose_bottom.get(1).y);

                        BeautyRatio.percentage_underEye_introcular = BeautyRatio.normalizeGoldenRatioValue((b1 / w3));
                        BeautyRatio.percentage_underEye_noseWidth = BeautyRatio.normalizeGoldenRatioValue((b1 / w4));
                        BeautyRatio.percentage_mouthwidth_introcular = BeautyRatio.normalizeGoldenRatioValue((w7 / w3));
                        BeautyRatio.percentage_upperLipJaw_introcular = BeautyRatio.normalizeGoldenRatioValue((b3 / w3));
                        BeautyRatio.percentage_upperLipJaw_noseWidth = BeautyRatio.normalizeGoldenRatioValue((b3 / w4));
                        // Three ratios go through normalizeTwoFactors with an explicit target, 1.0
                        // or 2.0, instead of the golden-ratio normalizer.
                        BeautyRatio.percentage_noseWidth_introcular = BeautyRatio.normalizeTwoFactors((w4 / w3), 1.0);
                        BeautyRatio.percentage_noseWidth_mouthHeight = BeautyRatio.normalizeTwoFactors((w4 / b2), 2.0);
                        BeautyRatio.percentage_introcular_noseMouth = BeautyRatio.normalizeGoldenRatioValue((w3 / b6));
                        BeautyRatio.percentage_lipHeight_noseMouth = BeautyRatio.normalizeTwoFactors((b5 / b6), 1.0);

                        // w8 is a float, so w9 / w8 below is float division even though w9 is an
                        // int. For example, 540 / 412 ≈ 1.31.
                        int w9 = (int) Math.abs(BeautyRatio.BFY - BeautyRatio.TFY);
                        // Compares face height to face width. The result depends on the extents
                        // found from the filtered oval lists above.
                        BeautyRatio.percentage_faceHeight_faceWidth = BeautyRatio.normalizeGoldenRatioValue((w9 / w8));
                        BeautyRatio.percentage_noseJaw_mouthJaw = BeautyRatio.normalizeGoldenRatioValue(w1
                                / Math.abs(faceOval.get(18).y - upper_lip_bottom.get(4).y));
                        BeautyRatio.percentage_noseWidth_noseMouth = BeautyRatio.normalizeGoldenRatioValue((w4 / b6));
                        BeautyRatio.percentage_mouthWidth_noseWidth = BeautyRatio.normalizeGoldenRatioValue((w7 / w4));

                        // percentage_introcular_LipHeight is not assigned in this method, so this
                        // sum uses whatever value that static field already holds. The total is
                        // divided by 14 terms.
                        BeautyRatio.beautyScore_goldenRatio = (BeautyRatio.percentage_underEye_introcular
                                + BeautyRatio.percentage_underEye_noseWidth
                                + BeautyRatio.percentage_mouthwidth_introcular
                                + BeautyRatio.percentage_upperLipJaw_introcular
                                + BeautyRatio.percentage_upperLipJaw_noseWidth
                                + BeautyRatio.percentage_introcular_LipHeight
                                + BeautyRatio.percentage_noseWidth_introcular
                                + BeautyRatio.percentage_noseWidth_mouthHeight
                                + BeautyRatio.percentage_introcular_noseMouth
                                + BeautyRatio.percentage_lipHeight_noseMouth
                                + BeautyRatio.percentage_faceHeight_faceWidth
                                + BeautyRatio.percentage_noseJaw_mouthJaw + BeautyRatio.percentage_noseWidth_noseMouth
                                + BeautyRatio.percentage_mouthWidth_noseWidth) / 14;

                        // Face symmetry
                        float a1 = Math.abs(nose_bridge.get(0).x - left_eyebrow_top.get(2).x);
                        float a2 = Math.abs(nose_bridge.get(0).y - left_eyebrow_top.get(2).y);
                        float a3 = Math.abs(right_eyebrow_top.get(2).x - nose_bridge.get(0).x);
                        float a4 = Math.abs(nose_bridge.get(0).y - right_eyebrow_top.get(2).y);
                        float a5 = Math.abs(left_eyebrow_bottom.get(2).x - nose_bridge.get(0).x);
                        float a6 = Math.abs(nose_bridge.get(0).y - left_eyebrow_bottom.get(2).y);
                        // a7 and the distance below are straight-line lengths from the bridge top
                        // to eyebrow-bottom point 2 on each side. a10 is their left-to-right
                        // ratio.
                        float a7 = (float) Math.sqrt((a5 * a5) + (a6 * a6));
                        float a8 = Math.abs(right_eyebrow_bottom.get(2).x - nose_bridge.get(0).x);
                        float a9 = Math.abs(nose_bridge.get(0).y - right_eyebrow_bottom.get(2).y);
                        // For example, a left distance of 60 and a right distance of 50 give a10 =
                        // 1.2, a 20 % imbalance.
                        float a10 = a7 / (float) Math.sqrt((a8 * a8) + (a9 * a9));

                        // The eyebrow score averages the eyebrow-top ratio with the eyebrow-bottom
                        // ratio a10.
                        float a11 = ((float) Math.sqrt((a1 * a1) + (a2 * a2)) / (float) Math.sqrt((a3 * a3) + (a4 * a4)) + a10) / 2.0f;

                        BeautyRatio.percentage_eyeBrows_symmetry = BeautyRatio.normalizeValue(a11);

                        float b11 = Math.abs(nose_bridge.get(0).x - left_eye_array.get(8).x);
                        float b12 = Math.abs(nose_bridge.get(0).y - left_eye_array.get(8).y);
                        float b13 = (float) Math.sqrt((b11 * b11) + (b12 * b12));
                        float b14 = Math.abs(nose_bridge.get(0).x - right_eye_array.get(0).x);
                        float b15 = Math.abs(nose_bridge.get(0).y - right_eye_array.get(0).y);
                        float b16 = Math.abs(nose_bridge.get(0).x - left_eye_array.get(12).x);
                        float b17 = Math.abs(nose_bridge.get(0).y - left_eye_array.get(12).y);
                        float b18 = (float) Math.sqrt((b16 * b16) + (b17 * b17));
                        float b19 = Math.abs(nose_bridge.get(0).x - right_eye_array.get(12).x);
                        float b20 = Math.abs(nose_bridge.get(0).y - right_eye_array.get(12).y);
                        // The eye score averages three ratios: eye inner corners, eye point 12 on
                        // each side, and the eyebrow-bottom ratio a10 again.
                        BeautyRatio.percentage_eyes_symmetry = BeautyRatio.normalizeValue(((b13 / (float) Math.sqrt((b14 * b14) + (b15 * b15)) + b18 / (float) Math.sqrt((b19 * b19) + (b20 * b20)) + a10) / 3.0f));

                        // Nose symmetry compares the length from nose-base point 0 to point 1 with
                        // the length from point 1 to point 2.
                        float c1 = Math.abs(nose_bottom.get(1).x - nose_bottom.get(0).x);
                        float c2 = Math.abs(nose_bottom.get(1).y - nose_bottom.get(0).y);
                        float c3 = (float) Math.sqrt((c1 * c1) + (c2 * c2));
                        float c4 = Math.abs(nose_bottom.get(2).x - nose_bottom.get(1).x);
                        float c5 = Math.abs(nose_bottom.get(2).y - nose_bottom.get(1).y);
                        BeautyRatio.percentage_nose_symmetry = BeautyRatio.normalizeValue((c3 / (float) Math.sqrt((c4 * c4) + (c5 * c5))));

                        // Mouth symmetry averages two ratios: the bridge top to upper-lip points 4
                        // and 6, and upper-lip corners 0 and 10 to lower-lip point 4.
                        float d1 = Math.abs(nose_bridge.get(0).x - upper_lip_top.get(4).x);
                        float d2 = Math.abs(nose_bridge.get(0).y - upper_lip_top.get(4).y);
                        float d3 = (float) Math.sqrt((d1 * d1) + (d2 * d2));
                        float d4 = Math.abs(nose_bridge.get(0).x - upper_lip_top.get(6).x);
                        float d5 = Math.abs(nose_bridge.get(0).y - upper_lip_top.get(6).y);
                        float d6 = (float) Math.sqrt((d4 * d4) + (d5 * d5));
                        float d7 = Math.abs(upper_lip_top.get(0).x - lower_lip_top.get(4).x);
                        float d8 = Math.abs(upper_lip_top.get(0).y - lower_lip_top.get(4).y);
                        float d9 = (float) Math.sqrt((d7 * d7) + (d8 * d8));
                        float d10 = Math.abs(upper_lip_top.get(10).x - lower_lip_top.get(4).x);
                        float d11 = Math.abs(upper_lip_top.get(10).y - lower_lip_top.get(4).y);
                        float d12 = (float) Math.sqrt((d10 * d10) + (d11 * d11));

                        // A mouth centred under the nose gives ratios near 1 on both halves of
                        // this average.
                        BeautyRatio.percentage_mouth_symmetry = BeautyRatio.normalizeValue((d3 / d6 + d9 / d12) / 2.0f);
                        // Whole-face symmetry compares the bridge top's distances to oval points
                        // 30 and 6, taken as matching points on the two sides of the face.
                        float e1 = Math.abs(faceOval.get(30).x - nose_bridge.get(0).x);
                        float e2 = Math.abs(faceOval.get(30).y - nose_bridge.get(0).y);
                        float e3 = (float) Math.sqrt((e1 * e1) + (e2 * e2));
                        float e4 = Math.abs(faceOval.get(6).x - nose_bridge.get(0).x);
                        float e5 = Math.abs(faceOval.get(6).y - nose_bridge.get(0).y);
                        float e6 = (float) Math.sqrt((e4 * e4) + (e5 * e5));

                        BeautyRatio.percentage_face_symmetry = BeautyRatio.normalizeValue((e3 / e6));
                        // A plain mean of the five part scores. A new part score needs both a term
                        // here and a larger divisor.
                        BeautyRatio.beautyScore_faceSymmetry = (BeautyRatio.percentage_eyeBrows_symmetry
                                + BeautyRatio.percentage_eyes_symmetry + BeautyRatio.percentage_nose_symmetry
                                + BeautyRatio.percentage_mouth_symmetry + BeautyRatio.percentage_face_symmetry) / 5;

                        // Horizontal fifths and vertical proportions for the overall rate
                        float q1 = Math.abs(left_eye_array.get(0).x - faceOval.get(29).x);
                        float q2 = Math.abs(nose_bottom.get(0).x - left_eye_array.get(0).x);
                        float q3 = Math.abs(nose_bottom.get(2).x - nose_bottom.get(0).x);
                        float q4 = Math.abs(right_eye_array.get(8).x - nose_bottom.get(2).x);
                        float q5 = Math.abs(faceOval.get(7).x - right_eye_array.get(8).x);
                        float q6 = Math.abs(upper_lip_top.get(10).x - upper_lip_top.get(0).x);
                        // Multiplying each span by 5 / q7 gives 1.0 when the face splits into
                        // equal fifths. For example, a span of 100 in a 500 px total gives 100 /
                        // 500 × 5 = 1.0.
                        float q7 = q1 + q2 + q3 + q4 + q5;
                        // The right eye's vertical middle, the average of its points 4 and 12. The
                        // left eye's points are passed separately.
                        float q8 = (right_eye_array.get(4).y + right_eye_array.get(12).y) / 2;
                        float q9 = left_eye_array.get(4).y;
                        float q10 = left_eye_array.get(12).y;
                        // q11 runs from the nose base down to the lower lip and q12 from the lower
                        // lip to the face bottom. The vertical ratios below are all divided by
                        // q12.
                        float q11 = -nose_bottom.get(1).y + lower_lip_top.get(4).y;
                        float q12 = Math.abs(BeautyRatio.BFY - lower_lip_top.get(4).y);
                        // getRate receives the vertical ratios, the five fifths, mouth width over
                        // nose width, both eye heights and the mouth opening, in that order.
                        float rate = BeautyRatio.getRate(q11 / q12, (-q8 + nose_bottom.get(2).y) / q12,
                                (-right_eyebrow_top.get(4).y + q8) / q12, q1 / q7 * 5.0f, q2 / q7 * 5.0f, q3 / q7 * 5.0f,
                                q4 / q7 * 5.0f, q5 / q7 * 5.0f, q6 / q3,
                                Math.abs(left_eye_array.get(12).y - left_eye_array.get(4).y),
                                Math.abs(right_eye_array.get(12).y - right_eye_array.get(4).y),
                                Math.abs(lower_lip_top.get(4).y - upper_lip_bottom.get(4).y));

                        // Locale.US makes the formatted text always use a dot, so Float.parseFloat
                        // can read it back on devices whose locale uses a decimal comma.
                        NumberFormat format = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
                        Log.e(TAG, "displaySuccess: if ---" + rate);
                        // Maps the rate onto a 0–10 scale: subtract 60, divide by 37, then
                        // multiply by 10. For example, a rate of 78.5 gives (78.5 − 60) / 37 = 0.5
                        // and then 5.0, and a rate of 97 gives 10.0.
                        BeautyRatio.average_beauty_score = (float) ((BeautyRatio.twoDigits(rate) - 60.0) / 37.0);
                        BeautyRatio.average_beauty_score = (float) (BeautyRatio.twoDigits(BeautyRatio.average_beauty_score) * 10.0f);
                        // The format and parse round to two decimals, so 5.004 becomes 5.00.
                        BeautyRatio.average_beauty_score = Float.parseFloat(format.format(BeautyRatio.average_beauty_score));

                        // Only this bitmap's width and height are used, to size the margins around
                        // the face.
                        Bitmap ratioBitmap = BeautyRatio.getBeautyRatio(facebeautyscorebitmapnew);
                        // A score of exactly 0 or no ratio bitmap skips all display and the
                        // attribute step, leaving the card at its defaults.
                        if (ratioBitmap != null && BeautyRatio.average_beauty_score != 0.0f) {
                            // Margins start at one tenth of the width and one fifteenth of the
                            // height. For example, 1000×1500 starts at 100 and 100.
                            marginFaceWidth1 = ratioBitmap.getWidth() / 10;
                            marginFaceHeight1 = ratioBitmap.getHeight() / 15;
                            marginFaceWidth2 = ratioBitmap.getWidth() / 10;
                            marginFaceHeight2 = ratioBitmap.getHeight() / 15;

                            // Shrinks the margin until the box no longer starts left of the image.
                            // For example, LFX = 30 with a margin of 100 ends with a margin of 30.
                            while ((int) BeautyRatio.LFX - marginFaceWidth1 < 0) {
                                marginFaceWidth1--;
                            }
                            while ((int) BeautyRatio.TFY - marginFaceHeight1 < 0) {
                                marginFaceHeight1--;
                            }
                            // Shrinks the width margin until the face width plus both margins,
                            // starting at LFX − margin, ends inside the bitmap width.
                            while (Math.abs(BeautyRatio.LFX - BeautyRatio.RFX) + marginFaceWidth1 * 2
                                    + BeautyRatio.LFX - marginFaceWidth1 > ratioBitmap.getWidth()) {
                                marginFaceWidth1--;
                            }
                            // The same fit test on the vertical axis, using the face height from
                            // TFY to BFY.
                            while (Math.abs(BeautyRatio.BFY - BeautyRatio.TFY) + marginFaceHeight1 * 2
                                    + BeautyRatio.TFY - marginFaceHeight1 > ratioBitmap.getHeight()) {
                                marginFaceHeight1--;
                            }
                            // The second width and height margins go through the same left and top
                            // clamps, and the second height margin through the same bottom clamp.
                            while ((int) BeautyRatio.LFX - marginFaceWidth2 < 0) {
                                marginFaceWidth2--;
                            }
                            while ((int) BeautyRatio.TFY - marginFaceHeight2 < 0) {
                                marginFaceHeight2--;
                            }
                            while (Math.abs(BeautyRatio.BFY - BeautyRatio.TFY) + marginFaceHeight2 * 2
                                    + BeautyRatio.TFY - marginFaceHeight2 > ratioBitmap.getHeight()) {
                                marginFaceHeight2--;
                            }

                            float averageScore = BeautyRatio.average_beauty_score;
                            // Only scores strictly between 0 and 100 are shown. Anything else
                            // leaves the card unfilled and also skips the attribute step, which is
                            // inside this block.
                            if (averageScore > 0.0f && averageScore < 100.0f) {
                                try {
                                    Log.e(TAG, "onSuccess: " + BeautyRatio.average_beauty_score + "%");
                                    // The main bar gets the score and the three smaller bars get
                                    // the face, eye and mouth symmetry percentages. The int casts
                                    // drop the fraction, so 74.9 animates to 74.
                                    setAnimationwithProgress(binding.progressbeautyscore, (int) BeautyRatio.average_beauty_score);
                                    setAnimationWithProgressUpper(binding.forheadsymmetry, (int) BeautyRatio.percentage_face_symmetry);
                                    setAnimationWithProgressMiddle(binding.eyesymmetry, (int) BeautyRatio.percentage_eyes_symmetry);
                                    setAnimationWithProgressDown(binding.lipssymmetry, (int) BeautyRatio.percentage_mouth_symmetry);
                                    // The headline shows the score times 10 / 100, followed by the
                                    // grey "/10". For example, 75.0 is shown as "7.5/10".
                                    binding.facebeautyBeautyscore.setText(decimalFormat.format(BeautyRatio.average_beauty_score * 10.0f / 100.0f));
                                    binding.facebeautyBeautyscore.append(textdevide);
                                    binding.facebeautyScore.setText(decimalFormat.format(BeautyRatio.average_beauty_score * 10.0f / 100.0f));
                                    // The symmetry labels show the percentages with one decimal
                                    // and a percent sign. For example, 88.24 is shown as "88.2%".
                                    binding.upperfacesymmetry.setText(decimalFormat.format(BeautyRatio.percentage_face_symmetry) + "%");
                                    binding.eyeymmetry.setText(decimalFormat.format(BeautyRatio.percentage_eyes_symmetry) + "%");
                                    binding.lipsymmetry.setText(decimalFormat.format(BeautyRatio.percentage_mouth_symmetry) + "%");
                                    binding.facebeautyFacequality.setText(decimalFormat.format(BeautyRatio.beautyScore_faceSymmetry) + "%");
                                    binding.facebeautyEthinity.setText(decimalFormat.format(BeautyRatio.beautyScore_goldenRatio) + "%");

                                    float score = BeautyRatio.average_beauty_score;
                                    // Adjective bands: below 40, from 40 up to 70, from 70 up to
                                    // 80 (with "so"), from 80 up to 90 (with "very"), and 90 or
                                    // more. For example, 72 picks the "pretty" text with "so".
                                    if (score < 40.0) {
                                        String adjective = getResources().getString(R.string.facefeatures_ugly);
                                        binding.faceadjective.setText(adjective);
                                        binding.youlookso.setText("");
                                        binding.youlook.setText(adjective);
                                        binding.faceadjectiveimg.setImageDrawable(ContextCompat.getDrawable(FaceAnalysisActivity.this, R.drawable.average));
                                    } else if (score >= 40.0 && score < 70.0) {
                                        String adjective = getResources().getString(R.string.facefeatures_good);
                                        binding.youlookso.setText("");
                                        binding.faceadjective.setText(adjective);
                                        binding.youlook.setText(adjective);
                                        binding.faceadjectiveimg.setImageDrawable(ContextCompat.getDrawable(FaceAnalysisActivity.this, R.drawable.good));
                                    } else if (score >= 70.0 && score < 80.0) {
                                        // Only this band and the next one fill youlookso. The
                                        // other bands clear it, so no leftover word remains.
                                        String adjective = getResources().getString(R.string.facefeatures_pretty);
                                        binding.youlookso.setText("so");
                                        binding.faceadjective.setText(adjective);
                                        binding.youlook.setText(adjective);
                                        binding.faceadjectiveimg.setImageDrawable(ContextCompat.getDrawable(FaceAnalysisActivity.this, R.drawable.pretty));
                                    } else if (score >= 80.0 && score < 90.0) {
                                        // Scores from 80 up to, but not including, 90 get "very"
                                        // before the adjective.
                                        String adjective = getResources().getString(R.string.facefeatures_attractive);
                                        binding.youlookso.setText("very");
                                        binding.faceadjective.setText(adjective);
                                        binding.youlook.setText(adjective);
                                        binding.faceadjectiveimg.setImageDrawable(ContextCompat.getDrawable(FaceAnalysisActivity.this, R.drawable.attractive));
                                    } else {
                                        // Reached for 90 and above, because the earlier branches
                                        // cover everything lower.
                                        String adjective = getResources().getString(R.string.facefeatures_perfect);
                                        binding.youlookso.setText("");
                                        binding.faceadjective.setText(adjective);
                                        binding.youlook.setText(adjective);
                                        binding.faceadjectiveimg.setImageDrawable(ContextCompat.getDrawable(FaceAnalysisActivity.this, R.drawable.perfect));
                                    }
                                    Tvg.change(binding.faceadjective, new int[]{Color.parseColor("#F87389"),
                                            Color.parseColor("#FFB65A"), Color.parseColor("#C0CD8C"),
                                            Color.parseColor("#71DAD5"), Color.parseColor("#2DB8B4")});
                                } catch (Exception e) {
                                    // Any exception while filling the card shows the no-face toast
                                    // and backs out. The attribute call below is outside this try,
                                    // so it still runs.
                                    e.printStackTrace();
                                    displayFailure();
                                }
                                // The full photo goes in for the pixel checks and the quality
                                // score, and the cropped or full photo for the model, along with
                                // the accepted face.
                                analyzeAttributesWithHuawei(imageBitmap, emotionBitmap, face);
                            }
                        }
                    }
                }).

                addOnFailureListener(new

                OnFailureListener() {
                    // A detector failure is handled the same way as finding no face: a toast, then
                    // a back press that finishes the activity.
                    @Override
                    public void onFailure(Exception e) {

                        Log.e(TAG, "Face detection failed: " + e.getMessage());
                        runOnUiThread(() -> {
                            handleNoFaceDetectedExit();
                        });
                    }
                }).addOnCompleteListener(task -> detector1.close());

    }

    /**
     * Crops the face box with 10 % padding on each side, clamped to the image. For example, a
     * 400×500 box at (300, 200) grows by 40 and 50 to the region 260–740 × 150–750, giving
     * 480×600. Crops under 200 px on either side, and any exception, give null so the caller falls
     * back to the full image.
     */
    private Bitmap cropBitmapToFace(Bitmap originalBitmap, Rect faceBounds) {
        try {
            int imageWidth = originalBitmap.getWidth();
            int imageHeight = originalBitmap.getHeight();

            Log.d(TAG, "Original image size: " + imageWidth + "x" + imageHeight);
            Log.d(TAG, "Face bounding box: left=" + faceBounds.left + ", top=" + faceBounds.top + ", right=" + faceBounds.right + ", bottom=" + faceBounds.bottom);
            Log.d(TAG, "Face box size: " + faceBounds.width() + "x" + faceBounds.height());
            Log.d(TAG, "Face occupies " + ((float) (faceBounds.width() * faceBounds.height()) / (imageWidth * imageHeight) * 100.0f) + "% of image");

            // Padding of 10% of the face size
            int paddingX = (int) (faceBounds.width() * 0.10f);
            int paddingY = (int) (faceBounds.height() * 0.10f);

            Log.d(TAG, "Padding: X=" + paddingX + ", Y=" + paddingY);

            // Calculate safe crop boundaries within image bounds
            int left   = Math.max(0, faceBounds.left - paddingX);
            // Clamping only at the image edge can make the crop uneven, with less padding on one
            // side when the face touches a border.
            int top    = Math.max(0, faceBounds.top - paddingY);
            int right  = Math.min(imageWidth, faceBounds.right + paddingX);
            int bottom = Math.min(imageHeight, faceBounds.bottom + paddingY);

            Log.d(TAG, "Crop boundaries: left=" + left + ", top=" + top + ", right=" + right + ", bottom=" + bottom);

            // Width and height are taken after clamping, so they never extend past the image.
            int cropWidth  = right - left;
            int cropHeight = bottom - top;

            Log.d(TAG, "Final crop size: " + cropWidth + "x" + cropHeight);

            // Ensure minimum crop size for model (avoid too small images)
            if (cropWidth < 200 || cropHeight < 200) {
                // Below 200 px on either side the crop is judged too small for the model, and null
                // tells the caller to use the full image.
                Log.w(TAG, "Face crop too small: " + cropWidth + "x" + cropHeight + ", using original");
                return null;
            }

            // createBitmap with a source region returns a new bitmap of just that region. The
            // original stays untouched for the beauty analysis.
            Bitmap croppedBitmap = Bitmap.createBitmap(
                    originalBitmap,
                    left,
                    top,
                    cropWidth,
                    cropHeight
            );

            Log.d(TAG, "Cropped face region: " + left + "," + top + " " + cropWidth + "x" + cropHeight);
            Log.d(TAG, "Cropped bitmap actual size: " + croppedBitmap.getWidth() + "x" + croppedBitmap.getHeight());
            return croppedBitmap;
        } catch (Exception e) {
            Log.e(TAG, "Error cropping face bitmap", e);
            return null;
        }
    }

    /**
     * Runs the TFLite feature engine on the given bitmap and fills the attribute labels when its
     * callback fires. Gender and emotion come from the model, and the age comes from the model
     * passed through the baby check in applyAgeText. Glasses, hat and mustache combine a pixel
     * check on originalBitmap with the model flags. The quality score update runs last.
     */
    private void runFallbackFeatureAnalysis(Bitmap bitmap, Face face, Bitmap originalBitmap) {
        Log.d("FaceAnalysis", " runFallbackFeatureAnalysis ");
        // A released engine, after onDestroy, or a missing bitmap means there is nothing to run,
        // so no labels are touched.
        if (featureEngine == null || bitmap == null) {
            return;
        }

        // Results arrive through the callback, so the label code must run inside it and not after
        // this call returns.
        featureEngine.analyzeFaceFeatures(bitmap, new TFLiteFeatureEngine.FeatureAnalysisCallback() {
            @Override
            public void onAnalysisComplete(int age, String gender, String emotion, boolean hasGlasses, boolean hasHat, boolean hasMustache) {
                // The callback may arrive off the main thread, so all view work is wrapped in
                // runOnUiThread. It returns early once the activity is finishing, so a dying
                // screen is not updated.
                runOnUiThread(() -> {
                    if (isFinishing()) return;

                    // Display results
                    binding.facebeautyGender.setText(gender);
                    // applyAgeText can replace the model's age with the baby label when the face
                    // proportions and a low age agree.
                    applyAgeText(age, face);
                    boolean smileDetected = detectSmile(face);
                    // The smile label depends only on whether the model's emotion is exactly
                    // "Happy". The contour-based smile check is computed for the log.
                    boolean finalSmile = shouldShowSmile(null, smileDetected, emotion, face);

                    binding.facebeautyEmotion.setText(emotion);

                    // These pixel checks read originalBitmap, so the contour coordinates from the
                    // full image fit the pixels being sampled.
                    boolean detectedGlasses = detectGlasses(face, originalBitmap);
                    boolean detectedHat = detectHat(face, originalBitmap);
                    boolean detectedMustache = detectMustache(face, originalBitmap);

                    // A pixel check that returns true forces "Yes". Otherwise the model's flag
                    // decides.
                    binding.facebeautyLass.setText(detectedGlasses ? "Yes" : booleanToYesNo(hasGlasses));
                    binding.facebeautyHatprobability.setText(detectedHat ? "Yes" : booleanToYesNo(hasHat));
                    binding.facebeautyMoustache.setText(detectedMustache ? "Yes" : booleanToYesNo(hasMustache));

                    // The eye-open probabilities come from ML Kit classification, not from the
                    // model. A null probability is shown as "N/A".
                    Float leftEyeOpen = face.getLeftEyeOpenProbability();
                    Float rightEyeOpen = face.getRightEyeOpenProbability();
                    binding.facebeautyLeftrighteyeprob.setText(getEyeOpennessText(leftEyeOpen));
                    binding.facebeautyRighteye.setText(getEyeOpennessText(rightEyeOpen));

                    // The orientation text comes from the same Euler angles that passed the ±30
                    // gate in analyzer, so only these milder poses reach this code.
                    float rotX = face.getHeadEulerAngleX();
                    float rotY = face.getHeadEulerAngleY();
                    float rotZ = face.getHeadEulerAngleZ();
                    binding.facebeautyRotation.setText(getFaceOrientationText(rotX, rotY, rotZ));

                    Log.d(TAG, "Fallback attributes - Gender: " + gender
                            + ", Age: " + age
                            + ", Emotion: " + emotion
                            + ", DisplayEmotion: " + emotion
                            + ", Glasses: " + detectedGlasses
                            + ", Hat: " + detectedHat
                            + ", Mustache: " + detectedMustache
                            + ", SmileDetected: " + smileDetected
                            + ", FinalSmile: " + finalSmile);

                    // Must run after analyzer has stored the score, because it reads the static
                    // score, rescales it and writes it back.
                    updateQualityDrivenBeautyScore(face, originalBitmap, rotX, rotY, rotZ);
                    binding.facebeautySmile.setText(booleanToYesNo(finalSmile));
                });
            }

            @Override
            public void onFailure(Exception e) {
                // Only logged. The labels keep whatever the layout held.
                Log.e(TAG, "Failed TFLite inference", e);
            }
        });
    }

    /**
     * Votes on three mouth measurements: corner lift above 0.004, opening above 0.10 and lip curve
     * above 0.05. Two votes make a smile, and so does a soft smile: lift with a curve above 0.015
     * and an opening above 0.015. For example, lift 0.01, curve 0.02 and opening 0.05 get one vote
     * but pass the soft test.
     */
    private boolean detectSmile(Face face) {
        try {
            // A null here means the mouth contours were missing or had no width, and it counts as
            // no smile.
            ExpressionSignals signals = extractExpressionSignals(face);
            if (signals == null) {
                return false;
            }

            // Positive corner height means the corners sit above the top middle of the upper lip,
            // because image y grows downward.
            boolean significantCornerLift               = signals.normalizedCornerHeight > 0.004f;
            boolean moderateMouthOpening               = signals.normalizedMouthOpening > 0.10f;
            boolean significantLipCurve               = signals.lipCurve > 0.05f;
            boolean subtleLipCurve               = signals.lipCurve > 0.015f;

            // Subtle lip curve does not count as a vote. It only takes part in the soft-smile
            // test.
            int smileIndicators = 0;
            if (significantCornerLift) smileIndicators++;
            if (moderateMouthOpening) smileIndicators++;
            if (significantLipCurve) smileIndicators++;

            // The soft path accepts a closed-mouth smile that has lifted corners but too little
            // opening for a second vote.
            boolean softSmile = significantCornerLift && subtleLipCurve && signals.normalizedMouthOpening > 0.015f;
            // At least two of the three strong signals, or the soft combination, gives a smile.
            boolean isSmile = smileIndicators >= 2 || softSmile;

            Log.d(TAG, String.format(
                    "Smile detection - Corners: %.3f (%s), Opening: %.3f (%s), Curve: %.3f (%s), SoftCurve: %s, Indicators: %d, Result: %s",
                    signals.normalizedCornerHeight, significantCornerLift,
                    signals.normalizedMouthOpening, moderateMouthOpening,
                    signals.lipCurve, significantLipCurve,
                    softSmile,
                    smileIndicators,
                    isSmile
            ));

            return isSmile;

        } catch (Exception e) {
            Log.e(TAG, "Error in smile detection", e);
            return false;
        }
    }

    /**
     * Surprise means a wide opening, above 0.24, with lips not strongly curved and corners not
     * sharply down. A very wide opening, above 0.30, also counts unless the lip curve is below
     * −0.12.
     */
    private boolean detectSurprisedExpression(Face face) {
        ExpressionSignals signals = extractExpressionSignals(face);
        if (signals == null) {
            return false;
        }

        // The opening is normalized by mouth width. For example, a 30 px gap on a 100 px wide
        // mouth is 0.30 and passes both thresholds.
        boolean wideMouthOpening = signals.normalizedMouthOpening > 0.24f;
        boolean veryWideMouthOpening = signals.normalizedMouthOpening > 0.30f;
        boolean roundOrNeutralLips = signals.lipCurve < 0.18f;
        boolean notStronglySmiling = signals.normalizedCornerHeight > -0.05f;

        // The first branch rejects clear smiles through the curve limit of 0.18. The second
        // accepts any very wide opening that is not strongly frowning.
        boolean isSurprised = (wideMouthOpening && roundOrNeutralLips && notStronglySmiling)
                || (veryWideMouthOpening && signals.lipCurve > -0.12f);

        Log.d(TAG, String.format(
                "Surprise detection - Corners: %.3f, Opening: %.3f, Curve: %.3f, Result: %s",
                signals.normalizedCornerHeight,
                signals.normalizedMouthOpening,
                signals.lipCurve,
                isSurprised
        ));

        return isSurprised;
    }

    /**
     * Sadness means corners turned down (below −0.006) with a moderate frown and a fairly closed
     * mouth, or a strong frown (below −0.075) with a very small opening (below 0.20).
     */
    private boolean detectSadExpression(Face face) {
        ExpressionSignals signals = extractExpressionSignals(face);
        if (signals == null) {
            return false;
        }

        // Negative corner height means the corners sit below the upper lip's top middle in the
        // image.
        boolean downturnedCorners = signals.normalizedCornerHeight < -0.006f;
        boolean strongFrown = signals.lipCurve < -0.075f;
        boolean moderateFrown = signals.lipCurve < -0.020f;
        boolean closedMouth = signals.normalizedMouthOpening < 0.24f;
        boolean verySmallMouth = signals.normalizedMouthOpening < 0.20f;

        // For example, corners −0.01, curve −0.03 and opening 0.15 pass the first branch.
        boolean isSad = (downturnedCorners && moderateFrown && closedMouth) || (strongFrown && verySmallMouth);
        Log.d(TAG, String.format(
                "Sad detection - Corners: %.3f, Opening: %.3f, Curve: %.3f, Result: %s",
                signals.normalizedCornerHeight,
                signals.normalizedMouthOpening,
                signals.lipCurve,
                isSad
        ));
        return isSad;
    }

    /**
     * Derives three mouth measurements, each divided by the mouth width so they do not depend on
     * image size. It returns null when the face is null, a lip contour is missing or has fewer
     * than 3 points, or the width is 0.
     */
    private ExpressionSignals extractExpressionSignals(Face face) {
        if (face == null) {
            return null;
        }

        // Only the top edge of the upper lip and the bottom edge of the lower lip are read. The
        // opening below therefore also counts the thickness of both lips.
        FaceContour upperLipTop = face.getContour(FaceContour.UPPER_LIP_TOP);
        FaceContour lowerLipBottom = face.getContour(FaceContour.LOWER_LIP_BOTTOM);

        if (upperLipTop == null || lowerLipBottom == null) {
            Log.d(TAG, "Required mouth contours not detected");
            return null;
        }

        List<PointF> upperLips = upperLipTop.getPoints();
        List<PointF> lowerLips = lowerLipBottom.getPoints();

        // With fewer than three points there is no corner-to-middle shape to measure.
        if (upperLips.size() < 3 || lowerLips.size() < 3) {
            Log.d(TAG, "Insufficient mouth points detected");
            return null;
        }

        // The corners are the leftmost and rightmost points of the upper lip's top edge. Their
        // midpoint picks the middle point on each lip.
        PointF leftMostUpper = findLeftMostPoint(upperLips);
        PointF rightMostUpper = findRightMostPoint(upperLips);
        float mouthCenterX = (leftMostUpper.x + rightMostUpper.x) / 2;

        // Each middle point is the contour point whose X is nearest the mouth centre, not an
        // interpolated point.
        PointF upperMiddle = findCenterPointByX(upperLips, mouthCenterX);
        PointF lowerMiddle = findCenterPointByX(lowerLips, mouthCenterX);

        // A width of 0 would turn every measurement into a division by zero, so null is returned
        // instead.
        float mouthWidth = Math.abs(rightMostUpper.x - leftMostUpper.x);
        if (mouthWidth <= 0) {
            Log.d(TAG, "Invalid mouth width");
            return null;
        }

        // Averages how far the middle sits below each corner. For example, with a middle at y 210
        // and corners at 205 and 207, the result is 4 px, or 0.04 on a 100 px wide mouth.
        float cornerHeightFromVerticalCenter = ((upperMiddle.y - leftMostUpper.y) + (upperMiddle.y - rightMostUpper.y)) / 2f;
        float normalizedCornerHeight = cornerHeightFromVerticalCenter / mouthWidth;
        // Upper top to lower bottom, taken as a positive value. A closed mouth still gives a
        // nonzero value from the lip thickness.
        float normalizedMouthOpening = Math.abs(lowerMiddle.y - upperMiddle.y) / mouthWidth;
        // The curve uses only the upper lip's top edge, through calculateLipCurvature.
        float lipCurve = calculateLipCurvature(upperLips);

        return new ExpressionSignals(
                normalizedCornerHeight,
                normalizedMouthOpening,
                lipCurve
        );
    }

    /**
     * Handled the same way as finding no face: a toast, then leaving through the back dispatcher.
     */
    private void displayFailure() {
        handleNoFaceDetectedExit();
    }

    /**
     * The back dispatch reaches the callback registered in onCreate, which finishes the activity
     * after the toast.
     */
    private void handleNoFaceDetectedExit() {
        Toast.makeText(this, getResources().getString(R.string.nofacefound), Toast.LENGTH_LONG).show();
        getOnBackPressedDispatcher().onBackPressed();
    }

    /**
     * Replaces the score sections with the no-data layout and leaves the activity open, so the
     * user can go back. Exceptions are logged.
     */
    private void hideScoreAndStatus() {
        try {
            // Use the existing nodataLl for error handling
            binding.nodataLl.setVisibility(View.VISIBLE);

            // Hide score and status sections
            binding.maindetailll.setVisibility(View.GONE);
            // Both medal variants are hidden, so the premium state cannot show one of them again
            // on this screen until checkPremium runs.
            binding.medalLl.setVisibility(View.GONE);
            binding.medalLlPremium.setVisibility(View.GONE);
            binding.llStatus1.setVisibility(View.GONE);

            Log.d(TAG, "Score and status hidden due to face detection error");
        } catch (Exception e) {
            Log.e(TAG, "Error hiding score and status", e);
        }
    }

    /**
     * Returns the vertical extent of the points, or 0 for null or empty input. Float.MIN_VALUE is
     * the smallest positive float, so the maximum starts just above zero. This holds for the
     * non-negative image coordinates used here.
     */
    private float calculateEyeHeight(List<PointF> eyePoints) {
        if (eyePoints == null || eyePoints.isEmpty()) return 0;

        float minY = Float.MAX_VALUE;
        float maxY = Float.MIN_VALUE;

        for (PointF point : eyePoints) {
            minY = Math.min(minY, point.y);
            maxY = Math.max(maxY, point.y);
        }

        return maxY - minY;
    }

    /**
     * The horizontal counterpart of calculateEyeHeight, with the same starting values and the same
     * 0 for missing input.
     */
    private float calculateEyeWidth(List<PointF> eyePoints) {
        if (eyePoints == null || eyePoints.isEmpty()) return 0;

        float minX = Float.MAX_VALUE;
        float maxX = Float.MIN_VALUE;

        for (PointF point : eyePoints) {
            minX = Math.min(minX, point.x);
            maxX = Math.max(maxX, point.x);
        }

        return maxX - minX;
    }

    /**
     * Distance between the average positions of the two eye contours, or 0 if either is missing or
     * empty. For example, centres at (100, 200) and (160, 200) give 60.
     */
    private float calculateEyeDistance(List<PointF> leftEye, List<PointF> rightEye) {
        if (leftEye == null || rightEye == null || leftEye.isEmpty() || rightEye.isEmpty()) return 0;

        // Calculate center points
        float leftCenterX = 0, leftCenterY = 0;
        // Each centre is the arithmetic mean of all contour points. Unevenly spaced points pull it
        // toward the denser side.
        for (PointF point : leftEye) {
            leftCenterX += point.x;
            leftCenterY += point.y;
        }
        leftCenterX /= leftEye.size();
        leftCenterY /= leftEye.size();

        float rightCenterX = 0, rightCenterY = 0;
        for (PointF point : rightEye) {
            rightCenterX += point.x;
            rightCenterY += point.y;
        }
        rightCenterX /= rightEye.size();
        rightCenterY /= rightEye.size();

        // Calculate Euclidean distance between centers
        return (float) Math.sqrt(Math.pow(rightCenterX - leftCenterX, 2) + Math.pow(rightCenterY - leftCenterY, 2));
    }

    private boolean detectGlasses(Face face, Bitmap bitmap) {
        return false;
    }

    /**
     * Combines three cues into a score. A forehead ratio strictly between 0.05 and 0.25 adds 1.0,
     * a face top edge with a spread under 25 px adds 0.5, and mostly non-skin pixels above the
     * face add 1.0. A score of 1.0 or more means a hat, so the straight edge alone is never
     * enough.
     */
    private boolean detectHat(Face face, Bitmap bitmap) {
        try {
            FaceContour faceContour = face.getContour(FaceContour.FACE);
            FaceContour leftEyebrowTop = face.getContour(FaceContour.LEFT_EYEBROW_TOP);
            FaceContour rightEyebrowTop = face.getContour(FaceContour.RIGHT_EYEBROW_TOP);

            // Without the face outline there is no top edge to measure, so the result is no hat.
            if (faceContour == null) {
                Log.d(TAG, "Hat detection: Face contour not found");
                return false;
            }

            // The bounding box top serves as the head top. The forehead distance is measured down
            // from it.
            Rect boundingBox = face.getBoundingBox();
            float faceHeight = boundingBox.height();
            float topY = boundingBox.top;

            float foreheadDistance;
            // For example, eyebrow centres at y 260, a box top at 200 and a box height of 400 give
            // 60 / 400 = 0.15, a small forehead.
            if (leftEyebrowTop != null && rightEyebrowTop != null) {
                float eyebrowAverageY = (getCenterY(leftEyebrowTop.getPoints()) + getCenterY(rightEyebrowTop.getPoints())) / 2;
                foreheadDistance = eyebrowAverageY - topY;
            } else {
                // When the eyebrow contours are missing, the forehead is estimated from the left
                // eye's centre, less 30 % of the span from the box top to the eye's first point.
                // With no eye contour it is 0, which falls outside the range.
                FaceContour leftEye = face.getContour(FaceContour.LEFT_EYE);
                if (leftEye != null) {
                    foreheadDistance = getCenterY(leftEye.getPoints())
                            - (leftEye.getPoints().get(0).y - topY) * 0.3f - topY;
                } else {
                    foreheadDistance = 0f;
                }
            }

            // Dividing by the box height makes the ratio independent of image size.
            float normalizedForehead = foreheadDistance / faceHeight;
            boolean hasSmallForehead = normalizedForehead < 0.25f && normalizedForehead > 0.05f;

            // Top edge analysis: a very straight top edge suggests a hat
            List<PointF> topPoints = faceContour.getPoints();
            // The value is a standard deviation in pixels of the contour points near the box top,
            // not a variance. A missing or sparse edge returns Float.MAX_VALUE, so it never counts
            // as straight.
            float topEdgeStraightness = calculateTopEdgeVariance(topPoints, topY);
            boolean hasVeryStraightTop = topEdgeStraightness < 25.0f;

            // Color analysis: check for non-skin colors above forehead
            boolean hasNonSkinColors = analyzeTopRegionColor(bitmap, boundingBox, topPoints);

            // The forehead cue sets the score instead of adding to it. This works only because it
            // is applied first, while the score is still 0.
            float hatScore = 0;

            if (hasSmallForehead) {
                Log.d(TAG, "Hat indicator: Small forehead ratio (" + String.format("%.2f", normalizedForehead) + ")");
                hatScore = 1.0f;
            }

            if (hasVeryStraightTop) {
                hatScore += 0.5f;
                Log.d(TAG, "Hat indicator: Straight top edge (variance: " + String.format("%.1f", topEdgeStraightness) + ")");
            }

            if (hasNonSkinColors) {
                hatScore += 1.0f;
                Log.d(TAG, "Hat indicator: Hat-like colors detected");
            }

            // Any single cue worth 1.0 is enough to report a hat.
            boolean hasHat = hatScore >= 1.0f;

            Log.d(TAG, "Hat detection - Score: " + hatScore +
                    "/2.5, Forehead: " + hasSmallForehead +
                    ", Top edge: " + hasVeryStraightTop +
                    ", Color: " + hasNonSkinColors +
                    ", Result: " + hasHat);

            return hasHat;

        } catch (Exception e) {
            Log.e(TAG, "Error in hat detection", e);
            return false;
        }
    }

    /**
     * Counts dark or brownish pixels in a band between the nose base and the top of the upper lip,
     * widened by 10 px and clamped to the bitmap. It samples every second pixel and reports a
     * mustache when over 25 % of the samples match.
     */
    private boolean detectMustache(Face face, Bitmap bitmap) {
        try {
            FaceContour upperLip = face.getContour(FaceContour.UPPER_LIP_TOP);
            FaceContour nose = face.getContour(FaceContour.NOSE_BOTTOM);

            // A missing lip or nose contour leaves no band to sample, so the result is no
            // mustache.
            if (upperLip == null || nose == null) {
                Log.d(TAG, "Mustache detection: Lip or nose contours not found");
                return false;
            }

            List<PointF> lipPoints = upperLip.getPoints();
            List<PointF> nosePoints = nose.getPoints();

            // Empty point lists would leave the starting extremes in place and an unusable band.
            if (lipPoints.isEmpty() || nosePoints.isEmpty()) {
                return false;
            }

            // The lip's horizontal extent and its topmost Y bound the band. Float.MIN_VALUE starts
            // the maximum just above zero, which suits non-negative coordinates.
            float minX = Float.MAX_VALUE;
            float maxX = Float.MIN_VALUE;
            float topY = Float.MAX_VALUE;

            for (PointF point : lipPoints) {
                minX = Math.min(minX, point.x);
                maxX = Math.max(maxX, point.x);
                topY = Math.min(topY, point.y);
            }

            float bottomY = Float.MIN_VALUE;
            for (PointF point : nosePoints) {
                bottomY = Math.max(bottomY, point.y);
            }

            // The 10 px widening is clamped to the bitmap, so getPixel stays within its width and
            // height.
            topY = Math.max(0, topY - 10);
            bottomY = Math.min(bitmap.getHeight(), bottomY + 10);
            minX = Math.max(0, minX - 10);
            maxX = Math.min(bitmap.getWidth(), maxX + 10);

            int darkPixelCount = 0;
            int totalPixels = 0;

            // Sampling every second pixel in each direction reads about a quarter of the band.
            for (int x = (int) minX; x < maxX; x += 2) {
                for (int y = (int) topY; y < bottomY; y += 2) {
                    // The shifts below read the red, green and blue bytes of the ARGB value and
                    // ignore alpha.
                    int pixel = bitmap.getPixel(x, y);
                    int r = (pixel >> 16) & 0xff;
                    int g = (pixel >> 8) & 0xff;
                    int b = pixel & 0xff;

                    // A pixel counts if all channels are below 100, or if it falls in the brownish
                    // window with red 81–139, green 51–99 and blue below 80. For example, (110,
                    // 70, 40) counts.
                    boolean isDarkOrDefined = (r < 100 && g < 100 && b < 100) ||
                            (r > 80 && r < 140 && g > 50 && g < 100 && b < 80);

                    if (isDarkOrDefined) {
                        darkPixelCount++;
                    }
                    totalPixels++;
                }
            }

            // With no samples the ratio is 0 and the result is no mustache.
            float darkRatio = totalPixels > 0 ? (float) darkPixelCount / totalPixels : 0;
            boolean hasMustache = darkRatio > 0.25f;

            Log.d(TAG, "Mustache detection - Dark colors: " + darkPixelCount + "/" + totalPixels +
                    " (ratio: " + String.format("%.2f", darkRatio) + ")" +
                    ", Result: " + hasMustache);

            return hasMustache;

        } catch (Exception e) {
            Log.e(TAG, "Error in mustache detection", e);
            return false;
        }
    }

    /**
     * For each eye it samples a ring around the eye's centre, wider than half the eye width and
     * narrower than the full width. It reports frames when more than half of the ring samples are
     * near black.
     */
    private boolean analyzeEyeRegionColor(Bitmap bitmap, List<PointF> leftEye, List<PointF> rightEye) {
        if (bitmap == null || leftEye == null || rightEye == null) return false;

        try {
            int frameDetectionCount = 0;
            int totalChecked = 0;

            // Both eyes go into one count, so a frame visible around only one eye can still pass
            // the 50 % test.
            List<List<PointF>> eyeRegions = Arrays.asList(leftEye, rightEye);

            for (List<PointF> eye : eyeRegions) {
                if (eye.isEmpty()) continue;

                // Float.MIN_VALUE starts the maxima just above zero, which suits non-negative
                // coordinates.
                float minX = Float.MAX_VALUE, maxX = Float.MIN_VALUE;
                float minY = Float.MAX_VALUE, maxY = Float.MIN_VALUE;

                for (PointF point : eye) {
                    minX = Math.min(minX, point.x);
                    maxX = Math.max(maxX, point.x);
                    minY = Math.min(minY, point.y);
                    maxY = Math.max(maxY, point.y);
                }

                // Scans every third pixel of the eye box widened by 15 px. Ring samples beyond
                // that widened box are never reached.
                for (int x = (int) (minX - 15); x <= maxX + 15; x += 3) {
                    for (int y = (int) (minY - 15); y <= maxY + 15; y += 3) {
                        if (x >= 0 && x < bitmap.getWidth() && y >= 0 && y < bitmap.getHeight()) {
                            // For example, a 40 px wide eye keeps samples between 20 and 40 px
                            // from its centre.
                            float centerX = (minX + maxX) / 2;
                            float centerY = (minY + maxY) / 2;
                            float distance = (float) Math.sqrt(Math.pow(x - centerX, 2) + Math.pow(y - centerY, 2));

                            // Only pixels in the ring count toward either total. The eye itself
                            // and the far background are excluded.
                            if (distance > (maxX - minX) / 2 && distance < (maxX - minX)) {
                                int pixel = bitmap.getPixel(x, y);
                                int r = (pixel >> 16) & 0xff;
                                int g = (pixel >> 8) & 0xff;
                                int b = pixel & 0xff;

                                // Near-black means every channel below 50, which is stricter than
                                // the dark test used for mustaches.
                                if (r < 50 && g < 50 && b < 50) {
                                    frameDetectionCount++;
                                }
                                totalChecked++;
                            }
                        }
                    }
                }
            }

            // With no ring samples the ratio is 0 and the result is no frames.
            float frameRatio = totalChecked > 0 ? (float) frameDetectionCount / totalChecked : 0;
            boolean hasFrameColors = frameRatio > 0.5f;
            Log.d(TAG, "Glasses color analysis: " + frameDetectionCount + "/" + totalChecked +
                    " frame-like colors (ratio: " + String.format("%.2f", frameRatio) + ")");
            return hasFrameColors;

        } catch (Exception e) {
            Log.e(TAG, "Error in color analysis", e);
            return false;
        }
    }

    /**
     * Mean Y of the points, or 0 for null or empty input. A caller then treats the feature as
     * sitting at y = 0.
     */
    private float getCenterY(List<PointF> points) {
        if (points == null || points.isEmpty()) return 0;

        float sumY = 0;
        for (PointF point : points) {
            sumY += point.y;
        }
        return sumY / points.size();
    }

    /**
     * Measures how flat the top of the face outline is. It takes the points within 50 px below
     * topY and returns the standard deviation of their Y values. For example, 200, 202 and 204
     * give a mean of 202, a variance of 8 / 3 and a deviation of about 1.63.
     */
    private float calculateTopEdgeVariance(List<PointF> facePoints, float topY) {
        if (facePoints == null || facePoints.isEmpty()) return Float.MAX_VALUE;

        // Points above topY also pass the threshold test and are included.
        List<Float> topYValues = new ArrayList<>();
        float threshold = topY + 50; // Consider points within 50 pixels of the top

        // Collect Y values of all points near the top
        for (PointF point : facePoints) {
            if (point.y < threshold) {
                topYValues.add(point.y);
            }
        }

        // Fewer than three points cannot show a meaningful spread, so Float.MAX_VALUE marks the
        // edge as not straight.
        if (topYValues.size() < 3) return Float.MAX_VALUE;

        // Calculate variance
        float mean = 0;
        for (float y : topYValues) {
            mean += y;
        }
        // The mean is taken over the selected points only, not the whole contour.
        mean /= topYValues.size();

        float variance = 0;
        for (float y : topYValues) {
            variance += Math.pow(y - mean, 2);
        }
        variance /= topYValues.size();

        return (float) Math.sqrt(variance); // Return standard deviation
    }

    /**
     * Checks the band from 30 px above to 20 px below the face box top, across the middle 60 % of
     * the box width, sampling every fourth pixel. The region is non-skin when more than 40 % of
     * the samples fail the skin test.
     */
    private boolean analyzeTopRegionColor(Bitmap bitmap, Rect boundingBox, List<PointF> facePoints) {
        if (bitmap == null || boundingBox == null) return false;

        try {
            // Define region around the face top
            int startY = Math.max(0, (int) boundingBox.top - 30);
            // Clamping keeps getPixel inside the bitmap when the face touches the top edge.
            int endY = Math.min(bitmap.getHeight(), (int) boundingBox.top + 20);
            // Skipping 20 % of the box on each side keeps hair or background at the temples out of
            // the sample.
            int startX = Math.max(0, (int) (boundingBox.left + boundingBox.width() * 0.2f));
            int endX = Math.min(bitmap.getWidth(), (int) (boundingBox.right - boundingBox.width() * 0.2f));

            int nonSkinPixelCount = 0;
            int totalPixelCount = 0;

            // Sampling every fourth pixel in each direction reads about one pixel in sixteen.
            for (int x = startX; x < endX; x += 4) {
                for (int y = startY; y < endY; y += 4) {
                    int pixel = bitmap.getPixel(x, y);
                    int r = (pixel >> 16) & 0xff;
                    int g = (pixel >> 8) & 0xff;
                    int b = pixel & 0xff;

                    // Simple skin color detection
                    boolean isSkinColor = (r > 100 && g > 60 && b > 40) &&
                            (r > g && g > b) &&
                            (r - b > 20);

                    // A pixel counts as skin only with red above 100, green above 60 and blue
                    // above 40, red above green above blue, and red exceeding blue by more than
                    // 20. For example, (200, 150, 120) is skin and (90, 90, 90) is not.
                    if (!isSkinColor) {
                        nonSkinPixelCount++;
                    }
                    totalPixelCount++;
                }
            }

            // With no samples the ratio is 0, which counts as skin-coloured.
            float nonSkinRatio = totalPixelCount > 0 ? (float) nonSkinPixelCount / totalPixelCount : 0;
            boolean hasNonSkinRegion = nonSkinRatio > 0.4f;

            Log.d(TAG, "Hat color analysis: " + nonSkinPixelCount + "/" + totalPixelCount +
                    " non-skin colors (ratio: " + String.format("%.2f", nonSkinRatio) + ")");

            return hasNonSkinRegion;

        } catch (Exception e) {
            Log.e(TAG, "Error in hat color analysis", e);
            return false;
        }
    }

    /**
     * Starts from 1 and subtracts pose penalties of |X| / 45 capped at 0.3, |Y| / 45 capped at 0.4
     * and |Z| / 30 capped at 0.3. For example, angles of 4.5, 9 and 3 cost 0.1 + 0.2 + 0.1, giving
     * 0.6. A lighting penalty follows and the result is clamped to 0–1.
     */
    private float calculateFaceQuality(float headX, float headY, float headZ, Bitmap bitmap) {
        float qualityScore = 1.0f - (Math.min(Math.abs(headX) / 45.0f, 0.3f) +
                Math.min(Math.abs(headY) / 45.0f, 0.4f) +
                Math.min(Math.abs(headZ) / 30.0f, 0.3f));

        // Lighting/brightness penalty
        if (bitmap != null) {
            // The step comes from the width only and is used on both axes, so a tall image gets
            // more rows sampled than columns.
            int step = Math.max(1, bitmap.getWidth() / 50);
            int sampleCount = 0;
            int totalBrightness = 0;
            for (int x = 0; x < bitmap.getWidth(); x += step) {
                for (int y = 0; y < bitmap.getHeight(); y += step) {
                    int pixel = bitmap.getPixel(x, y);
                    // Brightness is the plain average of the three channels, with integer
                    // division.
                    totalBrightness += (((pixel >> 16) & 0xff) + ((pixel >> 8) & 0xff) + (pixel & 0xff)) / 3;
                    sampleCount++;
                }
            }
            // With no samples the average defaults to 128, which is in the neutral range.
            float avgBrightness = sampleCount > 0 ? (float) totalBrightness / sampleCount : 128.0f;
            // Every level below 50 costs 1/200, so an average of 30 costs 0.1. Levels above 200
            // are penalized the same way, and averages in between cost nothing.
            if (avgBrightness < 50) {
                qualityScore -= (50 - avgBrightness) / 200.0f; // Penalize low light
            } else if (avgBrightness > 200) {
                qualityScore -= (avgBrightness - 200) / 200.0f; // Penalize overexposure
            }
        }

        // Clamping keeps the factor between 0 and 1, so it can only shrink a score, never raise
        // it.
        return Math.max(0, Math.min(1.0f, qualityScore));
    }

    /**
     * Takes up to 100 grey samples from the face box padded by 20 px and returns 1 − standard
     * deviation / 50, floored at 0. For example, a deviation of 20 gives 0.6. Missing input, an
     * empty region or any exception gives 0.5.
     */
    private float calculateSkinQuality(Bitmap bitmap, Face face) {
        if (bitmap == null || face == null) return 0.5f; // Default mid-score

        try {
            // The box comes from the detector and is in the same pixel space as the bitmap passed
            // in.
            Rect faceBounds = face.getBoundingBox();

            // Get face region with some padding
            int padding = 20;
            // The left and top edges are clamped to 0. Width and height are trimmed so the region
            // ends inside the bitmap.
            int left = Math.max(0, faceBounds.left - padding);
            int top = Math.max(0, faceBounds.top - padding);
            // For example, a 1000 px wide bitmap with the box starting at 900 limits the width to
            // 100.
            int width = Math.min(bitmap.getWidth() - left, faceBounds.width() + (padding * 2));
            int height = Math.min(bitmap.getHeight() - top, faceBounds.height() + (padding * 2));

            // A box lying completely outside the bitmap leaves nothing to sample.
            if (width <= 0 || height <= 0) return 0.5f;

            int step = Math.max(1, Math.min(width, height) / 10); // Sample 100 points max

            // The array holds at most 100 samples. Both loops stop when it is full, so large
            // regions are cut off at the bottom rows.
            float[] pixelValues = new float[100]; // Store grayscale values
            int valueIndex = 0;

            // Rows go outermost, so when the cap is reached the upper part of the face is sampled.
            for (int y = top; y < top + height && valueIndex < 100; y += step) {
                for (int x = left; x < left + width && valueIndex < 100; x += step) {
                    if (x >= 0 && x < bitmap.getWidth() && y >= 0 && y < bitmap.getHeight()) {
                        int pixel = bitmap.getPixel(x, y);
                        float gray = (((pixel >> 16) & 0xff) + ((pixel >> 8) & 0xff) + (pixel & 0xff)) / 3.0f;
                        pixelValues[valueIndex++] = gray;
                    }
                }
            }

            // Calculate variance
            float mean = 0;
            for (int i = 0; i < valueIndex; i++) {
                mean += pixelValues[i];
            }
            // valueIndex is the number of samples actually taken, so the mean ignores unused array
            // slots.
            mean /= valueIndex;

            float variance = 0;
            for (int i = 0; i < valueIndex; i++) {
                variance += Math.pow(pixelValues[i] - mean, 2);
            }
            variance /= valueIndex;

            // The deviation of the grey values serves as a texture measure. Highlights, shadows
            // and hair at the box edges add to it along with skin texture.
            float standardDeviation = (float) Math.sqrt(variance);
            // Each grey level of deviation costs 0.02. A deviation of 50 or more gives 0.
            float normalizedQuality = Math.max(0, 1.0f - (standardDeviation / 50.0f)); // Lower SD = smoother skin

            Log.d(TAG, "Skin quality - Mean: " + mean + ", StdDev: " + standardDeviation + ", Score: " + normalizedQuality);
            return normalizedQuality;

        } catch (Exception e) {
            Log.e(TAG, "Error calculating skin quality", e);
            return 0.5f;
        }
    }

    /**
     * Multiplies the score by the face quality, adds up to 5 points for skin quality and clamps to
     * 0–100. For example, 60 × 0.9 + 5 × 0.6 = 57.
     */
    private float calculateImprovedBeautyScore(float originalScore, float faceQuality, float skinQuality) {
        // Face quality can only scale the score down, while skin quality can only add to it.
        float adjustedScore = originalScore * faceQuality + 5.0f * skinQuality;

        // Ensure score stays within valid range
        adjustedScore = Math.max(0, Math.min(100, adjustedScore));

        Log.d(TAG, "Beauty score - Original: " + originalScore + ", Face quality: " + faceQuality + ", Skin quality: " + skinQuality + ", Final: " + adjustedScore);
        return adjustedScore;
    }

    /**
     * Rescales the shared static score by pose and lighting, adds the skin bonus, stores it back
     * and re-animates only the main bar. Each call applies the factors to whatever score is
     * currently stored.
     */
    private void updateQualityDrivenBeautyScore(Face face, Bitmap bitmap, float headX, float headY, float headZ) {
        // Calculate quality factors
        float faceQuality = calculateFaceQuality(headX, headY, headZ, bitmap);
        // Both factors read the same bitmap, which callers pass as the full photo.
        float skinQuality = calculateSkinQuality(bitmap, face);

        // Apply quality adjustments to the primary score
        float originalScore = BeautyRatio.average_beauty_score;
        // Reads BeautyRatio.average_beauty_score as set by analyzer. Calling this before analyzer
        // has run would rescale an old value.
        float improvedScore = calculateImprovedBeautyScore(originalScore, faceQuality, skinQuality);

        // Update the score and animation
        BeautyRatio.average_beauty_score = improvedScore;
        // setAnimationwithProgress interrupts the running animation and moves the bar up or down
        // to the new whole-number score.
        setAnimationwithProgress(binding.progressbeautyscore, (int) improvedScore);

        Log.d(TAG, "Beauty score updated - Original: " + originalScore + ", Improved: " + improvedScore);
    }

    /**
     * Returns how far the middle of the lip edge sits from the line between its corners, divided
     * by the corner-to-corner width. Positive means the middle is higher in the image. For
     * example, corners at y 200 and 210 and a middle at 203 give (205 − 203) / 100 = 0.02. Fewer
     * than 3 points, 0 width or any exception give 0.
     */
    private float calculateLipCurvature(List<PointF> mouthPoints) {
        float depth;
        float width;
        try {
            if (mouthPoints.size() < 3) {
                return 0.0f;
            }

            // The corners are simply the points with the smallest and largest X in the list.
            PointF leftCorner = findLeftMostPoint(mouthPoints);
            PointF rightCorner = findRightMostPoint(mouthPoints);
            PointF centerPoint = findCenterPointByX(
                    mouthPoints,
                    (leftCorner.x + rightCorner.x) / 2
            );

            // The midpoint of the two corner heights, so a tilted mouth is measured against its
            // own tilt rather than a horizontal line.
            float cornerMidpointY = leftCorner.y + ((rightCorner.y - leftCorner.y) * 0.5f);
            // Image y grows downward, so this difference is positive when the middle point lies
            // above the corner line.
            depth = cornerMidpointY - centerPoint.y;
            width = Math.abs(rightCorner.x - leftCorner.x);
        } catch (Exception e) {
            Log.e(TAG, "Error calculating lip curvature", e);
            return 0.0f;
        }
        // A width of 0 would divide by zero, so the curve is reported as flat.
        if (width <= 0) {
            return 0.0f;
        }
        return depth / width;
    }

    /**
     * Returns the point whose X is closest to the target. The list must not be empty, because
     * get(0) is read first.
     */
    private PointF findCenterPointByX(List<PointF> points, float targetX) {
        PointF closestPoint = points.get(0);
        float minDistance = Math.abs(closestPoint.x - targetX);

        // The strict less-than keeps the first point found when two are equally close.
        for (PointF point : points) {
            float distance = Math.abs(point.x - targetX);
            if (distance < minDistance) {
                minDistance = distance;
                closestPoint = point;
            }
        }

        return closestPoint;
    }

    /**
     * Returns the first point with the smallest X. An empty list throws at get(0).
     */
    private PointF findLeftMostPoint(List<PointF> points) {
        PointF leftmost = points.get(0);
        for (PointF point : points) {
            if (point.x < leftmost.x) {
                leftmost = point;
            }
        }
        return leftmost;
    }

    /**
     * Gives the same results as findLeftMostPoint. This one is called by calculateSymmetryScore.
     */
    private PointF findLeftmostPoint(List<PointF> points) {
        PointF leftmost = points.get(0);
        for (PointF point : points) {
            if (point.x < leftmost.x) {
                leftmost = point;
            }
        }
        return leftmost;
    }

    /**
     * Returns the first point with the largest X. An empty list throws at get(0).
     */
    private PointF findRightMostPoint(List<PointF> points) {
        PointF rightmost = points.get(0);
        for (PointF point : points) {
            if (point.x > rightmost.x) {
                rightmost = point;
            }
        }
        return rightmost;
    }

    /**
     * Gives the same results as findRightMostPoint. This one is called by calculateSymmetryScore.
     */
    private PointF findRightmostPoint(List<PointF> points) {
        PointF rightmost = points.get(0);
        for (PointF point : points) {
            if (point.x > rightmost.x) {
                rightmost = point;
            }
        }
        return rightmost;
    }

    /**
     * Picks the face to analyze: the only face, or for user-cropped images the largest face
     * when it is dominant or large enough and close to the image center.
     */
    private Face resolveDetectedFaceForAnalysis(List<Face> faces, Bitmap analyzedBitmap) {
        // Null tells the caller no face was found, and it shows the no-face exit.
        if (faces == null || faces.isEmpty()) {
            return null;
        }
        // With a single face there is nothing to compare, so it is used even when it is small or
        // off-centre.
        if (faces.size() == 1) {
            return faces.get(0);
        }

        // Only user-cropped photos may pick one face out of several. For other photos, any second
        // face means rejection.
        if (isUserCroppedImage && analyzedBitmap != null) {
            // Math.max keeps the area at least 1, so a degenerate bitmap cannot cause a division
            // by zero in the ratio below.
            float bitmapArea = Math.max(1f, analyzedBitmap.getWidth() * analyzedBitmap.getHeight());
            Face largestFace = null;
            int largestArea = 0;
            int secondLargestArea = 0;
            // One pass tracks both the largest and the second-largest box area. A face with the
            // same area as the current largest counts as second.
            for (Face face : faces) {
                int area = getBoundingBoxArea(face.getBoundingBox());
                // When a new largest face appears, the old largest becomes the second.
                if (area > largestArea) {
                    secondLargestArea = largestArea;
                    largestArea = area;
                    largestFace = face;
                } else if (area > secondLargestArea) {
                    secondLargestArea = area;
                }
            }
            if (largestFace == null) {
                return null;
            }

            // For example, a 400×400 box in a 1000×1000 photo covers 0.16 of the image, which is
            // under the 0.18 threshold. It can still win if it is at least 1.8 times the second
            // face and centred.
            Rect largestBox = largestFace.getBoundingBox();
            float largestAreaRatio = largestArea / bitmapArea;
            float centerDistance = getNormalizedFaceCenterDistance(
                    largestBox,
                    analyzedBitmap.getWidth(),
                    analyzedBitmap.getHeight()
            );
            // A second face of area 0 always makes the largest dominant. Otherwise the largest
            // must reach 1.8 times the second, such as 90 000 against 50 000.
            boolean dominantOverSecond = secondLargestArea == 0 || largestArea >= secondLargestArea * 1.8f;
            // A face covering at least 18 % of the image passes on size alone, whatever the other
            // faces measure.
            boolean largeEnough = largestAreaRatio >= 0.18f;
            boolean centered = centerDistance <= 0.35f;
            Log.d(TAG, "User-cropped image returned " + faces.size()
                    + " faces. Largest area ratio: " + largestAreaRatio
                    + ", second area: " + secondLargestArea
                    + ", center distance: " + centerDistance);
            // Being centred is always required. Size or dominance alone never selects a face near
            // the border.
            if ((dominantOverSecond || largeEnough) && centered) {
                Log.d(TAG, "Using dominant face from user-cropped image instead of rejecting false extra detections.");
                return largestFace;
            }
        }

        // Null for several faces tells the caller to show the multiple-faces message.
        return null;
    }

    /**
     * Width and height are floored at 0, so an inverted box has an area of 0 instead of a negative
     * one.
     */
    private int getBoundingBoxArea(Rect box) {
        if (box == null) {
            return 0;
        }
        return Math.max(0, box.width()) * Math.max(0, box.height());
    }

    /**
     * Distance from the box centre to the image centre, divided by half the image diagonal. 0
     * means centred and 1 means at a corner. For example, a box centred at (700, 400) in a
     * 1000×800 image gives 200 / 640.3 ≈ 0.31.
     */
    private float getNormalizedFaceCenterDistance(Rect box, int width, int height) {
        if (box == null || width <= 0 || height <= 0) {
            return 1f;
        }
        // exactCenterX and exactCenterY return float centres, so odd box sizes keep their half
        // pixel.
        float centerX = box.exactCenterX();
        float centerY = box.exactCenterY();
        float imageCenterX = width / 2f;
        float imageCenterY = height / 2f;
        float dx = centerX - imageCenterX;
        float dy = centerY - imageCenterY;
        float distance = (float) Math.sqrt(dx * dx + dy * dy);
        // Half the diagonal is the farthest any point in the image can be from its centre.
        float maxDistance = (float) Math.sqrt(imageCenterX * imageCenterX + imageCenterY * imageCenterY);
        return maxDistance > 0f ? distance / maxDistance : 1f;
    }

    /**
     * Each angle must be within ±30 degrees, inclusive. For example, Y = 30 passes and Y = 30.5
     * fails.
     */
    private boolean isFaceFacingForwardForAnalysis(float rotationX, float rotationY, float rotationZ) {
        // Limit the face rotation to 30 degrees in each axis (X, Y, Z)
        return Math.abs(rotationX) <= 30 && Math.abs(rotationY) <= 30 && Math.abs(rotationZ) <= 30;
    }

    /**
     * Show message explaining the angle limitation
     */
    private void showFaceAngleNotSupportedMessage(float headX, float headY, float headZ) {
        Toast.makeText(this, "Please use a photo with one face looking forward. " +
                "Current angle: " + getFaceOrientationText(headX, headY, headZ), Toast.LENGTH_LONG).show();
    }

    /**
     * Get face orientation description
     */
    private String getFaceOrientationText(float headX, float headY, float headZ) {
        // Turn and nod use a ±15 degree dead zone and roll uses ±10. For example, Y = 20, X = 0
        // and Z = −12 give "Looking Right, Tilted Left". Only the turn part is always present.
        StringBuilder description = new StringBuilder();

        // Y-axis rotation (left-right turn)
        if (headY > 15) {
            description.append("Looking Right");
        } else if (headY < -15) {
            description.append("Looking Left");
        } else {
            description.append("Facing Forward");
        }

        // X-axis rotation (up-down tilt)
        if (headX > 15) {
            description.append(", Looking Up");
        } else if (headX < -15) {
            description.append(", Looking Down");
        }

        // Z-axis rotation (head tilt)
        if (headZ > 10) {
            description.append(", Tilted Right");
        } else if (headZ < -10) {
            description.append(", Tilted Left");
        }
        return description.toString();
    }

    /**
     * Null becomes "N/A". Any probability of at least 0.1 reads "Open", and the 0.6 branch gives
     * the same text. Below 0.1 reads "Closed".
     */
    private String getEyeOpennessText(Float probability) {
        Log.d("FaceAnalysisActivity", "  probability::" + probability);
        // Callers pass null both when classification gave no value and when a result marked it
        // negative.
        if (probability == null) {
            return "N/A";
        }
        // For example, 0.35 passes the 0.1 check and reads "Open".
        if (probability >= 0.6f) {
            return "Open";
        }
        if (probability >= 0.1f) {
            return "Open";
        }
        return "Closed";
    }

    /**
     * Detects baby-like proportions: large eyes, round face, eyes in the upper middle
     * of the face and a small nose; at least 3 of the 4 indicators are needed.
     */
    private boolean detectBaby(Face face) {
        // Any exception, such as a contour without points, makes the answer no baby.
        try {
            FaceContour leftEye = face.getContour(FaceContour.LEFT_EYE);
            FaceContour rightEye = face.getContour(FaceContour.RIGHT_EYE);
            FaceContour noseBridge = face.getContour(FaceContour.NOSE_BRIDGE);
            FaceContour face_contour = face.getContour(FaceContour.FACE);

            // The nose bridge may be missing. Its area then stays 0, which counts as a small nose.
            if (leftEye == null || rightEye == null || face_contour == null) {
                Log.d(TAG, "Baby detection: Required contours not found");
                return false;
            }

            // Everything is measured relative to the detector's bounding box, so the thresholds do
            // not depend on image size.
            Rect boundingBox = face.getBoundingBox();
            float faceWidth = boundingBox.width();
            float faceHeight = boundingBox.height();
            float faceArea = faceWidth * faceHeight;

            // Calculate normalized eye metrics (relative to face size)
            float leftEyeArea = calculateContourArea(leftEye);
            // Eye area is the bounding box of each eye contour. For example, a 40×30 eye in a
            // 200×200 face gives 1200 / 40 000 = 0.03, above the 0.025 threshold.
            float rightEyeArea = calculateContourArea(rightEye);
            float avgEyeArea = (leftEyeArea + rightEyeArea) / 2f;
            float eyeToFaceRatio = avgEyeArea / faceArea;

            // Above 0.025 counts as large eyes relative to the face.
            boolean hasLargeEyes = eyeToFaceRatio > 0.025f;

            // Face shape (width/height ratio)
            float faceWidthHeightRatio = faceWidth / faceHeight;
            // For example, a 200×190 box has a ratio of 1.05 and passes.
            boolean hasRoundFace = faceWidthHeightRatio > 0.85f && faceWidthHeightRatio < 1.2f; // Roughly circular

            // Check if eyes are positioned in upper-middle of face
            List<PointF> leftEyePoints = leftEye.getPoints();
            List<PointF> rightEyePoints = rightEye.getPoints();
            float avgEyeY = (getCenterY(leftEyePoints) + getCenterY(rightEyePoints)) / 2f;
            // Eye height as a fraction of the box height from its top. For example, eyes at y 290
            // in a box from 200 with height 200 give 0.45, which passes.
            float eyesToFacePosition = (avgEyeY - boundingBox.top) / faceHeight;
            boolean eyesInUpperMiddle = eyesToFacePosition > 0.38f && eyesToFacePosition < 0.52f;

            // Nose size relative to face
            float noseArea = 0f;
            // calculateContourArea returns 0 for contours with fewer than three points, and that
            // also makes the nose indicator true.
            if (noseBridge != null) {
                noseArea = calculateContourArea(noseBridge);
            }
            // For example, a 10×20 nose box in a 40 000 px² face gives 0.005, below 0.008.
            float noseToFaceRatio = noseArea / faceArea;
            boolean hasSmallNose = noseToFaceRatio < 0.008f;

            // Voting system: need at least 3 out of 4 indicators for baby detection
            int babyIndicators = 0;
            // Each indicator counts one vote, and three of the four are needed.
            if (hasLargeEyes) babyIndicators++;
            if (hasRoundFace) babyIndicators++;
            if (eyesInUpperMiddle) babyIndicators++;
            if (hasSmallNose) babyIndicators++;

            // A single missing indicator still allows a baby result.
            boolean isBaby = babyIndicators >= 3;

            String logMsg = "Baby detection scores - " +
                           "Large eyes: " + hasLargeEyes + " (ratio: " + String.format("%.4f", eyeToFaceRatio) + "), " +
                           "Round face: " + hasRoundFace + " (ratio: " + String.format("%.2f", faceWidthHeightRatio) + "), " +
                           "Eye position: " + eyesInUpperMiddle + " (ratio: " + String.format("%.2f", eyesToFacePosition) + "), " +
                           "Small nose: " + hasSmallNose + " (ratio: " + String.format("%.4f", noseToFaceRatio) + "), " +
                           "Total: " + babyIndicators + "/4";
            Log.d(TAG, logMsg);

            if (isBaby) {
                Log.d(TAG, "Baby detected! Face ratio: " + faceWidthHeightRatio + ", Eye ratio: " + eyeToFaceRatio + ", Eye position: " + eyesToFacePosition);
            }

            return isBaby;
        } catch (Exception e) {
            Log.e(TAG, "Error in baby detection", e);
            return false;
        }
    }

    /**
     * A model age of 0 is treated as 1. With baby proportions, ages 0–8 read "Baby (1-3)".
     * Otherwise 0–12 read as "<age> (Child)", 13 and above as the plain number, and negative ages
     * as the notfoundgender string. For example, 7 with baby proportions reads "Baby (1-3)" and 7
     * without reads "7 (Child)".
     */
    private void applyAgeText(int predictedAge, Face face) {
        // The proportion check runs even when the age alone would rule out the baby label.
        boolean hasBabyProportions = detectBaby(face);

        // Sanitize age value
        int displayAge = (predictedAge != 0) ? predictedAge : 1;

        // Ages above 8 skip the baby label even when the proportions match.
        if (hasBabyProportions && displayAge <= 8 && displayAge >= 0) {
            binding.facebeautyBeautyage.setText("Baby (1-3)");
            Log.d(TAG, "Baby detected! Age: " + displayAge + ", proportions match baby");
        } else if (displayAge >= 0 && displayAge <= 5) {
            // Reached for ages 0–5 without baby proportions. The next branch gives ages 6–12 the
            // same "(Child)" text.
            binding.facebeautyBeautyage.setText(displayAge + " (Child)");
        } else if (displayAge >= 6 && displayAge <= 12) {
            binding.facebeautyBeautyage.setText(displayAge + " (Child)");
        } else if (displayAge >= 0) {
            // Baby proportions above this age are ignored in favour of the model
            binding.facebeautyBeautyage.setText(String.valueOf(displayAge));
            // Only logged. The model's number is what gets shown.
            if (hasBabyProportions && displayAge > 8) {
                 Log.d(TAG, "Baby proportions detected but age model says " + displayAge + " - trusting model");
            }
        } else {
            // Reached only for negative ages, which the model may use to mean no estimate.
            binding.facebeautyBeautyage.setText(getString(R.string.notfoundgender));
        }
    }

    /**
     * Calculate the approximate area of a contour using bounding box
     */
    private float calculateContourArea(FaceContour contour) {
        // The area of the contour's bounding box, not of the polygon, so a diagonal feature counts
        // as larger than its real area. For example, points spanning 40 by 30 give 1200. Fewer
        // than 3 points give 0.
        if (contour == null || contour.getPoints().size() < 3) return 0f;

        List<PointF> points = contour.getPoints();
        float minX = Float.MAX_VALUE, maxX = Float.MIN_VALUE;
        float minY = Float.MAX_VALUE, maxY = Float.MIN_VALUE;

        for (PointF p : points) {
            minX = Math.min(minX, p.x);
            maxX = Math.max(maxX, p.x);
            minY = Math.min(minY, p.y);
            maxY = Math.max(maxY, p.y);
        }

        // Float.MIN_VALUE starts the maxima just above zero, which suits non-negative coordinates.
        return (maxX - minX) * (maxY - minY);
    }

    /**
     * Immutable holder for the three mouth values, each divided by mouth width: corner height,
     * opening and lip curve. The smile, surprise and sad checks read it.
     */
    public static class ExpressionSignals {
        /**
         * Positive when the corners lie above the middle of the upper lip in the image.
         */
        final float normalizedCornerHeight;
        final float normalizedMouthOpening;
        final float lipCurve;

        public ExpressionSignals(
                float normalizedCornerHeight,
                float normalizedMouthOpening,
                float lipCurve
        ) {
            this.normalizedCornerHeight = normalizedCornerHeight;
            this.normalizedMouthOpening = normalizedMouthOpening;
            this.lipCurve = lipCurve;
        }
    }

    /**
     * Only the emotion decides. The probability, contour smile and face arguments do not affect
     * the result, and the comparison is exact and case-sensitive.
     */
    private boolean shouldShowSmile(Float smileProbability, boolean detectedSmile, String emotion, Face face) {
        return "Happy".equals(emotion);
    }

    /**
     * Draws with the caller's paint set to blue, and that colour stays on the paint afterwards. It
     * draws a vertical line at the nose bridge top's X, from the first to the last face oval
     * point's Y, and a line from left-eye point 4 to right-eye point 0. It returns 0.
     */
    public int calculateEyebrowSymmetry(Canvas canvas, Paint paint, Face face, List<PointF> leftPoints, List<PointF> rightPoints) {
        paint.setColor(Color.BLUE);
        List<PointF> noseBridge = face.getContour(FaceContour.NOSE_BRIDGE).getPoints();
        List<PointF> faceOval = face.getContour(FaceContour.FACE).getPoints();
        List<PointF> leftEye = face.getContour(FaceContour.LEFT_EYE).getPoints();
        List<PointF> rightEye = face.getContour(FaceContour.RIGHT_EYE).getPoints();
        // The nose bridge contour must have at least one point. Its last point is read but not
        // drawn.
        PointF noseTop = noseBridge.get(0);
        PointF noseEnd = noseBridge.get(noseBridge.size() - 1);
        float centerX = noseTop.x;
        // The line spans the Y of the oval's first and last points, not the face's full height.
        canvas.drawLine(centerX, faceOval.get(0).y, centerX, faceOval.get(faceOval.size() - 1).y, paint);
        canvas.drawLine(leftEye.get(4).x, leftEye.get(4).y, rightEye.get(0).x, rightEye.get(0).y, paint);
        return 0;
    }

    /**
     * Measures, for each eyebrow point pair, how far each side lies from the face midline and sums
     * the absolute differences. It returns 100 minus that sum as a percentage of face width,
     * clamped to 0–100. For example, differences totalling 10 on a 200 px face give 95.
     */
    public int calculateSymmetryScore(List<PointF> leftEyebrow, List<PointF> rightEyebrow, List<PointF> faceOval) {
        PointF leftmost = findLeftmostPoint(faceOval);
        PointF rightmost = findRightmostPoint(faceOval);
        // The midline is halfway between the leftmost and rightmost face oval points, not at the
        // nose.
        float midlineX = (leftmost.x + rightmost.x) / 2.0f;
        Log.d("FACEXYZANALYSIS", "  midlineX::" + midlineX);
        float totalLeftDistance = 0.0f;
        float totalRightDistance = 0.0f;
        float totalSymmetryDifference = 0.0f;
        // Indexes both lists by the left eyebrow's size, so the right list must have at least as
        // many points.
        for (int i = 0; i < leftEyebrow.size(); i++) {
            float leftDistance = midlineX - leftEyebrow.get(i).x;
            float rightDistance = rightEyebrow.get(i).x - midlineX;
            Log.d("FACEXYZANALYSIS", "------------------------------------------------------");
            Log.d("FACEXYZANALYSIS", "  leftDistance::" + leftDistance);
            Log.d("FACEXYZANALYSIS", "  rightDistance::" + rightDistance);
            Log.d("FACEXYZANALYSIS", "------------------------------------------------------");
            totalLeftDistance += leftDistance;
            totalRightDistance += rightDistance;
            totalSymmetryDifference += Math.abs(leftDistance - rightDistance);
        }
        for (int i = 0; i < leftEyebrow.size(); i++) {
            Log.d("FACEXYZANALYSIS", "  iL::" + Math.abs(midlineX - leftEyebrow.get(i).x));
        }
        System.out.println("\nDistances for Right Eyebrow:");
        for (int i = 0; i < rightEyebrow.size(); i++) {
            Log.d("FACEXYZANALYSIS", "  iR::" + Math.abs(midlineX - rightEyebrow.get(i).x));
        }
        Log.d("FACEXYZANALYSIS", "  totalLeftDistance::" + totalLeftDistance);
        Log.d("FACEXYZANALYSIS", "  totalLeftDistance---::" + totalLeftDistance / midlineX);
        Log.d("FACEXYZANALYSIS", "  totalrightDistance::" + totalRightDistance);
        Log.d("FACEXYZANALYSIS", "  totalrightDistance---::" + totalRightDistance / midlineX);
        Log.d("FACEXYZANALYSIS", "  totalSymmetryDifference::" + totalSymmetryDifference);
        // The face width serves as the largest possible difference. A zero width would divide by
        // zero below.
        float maxPossibleDifference = rightmost.x - leftmost.x;
        Log.d("FACEXYZANALYSIS", "  maxPossibleDifference::" + maxPossibleDifference);
        // Math.round turns the percentage into an int before subtracting. For example, 4.6 %
        // becomes 5, giving 95.
        int symmetryScore = 100 - Math.round(totalSymmetryDifference / maxPossibleDifference * 100.0f);
        Log.d("FACEXYZANALYSIS", "  symmetryScore::" + symmetryScore);
        return Math.max(0, Math.min(symmetryScore, 100));
    }

    /**
     * Compares two pairs of lengths against the spread of all four. Four equal lengths give a
     * spread of 0 and return 100.
     */
    public int calculateSymmetryScore_(float length1, float length2, float length3, float length4) {
        // Pairs are (1, 2) and (3, 4). Mixing lengths across pairs is not measured.
        float totalDifference = Math.abs(length1 - length2) + Math.abs(length3 - length4);
        // For example, 10, 12, 10 and 14 give pair differences of 2 + 4 = 6 and a spread of 14 −
        // 10 = 4.
        float range = Math.max(Math.max(length1, length2), Math.max(length3, length4))
                - Math.min(Math.min(length1, length2), Math.min(length3, length4));
        // Without this check, equal lengths would divide 0 by 0.
        if (range == 0.0f) {
            return 100;
        }
        // With the example above, (1 − 6 / 4) × 100 = −50, and Math.abs turns it into 50.
        // Differences larger than the spread therefore still give a positive score.
        int symmetryScore = (int) Math.abs((1.0 - (double) totalDifference / range) * 100.0);
        Log.d("FACEXYZANALYSIS", "  symmetryScore===::" + symmetryScore);
        return symmetryScore;
    }

    /**
     * Outlines each eye contour, then draws a U-shaped bracket below it. The bracket starts 2 px
     * under the eye and drops by the eye height plus 4 px.
     */
    public void drawEyeSymmetric(Face face, Canvas canvas, Paint paint) {
        List<PointF> leftEye = null;
        List<PointF> rightEye = null;
        // Each side is drawn only when its contour exists, so one missing eye does not stop the
        // other.
        if (face.getContour(FaceContour.LEFT_EYE) != null) {
            leftEye = face.getContour(FaceContour.LEFT_EYE).getPoints();
            drawContourLine(canvas, leftEye, paint);
        }
        if (face.getContour(FaceContour.RIGHT_EYE) != null) {
            rightEye = face.getContour(FaceContour.RIGHT_EYE).getPoints();
            drawContourLine(canvas, rightEye, paint);
        }
        // Float.MIN_VALUE starts the maxima just above zero, which suits non-negative coordinates.
        if (leftEye != null && !leftEye.isEmpty()) {
            float minX = Float.MAX_VALUE, maxX = Float.MIN_VALUE;
            float minY = Float.MAX_VALUE, maxY = Float.MIN_VALUE;
            for (PointF point : leftEye) {
                if (point.x < minX) minX = point.x;
                if (point.x > maxX) maxX = point.x;
                if (point.y < minY) minY = point.y;
                if (point.y > maxY) maxY = point.y;
            }
            // The bracket reaches 2 px past the eye on each side.
            float left = minX - 2.0f;
            float right = maxX + 2.0f;
            float top = maxY + 2.0f;
            // For example, an eye from y 100 to 120 gives a top of 122 and a bottom of 122 + (122
            // − 98) = 146.
            float bottom = top + (top - (minY - 2.0f));
            canvas.drawLine(left, top, left, bottom, paint);
            canvas.drawLine(right, top, right, bottom, paint);
            canvas.drawLine(left, bottom, right, bottom, paint);
        }
        if (rightEye != null && !rightEye.isEmpty()) {
            float minX = Float.MAX_VALUE, maxX = Float.MIN_VALUE;
            float minY = Float.MAX_VALUE, maxY = Float.MIN_VALUE;
            for (PointF point : rightEye) {
                if (point.x < minX) minX = point.x;
                if (point.x > maxX) maxX = point.x;
                if (point.y < minY) minY = point.y;
                if (point.y > maxY) maxY = point.y;
            }
            float left = minX - 2.0f;
            float right = maxX + 2.0f;
            float top = maxY + 2.0f;
            float bottom = top + (top - (minY - 2.0f));
            canvas.drawLine(left, top, left, bottom, paint);
            canvas.drawLine(right, top, right, bottom, paint);
            canvas.drawLine(left, bottom, right, bottom, paint);
        }
    }

    /**
     * Draws eyebrow guides. An inner bracket rises 30 px above the eyebrows' last points and an
     * outer bracket 100 px above their first points. Blue and green lines run level from each
     * eyebrow end to the nose bridge top's X, and a yellow midline runs from the face top to the
     * end of the nose bridge. The symmetry helpers it calls contribute only log output, and the
     * paint keeps the last colour set.
     */
    public void drawEyebrowSymmetric(Face face, Canvas canvas, Paint paint) {
        // getContour is called twice per side. A missing contour makes the list null, and then
        // nothing is drawn.
        List<PointF> leftEyebrowTop = face.getContour(FaceContour.LEFT_EYEBROW_TOP) != null
                ? face.getContour(FaceContour.LEFT_EYEBROW_TOP).getPoints() : null;
        List<PointF> rightEyebrowTop = face.getContour(FaceContour.RIGHT_EYEBROW_TOP) != null
                ? face.getContour(FaceContour.RIGHT_EYEBROW_TOP).getPoints() : null;
        // Both eyebrow tops are required, because every guide compares the two sides.
        if (leftEyebrowTop != null && rightEyebrowTop != null) {
            PointF leftEnd = leftEyebrowTop.get(leftEyebrowTop.size() - 1);
            PointF rightEnd = rightEyebrowTop.get(rightEyebrowTop.size() - 1);
            // The inner bracket starts 30 px above the higher of the two inner ends and reaches
            // down to the lower one.
            float innerTop = Math.min(leftEnd.y, rightEnd.y) - 30.0f;
            float innerBottom = Math.max(leftEnd.y, rightEnd.y);
            canvas.drawLine(leftEnd.x, innerTop, leftEnd.x, innerBottom, paint);
            canvas.drawLine(rightEnd.x, innerTop, rightEnd.x, innerBottom, paint);
            canvas.drawLine(leftEnd.x, innerTop, rightEnd.x, innerTop, paint);
            PointF leftStart = leftEyebrowTop.get(0);
            PointF rightStart = rightEyebrowTop.get(0);
            // The outer bracket starts 100 px above the higher of the two first points.
            float outerTop = Math.min(leftStart.y, rightStart.y) - 100.0f;
            float outerBottom = Math.max(leftStart.y, rightStart.y);
            canvas.drawLine(leftStart.x, outerTop, leftStart.x, outerBottom, paint);
            canvas.drawLine(rightStart.x, outerTop, rightStart.x, outerBottom, paint);
            canvas.drawLine(leftStart.x, outerTop, rightStart.x, outerTop, paint);

            PointF faceTop = null;
            // The face oval's first point becomes the top of the yellow midline drawn below.
            if (face.getContour(FaceContour.FACE) != null) {
                List<PointF> facePoints = face.getContour(FaceContour.FACE).getPoints();
                // The face oval is passed as the third list, which gives the midline
                // calculateSymmetryScore measures from.
                calculateSymmetryScore(leftEyebrowTop, rightEyebrowTop, facePoints);
                if (!facePoints.isEmpty()) {
                    faceTop = facePoints.get(0);
                }
                float minX = Float.MAX_VALUE;
                float maxX = Float.MIN_VALUE;
                for (PointF point : facePoints) {
                    if (point.x < minX) minX = point.x;
                    if (point.x > maxX) maxX = point.x;
                }
            }

            PointF noseBridgeEnd = null;
            if (face.getContour(FaceContour.NOSE_BRIDGE) != null) {
                List<PointF> noseBridge = face.getContour(FaceContour.NOSE_BRIDGE).getPoints();
                if (!noseBridge.isEmpty()) {
                    noseBridgeEnd = noseBridge.get(noseBridge.size() - 1);
                }
                // Needs at least one nose bridge point; noseBridge.get(0) is read without a check.
                PointF leftBrowStart = leftEyebrowTop.get(0);
                PointF noseTop = noseBridge.get(0);
                paint.setColor(Color.BLUE);
                // The line is drawn level at the eyebrow point's own Y. The logged length is the
                // straight distance to the nose top point itself.
                canvas.drawLine(leftBrowStart.x, leftBrowStart.y, noseTop.x, leftBrowStart.y, paint);
                float dx = noseTop.x - leftBrowStart.x;
                float dy = noseTop.y - leftBrowStart.y;
                // Math.round of the square root rounds each length to a whole pixel before the
                // comparison.
                float length = Math.round(Math.sqrt(dx * dx + dy * dy));
                Log.d("FaceAnalysis", "length: " + length);
                PointF leftBrowEnd = leftEyebrowTop.get(leftEyebrowTop.size() - 1);
                PointF noseTop1 = noseBridge.get(0);
                canvas.drawLine(leftBrowEnd.x, leftBrowEnd.y, noseTop1.x, leftBrowEnd.y, paint);
                float dx1 = noseTop1.x - leftBrowEnd.x;
                float dy1 = noseTop1.y - leftBrowEnd.y;
                float length1 = Math.round(Math.sqrt(dx1 * dx1 + dy1 * dy1));
                Log.d("FaceAnalysis", "length1: " + length1);
                paint.setColor(Color.GREEN);
                // Failures on the right side are ignored silently, so the left-side lines stay
                // drawn.
                try {
                    PointF rightBrowStart = rightEyebrowTop.get(0);
                    PointF noseTop2 = noseBridge.get(0);
                    canvas.drawLine(rightBrowStart.x, rightBrowStart.y, noseTop2.x, rightBrowStart.y, paint);
                    float dx2 = noseTop2.x - rightBrowStart.x;
                    float dy2 = noseTop2.y - rightBrowStart.y;
                    float length2 = Math.round(Math.sqrt(dx2 * dx2 + dy2 * dy2));
                    Log.d("FaceAnalysis", "length11: " + length2);
                    PointF rightBrowEnd = rightEyebrowTop.get(rightEyebrowTop.size() - 1);
                    PointF noseTop3 = noseBridge.get(0);
                    canvas.drawLine(rightBrowEnd.x, rightBrowEnd.y, noseTop3.x, rightBrowEnd.y, paint);
                    float dx3 = noseTop3.x - rightBrowEnd.x;
                    float dy3 = noseTop3.y - rightBrowEnd.y;
                    float length3 = Math.round(Math.sqrt(dx3 * dx3 + dy3 * dy3));
                    Log.d("FaceAnalysis", "length1: " + length3);
                    // Compares left-start with left-end and right-start with right-end, as the two
                    // pairs calculateSymmetryScore_ expects.
                    calculateSymmetryScore_(length, length1, length2, length3);
                    Log.d("FaceAnalysis", "symmetryScore----: " + Math.round((length + length1 + length2 + length3) / noseTop3.y * 100.0f));
                } catch (Exception e) {}
            }
            // The midline needs both end points. Either contour missing skips it.
            if (faceTop != null && noseBridgeEnd != null) {
                paint.setColor(Color.YELLOW);
                float midX = (faceTop.x + noseBridgeEnd.x) / 2.0f;
                canvas.drawLine(midX, faceTop.y, midX, noseBridgeEnd.y, paint);
            }
            // Half the distance between the two eyebrows' first points, and the left eyebrow's
            // width, both for the log.
            float startX = leftStart.x;
            float distanceToCenter = Math.abs((rightStart.x + startX) / 2.0f - startX);
            float leftEyebrowWidth = Math.abs(leftStart.x - leftEnd.x);
            Log.d("FaceAnalysis", "Distance to center line: " + distanceToCenter);
            Log.d("FaceAnalysis", "Left Eyebrow Width: " + leftEyebrowWidth);
        }
    }

    /**
     * Draws a horizontal line through the vertical middle of the face oval, from its leftmost to
     * its rightmost X. Nothing is drawn without the oval contour.
     */
    public void drawHorizontalLineAtFaceCenter(Face face, Canvas canvas, Paint paint) {
        if (face.getContour(FaceContour.FACE) != null) {
            float maxY = Float.MIN_VALUE;
            float minY = Float.MAX_VALUE;
            float maxX = Float.MIN_VALUE;
            float minX = Float.MAX_VALUE;
            for (PointF point : face.getContour(FaceContour.FACE).getPoints()) {
                if (point.y < minY) minY = point.y;
                if (point.y > maxY) maxY = point.y;
                if (point.x < minX) minX = point.x;
                if (point.x > maxX) maxX = point.x;
            }
            // For example, an oval from y 100 to 500 gets its line at y 300.
            float centerY = (minY + maxY) / 2.0f;
            canvas.drawLine(minX, centerY, maxX, centerY, paint);
        }
    }

    /**
     * Outlines the upper lip's top edge and the lower lip's bottom edge in magenta. It then draws
     * a vertical line between the nose bridge end and the face top, mirrored across the canvas
     * width. Both the nose bridge and the face contour must exist with points, since their ends
     * are read without null checks.
     */
    public void drawLipsSymmetric(Face face, Canvas canvas, Paint paint) {
        paint.setColor(Color.MAGENTA);
        if (face.getContour(FaceContour.UPPER_LIP_TOP) != null) {
            drawContourLine(canvas, face.getContour(FaceContour.UPPER_LIP_TOP).getPoints(), paint);
        }
        if (face.getContour(FaceContour.LOWER_LIP_BOTTOM) != null) {
            drawContourLine(canvas, face.getContour(FaceContour.LOWER_LIP_BOTTOM).getPoints(), paint);
        }
        PointF noseBridgeEnd = null;
        if (face.getContour(FaceContour.NOSE_BRIDGE) != null) {
            List<PointF> noseBridge = face.getContour(FaceContour.NOSE_BRIDGE).getPoints();
            if (!noseBridge.isEmpty()) {
                noseBridgeEnd = noseBridge.get(noseBridge.size() - 1);
            }
        }
        PointF faceTop = null;
        if (face.getContour(FaceContour.FACE) != null) {
            List<PointF> facePoints = face.getContour(FaceContour.FACE).getPoints();
            if (!facePoints.isEmpty()) {
                faceTop = facePoints.get(0);
            }
        }
        // Mirroring subtracts the midpoint from the canvas width. For example, a midpoint of 300
        // on a 1000 px canvas draws at x = 700.
        float lineX = canvas.getWidth() - (noseBridgeEnd.x + faceTop.x) / 2.0f;
        canvas.drawLine(lineX, noseBridgeEnd.y, lineX, faceTop.y, paint);
    }

    /**
     * Draws a vertical line at the face oval's horizontal centre, from its topmost Y down to the Y
     * of the nose bridge's last point. The nose bridge contour must exist with points.
     */
    public void drawVerticalLineAtCenterEndingAtNoseBottom(Face face, Canvas canvas, Paint paint) {
        if (face.getContour(FaceContour.FACE) != null && face.getContour(FaceContour.NOSE_BOTTOM) != null) {
            List<PointF> facePoints = face.getContour(FaceContour.FACE).getPoints();
            List<PointF> noseBridge = face.getContour(FaceContour.NOSE_BRIDGE).getPoints();
            float minX = Float.MAX_VALUE;
            float maxX = Float.MIN_VALUE;
            float minY = Float.MAX_VALUE;
            for (PointF point : facePoints) {
                if (point.y < minY) minY = point.y;
                if (point.x < minX) minX = point.x;
                if (point.x > maxX) maxX = point.x;
            }
            // The centre is halfway between the oval's extreme X values. For example, 200 and 600
            // give 400.
            float centerX = (minX + maxX) / 2.0f;
            canvas.drawLine(centerX, minY, centerX, noseBridge.get(noseBridge.size() - 1).y, paint);
        }
    }

    /**
     * Scales an image X into overlay coordinates with the face overlay's current width factor.
     */
    public float scaleX(float x) {
        return x * binding.faceOverlay.getWidthScaleValue();
    }

    /**
     * Scales an image Y with the face overlay's current height factor.
     */
    public float scaleY(float y) {
        return y * binding.faceOverlay.getHeightScaleValue();
    }

    /**
     * Sorts the entries by value, highest first, and returns the first two keys. The map needs at
     * least two entries. For example, {a: 0.2, b: 0.7, c: 0.5} gives [b, c].
     */
    public List<String> sortHashMap(HashMap<String, Float> map) {
        Set<Map.Entry<String, Float>> entries = map.entrySet();
        List<Map.Entry<String, Float>> list = new ArrayList<>(entries);
        // Returns 1 whenever the second value is at least the first, so larger values move to the
        // front.
        Collections.sort(list, new Comparator<Map.Entry<String, Float>>() {
            @Override
            public int compare(Map.Entry<String, Float> first, Map.Entry<String, Float> second) {
                if (second.getValue() - first.getValue() >= 0.0f) {
                    return 1;
                }
                return -1;
            }
        });
        List<String> keys = new ArrayList<>();
        // Takes exactly two keys, so a map with fewer than two entries throws at list.get.
        for (int i = 0; i < 2; i++) {
            keys.add(list.get(i).getKey());
        }
        return keys;
    }

    /**
     * Only scales; no offset is applied, so it gives the same result as scaleY.
     */
    public float translateY(float y) {
        return scaleY(y);
    }
}
