/*
 * Stand-in for the HMS ML Kit (com.huawei.hms.mlsdk, not served): face emotions. Smiling is the
 * face stand-in's measurement and neutral its complement; the other emotions are not measured and
 * read -1 (unknown).
 */
package com.huawei.hms.mlsdk.face;

public class MLFaceEmotion {
    private final float smilingProbability;

    MLFaceEmotion(float smilingProbability) {
        this.smilingProbability = smilingProbability;
    }

    public float getSmilingProbability() {
        return smilingProbability;
    }

    public float getNeutralProbability() {
        return 1f - smilingProbability;
    }

    public float getAngryProbability() {
        return -1f;
    }

    public float getDisgustProbability() {
        return -1f;
    }

    public float getFearProbability() {
        return -1f;
    }

    public float getSadProbability() {
        return -1f;
    }

    public float getSurpriseProbability() {
        return -1f;
    }
}
