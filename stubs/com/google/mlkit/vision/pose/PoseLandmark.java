/*
 * Stand-in for ML Kit pose detection (not served): one pose landmark. Only the head's landmarks
 * (types 0 to 10, ML Kit's values) are ever given, from the face stand-in's points.
 */
package com.google.mlkit.vision.pose;

import android.graphics.PointF;

import com.google.mlkit.vision.common.PointF3D;

public class PoseLandmark {
    public static final int NOSE = 0;
    public static final int LEFT_EYE_INNER = 1;
    public static final int LEFT_EYE = 2;
    public static final int LEFT_EYE_OUTER = 3;
    public static final int RIGHT_EYE_INNER = 4;
    public static final int RIGHT_EYE = 5;
    public static final int RIGHT_EYE_OUTER = 6;
    public static final int LEFT_EAR = 7;
    public static final int RIGHT_EAR = 8;
    public static final int LEFT_MOUTH = 9;
    public static final int RIGHT_MOUTH = 10;

    private final PointF3D position3D;

    PoseLandmark(int landmarkType, PointF3D position3D, float inFrameLikelihood) {
        this.position3D = position3D;
    }

    public PointF getPosition() {
        return new PointF(position3D.getX(), position3D.getY());
    }
}
