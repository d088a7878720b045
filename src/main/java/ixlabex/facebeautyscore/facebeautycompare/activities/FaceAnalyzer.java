/*
 * Wraps an ML Kit face detector for CameraX frame analysis and turns a detected Face into a
 * FaceData of eye, nose, mouth and eyebrow boxes plus the smile and eye-open probabilities. The
 * detector is created through a Kotlin lazy delegate, so no client exists until getFaceDetector is
 * first called. extractFaceData uses the Direct helpers, which take landmark positions as pixel
 * coordinates. The other helpers multiply positions by the image width and height. All box sizes
 * are fixed fractions of the face bounding box.
 */
package ixlabex.facebeautyscore.facebeautycompare.activities;

import android.graphics.PointF;
import android.graphics.Rect;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceDetection;
import com.google.mlkit.vision.face.FaceDetector;
import com.google.mlkit.vision.face.FaceDetectorOptions;
import com.google.mlkit.vision.face.FaceLandmark;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function1;

/**
 * Frame analyzer built on ML Kit face detection. The detector comes from the supplier passed to
 * LazyKt.lazy and is read through faceDetectorDelegate.
 */
public final class FaceAnalyzer implements ImageAnalysis.Analyzer {
    private final Function1 onFaceDetected;
    /**
     * Holds the lazily built detector; getValue runs createFaceDetector once and returns the same
     * client on later calls.
     */
    private final Lazy faceDetectorDelegate;

    public FaceAnalyzer(Function1 onFaceDetected) {
        this.onFaceDetected = onFaceDetected;
        this.faceDetectorDelegate = LazyKt.lazy(FaceAnalyzer::createFaceDetector);
    }

    public static FaceDetector createFaceDetector() {
        // Builder options are set by integer mode codes; the resulting client is what
        // getFaceDetector returns.
        FaceDetectorOptions options =
                (new FaceDetectorOptions.Builder())
                        .setPerformanceMode(2)
                        .setLandmarkMode(2)
                        .setClassificationMode(2)
                .build();

        FaceDetector client = FaceDetection.getClient(options);

        return client;
    }

    private final FaceDetector getFaceDetector() {

        return (FaceDetector) this.faceDetectorDelegate.getValue();

    }

    public void analyze(ImageProxy image) {
        if (image.getImage() != null) {
            image.getImageInfo();
            throw null;
        } else {
            // Closing the proxy releases the frame back to CameraX so the analyzer can be given
            // the next one.
            image.close();
        }

    }

