/*
 * Scores a list of face photos one after another and shows them ranked, with options to save or
 * share the result. onCreate takes the input list from MultifaceCompareActivity and calls analyzer
 * on item 0. Each ML Kit detection callback scores its item, advances current_count and starts the
 * next item, so only one detection runs at a time and the progress dialog closes after the last
 * item. When exactly one face is found, the score is computed from its contour points through
 * BeautyRatio's static fields and helpers; any other face count gives score 2, and exceptions or
 * detector failures give score 1. bindSortedResults rebuilds the displayed list after each score,
 * and the premium state read in onResume decides whether the save and share row or the premium
 * prompt is visible.
 */
package ixlabex.facebeautyscore.facebeautycompare.activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.util.LruCache;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.activity.OnBackPressedCallback;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.darwin.viola.still.FaceDetectionListener;
import com.darwin.viola.still.Viola;
import com.darwin.viola.still.model.CropAlgorithm;
import com.darwin.viola.still.model.FaceDetectionError;
import com.darwin.viola.still.model.FaceOptions;
import com.darwin.viola.still.model.Result;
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

import ixlabex.facebeautyscore.facebeautycompare.Adapters.MultifaceCompareResultAdapter;
import ixlabex.facebeautyscore.facebeautycompare.Classes.BaseTask;
import ixlabex.facebeautyscore.facebeautycompare.Classes.BeautyRatio;
import ixlabex.facebeautyscore.facebeautycompare.Classes.TaskRunner;
import ixlabex.facebeautyscore.facebeautycompare.Classes.UtilClass;
import ixlabex.facebeautyscore.facebeautycompare.Models.MultiComparemodel;
import ixlabex.facebeautyscore.facebeautycompare.R;
import ixlabex.facebeautyscore.facebeautycompare.databinding.ActivityMultifacecompareresultBinding;
import ixlabex.facebeautyscore.facebeautycompare.utils.SubscriptionManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Holds two lists. tempResultlistdataResult holds the inputs, whose scores analyzer writes in
 * place. tempResultListCompare is the sorted copy the adapter shows. Several fields are static, so
 * their last values outlive a single instance of this activity.
 */
public class MultifaceCompareResultActivity extends BaseActivity {
    static int detectedFaces;
    private static Bitmap finalImage;
    /**
     * Rebuilt on every analyzer call. It uses fast mode with all landmarks and all contours,
     * because the scoring reads contour point lists through getContour.
     */
    static FaceDetectorOptions highAccuracyOpts;
    MultifaceCompareResultAdapter facePhotoAdapter;
    ActivityMultifacecompareresultBinding binding;
    /**
     * The image most recently handed to the detector; it is replaced on each analyzer call.
     */
    static InputImage image;
    /**
     * The four margins are recomputed in onSuccess from the beauty-ratio bitmap. They are then
     * reduced until the face box plus its margin fits inside that bitmap.
     */
    static int marginFaceHeight1;
    static int marginFaceHeight2;
    static int marginFaceWidth1;
    static int marginFaceWidth2;
    /**
     * A blank bitmap with the current input's size and config, reallocated for every item.
     */
    private static Bitmap tempBitmap;
    private static final String TAG = "Image_list";
    Dialog myprogress;
    /**
     * Score of the most recent successful item. bindSortedResults adds 0.1 to the first displayed
     * entry that equals it.
     */
    private float valueCompare;
    private float valueCompare2;
    /**
     * After onCreate this is the same list object as MultifaceCompareActivity.tempResultListData,
     * not a copy, so scores set here are also visible through that list.
     */
    public List<MultiComparemodel> tempResultlistdataResult;
    /**
     * Set in onResume; checkPremium unboxes it, so it must be assigned before checkPremium runs.
     */
    Boolean isPremium;
    /**
     * One clock shared by the download and share buttons, giving both a single one-second
     * debounce.
     */
    private long mLastClickTime = 0;
    /**
     * Cleared and refilled in place by bindSortedResults; the adapter is bound to this same list
     * object.
     */
    public List<MultiComparemodel> tempResultListCompare = new ArrayList<>();
    private Viola viola;
    private final CropAlgorithm cropAlgorithm = CropAlgorithm.THREE_BY_FOUR;
    private final int algorithmIndex = 1;
    /**
     * is_crash and crash_count record items whose scoring threw. After the last item, the activity
     * finishes only when crash_count equals the list size.
     */
    boolean is_crash = false;
    int crash_count = 0;
    /**
     * current_count is the index of the item being analysed. Each callback path increments it once
     * before it starts the next item.
     */
    int current_count = 0,countCroppedResult=0;
    /**
     * On success, one model is added per returned portrait and the adapter is rebound. On failure,
     * the message is shown and the list is emptied.
     */
    private final FaceDetectionListener listener = new FaceDetectionListener() {
        @Override
        public void onFaceDetected(Result result)  {

            // Appends rather than replaces, so the new faces are added after whatever the list
            // already holds.
            for (int i = 0; i < result.getFacePortraits().size(); i++) {
                tempResultlistdataResult.add(new MultiComparemodel(result.getFacePortraits().get(i).getFace()));
                Log.e(TAG, "crop: " + tempResultlistdataResult.size());
            }
            facePhotoAdapter.bindData(tempResultlistdataResult);
            binding.tvErrorMessage.setVisibility(View.GONE);
        }

        @Override
        public void onFaceDetectionFailed(FaceDetectionError faceDetectionError, String errorMessage) {
            binding.tvErrorMessage.setText(errorMessage);
            binding.tvErrorMessage.setVisibility(View.VISIBLE);
            // The adapter is emptied first. The field is then pointed at a fresh list, which
            // separates it from the list it shared with MultifaceCompareActivity.
            facePhotoAdapter.bindData(new ArrayList<>());
            tempResultlistdataResult = new ArrayList<>();
        }
    };

    private void crop() {
        // After onCreate this is the shared list, so clearing it also empties
        // MultifaceCompareActivity.tempResultListData.
        tempResultlistdataResult.clear();
        FaceOptions faceOptions = new FaceOptions.Builder()
                .cropAlgorithm(cropAlgorithm)
                .setMinimumFaceSize(6).enableDebug().build();
    }

    /**
     * Maps 1 to SQUARE and 2 to LEAST; every other index, including 0 and negatives, gives
     * THREE_BY_FOUR.
     */
    private CropAlgorithm getAlgorithmByIndex(int index) {
        if (index == 1) {
            return CropAlgorithm.SQUARE;
        }
        if (index == 2) {
            return CropAlgorithm.LEAST;
        }
        return CropAlgorithm.THREE_BY_FOUR;
    }

