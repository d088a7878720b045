/*
 * Stand-in for the HMS ML Kit (com.huawei.hms.mlsdk, not served): one face, from the ML Kit face
 * stand-in's measurements (border = bounding box, rotation angles = Euler angles).
 */
package com.huawei.hms.mlsdk.face;

import android.graphics.Rect;

import com.google.mlkit.vision.face.Face;

public class MLFace {
    private final Face face;

    MLFace(Face face) {
        this.face = face;
    }

    public Rect getBorder() {
        return face.getBoundingBox();
    }

    public MLFaceFeature getFeatures() {
        return new MLFaceFeature(face.getLeftEyeOpenProbability(), face.getRightEyeOpenProbability());
    }

    public MLFaceEmotion getEmotions() {
        return new MLFaceEmotion(face.getSmilingProbability());
    }

    public float getRotationAngleX() {
        return face.getHeadEulerAngleX();
    }

    public float getRotationAngleY() {
        return face.getHeadEulerAngleY();
    }

    public float getRotationAngleZ() {
        return face.getHeadEulerAngleZ();
    }
}