    /**
     * imageWidth and imageHeight are not read here, because the Direct helpers use landmark
     * positions as they come.
     */
    private final FaceData extractFaceData(Face face, int imageWidth, int imageHeight) {
        Rect faceBounds = face.getBoundingBox();

        // Landmarks are fetched by integer type code; getLandmark yields null for a landmark that
        // was not found, and each part below stays null in that case.
        FaceLandmark leftEyeLandmark = face.getLandmark(4);
        FaceLandmark rightEyeLandmark = face.getLandmark(10);
        FaceLandmark noseLandmark = face.getLandmark(6);
        FaceLandmark leftMouthLandmark = face.getLandmark(5);
        FaceLandmark rightMouthLandmark = face.getLandmark(11);
        FaceLandmark bottomMouthLandmark = face.getLandmark(0);

        FacePart leftEye = leftEyeLandmark != null ? new FacePart(FacePartType.LEFT_EYE, createEyeBoundsDirect(leftEyeLandmark.getPosition(), faceBounds), 1.0F) : null;
        FacePart rightEye = rightEyeLandmark != null ? new FacePart(FacePartType.RIGHT_EYE, this.createEyeBoundsDirect((PointF)rightEyeLandmark.getPosition(), faceBounds), 1.0F) : null;
        FacePart nose = noseLandmark != null ? new FacePart(FacePartType.NOSE, this.createNoseBoundsDirect((PointF)noseLandmark.getPosition(), faceBounds), 1.0F) : null;
        FacePart mouth = null;
        // The mouth needs all three landmarks; if any one is missing, mouth stays null while the
        // other parts are still built.
        if (leftMouthLandmark != null && rightMouthLandmark != null && bottomMouthLandmark != null) {
            mouth = new FacePart(FacePartType.MOUTH, this.createMouthBoundsDirect((PointF)leftMouthLandmark.getPosition(), (PointF)rightMouthLandmark.getPosition(), (PointF)bottomMouthLandmark.getPosition()), 1.0F);
        }

        // Eyebrow boxes are placed above the eye landmarks
        FacePart leftEyebrow = leftEyeLandmark != null ? new FacePart(FacePartType.LEFT_EYEBROW, this.createEyebrowBoundsDirect((PointF)leftEyeLandmark.getPosition(), faceBounds, true), 1.0F) : null;
        FacePart rightEyebrow = rightEyeLandmark != null ? new FacePart(FacePartType.RIGHT_EYEBROW, this.createEyebrowBoundsDirect((PointF)rightEyeLandmark.getPosition(), faceBounds, false), 1.0F) : null;

        // The three probabilities are passed through from the Face as they are.
        return new FaceData(leftEye, rightEye, nose, mouth, leftEyebrow, rightEyebrow, face.getSmilingProbability(), face.getLeftEyeOpenProbability(), face.getRightEyeOpenProbability());
    }

    private final Rect createEyeBounds(PointF eyePosition, Rect modelBounds, int imageWidth, int imageHeight) {
        if (eyePosition == null) {
            return new Rect();
        } else {
            // Eye boxes are squares whose side is 15% of the face width; the eye position is first
            // scaled from a fraction to pixels.
            int eyeSize = (int)((float)modelBounds.width() * 0.15F);
            int eyeX = (int)(eyePosition.x * (float)imageWidth);
            int eyeY = (int)(eyePosition.y * (float)imageHeight);
            int left = eyeX - eyeSize / 2;
            int top = eyeY - eyeSize / 2;
            return new Rect(left, top, left + eyeSize, top + eyeSize);
        }
    }

    private final Rect createEyeBoundsDirect(PointF eyePosition, Rect modelBounds) {
        if (eyePosition == null) {
            return new Rect();
        } else {
            // Example: face width 200 gives eyeSize 30; eye at (100.7, 80.2) truncates to (100,
            // 80), so the box is Rect(85, 65, 115, 95). With an odd size such as 31, eyeSize/2 is
            // 15, so the box reaches one pixel further right and down than left and up.
            int eyeSize = (int)((float)modelBounds.width() * 0.15F);
            int eyeX = (int)eyePosition.x;
            int eyeY = (int)eyePosition.y;
            int left = eyeX - eyeSize / 2;
            int top = eyeY - eyeSize / 2;
            return new Rect(left, top, left + eyeSize, top + eyeSize);
        }
    }

    private final Rect createNoseBounds(PointF nosePosition, Rect modelBounds, int imageWidth, int imageHeight) {
        if (nosePosition == null) {
            return new Rect();
        } else {
            // Same layout as the Direct variant below, with the nose position scaled by image size
            // first.
            int noseWidth = (int)((float)modelBounds.width() * 0.12F);
            int noseHeight = (int)((float)modelBounds.height() * 0.15F);
            int noseX = (int)(nosePosition.x * (float)imageWidth);
            int noseY = (int)(nosePosition.y * (float)imageHeight);
            int left = noseX - noseWidth / 2;
            int top = noseY - noseHeight;
            return new Rect(left, top, left + noseWidth, top + noseHeight);
        }
    }

