/*
 * Runs a front-camera face scan that records a video while it highlights facial parts one after
 * another. Each preview frame is copied and passed to an ML Kit face detector. The first detected
 * face is kept in currentFace and, while idle, drawn as a mirrored outline on the overlay. A
 * record tap starts recording and, after a delay, a chain of main-thread callbacks that moves a
 * small rectangle over landmark-based parts and ends on a part chosen from the face's geometry.
 * Stopping the video leads to onVideoTaken, which indexes the file, opens the preview screen and
 * re-enables recording.
 */
package ixlabex.facebeautyscore.facebeautycompare.activities;

import android.content.Intent;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.Rect;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceDetection;
import com.google.mlkit.vision.face.FaceDetector;
import com.google.mlkit.vision.face.FaceDetectorOptions;
import com.google.mlkit.vision.face.FaceLandmark;
import com.google.android.gms.tasks.Task;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.VideoResult;
import com.otaliastudios.cameraview.controls.Audio;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.frame.Frame;

import ixlabex.facebeautyscore.facebeautycompare.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

/**
 * The camera library's frame callback and the main-thread handler both use the instance fields,
 * and isRecording is the flag that separates the idle outline mode from the scan.
 */
public final class BeautyScannerActivity extends BaseActivity {

    private CameraView cameraView;
    private FaceOverlay overlay;
    private String currentVideoPath;
    private TextView questionText, scanningText, resultText;
    private ImageView recordButton, backButton;

    /**
     * Upright size of the last analysed frame, in the detector's coordinate space. Both rect
     * builders return an empty Rect while these are still zero.
     */
    private int imageWidth = 0, imageHeight = 0;
    /**
     * Set in startScanningFlow and cleared again only when video saving finishes or storage is
     * unavailable.
     */
    private boolean isRecording = false; // Flag to prevent multiple recording starts
    /**
     * Replaced by every non-empty detection result but not cleared on an empty one, so a scan can
     * start from the last face seen.
     */
    private Face currentFace = null; // Current detected face

    /**
     * The detector is built on the first getDetector call; onDestroy checks isInitialized so it
     * never builds one just to close it.
     */
    private final Lazy detector$delegate = LazyKt.lazy(BeautyScannerActivity::createDetector);

    /**
     * Bound to the main looper, so overlay updates from detector callbacks and every timed scan
     * step run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beauty_scanner);

        cameraView = findViewById(R.id.cameraView);
        overlay = findViewById(R.id.overlay);
        questionText = findViewById(R.id.questionText);
        scanningText = findViewById(R.id.scanningText);
        resultText = findViewById(R.id.resultText);
        recordButton = findViewById(R.id.recordButton);
        backButton = findViewById(R.id.backButton);

        recordButton.setOnClickListener(view -> onRecordClick(this, view));
        backButton.setOnClickListener(view -> onBackClick(this, view));

        startCamera();
    }

    /**
     * Taps made while a scan or recording is in progress are ignored.
     */
    public static void onRecordClick(BeautyScannerActivity activity, View view) {
        if (!activity.isRecording) {
            activity.startScanningFlow();
        }
    }

    public static void onBackClick(BeautyScannerActivity activity, View view) {
        activity.finish();
    }

    private FaceDetector getDetector() {
        return (FaceDetector) detector$delegate.getValue();
    }

