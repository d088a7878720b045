/*
 * Stand-in for Viola (com.darwin.viola.still, not served): detection options; the stand-in keeps
 * none of them (every face is cropped square, at any size the face stand-in finds).
 */
package com.darwin.viola.still.model;

public class FaceOptions {
    private FaceOptions() {
    }

    public static class Builder {
        public Builder cropAlgorithm(CropAlgorithm cropAlgorithm) {
            return this;
        }

        public Builder setMinimumFaceSize(int minimumFaceSize) {
            return this;
        }

        public Builder enableDebug() {
            return this;
        }

        public FaceOptions build() {
            return new FaceOptions();
        }
    }
}