    ReviewManager manager;
    ReviewInfo reviewInfo;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        binding = ActivityMultifacecompareresultBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setUpEdgeToEdge(findViewById(R.id.main), getWindow());
        Log.e("Multiple__", "11--onCreate: ");
        // The review flow is requested asynchronously. reviewInfo stays null unless the task
        // succeeds.
        manager = ReviewManagerFactory.create(MultifaceCompareResultActivity.this);
        manager.requestReviewFlow().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                 reviewInfo = (ReviewInfo) task.getResult();
            }
        });

        // The adapter must exist before analyzer runs, because the detector callbacks bind results
        // to facePhotoAdapter.
        initializeUI();
        setEventListeners();
        Log.e("tempResultlistdata", "-----------: " + MultifaceCompareActivity.tempResultListData.size());
        // The dialog cannot be cancelled; it is dismissed by the detector callbacks after the
        // last item, or at once when there is no item to analyze.
        myprogress = new Dialog(MultifaceCompareResultActivity.this);
        myprogress.requestWindowFeature(Window.FEATURE_NO_TITLE);
        myprogress.setContentView(R.layout.dialog_progress);
        myprogress.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        myprogress.setCancelable(false);
        myprogress.setCanceledOnTouchOutside(false);
        // The dialog is shown only while the activity is not finishing, since showing a dialog on
        // a finishing activity can fail.
        if (!isFinishing()) {
            if (myprogress != null) {
                myprogress.show();
            }
        }


        // Takes the input list by reference; it is empty or null when the previous screen supplied
        // no items.
        tempResultlistdataResult = MultifaceCompareActivity.tempResultListData;
        if (tempResultlistdataResult != null && tempResultlistdataResult.size() > 0) {
            Log.e(TAG, "crop: " + tempResultlistdataResult.size());
            // Starts the chain with item 0. Each detection callback then starts the next item, so
            // the items are processed strictly in list order.
            analyzer(tempResultlistdataResult.get(0), 0);
        } else {
            myprogress.dismiss();
            Toast.makeText(MultifaceCompareResultActivity.this, "empty list!", Toast.LENGTH_SHORT).show();
        }

        binding.downloadbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores a tap less than 1000 ms after the last accepted tap. For example, a save
                // at 5000 ms blocks taps until 6000 ms, because 6000 − 5000 is not below 1000.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                runFinishImage(MultifaceCompareResultActivity.this);
            }
        });

        binding.sharebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same clock as the download button, so a share tap within a second of a
                // save tap is also ignored.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                runShareImage(MultifaceCompareResultActivity.this);
            }
        });
        binding.imgPremium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MultifaceCompareResultActivity.this, SubscriptionPlanActivity.class);
                startActivity(intent);
            }
        });
        // Enabled from the start. System back and the on-screen back button both end in
        // runFinishOperation, because backbtn forwards to this dispatcher.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                runFinishOperation(MultifaceCompareResultActivity.this);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume, so returning from SubscriptionPlanActivity after a purchase
        // updates the visible controls.
        isPremium = SubscriptionManager.getInstance(this).isPremium();
        checkPremium();
    }

    /**
     * Premium users get the save and share row; others see the blur overlay and the premium prompt
     * instead.
     */
    public void checkPremium() {
        if (isPremium) {
            binding.imgBlur.setVisibility(View.GONE);
            binding.llPremium.setVisibility(View.GONE);
            binding.llSaveContainer.setVisibility(View.VISIBLE);
        } else {
            binding.imgBlur.setVisibility(View.VISIBLE);
            binding.llPremium.setVisibility(View.VISIBLE);
            binding.llSaveContainer.setVisibility(View.GONE);
        }
    }

    private void initializeUI() {
        facePhotoAdapter = new MultifaceCompareResultAdapter(this);
        // Vertical list with no reversal, so items appear in the order of the list the adapter is
        // given.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        binding.rvCroppedImages.setLayoutManager(linearLayoutManager);
        binding.rvCroppedImages.setAdapter(facePhotoAdapter);
    }

    private void setEventListeners() {
        // Routes through the dispatcher rather than calling finish directly, so the callback
        // registered in onCreate handles this path too.
        binding.backbtn.setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
    }


    /**
     * Detects faces in one item's bitmap and scores the item inside the callbacks, which then
     * start the next item through startAnalyzer. The progress dialog is dismissed when
     * current_count reaches the list size.
     */
    private void analyzer(MultiComparemodel result, int index) {
        Bitmap result1 = result.getBitmap();
        // A new client is created per call and closed in the completion listener, so no detector
        // outlives the item it processed.
        highAccuracyOpts = new FaceDetectorOptions.Builder().setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_FAST).setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_ALL).setContourMode(FaceDetectorOptions.CONTOUR_MODE_ALL).build();
        FaceDetector detector = FaceDetection.getClient(highAccuracyOpts);
        try {
            // An allocation failure here is only logged; detection still proceeds on the source
            // bitmap.
            tempBitmap = Bitmap.createBitmap(result1.getWidth(), result1.getHeight(), result1.getConfig());
            Log.e(TAG, "tempBitmap:---" + tempBitmap);

        } catch (Exception e) {
            Log.e(TAG, "fail: " + e.getMessage());
            e.printStackTrace();
        }
        // Rotation 0 means contour coordinates come back in the bitmap's own pixel space, which
        // the margin checks below rely on.
        image = InputImage.fromBitmap(result1, 0);
        Log.e(TAG, "tempBitmap:---" + image.getHeight());


        // The completion listener chained after these closes the detector whichever of success or
        // failure occurred.
        detector.process(image).addOnSuccessListener(new OnSuccessListener<List<Face>>() {
            @Override
            public void onSuccess(List<Face> faces) {
                // Computed before the face count is checked; it is used later as the input to the
                // second getBeautyRatio call.
                Bitmap bitmap = BeautyRatio.getBeautyRatio(result1);
                Log.e(TAG,"onSuccess:fgf " + faces.size());
                // Zero faces and more than one face are handled alike: the item gets score 2 and
                // the list is rebound at once before the next item starts.
                if (faces.size() != 1) {
                    result.setBeautyScore(2);
                    refreshSortedResults(MultifaceCompareResultActivity.this);
                    if (++current_count < tempResultlistdataResult.size()) {
                        startAnalyzer(MultifaceCompareResultActivity.this, tempResultlistdataResult.get(current_count), current_count);
                    } else {
                        if (myprogress.isShowing()) {
                            myprogress.dismiss();
                        }
                        // Only the single-face branch increments crash_count, so this check counts
                        // earlier items that threw.
                        if (is_crash) {
                            if (crash_count == tempResultlistdataResult.size()) {
                                finish();
                                Toast.makeText(MultifaceCompareResultActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                } else {
                    for (Face face : faces) {
                        Log.e(TAG, "onSuccess: " + faces.size());
                        if (faces.size() > 1) {

                            Log.e(TAG, "no_face: ");
                        } else if (faces.size() == 0) {
                            Log.e(TAG, "no_face: ");
                        } else if (faces.size() == 1) {
                            // Any exception in this block, such as a missing contour or an index
                            // past the end of a point list, falls to the catch, which gives the
                            // item score 1.
                            try {
                                // Reset before reading the new face so that no previous item's
                                // angles or inclination flag carry over.
                                BeautyRatio.isFaceInclined = false;
                                BeautyRatio.HeadEulerAngleX = 0;
                                BeautyRatio.HeadEulerAngleY = 0;
                                BeautyRatio.HeadEulerAngleZ = 0;
                                BeautyRatio.HeadEulerAngleX = face.getHeadEulerAngleX();
                                BeautyRatio.HeadEulerAngleY = face.getHeadEulerAngleY();
                                BeautyRatio.HeadEulerAngleZ = face.getHeadEulerAngleZ();
                                // Marks the face as inclined if any head angle exceeds 30 degrees
                                // either way. For example, X 5, Y −35 and Z 2 set the flag,
                                // because |−35| > 30.
                                if (Math.abs(BeautyRatio.HeadEulerAngleX) > 30.0f || Math.abs(BeautyRatio.HeadEulerAngleY) > 30.0f || Math.abs(BeautyRatio.HeadEulerAngleZ) > 30.0f) {
                                    BeautyRatio.isFaceInclined = true;
                                }
                                // In image coordinates y grows downward, so the minimum y of the
                                // eye contour is its top edge and the maximum y is its bottom
                                // edge.
                                List<PointF> left_eye_contourPoints = face.getContour(FaceContour.LEFT_EYE).getPoints();
                                ArrayList<Float> leftEyePointsY = new ArrayList();
                                ArrayList<Float> leftEyePointsX = new ArrayList();
                                for (int j = 0; j < left_eye_contourPoints.size(); j++) {
                                    leftEyePointsY.add(left_eye_contourPoints.get(j).y);
                                    leftEyePointsX.add(left_eye_contourPoints.get(j).x);
                                }
                                BeautyRatio.LETY = BeautyRatio.minArray(leftEyePointsY);
                                BeautyRatio.LEBY = BeautyRatio.maxArray(leftEyePointsY);
                                BeautyRatio.LEOX = BeautyRatio.minArray(leftEyePointsX);
                                BeautyRatio.LEIX = BeautyRatio.maxArray(leftEyePointsX);
                                // Eye mid height is the average of top and bottom; a top of 100
                                // and a bottom of 120 give LEMY 110.
                                BeautyRatio.LEMY = (BeautyRatio.LETY + BeautyRatio.LEBY) / 2.0f;
                                List<PointF> right_eye_contourPoints = face.getContour(FaceContour.RIGHT_EYE).getPoints();
                                ArrayList<Float> rightEyePointsX = new ArrayList();
                                ArrayList<Float> rightEyePointsY = new ArrayList();
                                for (int j = 0; j < right_eye_contourPoints.size(); j++) {
                                    rightEyePointsY.add(right_eye_contourPoints.get(j).y);
                                    rightEyePointsX.add(right_eye_contourPoints.get(j).x);
                                }
                                BeautyRatio.RETY = BeautyRatio.minArray(rightEyePointsY);
                                BeautyRatio.REBY = BeautyRatio.maxArray(rightEyePointsY);
                                BeautyRatio.REMY = (BeautyRatio.RETY + BeautyRatio.REBY) / 2.0f;
                                // For the right eye the outer x is the largest and the inner x the
                                // smallest, mirroring how LEOX and LEIX are taken for the left
                                // eye.
                                BeautyRatio.REOX = BeautyRatio.maxArray(rightEyePointsX);
                                BeautyRatio.REIX = BeautyRatio.minArray(rightEyePointsX);
                                face.getContour(FaceContour.LEFT_CHEEK).getPoints();
                                face.getContour(FaceContour.RIGHT_CHEEK).getPoints();
                                // Only the y values of the left eyebrow bottom are collected. Both
                                // eyebrow bottom lists are indexed directly later in the canon and
                                // symmetry ratios.
                                List<PointF> left_eyebrow_bottom_contourPoints = face.getContour(FaceContour.LEFT_EYEBROW_BOTTOM).getPoints();
                                List<Float> left_eyebrow_bottom_contourPointsy = new ArrayList();
                                for (int j = 0; j < left_eyebrow_bottom_contourPoints.size(); j++) {
                                    left_eyebrow_bottom_contourPointsy.add(left_eyebrow_bottom_contourPoints.get(j).y);
                                }
                                List<PointF> right_eyebrow_bottom_contourPoints = face.getContour(FaceContour.RIGHT_EYEBROW_BOTTOM).getPoints();
                                for (int j = 0; j < right_eyebrow_bottom_contourPoints.size(); j++) {
                                }
                                List<PointF> face_contourPoints = face.getContour(FaceContour.FACE).getPoints();
                                ArrayList<Float> face_contourPointsX = new ArrayList();
                                ArrayList<Float> face_contourPointsy = new ArrayList();
                                for (int j = 0; j < face_contourPoints.size(); j++) {
                                    // Keeps a coordinate only when it is non-zero and greater than
                                    // its own point index j. Point 3 with x 2.5 is dropped, while
                                    // point 3 with x 140 is kept.
                                    if (((float) j) < face_contourPoints.get(j).x && face_contourPoints.get(j).x != 0.0f) {
                                        face_contourPointsX.add(face_contourPoints.get(j).x);
                                    }
                                    if (((float) j) < face_contourPoints.get(j).y && face_contourPoints.get(j).y != 0.0f) {
                                        face_contourPointsy.add(face_contourPoints.get(j).y);
                                    }
                                }
                                // LFY and RFY take the y of the point whose x equals the smallest
                                // and the largest filtered x. If several points match, the later
                                // one overwrites the earlier.
                                for (int j = 0; j < face_contourPoints.size(); j++) {
                                    if (face_contourPoints.get(j).x == BeautyRatio.minArray(face_contourPointsX)) {
                                        BeautyRatio.LFY = face_contourPoints.get(j).y;
                                    }
                                    if (face_contourPoints.get(j).x == BeautyRatio.maxArray(face_contourPointsX)) {
                                        BeautyRatio.RFY = face_contourPoints.get(j).y;
                                    }
                                }
                                // TFX and BFX likewise take the x of the topmost and bottommost
                                // filtered points, again with the last match winning.
                                for (int j = 0; j < face_contourPoints.size(); j++) {
                                    if (face_contourPoints.get(j).y == BeautyRatio.minArray(face_contourPointsy)) {
                                        BeautyRatio.TFX = face_contourPoints.get(j).x;
                                    }
                                    if (face_contourPoints.get(j).y == BeautyRatio.maxArray(face_contourPointsy)) {
                                        BeautyRatio.BFX = face_contourPoints.get(j).x;
                                    }
                                }
                                // The face box edges come from the filtered lists, so points
                                // dropped by the index test do not affect the box.
                                BeautyRatio.RFX = BeautyRatio.maxArray(face_contourPointsX);
                                BeautyRatio.LFX = BeautyRatio.minArray(face_contourPointsX);
                                BeautyRatio.TFY = BeautyRatio.minArray(face_contourPointsy);
                                BeautyRatio.BFY = BeautyRatio.maxArray(face_contourPointsy);
                                List<PointF> left_eyebrow_top_contourPoints = face.getContour(FaceContour.LEFT_EYEBROW_TOP).getPoints();
                                List<PointF> right_eyebrow_top_contourPoints = face.getContour(FaceContour.RIGHT_EYEBROW_TOP).getPoints();
                                List<PointF> lower_lip_top_contourPoints = face.getContour(FaceContour.LOWER_LIP_TOP).getPoints();
                                ArrayList<Float> lower_lip_top_contourPointsY = new ArrayList();
                                ArrayList<Float> lower_lip_top_contourPointsX = new ArrayList();
                                for (int j = 0; j < lower_lip_top_contourPoints.size(); j++) {
                                    lower_lip_top_contourPointsY.add(lower_lip_top_contourPoints.get(j).y);
                                    lower_lip_top_contourPointsX.add(lower_lip_top_contourPoints.get(j).x);
                                }
                                // LMTY and lip_lower_min_y both hold the largest y of the lower
                                // lip's top edge, which is its lowest point on screen.
                                BeautyRatio.LMTY = BeautyRatio.maxArray(lower_lip_top_contourPointsY);
                                BeautyRatio.lip_lower_min_y = BeautyRatio.maxArray(lower_lip_top_contourPointsY);
                                List<PointF> lower_lip_bottom_contourPoints = face.getContour(FaceContour.LOWER_LIP_BOTTOM).getPoints();
                                ArrayList<Float> lower_lip_bottom_contourPointsY = new ArrayList();
                                ArrayList<Float> lower_lip_bottom_contourPointsX = new ArrayList();
                                for (int j = 0; j < lower_lip_bottom_contourPoints.size(); j++) {
                                    lower_lip_bottom_contourPointsX.add(lower_lip_bottom_contourPoints.get(j).x);
                                    lower_lip_bottom_contourPointsY.add(lower_lip_bottom_contourPoints.get(j).y);
                                }
                                // BMX becomes the x of the lower lip bottom point with the largest
                                // y; if several points tie, the later one wins.
                                for (int j = 0; j < lower_lip_bottom_contourPointsY.size(); j++) {
                                    if (lower_lip_bottom_contourPointsY.get(j).floatValue() == BeautyRatio.maxArray(lower_lip_bottom_contourPointsY)) {
                                        BeautyRatio.BMX = lower_lip_bottom_contourPoints.get(j).x;
                                    }
                                }
                                BeautyRatio.BMY = BeautyRatio.maxArray(lower_lip_bottom_contourPointsY);
                                BeautyRatio.lip_lower_max_y = BeautyRatio.maxArray(lower_lip_bottom_contourPointsY);
                                // Lower lip thickness is the gap between the largest y of its
                                // bottom edge and of its top edge; for example, 320 and 305 give
                                // 15.
                                BeautyRatio.lip_lower_thickness = Math.abs(BeautyRatio.lip_lower_max_y - BeautyRatio.lip_lower_min_y);
                                List<PointF> upper_lip_top_contourPoints = face.getContour(FaceContour.UPPER_LIP_TOP).getPoints();
                                ArrayList<Float> upper_lip_top_contourPointsX = new ArrayList();
                                ArrayList<Float> upper_lip_top_contourPointsY = new ArrayList();
                                for (int j = 0; j < upper_lip_top_contourPoints.size(); j++) {
                                    upper_lip_top_contourPointsX.add(upper_lip_top_contourPoints.get(j).x);
                                    upper_lip_top_contourPointsY.add(upper_lip_top_contourPoints.get(j).y);
                                }
                                // The smallest y of the upper lip's top edge is its highest point.
                                // Together with the bottom edge's largest y below, it gives the
                                // upper lip thickness.
                                BeautyRatio.lip_upper_min_Y = BeautyRatio.minArray(upper_lip_top_contourPointsY);
                                List<PointF> upper_lip_bottom_contourPoints = face.getContour(FaceContour.UPPER_LIP_BOTTOM).getPoints();
                                ArrayList<Float> upper_lip_bottom_contourPointsY = new ArrayList();
                                ArrayList<Float> upper_lip_bottom_contourPointsX = new ArrayList();
                                for (int j = 0; j < upper_lip_bottom_contourPoints.size(); j++) {
                                    upper_lip_bottom_contourPointsX.add(upper_lip_bottom_contourPoints.get(j).x);
                                    upper_lip_bottom_contourPointsY.add(upper_lip_bottom_contourPoints.get(j).y);
                                }
                                BeautyRatio.lip_upper_max_Y = BeautyRatio.maxArray(upper_lip_bottom_contourPointsY);
                                BeautyRatio.lip_upper_thickness = Math.abs(BeautyRatio.lip_upper_max_Y - BeautyRatio.lip_upper_min_Y);
                                BeautyRatio.LMBY = BeautyRatio.minArray(upper_lip_bottom_contourPointsY);
                                // The mouth line is the midpoint of LMTY and LMBY, so 300 and 290
                                // give 295. RMY copies it, so both mouth corners share one y.
                                BeautyRatio.LMY = (BeautyRatio.LMTY + BeautyRatio.LMBY) / 2.0f;
                                BeautyRatio.RMY = BeautyRatio.LMY;
                                // mouthMinX takes the smaller of the two lower-lip minima, for
                                // example 148 of 150 and 148. mouthMaxX takes the larger of the
                                // two upper-lip maxima.
                                if (BeautyRatio.minArray(lower_lip_top_contourPointsX) < BeautyRatio.minArray(lower_lip_bottom_contourPointsX)) {
                                    BeautyRatio.mouthMinX = BeautyRatio.minArray(lower_lip_top_contourPointsX);
                                } else {
                                    BeautyRatio.mouthMinX = BeautyRatio.minArray(lower_lip_bottom_contourPointsX);
                                }
                                if (BeautyRatio.maxArray(upper_lip_top_contourPointsX) > BeautyRatio.maxArray(upper_lip_bottom_contourPointsX)) {
                                    BeautyRatio.mouthMaxX = BeautyRatio.maxArray(upper_lip_top_contourPointsX);
                                } else {
                                    BeautyRatio.mouthMaxX = BeautyRatio.maxArray(upper_lip_bottom_contourPointsX);
                                }
                                BeautyRatio.mouthWidth = Math.abs(BeautyRatio.mouthMaxX - BeautyRatio.mouthMinX);
                                BeautyRatio.LMX = BeautyRatio.mouthMinX;
                                BeautyRatio.RMX = BeautyRatio.mouthMaxX;
                                List<PointF> noseBridgeNoseBottom_contourPoints = face.getContour(FaceContour.NOSE_BOTTOM).getPoints();
                                ArrayList<Float> noseBridgeNoseBottom_contourPointsX = new ArrayList();
                                ArrayList<Float> noseBridgeNoseBottom_contourPointsY = new ArrayList();
                                for (int j = 0; j < noseBridgeNoseBottom_contourPoints.size(); j++) {
                                    noseBridgeNoseBottom_contourPointsX.add(noseBridgeNoseBottom_contourPoints.get(j).x);
                                    noseBridgeNoseBottom_contourPointsY.add(noseBridgeNoseBottom_contourPoints.get(j).y);
                                }
                                // RNX and LNX span the nose bottom, and NBX is their midpoint; for
                                // example, 180 and 220 give 200.
                                BeautyRatio.RNX = BeautyRatio.maxArray(noseBridgeNoseBottom_contourPointsX);
                                BeautyRatio.LNX = BeautyRatio.minArray(noseBridgeNoseBottom_contourPointsX);
                                BeautyRatio.NBY = BeautyRatio.maxArray(noseBridgeNoseBottom_contourPointsY);
                                BeautyRatio.NBX = (BeautyRatio.RNX + BeautyRatio.LNX) / 2.0f;
                                ArrayList<Float> noseBridge_contourPointsY = new ArrayList();
                                List<PointF> noseBridge_contourPoints = face.getContour(FaceContour.NOSE_BRIDGE).getPoints();
                                for (int j = 0; j < noseBridge_contourPoints.size(); j++) {
                                    noseBridge_contourPointsY.add(noseBridge_contourPoints.get(j).y);
                                }
                                // After the loop NTY equals the smallest y on the nose bridge,
                                // which is its top.
                                for (int j = 0; j < noseBridge_contourPointsY.size(); j++) {
                                    if (noseBridge_contourPointsY.get(j).floatValue() == BeautyRatio.minArray(noseBridge_contourPointsY)) {
                                        BeautyRatio.NTY = noseBridge_contourPointsY.get(j).floatValue();
                                    }
                                }
                                BeautyRatio.topFaceCoordinates();

                                // Neoclassical canons
                                float faceTopEyebrows = Math.abs((right_eyebrow_bottom_contourPoints.get(4).y + left_eyebrow_bottom_contourPoints.get(4).y) / 2.0f - BeautyRatio.TFY);
                                // Each of the seven canons is a ratio of two distances read from
                                // fixed contour indices. Each ratio is passed through
                                // BeautyRatio.normalizeValue, and the seven results are averaged
                                // with equal weight.
                                float eyebrowsNose = Math.abs((right_eyebrow_bottom_contourPoints.get(4).y + left_eyebrow_bottom_contourPoints.get(4).y) / 2.0f - noseBridge_contourPoints.get(1).y);
                                float noseJaw = Math.abs(face_contourPoints.get(18).y - noseBridge_contourPoints.get(1).y);
                                float eyeDistance = Math.abs(right_eye_contourPoints.get(0).x - left_eye_contourPoints.get(8).x);
                                float noseWidth = Math.abs(noseBridgeNoseBottom_contourPoints.get(2).x - noseBridgeNoseBottom_contourPoints.get(0).x);
                                float rightEyeWidth = Math.abs(right_eye_contourPoints.get(0).x - right_eye_contourPoints.get(8).x);
                                float leftEyeWidth = Math.abs(left_eye_contourPoints.get(0).x - left_eye_contourPoints.get(8).x);
                                float mouthWidth = Math.abs(upper_lip_top_contourPoints.get(10).x - upper_lip_top_contourPoints.get(0).x);
                                // The width is truncated to a whole number before use. For
                                // example, RFX − LFX of 153.7 becomes 153.
                                float faceWidth = (int) Math.abs(BeautyRatio.RFX - BeautyRatio.LFX);
                                BeautyRatio.percentage_facetopEyebrows_eyebrowsNose = BeautyRatio.normalizeValue(faceTopEyebrows / eyebrowsNose);
                                BeautyRatio.percentage_eyebrowsNose_noseJaw = BeautyRatio.normalizeValue(eyebrowsNose / noseJaw);
                                BeautyRatio.percentage_facetopEyebrows_noseJaw = BeautyRatio.normalizeValue(faceTopEyebrows / noseJaw);
                                BeautyRatio.percentage_introcular_noseWidth = BeautyRatio.normalizeValue(eyeDistance / noseWidth);
                                BeautyRatio.percentage_rightEyeWidth_leftEyeWidth = BeautyRatio.normalizeValue(rightEyeWidth / leftEyeWidth);
                                // Mouth width is compared with one and a half nose widths; a
                                // noseWidth of 40 gives a divisor of 60.
                                BeautyRatio.percentage_mouthWidth_noseWidthBy1_5 = BeautyRatio.normalizeValue(mouthWidth / ((float) (noseWidth * 1.5d)));
                                // Face width is compared with four nose widths; a faceWidth of 160
                                // with a noseWidth of 40 gives a raw ratio of exactly 1.0.
                                BeautyRatio.percentage_faceWidth_noseWidthBy4 = BeautyRatio.normalizeValue(faceWidth / (4.0f * noseWidth));
                                BeautyRatio.beautyScore_neoClassicalCanons = (BeautyRatio.percentage_facetopEyebrows_eyebrowsNose + BeautyRatio.percentage_eyebrowsNose_noseJaw + BeautyRatio.percentage_facetopEyebrows_noseJaw + BeautyRatio.percentage_introcular_noseWidth + BeautyRatio.percentage_rightEyeWidth_leftEyeWidth + BeautyRatio.percentage_mouthWidth_noseWidthBy1_5 + BeautyRatio.percentage_faceWidth_noseWidthBy4) / 7.0f;

                                // Golden ratio
                                float underEyeDistance = Math.abs(left_eye_contourPoints.get(12).x - right_eye_contourPoints.get(12).x);
                                float mouthHeight = Math.abs(upper_lip_top_contourPoints.get(5).y - lower_lip_bottom_contourPoints.get(4).y);
                                float upperLipJaw = Math.abs(face_contourPoints.get(18).y - upper_lip_top_contourPoints.get(5).y);
                                Math.abs(upper_lip_top_contourPoints.get(5).y - upper_lip_bottom_contourPoints.get(4).y);
                                float lipHeight = Math.abs(lower_lip_bottom_contourPoints.get(4).y - upper_lip_top_contourPoints.get(5).y);
                                float noseMouth = Math.abs(upper_lip_bottom_contourPoints.get(4).y - noseBridgeNoseBottom_contourPoints.get(1).y);
                                // The golden-ratio terms reuse eyeDistance, noseWidth and
                                // mouthWidth from the canons above. Most of them pass through
                                // normalizeGoldenRatioValue.
                                BeautyRatio.percentage_underEye_introcular = BeautyRatio.normalizeGoldenRatioValue(underEyeDistance / eyeDistance);
                                BeautyRatio.percentage_underEye_noseWidth = BeautyRatio.normalizeGoldenRatioValue(underEyeDistance / noseWidth);
                                BeautyRatio.percentage_mouthwidth_introcular = BeautyRatio.normalizeGoldenRatioValue(mouthWidth / eyeDistance);
                                BeautyRatio.percentage_upperLipJaw_introcular = BeautyRatio.normalizeGoldenRatioValue(upperLipJaw / eyeDistance);
                                BeautyRatio.percentage_upperLipJaw_noseWidth = BeautyRatio.normalizeGoldenRatioValue(upperLipJaw / noseWidth);
                                // These three terms use normalizeTwoFactors with an explicit
                                // second number, 1.0 or 2.0, instead of normalizeGoldenRatioValue.
                                BeautyRatio.percentage_noseWidth_introcular = BeautyRatio.normalizeTwoFactors(noseWidth / eyeDistance, 1.0d);
                                BeautyRatio.percentage_noseWidth_mouthHeight = BeautyRatio.normalizeTwoFactors(noseWidth / mouthHeight, 2.0d);
                                BeautyRatio.percentage_introcular_noseMouth = BeautyRatio.normalizeGoldenRatioValue(eyeDistance / noseMouth);
                                BeautyRatio.percentage_lipHeight_noseMouth = BeautyRatio.normalizeTwoFactors(lipHeight / noseMouth, 1.0d);
                                // Face height is truncated to an int before dividing. For example,
                                // a height of 210.6 becomes 210, and 210 / 140 gives 1.5.
                                BeautyRatio.percentage_faceHeight_faceWidth = BeautyRatio.normalizeGoldenRatioValue((int) Math.abs(BeautyRatio.BFY - BeautyRatio.TFY) / faceWidth);
                                BeautyRatio.percentage_noseJaw_mouthJaw = BeautyRatio.normalizeGoldenRatioValue(noseJaw / Math.abs(face_contourPoints.get(18).y - upper_lip_bottom_contourPoints.get(4).y));
                                BeautyRatio.percentage_noseWidth_noseMouth = BeautyRatio.normalizeGoldenRatioValue(noseWidth / noseMouth);
                                BeautyRatio.percentage_mouthWidth_noseWidth = BeautyRatio.normalizeGoldenRatioValue(mouthWidth / noseWidth);
                                // Fourteen BeautyRatio terms are summed and divided by 14.0.
                                BeautyRatio.beautyScore_goldenRatio = (BeautyRatio.percentage_underEye_introcular + BeautyRatio.percentage_underEye_noseWidth + BeautyRatio.percentage_mouthwidth_introcular + BeautyRatio.percentage_upperLipJaw_introcular + BeautyRatio.percentage_upperLipJaw_noseWidth + BeautyRatio.percentage_introcular_LipHeight + BeautyRatio.percentage_noseWidth_introcular + BeautyRatio.percentage_noseWidth_mouthHeight + BeautyRatio.percentage_introcular_noseMouth + BeautyRatio.percentage_lipHeight_noseMouth + BeautyRatio.percentage_faceHeight_faceWidth + BeautyRatio.percentage_noseJaw_mouthJaw + BeautyRatio.percentage_noseWidth_noseMouth + BeautyRatio.percentage_mouthWidth_noseWidth) / 14.0f;

                                // Symmetry: distances from the nose bridge to left and right features
                                float leftBrowTopDx = Math.abs(noseBridge_contourPoints.get(0).x - left_eyebrow_top_contourPoints.get(2).x);
                                float leftBrowTopDy = Math.abs(noseBridge_contourPoints.get(0).y - left_eyebrow_top_contourPoints.get(2).y);
                                float rightBrowTopDx = Math.abs(right_eyebrow_top_contourPoints.get(2).x - noseBridge_contourPoints.get(0).x);
                                float rightBrowTopDy = Math.abs(noseBridge_contourPoints.get(0).y - right_eyebrow_top_contourPoints.get(2).y);
                                float leftBrowBottomDx = Math.abs(left_eyebrow_bottom_contourPoints.get(2).x - noseBridge_contourPoints.get(0).x);
                                float leftBrowBottomDy = Math.abs(noseBridge_contourPoints.get(0).y - left_eyebrow_bottom_contourPoints.get(2).y);
                                float leftBrowBottomDistance = (float) Math.sqrt((leftBrowBottomDx * leftBrowBottomDx) + (leftBrowBottomDy * leftBrowBottomDy));
                                float rightBrowBottomDx = Math.abs(right_eyebrow_bottom_contourPoints.get(2).x - noseBridge_contourPoints.get(0).x);
                                float rightBrowBottomDy = Math.abs(noseBridge_contourPoints.get(0).y - right_eyebrow_bottom_contourPoints.get(2).y);
                                // Each symmetry ratio divides a left distance by the matching
                                // right distance from nose-bridge point 0, so equal sides give
                                // 1.0. For example, 48 over 50 gives 0.96.
                                float browBottomRatio = leftBrowBottomDistance / ((float) Math.sqrt((rightBrowBottomDx * rightBrowBottomDx) + (rightBrowBottomDy * rightBrowBottomDy)));
                                // Eyebrow symmetry averages the top-edge ratio and the bottom-edge
                                // ratio before normalising.
                                BeautyRatio.percentage_eyeBrows_symmetry = BeautyRatio.normalizeValue((((float) Math.sqrt((leftBrowTopDx * leftBrowTopDx) + (leftBrowTopDy * leftBrowTopDy))) / ((float) Math.sqrt((rightBrowTopDx * rightBrowTopDx) + (rightBrowTopDy * rightBrowTopDy))) + browBottomRatio) / 2.0f);
                                float leftEyeInnerDx = Math.abs(noseBridge_contourPoints.get(0).x - left_eye_contourPoints.get(8).x);
                                float leftEyeInnerDy = Math.abs(noseBridge_contourPoints.get(0).y - left_eye_contourPoints.get(8).y);
                                float leftEyeInnerDistance = (float) Math.sqrt((leftEyeInnerDx * leftEyeInnerDx) + (leftEyeInnerDy * leftEyeInnerDy));
                                float rightEyeInnerDx = Math.abs(noseBridge_contourPoints.get(0).x - right_eye_contourPoints.get(0).x);
                                float rightEyeInnerDy = Math.abs(noseBridge_contourPoints.get(0).y - right_eye_contourPoints.get(0).y);
                                float leftEyeBottomDx = Math.abs(noseBridge_contourPoints.get(0).x - left_eye_contourPoints.get(12).x);
                                float leftEyeBottomDy = Math.abs(noseBridge_contourPoints.get(0).y - left_eye_contourPoints.get(12).y);
                                float leftEyeBottomDistance = (float) Math.sqrt((leftEyeBottomDx * leftEyeBottomDx) + (leftEyeBottomDy * leftEyeBottomDy));
                                float rightEyeBottomDx = Math.abs(noseBridge_contourPoints.get(0).x - right_eye_contourPoints.get(12).x);
                                float rightEyeBottomDy = Math.abs(noseBridge_contourPoints.get(0).y - right_eye_contourPoints.get(12).y);
                                float eyeInnerRatio = leftEyeInnerDistance / ((float) Math.sqrt((rightEyeInnerDx * rightEyeInnerDx) + (rightEyeInnerDy * rightEyeInnerDy)));
                                // Eye symmetry averages three ratios: eye bottom, inner eye
                                // corner, and the eyebrow-bottom ratio reused from above.
                                BeautyRatio.percentage_eyes_symmetry = BeautyRatio.normalizeValue((leftEyeBottomDistance / ((float) Math.sqrt((rightEyeBottomDx * rightEyeBottomDx) + (rightEyeBottomDy * rightEyeBottomDy))) + eyeInnerRatio + browBottomRatio) / 3.0f);
                                float noseLeftDx = Math.abs(noseBridgeNoseBottom_contourPoints.get(1).x - noseBridgeNoseBottom_contourPoints.get(0).x);
                                float noseLeftDy = Math.abs(noseBridgeNoseBottom_contourPoints.get(1).y - noseBridgeNoseBottom_contourPoints.get(0).y);
                                float noseLeftDistance = (float) Math.sqrt((noseLeftDx * noseLeftDx) + (noseLeftDy * noseLeftDy));
                                float noseRightDx = Math.abs(noseBridgeNoseBottom_contourPoints.get(2).x - noseBridgeNoseBottom_contourPoints.get(1).x);
                                float noseRightDy = Math.abs(noseBridgeNoseBottom_contourPoints.get(2).y - noseBridgeNoseBottom_contourPoints.get(1).y);
                                // Compares the distances from the middle nose-bottom point to each
                                // of its two end points.
                                BeautyRatio.percentage_nose_symmetry = BeautyRatio.normalizeValue(noseLeftDistance / ((float) Math.sqrt((noseRightDx * noseRightDx) + (noseRightDy * noseRightDy))));
                                float upperLipLeftDx = Math.abs(noseBridge_contourPoints.get(0).x - upper_lip_top_contourPoints.get(4).x);
                                float upperLipLeftDy = Math.abs(noseBridge_contourPoints.get(0).y - upper_lip_top_contourPoints.get(4).y);
                                float upperLipLeftDistance = (float) Math.sqrt((upperLipLeftDx * upperLipLeftDx) + (upperLipLeftDy * upperLipLeftDy));
                                float upperLipRightDx = Math.abs(noseBridge_contourPoints.get(0).x - upper_lip_top_contourPoints.get(6).x);
                                float upperLipRightDy = Math.abs(noseBridge_contourPoints.get(0).y - upper_lip_top_contourPoints.get(6).y);
                                float upperLipRightDistance = (float) Math.sqrt((upperLipRightDx * upperLipRightDx) + (upperLipRightDy * upperLipRightDy));
                                float mouthLeftCornerDx = Math.abs(upper_lip_top_contourPoints.get(0).x - lower_lip_top_contourPoints.get(4).x);
                                float mouthLeftCornerDy = Math.abs(upper_lip_top_contourPoints.get(0).y - lower_lip_top_contourPoints.get(4).y);
                                float mouthLeftCornerDistance = (float) Math.sqrt((mouthLeftCornerDx * mouthLeftCornerDx) + (mouthLeftCornerDy * mouthLeftCornerDy));
                                float mouthRightCornerDx = Math.abs(upper_lip_top_contourPoints.get(10).x - lower_lip_top_contourPoints.get(4).x);
                                float mouthRightCornerDy = Math.abs(upper_lip_top_contourPoints.get(10).y - lower_lip_top_contourPoints.get(4).y);
                                // Averages two ratios: the nose-bridge distances to two upper-lip
                                // points, and the distances from the two mouth corners to
                                // lower-lip point 4.
                                BeautyRatio.percentage_mouth_symmetry = BeautyRatio.normalizeValue((upperLipLeftDistance / upperLipRightDistance + mouthLeftCornerDistance / ((float) Math.sqrt((mouthRightCornerDx * mouthRightCornerDx) + (mouthRightCornerDy * mouthRightCornerDy)))) / 2.0f);
                                float faceRightDx = Math.abs(face_contourPoints.get(30).x - noseBridge_contourPoints.get(0).x);
                                float faceRightDy = Math.abs(face_contourPoints.get(30).y - noseBridge_contourPoints.get(0).y);
                                float faceRightDistance = (float) Math.sqrt((faceRightDx * faceRightDx) + (faceRightDy * faceRightDy));
                                float faceLeftDx = Math.abs(face_contourPoints.get(6).x - noseBridge_contourPoints.get(0).x);
                                float faceLeftDy = Math.abs(face_contourPoints.get(6).y - noseBridge_contourPoints.get(0).y);
                                // Compares the distances from nose-bridge point 0 to face-contour
                                // points 30 and 6, with the right side over the left.
                                BeautyRatio.percentage_face_symmetry = BeautyRatio.normalizeValue(faceRightDistance / ((float) Math.sqrt((faceLeftDx * faceLeftDx) + (faceLeftDy * faceLeftDy))));
                                // Five symmetry terms are averaged with equal weight.
                                BeautyRatio.beautyScore_faceSymmetry = (BeautyRatio.percentage_eyeBrows_symmetry + BeautyRatio.percentage_eyes_symmetry + BeautyRatio.percentage_nose_symmetry + BeautyRatio.percentage_mouth_symmetry + BeautyRatio.percentage_face_symmetry) / 5.0f;

                                // Horizontal fifths and vertical proportions for the final rate
                                float faceLeftToLeftEye = Math.abs(left_eye_contourPoints.get(0).x - face_contourPoints.get(29).x);
                                float leftEyeToNose = Math.abs(noseBridgeNoseBottom_contourPoints.get(0).x - left_eye_contourPoints.get(0).x);
                                float noseBottomWidth = Math.abs(noseBridgeNoseBottom_contourPoints.get(2).x - noseBridgeNoseBottom_contourPoints.get(0).x);
                                float noseToRightEye = Math.abs(right_eye_contourPoints.get(8).x - noseBridgeNoseBottom_contourPoints.get(2).x);
                                float rightEyeToFaceRight = Math.abs(face_contourPoints.get(7).x - right_eye_contourPoints.get(8).x);
                                float lipWidth = Math.abs(upper_lip_top_contourPoints.get(10).x - upper_lip_top_contourPoints.get(0).x);
                                // Five horizontal segments are summed to a total width, and each
                                // is later scaled so that equal fifths give 1.0. For example,
                                // segments 20, 22, 18, 20 and 20 total 100 and give 1.0, 1.1, 0.9,
                                // 1.0 and 1.0.
                                float faceFifthsWidth = faceLeftToLeftEye + leftEyeToNose + noseBottomWidth + noseToRightEye + rightEyeToFaceRight;
                                float rightEyeMidY = (right_eye_contourPoints.get(4).y + right_eye_contourPoints.get(12).y) / 2.0f;
                                float leftEyeTopY = left_eye_contourPoints.get(4).y;
                                float leftEyeBottomY = left_eye_contourPoints.get(12).y;
                                // Positive when the lip lies below the nose, because image y grows
                                // downward. For example, a nose at 250 and a lip at 290 give 40.
                                float noseToLipHeight = -noseBridgeNoseBottom_contourPoints.get(1).y + lower_lip_top_contourPoints.get(4).y;
                                float lowerFaceHeight = Math.abs(BeautyRatio.BFY - lower_lip_top_contourPoints.get(4).y);
                                // getRate receives three vertical ratios over lowerFaceHeight, the
                                // five scaled fifths, lipWidth over noseBottomWidth, and three raw
                                // pixel heights: left eye, right eye and the gap between the lips.
                                float rate = BeautyRatio.getRate(noseToLipHeight / lowerFaceHeight,
                                        (-rightEyeMidY + noseBridgeNoseBottom_contourPoints.get(2).y) / lowerFaceHeight,
                                        (-right_eyebrow_top_contourPoints.get(4).y + rightEyeMidY) / lowerFaceHeight,
                                        faceLeftToLeftEye / faceFifthsWidth * 5.0f,
                                        leftEyeToNose / faceFifthsWidth * 5.0f,
                                        noseBottomWidth / faceFifthsWidth * 5.0f,
                                        noseToRightEye / faceFifthsWidth * 5.0f,
                                        rightEyeToFaceRight / faceFifthsWidth * 5.0f,
                                        lipWidth / noseBottomWidth,
                                        Math.abs(left_eye_contourPoints.get(12).y - left_eye_contourPoints.get(4).y),
                                        Math.abs(right_eye_contourPoints.get(12).y - right_eye_contourPoints.get(4).y),
                                        Math.abs(lower_lip_top_contourPoints.get(4).y - upper_lip_bottom_contourPoints.get(4).y));
                                // US symbols force "." as the decimal separator, so
                                // Float.parseFloat below still works in locales that write
                                // decimals with a comma.
                                NumberFormat decimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));

                                Log.e(TAG, "displaySuccess: if ---" + rate);
                                // The item's displayed score is the raw rate. average_beauty_score
                                // is derived only after this call.
                                showSuccess(MultifaceCompareResultActivity.this, rate, result);

                                // The rate is shifted by 60 and divided by 37, then scaled by ten
                                // and rounded to two decimals. Taking twoDigits(rate) as 78.5, the
                                // first step gives (78.5 − 60) / 37 = 0.5.
                                BeautyRatio.average_beauty_score = (float) ((BeautyRatio.twoDigits(rate) - 60.0d) / 37.0d);
                                BeautyRatio.average_beauty_score = (float) (BeautyRatio.twoDigits(BeautyRatio.average_beauty_score) * 10.0f);
                                BeautyRatio.average_beauty_score = Float.parseFloat(decimalFormat.format(BeautyRatio.average_beauty_score));
                            } catch (Exception e3) {
                                // A throwing item is counted for the all-failed check and gets
                                // score 1. The code after the loop still advances to the next
                                // item.
                                is_crash = true;
                                crash_count++;
                                Log.e(TAG, "Exception: " + e3.getMessage());
                                result.setBeautyScore(1);

                            }
                        }
                    }

                    // Empties the detector's returned list once scoring is done.
                    faces.clear();
                    Bitmap ratioBitmap = BeautyRatio.getBeautyRatio(bitmap);
                    // Margins are computed only when the second getBeautyRatio call returns a
                    // bitmap and the static average score is non-zero.
                    if (ratioBitmap != null && BeautyRatio.average_beauty_score != 0.0f) {
                        // The starting margins are a tenth of the width and a fifteenth of the
                        // height; for example, a 400 by 600 bitmap gives 40 and 40.
                        marginFaceWidth1 = ratioBitmap.getWidth() / 10;
                        marginFaceHeight1 = ratioBitmap.getHeight() / 15;
                        marginFaceWidth2 = ratioBitmap.getWidth() / 10;
                        marginFaceHeight2 = ratioBitmap.getHeight() / 15;
                        // Shrink the margins until the face area with margins fits inside the bitmap
                        while (((int) BeautyRatio.LFX) - marginFaceWidth1 < 0) {
                            marginFaceWidth1--;
                        }
                        while (((int) BeautyRatio.TFY) - marginFaceHeight1 < 0) {
                            marginFaceHeight1--;
                        }
                        // The condition reduces to LFX + face width + margin > bitmap width. With
                        // a width of 400, LFX 60 and RFX 370, the sum is 60 + 310 + 40 = 410, so
                        // the margin drops to 30.
                        while ((marginFaceWidth1 * 2) + Math.abs(BeautyRatio.LFX - BeautyRatio.RFX) + BeautyRatio.LFX + ((float) (-marginFaceWidth1)) > ratioBitmap.getWidth()) {
                            marginFaceWidth1--;
                        }
                        // The same reduction is applied vertically, using TFY, BFY and the bitmap
                        // height.
                        while ((marginFaceHeight1 * 2) + Math.abs(BeautyRatio.BFY - BeautyRatio.TFY) + BeautyRatio.TFY + ((float) (-marginFaceHeight1)) > ratioBitmap.getHeight()) {
                            marginFaceHeight1--;
                        }
                        // The second margin pair repeats the left, top and bottom reductions on
                        // its own copies of the starting values.
                        while (((int) BeautyRatio.LFX) - marginFaceWidth2 < 0) {
                            marginFaceWidth2--;
                        }
                        while (((int) BeautyRatio.TFY) - marginFaceHeight2 < 0) {
                            marginFaceHeight2--;
                        }
                        while ((marginFaceHeight2 * 2) + Math.abs(BeautyRatio.BFY - BeautyRatio.TFY) + BeautyRatio.TFY + ((float) (-marginFaceHeight2)) > ratioBitmap.getHeight()) {
                            marginFaceHeight2--;
                        }
                        // Only scores strictly between 0 and 100 are logged.
                        if (BeautyRatio.average_beauty_score > 0.0f && BeautyRatio.average_beauty_score < 100.0f) {
                            try {
                                Log.e(TAG, "onSuccess: " + BeautyRatio.average_beauty_score + "%");
                            } catch (Exception e32) {
                                e32.printStackTrace();
                                showFailure(MultifaceCompareResultActivity.this);
                            }
                        }
                    }
                    // Runs once per single-face item, whether scoring succeeded or threw, so every
                    // item moves the sequence forward exactly one step.
                    current_count++;
                    Log.e(TAG, "analyzer: " + is_crash + "___" + tempResultlistdataResult.size() + "###" + current_count);
                    if (current_count < tempResultlistdataResult.size()) {
                        startAnalyzer(MultifaceCompareResultActivity.this, tempResultlistdataResult.get(current_count), current_count);
                    } else {
                        if (myprogress.isShowing()) {
                            myprogress.dismiss();
                        }
                        // Finishes only if every item threw. For example, with three items of
                        // which two threw, the activity stays open.
                        if (is_crash) {
                            if (crash_count == tempResultlistdataResult.size()) {
                                finish();
                                Toast.makeText(MultifaceCompareResultActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // A detector failure gives score 1 but does not rebind the list or count toward
                // crash_count, so it never triggers the all-failed finish.
                Log.e(TAG, "tempBitmap:---onFailure");
                result.setBeautyScore(1);

                // Continues with the next item, or closes the dialog when this was the last one.
                if (++current_count < tempResultlistdataResult.size()) {
                    startAnalyzer(MultifaceCompareResultActivity.this, tempResultlistdataResult.get(current_count), current_count);
                } else {
                    if (myprogress.isShowing()) {
                        myprogress.dismiss();
                    }
                }
            }
        }).addOnCompleteListener(task -> detector.close());

    }
    /**
     * Gives every item score 1 and rebinds. It is reached through showFailure.
     */
    private void displayFailure() {
        Log.e("displayFailure", "displayFailure: ");
        for (int i = 0; i < tempResultlistdataResult.size(); i++) {
            tempResultlistdataResult.get(i).setBeautyScore(1);
        }
        bindSortedResults();
    }

    /**
     * Records the score on the item and in valueCompare, rebinds the sorted list, then shows the
     * highest displayed score in the header.
     */
    private void displaySuccess(float score, MultiComparemodel result) {
        Log.e(TAG, "displaySuccess: ");


        valueCompare = score;
        result.setBeautyScore(score);
        bindSortedResults();
        Log.e(TAG, "displaySuccess: " + tempResultListCompare);
        if (tempResultListCompare != null && tempResultListCompare.size() > 0) {
            // The maximum is read from the display copy, so it includes any 0.1 bump: a latest
            // score of 80 that is also the highest shows as 80.10%.
            String max = getMaxValue(tempResultListCompare, 0, tempResultListCompare.size());
            binding.getComparedTv.setText("get highest beautyscore : " + max + "%");
            Log.e(TAG, "onClick: " + max);
        }


        Log.e(TAG, "displaySuccess score " + score);

    }

    /**
     * Scans scores from startIndex up to but not including endIndex, and returns the largest with
     * two decimals.
     */
    public String getMaxValue(List<MultiComparemodel> dataList, int startIndex, int endIndex) {
        List<Float> numberList = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            numberList.add(dataList.get(i).getBeautyScore());
        }
        // Float.MIN_VALUE is the smallest positive float, so if every score is zero or below the
        // result formats as 0.00.
        float maxVal = Float.MIN_VALUE;
        for (int i = startIndex; i < endIndex; i++) {
            if (numberList.get(i) > maxVal) {
                maxVal = numberList.get(i);
            }
        }
        // Formats with the default locale, so the separator may be a comma on some devices.
        String maxValDouble = String.format("%.2f", maxVal);

        return maxValDouble;
    }


    /**
     * Builds the task on the calling thread; the bitmap capture happens in the task's field
     * initializer.
     */
    private void shareImage() {
        TaskRunner taskRunner = new TaskRunner();
        MyshareImage myshareImage = new MyshareImage();
        taskRunner.executeAsync(myshareImage);
    }

    /**
     * call writes the captured bitmap to a share file; setDataAfterLoading then opens a send
     * chooser for it.
     */
    public class MyshareImage extends BaseTask {

        /**
         * Captured when the task is constructed in shareImage, before executeAsync, so it reflects
         * llCache as it looks at the moment of the tap.
         */
        Bitmap selectedImage = UtilClass.convertViewToBitmap(binding.llCache);
        Uri uri;

        @Override
        public Boolean call() {
            // Stores the result in a field that setDataAfterLoading reads. call returns true even
            // when the Uri is null.
            uri = createShareUri(MultifaceCompareResultActivity.this, selectedImage);
            return true;
        }

        @Override
        public void setDataAfterLoading(Object result) {
            // uri is null if writing the share file failed; the chooser is then not shown.
            if (uri == null) {
                Toast.makeText(MultifaceCompareResultActivity.this, getResources().getString(R.string.tryagain),
                        Toast.LENGTH_SHORT).show();
                super.setDataAfterLoading(result);
                return;
            }
            // Sends the PNG as the stream, with the app name as subject and a store link built
            // from the package name as text.
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, getApplicationContext()
                    .getResources().getString(R.string.app_name));
            sendIntent.putExtra(Intent.EXTRA_TEXT, "Download " + getApplicationContext()
                    .getResources().getString(R.string.app_name) + " application from   - https://play.google.com/store/apps/details?id=" + getPackageName()
            );
            sendIntent.setType("image/png");
            startActivity(Intent.createChooser(sendIntent, "Share Via"));
            super.setDataAfterLoading(result);
        }

        @Override
        public void setUiForLoading() {
        }
    }

    /**
     * Writes the bitmap as a PNG into cache/images, replacing the file left by the previous share.
     * It returns a FileProvider Uri under the package name plus ".provider".
     */
    private Uri getImageToShare(Bitmap bitmap) {
        File imagefolder = new File(getCacheDir(), "images");
        Uri uri = null;
        try {

            imagefolder.mkdirs();
            // A fixed file name means each share overwrites the last, so only one shared image is
            // kept in the cache.
            File file = new File(imagefolder, "shared_image.png");
            FileOutputStream outputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
            // Any exception in this block leaves uri null, which MyshareImage treats as a failed
            // share.
            uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);


        } catch (Exception e) {

        }
        return uri;
    }


    /**
     * The capture again happens in the task's field initializer on the calling thread, before
     * executeAsync.
     */
    private void finishImage() {
        TaskRunner taskRunner = new TaskRunner();
        MyfinishImage myfinishImage = new MyfinishImage();
        taskRunner.executeAsync(myfinishImage);
    }

    /**
     * Saves the captured results view as a JPEG and reports the outcome with a toast.
     */
    public class MyfinishImage extends BaseTask {
        Bitmap rvToImage = UtilClass.convertViewToBitmap(binding.llCache);
        File file;

        @Override
        public Boolean call() {
            // The target file comes from UtilClass.createDir; the stream below writes the image
            // into it.
            file = UtilClass.createDir(MultifaceCompareResultActivity.this);
            try (FileOutputStream fos = new FileOutputStream(file)) {
                rvToImage.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
                // Asks the media scanner to index the new file so that gallery apps can list it.
                MediaScannerConnection.scanFile(MultifaceCompareResultActivity.this, new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
            } catch (IOException e) {
                e.printStackTrace();
                // A null result is not Boolean.TRUE, so setDataAfterLoading shows the try-again
                // message.
                return null;

            }
            return true;
        }

        @Override
        public void setDataAfterLoading(Object result) {
            if (Boolean.TRUE.equals(result)) {
                Toast.makeText(MultifaceCompareResultActivity.this, getResources().getString(R.string.savedgallery),
                        Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(MultifaceCompareResultActivity.this, getResources().getString(R.string.tryagain),
                        Toast.LENGTH_SHORT).show();
            }
            super.setDataAfterLoading(result);
        }

        @Override
        public void setUiForLoading() {
        }
    }

    /**
     * Renders every adapter item, not only the visible ones, into one tall bitmap. Returns null
     * when the view has no adapter.
     */
    public Bitmap getScreenshotFromRecyclerView(RecyclerView view) {
        RecyclerView.Adapter adapter = view.getAdapter();
        Bitmap bigBitmap = null;
        if (adapter != null) {
            int size = adapter.getItemCount();
            int height = 0;
            Paint paint = new Paint();
            int iHeight = 0;
            // Heap limit in kilobytes. A 256 MB heap gives 262144 KB and a cache size of 32768.
            final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);

            // Cache size: one eighth of the maximum heap, in kilobytes.
            final int cacheSize = maxMemory / 8;
            LruCache<String, Bitmap> bitmaCache = new LruCache<String, Bitmap>(cacheSize);
            for (int i = 0; i < size; i++) {
                // Each item gets a fresh holder bound at position i, independent of the holders
                // currently on screen.
                RecyclerView.ViewHolder holder = adapter.createViewHolder(view, adapter.getItemViewType(i));
                adapter.onBindViewHolder(holder, i);
                // The width is fixed to the list's width and the height left unspecified, so each
                // item takes its natural height.
                holder.itemView.measure(
                        View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(), holder.itemView.getMeasuredHeight());
                holder.itemView.setDrawingCacheEnabled(true);
                holder.itemView.buildDrawingCache();
                Bitmap drawingCache = holder.itemView.getDrawingCache();
                if (drawingCache != null) {

                    bitmaCache.put(String.valueOf(i), drawingCache);
                }
                height += holder.itemView.getMeasuredHeight();
            }

            // Width comes from the list's measured width, and height is the sum of the item
            // heights measured above.
            bigBitmap = Bitmap.createBitmap(view.getMeasuredWidth(), height, Bitmap.Config.ARGB_8888);
            Canvas bigCanvas = new Canvas(bigBitmap);
            bigCanvas.drawColor(Color.WHITE);

            // Draws the cached item images top to bottom in adapter order, advancing the y offset
            // by each image's height.
            for (int i = 0; i < size; i++) {
                Bitmap bitmap = bitmaCache.get(String.valueOf(i));
                bigCanvas.drawBitmap(bitmap, 0f, iHeight, paint);
                iHeight += bitmap.getHeight();
                bitmap.recycle();
            }

        }
        return bigBitmap;
    }

    /**
     * Method to refresh the sorted results list.
     */
    private void bindSortedResults() {
        // Clears the list in place, because the adapter holds this same list object.
        tempResultListCompare.clear();
        // Sorting a copy leaves the input list's order unchanged; the order itself comes from
        // MultiComparemodel's natural ordering.
        List<MultiComparemodel> sortedResults = new ArrayList<>(tempResultlistdataResult);
        Collections.sort(sortedResults);

        // Only the first entry equal to valueCompare is bumped, so two equal scores do not both
        // gain 0.1.
        boolean done = false;
        for (int i = 0; i < sortedResults.size(); i++) {
            MultiComparemodel compareModel = sortedResults.get(i);
            float score = compareModel.getBeautyScore();
            // Bump the first entry matching the latest score slightly
            if (!done && valueCompare == compareModel.getBeautyScore()) {
                score = score + 0.1f;
                done = true;
            }
            // Display entries are new models carrying the same bitmap and the possibly bumped
            // score, so the bump never reaches the input models.
            tempResultListCompare.add(new MultiComparemodel(compareModel.getBitmap(), score));
        }

        facePhotoAdapter.bindData(tempResultListCompare);
    }

    /**
     * Static accessors and forwarders reach this activity's private members through an explicit
     * instance.
     */
    public static long getLastClickTime(MultifaceCompareResultActivity multifaceCompareResultActivity) {
        return multifaceCompareResultActivity.mLastClickTime;
    }

    public static void setLastClickTime(MultifaceCompareResultActivity multifaceCompareResultActivity, long elapsedRealtime) {
        multifaceCompareResultActivity.mLastClickTime = elapsedRealtime;
    }

    /**
     * Called from the detector callbacks to analyse the item at the new current_count.
     */
    public static void startAnalyzer(MultifaceCompareResultActivity multifaceCompareResultActivity, MultiComparemodel result, int i) {
        multifaceCompareResultActivity.analyzer(result, i);
    }

    /**
     * Rebinds the sorted list; used when an item gets score 2 before moving on.
     */
    public static void refreshSortedResults(MultifaceCompareResultActivity multifaceCompareResultActivity) {
        multifaceCompareResultActivity.bindSortedResults();
    }

    public static void showFailure(MultifaceCompareResultActivity multifaceCompareResultActivity) {
        multifaceCompareResultActivity.displayFailure();
    }

    /**
     * Called only from the single-face branch, with the raw rate from getRate.
     */
    public static void showSuccess(MultifaceCompareResultActivity multifaceCompareResultActivity, float f, MultiComparemodel result) {
        multifaceCompareResultActivity.displaySuccess(f, result);
    }

    public static void runFinishImage(MultifaceCompareResultActivity multifaceCompareResultActivity) {
        multifaceCompareResultActivity.finishImage();
    }

    /**
     * Called from MyshareImage.call; returns null when the share file could not be written.
     */
    public static Uri createShareUri(MultifaceCompareResultActivity multifaceCompareResultActivity, Bitmap bitmap) {
        return multifaceCompareResultActivity.getImageToShare(bitmap);
    }

    /**
     * Used by the back callback; the activity simply finishes.
     */
    public static void runFinishOperation(MultifaceCompareResultActivity multifaceCompareResultActivity) {
        multifaceCompareResultActivity.onFinishOperation();
    }

    public static void runShareImage(MultifaceCompareResultActivity multifaceCompareResultActivity) {
        multifaceCompareResultActivity.shareImage();
    }

    private void onFinishOperation() {
        finish();

    }

    /**
     * Sorts the entries by value from largest to smallest and returns the keys of the first two. A
     * map with fewer than two entries makes list.get throw IndexOutOfBoundsException.
     */
    public List<String> sortHashMap(final HashMap<String, Float> distanceList) {
        Set<Map.Entry<String, Float>> entrySet = distanceList.entrySet();

        List<Map.Entry<String, Float>> list = new ArrayList<>(entrySet);
        Collections.sort(list, new Comparator<Map.Entry<String, Float>>() {
            @Override
            public int compare(Map.Entry<String, Float> o1, Map.Entry<String, Float> o2) {
                // Equal values return 1 rather than 0, so tied entries have no fixed relative
                // order.
                return (o2.getValue() - o1.getValue()) >= 0.0f ? 1 : -1;
            }
        });
        List<String> listMaxItems = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            listMaxItems.add(list.get(i).getKey());
        }
        return listMaxItems;
    }
}
