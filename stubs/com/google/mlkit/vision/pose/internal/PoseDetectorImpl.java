/*
 * Stand-in for ML Kit pose detection (not served): the pose detector behind PoseDetection. It hands
 * the picture to the face stand-in (FaceMeasure) and gives the head's landmarks of the largest face
 * (nose tip, eye corners and centres, ears, mouth corners; z 0, in-frame likelihood 1), or a pose
 * with no landmarks when there is no face. Like the face stand-in it measures at once and returns a
 * finished gms Task, whose listeners run on the main thread.
 */
package com.google.mlkit.vision.pose.internal;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.media.Image;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.odml.image.BitmapExtractor;
import com.google.android.odml.image.MlImage;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceContour;
import com.google.mlkit.vision.face.FaceLandmark;
import com.google.mlkit.vision.face.FaceMeasure;
import com.google.mlkit.vision.mediapipe.pose.PoseHolder;
import com.google.mlkit.vision.pose.Pose;
import com.google.mlkit.vision.pose.PoseDetector;
import com.google.mlkit.vision.pose.PoseDetectorOptionsBase;
import com.google.mlkit.vision.pose.PoseLandmark;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class PoseDetectorImpl implements PoseDetector {
    private PoseDetectorImpl() {
    }

    /**
     * The options are ignored here, unlike ML Kit, whose detector works in stream or single-image
     * mode as set.
     */
    public static PoseDetector newInstance(PoseDetectorOptionsBase options) {
        return new PoseDetectorImpl();
    }

    @Override
    public Task<Pose> process(InputImage image) {
        // The picture is measured at once on the calling thread, and a finished Task is returned,
        // while ML Kit's detector works in the background.
        List<Face> faces = FaceMeasure.detect(image, null);
        if (faces == null) {
            return Tasks.forException(new MlKitException("Unsupported input image", MlKitException.INVALID_ARGUMENT));
        }
        Face largest = null;
        for (Face face : faces) {
            if (largest == null || face.getBoundingBox().width() * face.getBoundingBox().height()
                    > largest.getBoundingBox().width() * largest.getBoundingBox().height()) {
                largest = face;
            }
        }
        List<PoseHolder.PoseLandmarkHolder> holders = new ArrayList<>();
        if (largest != null) {
            List<PointF> leftEye = largest.getContour(FaceContour.LEFT_EYE).getPoints();
            List<PointF> rightEye = largest.getContour(FaceContour.RIGHT_EYE).getPoints();
            PointF[] points = {
                    largest.getContour(FaceContour.NOSE_BRIDGE).getPoints().get(1),
                    leftEye.get(8),
                    largest.getLandmark(FaceLandmark.LEFT_EYE).getPosition(),
                    leftEye.get(0),
                    rightEye.get(0),
                    largest.getLandmark(FaceLandmark.RIGHT_EYE).getPosition(),
                    rightEye.get(8),
                    largest.getLandmark(FaceLandmark.LEFT_EAR).getPosition(),
                    largest.getLandmark(FaceLandmark.RIGHT_EAR).getPosition(),
                    largest.getLandmark(FaceLandmark.MOUTH_LEFT).getPosition(),
                    largest.getLandmark(FaceLandmark.MOUTH_RIGHT).getPosition()};
            // Only the 11 head landmarks are given, with z fixed at 0 and in-frame likelihood 1,
            // where ML Kit estimates all 33 body landmarks with measured depth and likelihood.
            for (int type = PoseLandmark.NOSE; type <= PoseLandmark.RIGHT_MOUTH; type++) {
                holders.add(new PoseHolder.PoseLandmarkHolder(type, points[type].x, points[type].y, 0f, 1f));
            }
        }
        return Tasks.forResult(new Pose(new PoseHolder(holders), null));
    }

    @Override
    public Task<Pose> process(MlImage image) {
        return process(InputImage.fromBitmap(BitmapExtractor.extract(image), image.getRotation()));
    }

    @Override
    public Task<Pose> process(Bitmap bitmap, int rotationDegrees) {
        return process(InputImage.fromBitmap(bitmap, rotationDegrees));
    }

    @Override
    public Task<Pose> process(Image image, int rotationDegrees) {
        return process(InputImage.fromMediaImage(image, rotationDegrees));
    }

    @Override
    public Task<Pose> process(Image image, int rotationDegrees, Matrix coordinatesMatrix) {
        return process(InputImage.fromMediaImage(image, rotationDegrees, coordinatesMatrix));
    }

    @Override
    public Task<Pose> process(ByteBuffer byteBuffer, int width, int height, int rotationDegrees, int format) {
        return process(InputImage.fromByteBuffer(byteBuffer, width, height, rotationDegrees, format));
    }

    @Override
    public int getDetectorType() {
        return TYPE_POSE_DETECTION;
    }

    /**
     * close frees nothing here, unlike ML Kit's detector, which releases its model.
     */
    @Override
    public void close() {
    }

    @Override
    public Task<Void> getInitTask() {
        return Tasks.forResult(null);
    }

    @Override
    public Task<Void> closeWithTask() {
        return Tasks.forResult(null);
    }
}