    /**
     * Landmark mode ALL is required because the highlight and final-part logic read eye, nose and
     * mouth positions. Fast mode suits per-frame calls.
     */
    public static FaceDetector createDetector() {
        FaceDetectorOptions options = new FaceDetectorOptions.Builder()
                .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_FAST)
                .setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_ALL)
                .setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_ALL)
                .build();
        return FaceDetection.getClient(options);
    }

    private void startCamera() {
        // The lifecycle owner lets the view open and close the camera together with the activity.
        cameraView.setLifecycleOwner(this);
        cameraView.setFacing(Facing.FRONT);
        // Recordings are made without sound.
        cameraView.setAudio(Audio.OFF);

        cameraView.addCameraListener(new CameraListener() {
            // Registers the finished video and opens its preview
            private void saveRecordedVideo(BeautyScannerActivity activity, VideoResult result) {
                activity.currentVideoPath = result.getFile().getAbsolutePath();
                Log.d("BeautyScannerActivity", " currentVideoPath:: " + activity.currentVideoPath);
                String[] paths = {result.getFile().getAbsolutePath()};
                String[] mimeTypes = {"video/mp4"};
                // Asks the media scanner to index the new mp4 so other apps can find it.
                MediaScannerConnection.scanFile(activity, paths, mimeTypes, null);
                Toast.makeText(activity, "Video saved to: " + result.getFile().getAbsolutePath(), Toast.LENGTH_SHORT).show();
                activity.startActivity(new Intent(activity, VideoPreviewActivity.class)
                        .putExtra("extra_video_path", result.getFile().getAbsolutePath()));
                // Cleared only after the preview is launched, which ends the recording state and
                // shows the record button again.
                activity.isRecording = false;
                activity.recordButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void onVideoTaken(VideoResult result) {
                super.onVideoTaken(result);
                // onVideoTaken may arrive off the UI thread, and saving touches views and starts
                // an activity.
                runOnUiThread(() -> saveRecordedVideo(BeautyScannerActivity.this, result));
            }
        });

        // Every preview frame is sent to face detection, whether or not a scan is running.
        cameraView.addFrameProcessor(frame -> processFrame(this, frame));
    }

    public static void processFrame(BeautyScannerActivity activity, Frame frame) {
        // Only frames that carry byte arrays are analysed, and they are read as NV21.
        if (frame.getDataClass() != byte[].class) return;
        // The frame buffer is recycled once this method returns, so detection gets its own copy.
        byte[] data = ((byte[]) frame.getData()).clone();
        int rotation = frame.getRotationToUser();

        // Rotated frames swap the detected image's width and height
        if (rotation == 90 || rotation == 270) {
            activity.imageWidth = frame.getSize().getHeight();
            activity.imageHeight = frame.getSize().getWidth();
        } else {
            activity.imageWidth = frame.getSize().getWidth();
            activity.imageHeight = frame.getSize().getHeight();
        }

        // The detector gets the unrotated sensor size plus the rotation and reports coordinates in
        // the rotated, upright image, which is why imageWidth and imageHeight are swapped above.
        InputImage image = InputImage.fromByteArray(data, frame.getSize().getWidth(), frame.getSize().getHeight(), rotation, ImageFormat.NV21);

        // Only the success callback is attached, so a failed detection changes nothing.
        Task task = activity.getDetector().process(image);
        Function1 listener = (facesResult) -> onFacesDetected(activity, (List) facesResult);
        task.addOnSuccessListener((result) -> invokeListener(listener, result));
    }

    public static Unit onFacesDetected(BeautyScannerActivity activity, List faces) {
        // Only the first face in the list is used.
        if (!faces.isEmpty()) {
            Face face = (Face) faces.get(0);
            activity.currentFace = face;
            if (!activity.isRecording) {
                // The face outline is only updated while idle, so during a scan the part
                // highlights on the overlay are not overwritten by the outline.
                Rect faceRect = activity.createFaceRect(face.getBoundingBox());
                activity.handler.post(() -> showFaceRect(activity, faceRect));
            }
        } else if (!activity.isRecording) {
            activity.handler.post(() -> clearPartRect(activity));
        }
        return Unit.INSTANCE;
    }

    public static void invokeListener(Function1 listener, Object result) {
        listener.invoke(result);
    }

    public static void showFaceRect(BeautyScannerActivity activity, Rect rect) {
        activity.overlay.setPartRect(rect);
    }

    public static void clearPartRect(BeautyScannerActivity activity) {
        activity.overlay.setPartRect(null);
    }

    /**
     * Builds the highlight list and starts the step chain. Without a stored face nothing is shown.
     */
    private void startScanningAnimation() {
        if (currentFace == null) return;

        // Parts highlighted during the scan
        List<Pair> baseSequence = CollectionsKt.listOf(new Pair[]{
                new Pair(FaceLandmark.LEFT_EYE, "YOUR LEFT EYE"),
                new Pair(-1, "YOUR LEFT EYEBROW"),
                new Pair(FaceLandmark.RIGHT_EYE, "YOUR RIGHT EYE"),
                new Pair(-2, "YOUR RIGHT EYEBROW"),
                new Pair(FaceLandmark.NOSE_BASE, "YOUR NOSE"),
                new Pair(FaceLandmark.MOUTH_LEFT, "YOUR MOUTH")
        });

        // Create a combined sequence of three shuffled rounds
        List<Pair> sequence = new ArrayList<>();
        // Three shuffled copies of the six parts give 18 steps. With the final part added, the
        // chain shows 19 steps.
        for (int i = 0; i < 3; i++) {
            sequence.addAll((Collection) CollectionsKt.shuffled(baseSequence));
        }

        FaceLandmark leftEye = currentFace.getLandmark(FaceLandmark.LEFT_EYE);
        FaceLandmark rightEye = currentFace.getLandmark(FaceLandmark.RIGHT_EYE);
        FaceLandmark nose = currentFace.getLandmark(FaceLandmark.NOSE_BASE);
        // MOUTH_LEFT is used when the bottom mouth point is missing.
        FaceLandmark mouth = currentFace.getLandmark(FaceLandmark.MOUTH_BOTTOM);
        if (mouth == null) mouth = currentFace.getLandmark(FaceLandmark.MOUTH_LEFT);

        Pair finalStep;

        if (leftEye != null && rightEye != null && nose != null && mouth != null) {
            PointF l = leftEye.getPosition();
            PointF r = rightEye.getPosition();
            PointF n = nose.getPosition();
            PointF m = mouth.getPosition();

            // Use geometric ratio to pick final part
            double eyeDist = Math.hypot(l.x - r.x, l.y - r.y);
            // Measures from the nose base to the mouth point.
            double eyeToMouth = Math.hypot(n.x - m.x, n.y - m.y);

            double ratio = 0;
            if (eyeToMouth > 0) {
                ratio = eyeDist / eyeToMouth;
            }

            // Map ratio to a deterministic part
            int index = Math.abs((int) (ratio * 100)) % baseSequence.size();
            finalStep = baseSequence.get(index);
        } else {
            // Fallback: use bounding box area to pick final part deterministically
            int area = Math.abs(currentFace.getBoundingBox().width() * currentFace.getBoundingBox().height());
            int index = area % baseSequence.size();
            finalStep = baseSequence.get(index);
        }

        // Append the final part so it is highlighted after the others
        sequence.add(finalStep);

        // Start at the first element and run a one-by-one highlight sequence
        Ref.IntRef index = new Ref.IntRef();
        highlightNextPart(index, sequence, this, finalStep, currentFace);
    }


    /**
     * Order matters here. The flag is set before recording starts so the outline stops and taps
     * are ignored, and the scanning UI is scheduled only if recording actually began.
     */
    private void startScanningFlow() {
        if (currentFace == null) {
            Toast.makeText(this, "No face detected", Toast.LENGTH_SHORT).show();
            return;
        }
        isRecording = true;

        // Hide record button, show question
        recordButton.setVisibility(View.GONE);
        // The question text stays up for the two seconds before the scanning UI replaces it.
        questionText.setVisibility(View.VISIBLE);

        // Start video recording
        startVideoRecording();
        // Storage failure already restored the flag; the scan does not start.
        if (!isRecording) return;

        // Wait 2 seconds -> show scanning overlays + scanning text
        handler.postDelayed(() -> showScanningUi(this), 2000);
    }

    /**
     * Runs two seconds after recording starts. It swaps the question for the scanning text and
     * begins the highlight chain.
     */
    public static void showScanningUi(BeautyScannerActivity activity) {
        activity.questionText.setVisibility(View.GONE);
        activity.scanningText.setVisibility(View.VISIBLE);
        activity.startScanningAnimation();
    }

    /**
     * Shows one step, then reposts itself through the handler until the index passes the end of
     * the list. The face is the one captured when the scan began, not later detections.
     */
    private static void highlightNextPart(Ref.IntRef index, List sequence, BeautyScannerActivity activity, Pair finalStep, Face face) {
        PointF position;
        int landmarkType;
        String label;

        // After the last step, the final part's label becomes the result and the highlight is
        // cleared.
        if (index.element >= sequence.size()) {
            // Done with all parts
            activity.scanningText.setVisibility(View.GONE);
            activity.resultText.setText((CharSequence) finalStep.getSecond());
            activity.resultText.setVisibility(View.VISIBLE);
            activity.overlay.setPartRect(null);

            // After 2 seconds -> stop recording
            activity.handler.postDelayed(() -> onScanComplete(activity), 2000);
            return;
        }

        // The first value of each pair is the landmark type and the second is the on-screen label.
        Pair step = (Pair) sequence.get(index.element);
        landmarkType = ((Number) step.getFirst()).intValue();
        label = (String) step.getSecond();
        PointF pos = null;
        // Non-negative values are ML Kit landmark types. -1 and -2 are eyebrow points placed above
        // an eye by 12% of the face height, for example 24 px for a 200 px tall face.
        if (landmarkType >= 0) {
            FaceLandmark landmark = face.getLandmark(landmarkType);
            if (landmark != null) pos = landmark.getPosition();
        } else if (landmarkType == -1) {
            FaceLandmark leftEye = face.getLandmark(FaceLandmark.LEFT_EYE);
            if (leftEye != null) {
                pos = new PointF(leftEye.getPosition().x, leftEye.getPosition().y - face.getBoundingBox().height() * 0.12f);
            }
        } else if (landmarkType == -2) {
            FaceLandmark rightEye = face.getLandmark(FaceLandmark.RIGHT_EYE);
            if (rightEye != null) {
                pos = new PointF(rightEye.getPosition().x, rightEye.getPosition().y - face.getBoundingBox().height() * 0.12f);
            }
        }
        position = pos;

        // If the landmark is missing, the overlay keeps the previous rectangle for this step.
        if (position != null) {
            Rect faceRect = face.getBoundingBox();
            Rect partRect = activity.createPartRect(face, landmarkType, position, faceRect);
            activity.overlay.setPartRect(partRect);
        }

        // advance index
        index.element++;
        // Steps wait 150 ms, but the one before the last element waits 400 ms. For 19 steps that
        // is 17 × 150 + 400 + 150 = 3100 ms until the result shows.
        boolean isNearEnd = index.element == sequence.size() - 1;
        long delay = isNearEnd ? 400L : 150L;
        Pair finalStepRef = finalStep;
        activity.handler.postDelayed(() -> continueHighlight(index, sequence, activity, finalStepRef, face), delay);
    }

    /**
     * Target of the posted callback; it re-enters highlightNextPart with the same shared counter.
     */
    public static void continueHighlight(Ref.IntRef index, List sequence, BeautyScannerActivity activity, Pair finalStep, Face face) {
        highlightNextPart(index, sequence, activity, finalStep, face);
    }

    /**
     * stopVideo completes asynchronously through onVideoTaken, which opens the preview. Two
     * seconds later the result text is hidden and the record button is shown.
     */
    public static void onScanComplete(BeautyScannerActivity activity) {
        activity.stopVideoRecording();
        activity.handler.postDelayed(() -> resetScanUi(activity), 2000L);
    }

    public static void resetScanUi(BeautyScannerActivity activity) {
        activity.resultText.setVisibility(View.GONE);
        activity.recordButton.setVisibility(View.VISIBLE);
    }

    /**
     * Maps a detector box into view pixels, assuming the preview fills the view and is cropped
     * equally on both sides, then mirrors it horizontally.
     */
    private Rect createFaceRect(Rect rect) {
        if (imageWidth == 0 || imageHeight == 0) return new Rect();

        float viewAspectRatio = cameraView.getWidth() / (float) cameraView.getHeight();
        float imageAspectRatio = imageWidth / (float) imageHeight;

        float scale, offsetX = 0f, offsetY = 0f;
        // A view wider than the image is scaled to its width and cropped top and bottom; otherwise
        // it is scaled to its height and cropped left and right. Example: a 1080x1920 view and a
        // 480x640 image give scale 3 and offsetX (1440 - 1080) / 2 = 180.
        if (viewAspectRatio > imageAspectRatio) {
            scale = cameraView.getWidth() / (float) imageWidth;
            offsetY = (imageHeight * scale - cameraView.getHeight()) / 2f;
        } else {
            scale = cameraView.getHeight() / (float) imageHeight;
            offsetX = (imageWidth * scale - cameraView.getWidth()) / 2f;
        }

        float left = rect.left * scale - offsetX;
        float top = rect.top * scale - offsetY;
        float right = rect.right * scale - offsetX;
        float bottom = rect.bottom * scale - offsetY;

        // mirror for selfie view
        float mirroredLeft = cameraView.getWidth() - right;
        float mirroredRight = cameraView.getWidth() - left;

        return new Rect((int) mirroredLeft, (int) top, (int) mirroredRight, (int) bottom);
    }

    /**
     * Builds a highlight box centred on a landmark, sized as fractions of the face box in image
     * space, then converts it with the same scale and crop as createFaceRect.
     */
    private Rect createPartRect(Face face, int landmark, PointF pos, Rect faceRect) {
        if (imageWidth == 0 || imageHeight == 0) return new Rect();

        float viewAspectRatio = cameraView.getWidth() / (float) cameraView.getHeight();
        float imageAspectRatio = imageWidth / (float) imageHeight;

        float scale, offsetX = 0f, offsetY = 0f;
        if (viewAspectRatio > imageAspectRatio) {
            scale = cameraView.getWidth() / (float) imageWidth;
            offsetY = (imageHeight * scale - cameraView.getHeight()) / 2f;
        } else {
            scale = cameraView.getHeight() / (float) imageHeight;
            offsetX = (imageWidth * scale - cameraView.getWidth()) / 2f;
        }

        // Landmark position in image coordinates
        float x = pos.x;
        float y = pos.y;
        float width, height;

        // Eyes and the -1 and -2 eyebrow points use a box a quarter of the face wide and 15% of it
        // tall. Unlisted types use 20% by 20%.
        switch (landmark) {
            case FaceLandmark.LEFT_EYE:
            case FaceLandmark.RIGHT_EYE:
                width = faceRect.width() * 0.25f;
                height = faceRect.height() * 0.15f;
                break;
            case -1: // left eyebrow approx
                width = faceRect.width() * 0.25f;
                height = faceRect.height() * 0.15f;
                break;
            case -2: // right eyebrow approx
                width = faceRect.width() * 0.25f;
                height = faceRect.height() * 0.15f;
                break;
            case FaceLandmark.NOSE_BASE:
                width = faceRect.width() * 0.25f;
                height = faceRect.height() * 0.3f;
                // Moves the centre up by 35% of the box height. For a 200 px face the box is 60 px
                // tall and moves up by 21 px.
                y -= height * 0.35f;
                break;
            // The scan list uses MOUTH_LEFT, so mouth steps come through here and are recentred on
            // the mouth corners.
            case FaceLandmark.MOUTH_BOTTOM:
            case FaceLandmark.MOUTH_LEFT:
            case FaceLandmark.MOUTH_RIGHT: // approximate mouth area by combining the mouth landmarks
                // Try to get both mouth corners and the bottom mouth point if available
                FaceLandmark mouthLeft = face.getLandmark(FaceLandmark.MOUTH_LEFT);
                FaceLandmark mouthRight = face.getLandmark(FaceLandmark.MOUTH_RIGHT);
                FaceLandmark mouthBottom = face.getLandmark(FaceLandmark.MOUTH_BOTTOM);
                if (mouthLeft != null && mouthRight != null) {
                    // Width approximates the distance between corners
                    float cx = (mouthLeft.getPosition().x + mouthRight.getPosition().x) / 2f;
                    float cy = (mouthLeft.getPosition().y + mouthRight.getPosition().y) / 2f;
                    x = cx;
                    y = cy;
                    // The box is 1.5 times the distance between the corners. Corners at x 100 and
                    // 140 give a width of 60.
                    width = Math.abs(mouthRight.getPosition().x - mouthLeft.getPosition().x) * 1.5f;
                    height = faceRect.height() * 0.15f;
                    // If bottom mouth available, expand height to include it
                    if (mouthBottom != null) {
                        float bottomY = mouthBottom.getPosition().y;
                        // compute vertical span
                        float top = (cy);
                        float bottom = bottomY;
                        // Example: face height 200, corner midpoint y 300 and bottom point y 320
                        // give a height of 10 + 20 × 2 = 50, centred at y 310.
                        height = faceRect.height() * 0.05f + Math.abs((bottom - top)) * 2f;
                        y = (cy + bottom) / 2f;
                    }
                } else {
                    // fallback sensible values
                    width = faceRect.width() * 0.35f;
                    height = faceRect.height() * 0.15f;
                }
                break;
            default:
                width = faceRect.width() * 0.2f;
                height = faceRect.height() * 0.2f;
        }

        // Convert to view coordinates
        float left = x * scale - offsetX;
        float top = y * scale - offsetY;

        // mirror for selfie view
        float finalLeft = cameraView.getWidth() - left;

        // Scale width and height
        int viewW = (int) (width * scale);
        int viewH = (int) (height * scale);

        // Integer halving can make the box up to one pixel off-centre.
        int rectLeft = (int) finalLeft - viewW / 2;
        int rectTop = (int) top - viewH / 2;

        return new Rect(
                rectLeft,
                rectTop,
                rectLeft + viewW,
                rectTop + viewH
        );
    }

    private void startVideoRecording() {
        // Millisecond precision in the name keeps files from quick successive scans distinct.
        // Locale.US keeps the digits ASCII.
        String timestamp = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.US).format(System.currentTimeMillis());

        // App-specific external storage can be null when unavailable. The failure branch restores
        // the flag and the idle UI, which startScanningFlow checks right after this call.
        File videoDir = getExternalFilesDir("Movies");
        if (videoDir == null) {
            Toast.makeText(this, "Unable to access storage", Toast.LENGTH_SHORT).show();
            isRecording = false;
            questionText.setVisibility(View.GONE);
            recordButton.setVisibility(View.VISIBLE);
            return;
        } else if (!videoDir.exists()) {
            videoDir.mkdirs();
        }

        File videoFile = new File(videoDir, "BeautyScanner_" + timestamp + ".mp4");
        // The path is known before recording; saveRecordedVideo sets it again from the finished
        // result.
        currentVideoPath = videoFile.getAbsolutePath();

        // Recording runs asynchronously. The result arrives later through onVideoTaken.
        cameraView.takeVideo(videoFile);
    }

    private void stopVideoRecording() {
        cameraView.stopVideo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the camera and then closes the detector only if one was created.
        cameraView.destroy();
        if (detector$delegate.isInitialized()) {
            getDetector().close();
        }
    }

}
