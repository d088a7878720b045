/*
 * Loads a bundled face image and, on each click of the detect button, runs still-image face
 * analysis on it. The attributes of the first detected face are shown as text. The same image's
 * faces are then registered as verification templates, and boxes, contours and key points are
 * drawn onto a mutable copy of the image. The analyzers, lens engine and frame transactor are
 * created lazily on the first click, reused afterwards and stopped in onDestroy. onCreate must run
 * first because it supplies the bitmap, its copy and every paint that the drawing helpers use.
 * Drawn points pass through translateX/translateY, which scale by the overlay's factors and mirror
 * horizontally when the overlay reports camera facing 1.
 */
package ixlabex.facebeautyscore.facebeautycompare.huwaibody.activity.face;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.common.MLPosition;
import com.huawei.hms.mlsdk.face.MLFace;
import com.huawei.hms.mlsdk.face.MLFaceAnalyzer;
import com.huawei.hms.mlsdk.face.MLFaceAnalyzerSetting;
import com.huawei.hms.mlsdk.face.MLFaceKeyPoint;
import com.huawei.hms.mlsdk.face.MLFaceShape;
import com.huawei.hms.mlsdk.faceverify.MLFaceTemplateResult;
import com.huawei.hms.mlsdk.faceverify.MLFaceVerificationAnalyzer;
import com.huawei.hms.mlsdk.faceverify.MLFaceVerificationAnalyzerFactory;
import com.huawei.hms.mlsdk.faceverify.MLFaceVerificationAnalyzerSetting;

import ixlabex.facebeautyscore.facebeautycompare.R;
import ixlabex.facebeautyscore.facebeautycompare.huwaibody.camera.CameraConfiguration;
import ixlabex.facebeautyscore.facebeautycompare.huwaibody.camera.LensEngine;
import ixlabex.facebeautyscore.facebeautycompare.huwaibody.camera.LensEnginePreview;
import ixlabex.facebeautyscore.facebeautycompare.huwaibody.transactor.LocalFaceTransactor;
import ixlabex.facebeautyscore.facebeautycompare.huwaibody.util.CommonUtils;
import ixlabex.facebeautyscore.facebeautycompare.huwaibody.views.overlay.GraphicOverlay;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * face detection and attribute analysis with the static image mode.
 */
