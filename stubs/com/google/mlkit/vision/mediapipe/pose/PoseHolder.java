/*
 * Stand-in for ML Kit pose detection's internal landmark holder (not served): the measured
 * landmarks that Pose is built from.
 */
package com.google.mlkit.vision.mediapipe.pose;

import java.util.List;

public class PoseHolder {
    private final List<PoseLandmarkHolder> poseLandmarkHolders;

    public PoseHolder(List<PoseLandmarkHolder> poseLandmarkHolders) {
        this.poseLandmarkHolders = poseLandmarkHolders;
    }

    public List<PoseLandmarkHolder> getPoseLandmarkHolders() {
        return poseLandmarkHolders;
    }

    public static class PoseLandmarkHolder {
        private final int index;
        private final float x;
        private final float y;
        private final float z;
        private final float inFrameLikelihood;

        public PoseLandmarkHolder(int index, float x, float y, float z, float inFrameLikelihood) {
            this.index = index;
            this.x = x;
            this.y = y;
            this.z = z;
            this.inFrameLikelihood = inFrameLikelihood;
        }

        public int getIndex() {
            return index;
        }

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }

        public float getZ() {
            return z;
        }

        public float getInFrameLikelihood() {
            return inFrameLikelihood;
        }
    }
}
