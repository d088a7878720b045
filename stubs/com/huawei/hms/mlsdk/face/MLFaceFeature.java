/*
 * Stand-in for the HMS ML Kit (com.huawei.hms.mlsdk, not served): face features. The eye-open
 * probabilities are the face stand-in's measurements; age, sex, sunglasses, hat and moustache are
 * not measured and read -1 (unknown).
 */
package com.huawei.hms.mlsdk.face;

public class MLFaceFeature {
    private final float leftEyeOpenProbability;
    private final float rightEyeOpenProbability;

    MLFaceFeature(float leftEyeOpenProbability, float rightEyeOpenProbability) {
        this.leftEyeOpenProbability = leftEyeOpenProbability;
        this.rightEyeOpenProbability = rightEyeOpenProbability;
    }

    public float getLeftEyeOpenProbability() {
        return leftEyeOpenProbability;
    }

    public float getRightEyeOpenProbability() {
        return rightEyeOpenProbability;
    }

    public int getAge() {
        return -1;
    }

    public float getSexProbability() {
        return -1f;
    }

    public float getSunGlassProbability() {
        return -1f;
    }

    public float getHatProbability() {
        return -1f;
    }

    public float getMoustacheProbability() {
        return -1f;
    }
}
