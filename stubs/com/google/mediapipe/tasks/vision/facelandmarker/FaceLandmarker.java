/*
 * Stand-in for MediaPipe tasks-vision FaceLandmarker (not served): no model file. detect() hands
 * the bitmap to the ML Kit face stand-in (FaceMeasure) and gives, for at most numFaces faces, every
 * measured contour point (FACE, brows, eyes, lips, nose, cheeks in ML Kit's order: 133 points)
 * divided by the image's width and height.
 */
package com.google.mediapipe.tasks.vision.facelandmarker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;

import com.google.mediapipe.framework.image.MPImage;
import com.google.mediapipe.tasks.components.containers.NormalizedLandmark;
import com.google.mediapipe.tasks.core.BaseOptions;
import com.google.mediapipe.tasks.vision.core.RunningMode;
import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceContour;
import com.google.mlkit.vision.face.FaceMeasure;

import java.util.ArrayList;
import java.util.List;

public class FaceLandmarker {
    private final int numFaces;

    private FaceLandmarker(int numFaces) {
        this.numFaces = numFaces;
    }

    public static FaceLandmarker createFromOptions(Context context, FaceLandmarkerOptions options) {
        return new FaceLandmarker(options.numFaces);
    }

    public FaceLandmarkerResult detect(MPImage image) {
        Bitmap bitmap = image.getBitmap();
        List<List<NormalizedLandmark>> faces = new ArrayList<>();
        for (Face face : FaceMeasure.detect(bitmap)) {
            if (faces.size() == numFaces) {
                break;
            }
            List<NormalizedLandmark> landmarks = new ArrayList<>();
            // The points are ML Kit contour points, not MediaPipe's face mesh of 478 landmarks
            // with depth, so landmark indices meant for the real model do not carry over.
            for (int type = FaceContour.FACE; type <= FaceContour.RIGHT_CHEEK; type++) {
                for (PointF point : face.getContour(type).getPoints()) {
                    landmarks.add(NormalizedLandmark.create(point.x / bitmap.getWidth(), point.y / bitmap.getHeight(), 0f));
                }
            }
            faces.add(landmarks);
        }
        return new FaceLandmarkerResult(faces);
    }

    /**
     * Empty here; the real FaceLandmarker releases its native graph on close.
     */
    public void close() {
    }

    public static class FaceLandmarkerOptions {
        private final int numFaces;

        private FaceLandmarkerOptions(int numFaces) {
            this.numFaces = numFaces;
        }

        public static Builder builder() {
            return new Builder();
        }

        public static class Builder {
            private int numFaces = 1;

            /**
             * The base options and their model path are dropped here, while MediaPipe loads its
             * model from them and fails to create the landmarker without one.
             */
            public Builder setBaseOptions(BaseOptions baseOptions) {
                return this;
            }

            public Builder setNumFaces(int numFaces) {
                this.numFaces = numFaces;
                return this;
            }

            public Builder setRunningMode(RunningMode runningMode) {
                return this;
            }

            public FaceLandmarkerOptions build() {
                return new FaceLandmarkerOptions(numFaces);
            }
        }
    }
}