    private final Rect createNoseBoundsDirect(PointF nosePosition, Rect modelBounds) {
        if (nosePosition == null) {
            return new Rect();
        } else {
            // The box is 12% of the face width by 15% of its height and sits above the landmark.
            // Example: face 200x240 gives 24x36; nose at (100, 150) gives Rect(88, 114, 112, 150),
            // with its bottom edge on the landmark's y.
            int noseWidth = (int)((float)modelBounds.width() * 0.12F);
            int noseHeight = (int)((float)modelBounds.height() * 0.15F);
            int noseX = (int)nosePosition.x;
            int noseY = (int)nosePosition.y;
            int left = noseX - noseWidth / 2;
            int top = noseY - noseHeight;
            return new Rect(left, top, left + noseWidth, top + noseHeight);
        }
    }

    private final Rect createMouthBounds(PointF leftMouthCorner, PointF rightMouthCorner, PointF bottomMouth) {
        if (leftMouthCorner != null && rightMouthCorner != null && bottomMouth != null) {
            // Height is the distance from the bottom point up to the mean y of the two corners.
            int mouthHeight = (int)(bottomMouth.y - (leftMouthCorner.y + rightMouthCorner.y) / 2.0F);
            return new Rect((int)leftMouthCorner.x, (int)bottomMouth.y - mouthHeight, (int)rightMouthCorner.x, (int)bottomMouth.y);
        } else {
            return new Rect();
        }
    }

    private final Rect createMouthBoundsDirect(PointF leftMouthCorner, PointF rightMouthCorner, PointF bottomMouth) {
        if (leftMouthCorner != null && rightMouthCorner != null && bottomMouth != null) {
            // Example: corners (80, 200) and (120, 204) with bottom (100, 220) give mouthHeight 18
            // and Rect(80, 202, 120, 220). If the bottom point lies above the corners' mean,
            // mouthHeight is negative and top ends up below bottom.
            int mouthHeight = (int)(bottomMouth.y - (leftMouthCorner.y + rightMouthCorner.y) / 2.0F);
            return new Rect((int)leftMouthCorner.x, (int)bottomMouth.y - mouthHeight, (int)rightMouthCorner.x, (int)bottomMouth.y);
        } else {
            return new Rect();
        }
    }

    private final Rect createEyebrowBounds(PointF eyePosition, Rect modelBounds, int imageWidth, int imageHeight, boolean isLeftEye) {
        if (eyePosition == null) {
            return new Rect();
        } else {
            // Same geometry as the Direct variant below, after scaling the eye position by image
            // width and height.
            int browWidth = (int)((float)modelBounds.width() * 0.18F);
            int browHeight = (int)((float)modelBounds.height() * 0.08F);
            float eyeX = eyePosition.x * (float)imageWidth;
            float eyeY = eyePosition.y * (float)imageHeight;
            float browX = eyeX - (float)(browWidth / 2);
            float browY = eyeY - (float)modelBounds.height() * 0.12F;
            return new Rect((int)browX, (int)browY, (int)(browX + browWidth), (int)(browY + browHeight));
        }
    }

    private final Rect createEyebrowBoundsDirect(PointF eyePosition, Rect modelBounds, boolean isLeftEye) {
        if (eyePosition == null) {
            return new Rect();
        } else {
            // The brow is 18% of the face width by 8% of its height, centred on the eye x and
            // starting 12% of the face height above the eye. Example: face 200x240 and eye (90,
            // 100) give width 36, height 19, browX 72 and browY 71.2, so the box is Rect(72, 71,
            // 108, 90).
            int browWidth = (int)((float)modelBounds.width() * 0.18F);
            int browHeight = (int)((float)modelBounds.height() * 0.08F);
            float eyeX = eyePosition.x;
            float eyeY = eyePosition.y;
            float browX = eyeX - (float)(browWidth / 2);
            float browY = eyeY - (float)modelBounds.height() * 0.12F;
            return new Rect((int)browX, (int)browY, (int)(browX + browWidth), (int)(browY + browHeight));
        }
    }

}