public class StillFaceAnalyseActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = StillFaceAnalyseActivity.class.getSimpleName();

    private static final int FACEMAX = 3;

    private final boolean isFaceFeatureChecked = true;

    private final boolean isFacePointsChecked = true;

    /**
     * Created once, on the first click, from the same face analyzer setting, and attached to the
     * lens engine as its frame transactor.
     */
    LocalFaceTransactor localFaceTransactor;
    /**
     * Still-image face analyzer, built on the first click and reused for later clicks; onDestroy
     * stops it only when it exists.
     */
    private MLFaceAnalyzer analyzer;

    private TextView mTextView;

    private GraphicOverlay graphicOverlay;

    LensEnginePreview face_preview;

    private ImageView face_image;

    private Paint textPaint;
    private Paint faceFeaturePaintText;
    private Paint faceFeaturePaint;
    private Paint facePaint;
    private Paint keypointPaint;
    private Paint eyePaint;
    private Paint eyebrowPaint;
    private Paint nosePaint;
    private Paint noseBasePaint;
    private Paint lipPaint;
    private Paint borderPaint;

    String path;

    Bitmap bitmap = null;
    /**
     * Mutable ARGB_8888 copy of bitmap that receives all drawing. It is copied only in onCreate,
     * so drawings from successive clicks pile up on the same copy.
     */
    private Bitmap templateBitmapCopy;
    private LensEngine lensEngine = null;
    private CameraConfiguration cameraConfiguration = null;
    // Front camera
    private final int facing = 1;

    /**
     * Verification analyzer, created by initAnalyzer only inside a successful detection callback,
     * so it is still null if no face was ever found.
     */
    MLFaceVerificationAnalyzer analyzerverify;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_face_analyse);
        mTextView = (TextView) findViewById(R.id.result);
        graphicOverlay = (GraphicOverlay) findViewById(R.id.face_overlay);
        face_preview = (LensEnginePreview) findViewById(R.id.face_preview);
        face_image = (ImageView) findViewById(R.id.face_image);

        findViewById(R.id.face_detect).setOnClickListener((View.OnClickListener) this);

        cameraConfiguration = new CameraConfiguration();
        cameraConfiguration.setCameraFacing(facing);
        // Both face detection and template registration read this decoded bitmap; neither reads
        // the copy.
        bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.face_image);
        // Canvas needs a mutable bitmap, and BitmapFactory returns an immutable one unless told
        // otherwise, hence the explicit mutable copy.
        templateBitmapCopy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        // Shows the untouched image with a fade-in; the same drawable is the error fallback.
        Glide.with(this.getApplicationContext()).asBitmap().load(bitmap)
                .transition(GenericTransitionOptions.with(android.R.anim.fade_in))
                .apply(RequestOptions.errorOf(R.drawable.face_image)).into(face_image);
        // Small 6dp text paint used only for the index labels beside contour points.
        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(CommonUtils.dp2px(this, 6));
        textPaint.setTypeface(Typeface.DEFAULT);
        faceFeaturePaintText = new Paint();
        faceFeaturePaintText.setColor(Color.WHITE);
        faceFeaturePaintText.setTextSize(CommonUtils.dp2px(this, 11));
        faceFeaturePaintText.setTypeface(Typeface.DEFAULT);
        // Takes its white colour from the text paint and strokes at 2dp; paintKeyPoint draws
        // contour points with it.
        faceFeaturePaint = new Paint();
        faceFeaturePaint.setColor(faceFeaturePaintText.getColor());
        faceFeaturePaint.setStyle(Paint.Style.STROKE);
        faceFeaturePaint.setStrokeWidth(CommonUtils.dp2px(this, 2));
        // One 1dp stroke width is shared by the face, eye, eyebrow, nose, lip and border paints.
        float strokeWidth = CommonUtils.dp2px(this, 1);
        facePaint = new Paint();
        facePaint.setColor(Color.parseColor("#ffcc66"));
        facePaint.setStyle(Paint.Style.STROKE);
        facePaint.setStrokeWidth(strokeWidth);
        // FILL style makes key points appear as solid circles rather than rings.
        keypointPaint = new Paint();
        keypointPaint.setColor(Color.RED);
        keypointPaint.setStyle(Paint.Style.FILL);
        keypointPaint.setStrokeWidth(CommonUtils.dp2px(this, 2));
        eyePaint = new Paint();
        eyePaint.setColor(Color.parseColor("#00ccff"));
        eyePaint.setStyle(Paint.Style.STROKE);
        eyePaint.setStrokeWidth(strokeWidth);
        eyebrowPaint = new Paint();
        eyebrowPaint.setColor(Color.parseColor("#006666"));
        eyebrowPaint.setStyle(Paint.Style.STROKE);
        eyebrowPaint.setStrokeWidth(strokeWidth);
        nosePaint = new Paint();
        nosePaint.setColor(Color.parseColor("#ffff00"));
        nosePaint.setStyle(Paint.Style.STROKE);
        nosePaint.setStrokeWidth(strokeWidth);
        noseBasePaint = new Paint();
        noseBasePaint.setColor(Color.parseColor("#ff6699"));
        noseBasePaint.setStyle(Paint.Style.STROKE);
        noseBasePaint.setStrokeWidth(strokeWidth);
        lipPaint = new Paint();
        lipPaint.setColor(Color.parseColor("#990000"));
        lipPaint.setStyle(Paint.Style.STROKE);
        lipPaint.setStrokeWidth(strokeWidth);
        borderPaint = new Paint();
        borderPaint.setColor(Color.parseColor("#ffcc66"));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(strokeWidth);

    }

    /**
     * Builds the verification analyzer once. A new setting is created on every call, but the null
     * guard means only the first one is ever used.
     */
    private void initAnalyzer() {

        // Create a face verification analyzer that detects at most three faces.
        MLFaceVerificationAnalyzerSetting setting = new MLFaceVerificationAnalyzerSetting.Factory().setMaxFaceDetected(3).create();

        if (analyzerverify == null) {
            analyzerverify = MLFaceVerificationAnalyzerFactory.getInstance().getFaceVerificationAnalyzer(setting);
        }
    }

    /**
     * Runs one detection pass on the bundled bitmap. The face analyzer works asynchronously; on
     * success it shows the first face's attributes, registers templates and draws results, and on
     * failure it shows "Failure". The transactor is set up without waiting for the result.
     */
    private void analyzer() {
        // The lens engine is built on the first click and reused. The face analyzer below is
        // also built once and reused.
        if (lensEngine == null) {
            lensEngine = new LensEngine(this, cameraConfiguration, graphicOverlay);
        }

        // Rebuilt on every click, yet only the first instance reaches getFaceAnalyzer and the
        // transactor; later instances are discarded.
        MLFaceAnalyzerSetting factory = new MLFaceAnalyzerSetting.Factory()
                .setPerformanceType(2)
                .setFeatureType(1)
                .setKeyPointType(1)
                .setShapeType(2)
                .setMinFaceProportion(0.1f)
                .setPoseDisabled(true)
                .create();
        if (analyzer == null) {
            analyzer = MLAnalyzerFactory.getInstance().getFaceAnalyzer(factory);
        }
        // Create an MLFrame instance using the bitmap of the image. Then, perform face detection.
        MLFrame frame = MLFrame.fromBitmap(bitmap);
        // The task completes later, so the listeners run after the transactor code at the end of
        // this method has already executed.
        Task<List<MLFace>> task = analyzer.asyncAnalyseFrame(frame);
        task.addOnSuccessListener(new OnSuccessListener<List<MLFace>>() {
            @Override
            public void onSuccess(List<MLFace> faces) {
                Log.e(TAG, "onSuccess: " + faces.size());
                // With an empty list, nothing is drawn and the result text keeps whatever it
                // showed before.
                if (faces.size() > 0) {

                    // Only the first face's attributes reach the text view, whatever the number of
                    // faces found.
                    displaySuccess(faces.get(0));
                    // Drawing below targets the bitmap copy, not the overlay, so clearing the
                    // overlay does not affect it.
                    graphicOverlay.clear();
                    // Creates the verification analyzer on the first successful detection.
                    initAnalyzer();
                    if (bitmap == null) return;
                    long s1 = System.currentTimeMillis();

                    // Register the faces in the image as templates.
                    try {
                        // Registration runs synchronously on the original bitmap. Any exception
                        // here or in the drawing below, including from a null analyzer, goes to
                        // the catch block.
                        List<MLFaceTemplateResult> results = analyzerverify.setTemplateFace(MLFrame.fromBitmap(bitmap));
                        Log.e(TAG, "onSuccess: " + faces.size());

                        long s2 = System.currentTimeMillis();

                        if (results.isEmpty()) {

                        }

                        // Each template result repeats the full drawing: a red box for that
                        // result, then the first face's contours and key points, then the points
                        // of every other face. Two results therefore draw the contours twice.
                        for (MLFaceTemplateResult faceVerificationResult : results) {

                            String templateId = faceVerificationResult.getTemplateId();

                            Rect pp = faceVerificationResult.getFaceInfo().getFaceRect();
                            Log.e(TAG, " comparison." + faceVerificationResult.getFaceInfo());

                            Canvas canvas = new Canvas(templateBitmapCopy);
                            Paint mPaintBorder = new Paint();
                            mPaintBorder.setColor(Color.RED);
                            mPaintBorder.setStyle(Paint.Style.STROKE);
                            // Integer division sets the stroke to one fiftieth of the box width,
                            // e.g. a 200 px wide box gives 4 px. Boxes narrower than 50 px give 0,
                            // which Android draws as a hairline.
                            mPaintBorder.setStrokeWidth((pp.right - pp.left) / 50); // width
                            // The rectangle is drawn in raw bitmap coordinates, while the points
                            // below go through translateX/translateY scaling and mirroring.
                            canvas.drawRect(pp, mPaintBorder);
                            paintKeyPoint(faces.get(0), canvas);
                            for (int i = 1; i < faces.size(); i++) {
                                paintFaceShape(faces.get(i), canvas);
                            }

                            // Displays the annotated copy in place of the image Glide loaded.
                            face_image.setImageBitmap(templateBitmapCopy);
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "Set the image containing the face for comparison.");
                        // Replaces the attribute text that displaySuccess has already set, so a
                        // registration error hides the detection details.
                        displayFailure();
                    }
                }

            }
        })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        // Covers failure of the detection task itself.
                        displayFailure();
                    }
                });

        // The lens engine was created at the top of this method, so it is non-null when the
        // transactor is attached; the attachment happens only once.
        if (localFaceTransactor == null) {
            localFaceTransactor = new LocalFaceTransactor(factory, getApplicationContext());
            lensEngine.setMachineLearningFrameTransactor(localFaceTransactor);
        }
        Log.e(TAG, "faceanalyzerrecreate before" + localFaceTransactor.isFaceDetection());

    }


    private void displayFailure() {
        mTextView.setText("Failure");
    }

    /**
     * Formats one face's features, rotation angles and top emotion into a multi-line string for
     * the result view.
     */
    private void displaySuccess(MLFace faces) {

        // Smiling is ranked together with the six emotion probabilities, so it can be reported as
        // the emotion.
        HashMap<String, Float> map = new HashMap<>();
        map.put("Smiling", faces.possibilityOfSmiling());
        map.put("Neutral", faces.getEmotions().getNeutralProbability());
        map.put("Angry", faces.getEmotions().getAngryProbability());
        map.put("Fear", faces.getEmotions().getFearProbability());
        map.put("Sad", faces.getEmotions().getSadProbability());
        map.put("Disgust", faces.getEmotions().getDisgustProbability());
        map.put("Surprise", faces.getEmotions().getSurpriseProbability());

        // Only the first of the two returned keys is shown, e.g. Smiling 0.9 and Neutral 0.05
        // yields "emotion: Smiling".
        List<String> emotion = sortHashMap(map);


        // Three decimals with DecimalFormat's default half-even rounding, e.g. 0.12345 prints as
        // 0.123.
        DecimalFormat decimalFormat = new DecimalFormat("0.000");

        // A sex probability above 0.5 is labelled Female; exactly 0.5 or less gives Male.
        String result =
                "Left eye open Probability: " + decimalFormat.format(faces.getFeatures().getLeftEyeOpenProbability())
                        + "\nRight eye open Probability: " + decimalFormat.format(faces.getFeatures().getRightEyeOpenProbability())
                        + "\nMustache Probability: " + decimalFormat.format(faces.getFeatures().getMoustacheProbability())
                        + "\nGlass Probability: " + decimalFormat.format(faces.getFeatures().getSunGlassProbability())
                        + "\nHat Probability: " + decimalFormat.format(faces.getFeatures().getHatProbability())
                        + "\nAge: " + faces.getFeatures().getAge()
                        + "    Gender: " + (faces.getFeatures().getSexProbability() > 0.5 ? "Female" : "Male")
                        + "\nRotationAngleY: " + decimalFormat.format(faces.getRotationAngleY())
                        + "    RotationAngleZ: " + decimalFormat.format(faces.getRotationAngleZ())
                        + "    RotationAngleX: " + decimalFormat.format(faces.getRotationAngleX())
                        + "    emotion: " + emotion.get(0);

        mTextView.setText(result);
        Log.e(TAG, "displaySuccess: " + faces.getAllPoints());

    }

    @Override
    public void onClick(View view) {
        // Each click reruns the whole pipeline on the same bitmap, adding more drawings to the
        // shared copy.
        analyzer();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // analyzerverify is created only inside the analyzer's success callback, so when analyzer
        // is null it is null too and returning early skips nothing.
        if (analyzer == null) {
            return;
        }
        try {
            analyzer.stop();

        } catch (IOException e) {
            Log.e(TAG, "Stop failed: " + e.getMessage());
        }
        if (analyzerverify != null) {
            try {
                analyzerverify.stop();
            } catch (Exception e) {
                Log.e(TAG, "Stop failed: " + e.getMessage());
            }
        }
    }

    /**
     * Copies the entries into a list, sorts them by value in descending order and returns the keys
     * at positions 0 and 1. The map must hold at least two entries, or get(1) throws
     * IndexOutOfBoundsException.
     */
    public List<String> sortHashMap(HashMap<String, Float> hashMap) {
        Set<Map.Entry<String, Float>> entrySet = hashMap.entrySet();
        // HashMap entry set to List
        List<Map.Entry<String, Float>> arrayList = new ArrayList<>(entrySet);

        // Sorting HashMap By values in descending order using comparator
        Collections.sort(arrayList, new Comparator<Map.Entry<String, Float>>() {
            @Override
            public int compare(Map.Entry<String, Float> entry1, Map.Entry<String, Float> entry2) {
                // Returning 1 when entry2's value is at least entry1's puts larger values first,
                // e.g. entry1 0.2 and entry2 0.7 give 0.5, so entry2 sorts ahead.
                if ((entry2.getValue() - entry1.getValue()) >= 0)
                    return 1;
                else
                    return -1;

            }
        });

        // Keep the keys of the two highest values
        List<String> arrayList1 = new ArrayList<>();
        // The count is fixed at two, independent of the map size.
        for (int i = 0; i < 2; i++) {
            arrayList1.add(arrayList.get(i).getKey());

        }
        return arrayList1;
    }

    /**
     * Marks every point of one face with the 1dp face paint, skipping a null face and null points.
     */
    private void paintFaceShape(MLFace face, Canvas canvas) {
        if (face == null) {
            return;
        }
        // Points are mapped through the overlay's scale, not the bitmap's own pixel grid.
        for (MLPosition point : face.getAllPoints()) {
            if (point!=null){
                canvas.drawPoint(translateX(point.getX()), translateY(point.getY()), facePaint);
            }

        }
    }


    /**
     * Draws each contour as points joined by segments coloured by shape type and labels some
     * points with their index. It then draws each key point as a filled 3dp circle.
     */
    private void paintKeyPoint(MLFace face, Canvas canvas) {
        for (MLFaceShape shape : face.getFaceShapeList()) {
            if (shape == null) {
                continue;
            }
            List<MLPosition> boundaryPoints = shape.getPoints();
            for (int i = 0; i < boundaryPoints.size(); i++) {
                MLPosition point = boundaryPoints.get(i);
                if (point!=null){
                    canvas.drawPoint(translateX(point.getX()), translateY(point.getY()), faceFeaturePaint);
                    // The last point has no successor, so each contour is left open rather than
                    // closed back to its first point.
                    if (i != boundaryPoints.size() - 1) {
                        MLPosition nextPoint = boundaryPoints.get(i + 1);
                        // Only the current point's coordinates are checked before the segment to
                        // the next point is drawn.
                        if (point.getX()!=null && point.getY()!=null){
                            canvas.drawLines(new float[]{
                                    translateX(point.getX()), translateY(point.getY()),
                                    translateX(nextPoint.getX()), translateY(nextPoint.getY())},
                                    getPaint(shape));
                            // Labels indices 0, 3, 6 and so on, shown one-based as 1, 4, 7.
                            if (i % 3 == 0) {
                                canvas.drawText("" + (i + 1),
                                        translateX(point.getX()), translateY(point.getY()), textPaint);
                            }
                        }

                    }
                }
            }
        }
        for (MLFaceKeyPoint keyPoint : face.getFaceKeyPoints()) {
            if (keyPoint!=null){
                MLPosition point = keyPoint.getPoint();
                canvas.drawCircle(translateX(point.getX()), translateY(point.getY()), CommonUtils.dp2px(this, 3), keypointPaint);
            }
        }

    }

    /**
     * True when the current resource configuration is landscape.
     */
    private boolean isLandScape() {
        Configuration configuration = getResources().getConfiguration();
        return (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    /**
     * Maps a contour type number to a paint. Types outside 2 to 13, such as 0, 1 or 14, fall
     * through to facePaint.
     */
    private Paint getPaint(MLFaceShape faceContour) {
        int type = faceContour.getFaceShapeType();
        switch (type) {
            // eyes
            case 2:
            case 3:
                return eyePaint;
            // eyebrows
            case 4:
            case 5:
            case 6:
            case 7:
                return eyebrowPaint;
            // lips
            case 8:
            case 9:
            case 10:
            case 11:
                return lipPaint;
            // nose base
            case 12:
                return noseBasePaint;
            // nose bridge
            case 13:
                return nosePaint;
            default:
                return facePaint;
        }
    }

    /**
     * Scales x by the overlay width factor, then mirrors for facing 1, e.g. width 1080, factor 1.5
     * and x 100 give 150, then 1080 - 150 = 930.
     */
    public float translateX(float x) {
        // Mirror horizontally for the front camera
        if (graphicOverlay.getCameraFacing() == 1) {
            return graphicOverlay.getWidth() - scaleX(x);
        } else {
            return scaleX(x);
        }
    }

    /**
     * The vertical axis is scaled only, never mirrored.
     */
    public float translateY(float y) {
        return scaleY(y);
    }

    /**
     * The factor comes from the overlay, so points line up with the overlay's size rather than the
     * bitmap's.
     */
    public float scaleX(float horizontal) {
        return horizontal * graphicOverlay.getWidthScaleValue();
    }

    public float scaleY(float vertical) {
        return vertical * graphicOverlay.getHeightScaleValue();
    }

}
