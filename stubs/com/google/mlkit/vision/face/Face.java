/*
 * Stand-in for ML Kit face detection (com.google.mlkit:face-detection, not served): one face that
 * FaceMeasure found in the picture. Every value was measured from its pixels; a part the detector
 * options left off is null, as in ML Kit.
 */
package com.google.mlkit.vision.face;

import android.graphics.Rect;

/**
 * This stub has no getTrackingId, getAllContours or getAllLandmarks, which ML Kit's Face offers.
 */
public class Face {
    private final Rect boundingBox;
    private final float headEulerAngleX;
    private final float headEulerAngleY;
    private final float headEulerAngleZ;
    private final Float smilingProbability;
    private final Float leftEyeOpenProbability;
    private final Float rightEyeOpenProbability;
    private final FaceContour[] contours;
    private final FaceLandmark[] landmarks;

    Face(Rect boundingBox, float headEulerAngleX, float headEulerAngleY, float headEulerAngleZ,
            Float smilingProbability, Float leftEyeOpenProbability, Float rightEyeOpenProbability,
            FaceContour[] contours, FaceLandmark[] landmarks) {
        this.boundingBox = boundingBox;
        this.headEulerAngleX = headEulerAngleX;
        this.headEulerAngleY = headEulerAngleY;
        this.headEulerAngleZ = headEulerAngleZ;
        this.smilingProbability = smilingProbability;
        this.leftEyeOpenProbability = leftEyeOpenProbability;
        this.rightEyeOpenProbability = rightEyeOpenProbability;
        this.contours = contours;
        this.landmarks = landmarks;
    }

    public Rect getBoundingBox() {
        return boundingBox;
    }

    public float getHeadEulerAngleX() {
        return headEulerAngleX;
    }

    public float getHeadEulerAngleY() {
        return headEulerAngleY;
    }

    public float getHeadEulerAngleZ() {
        return headEulerAngleZ;
    }

    public Float getSmilingProbability() {
        return smilingProbability;
    }

    public Float getLeftEyeOpenProbability() {
        return leftEyeOpenProbability;
    }

    public Float getRightEyeOpenProbability() {
        return rightEyeOpenProbability;
    }

    public FaceContour getContour(int contourType) {
        return contours != null && contourType > 0 && contourType < contours.length ? contours[contourType] : null;
    }

    public FaceLandmark getLandmark(int landmarkType) {
        return landmarks != null && landmarkType >= 0 && landmarkType < landmarks.length ? landmarks[landmarkType] : null;
    }
}
