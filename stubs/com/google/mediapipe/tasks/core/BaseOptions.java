/*
 * Stand-in for MediaPipe tasks-vision (not served): base options. The landmarker stand-in needs no
 * model file, so the model asset path is accepted and not read.
 */
package com.google.mediapipe.tasks.core;

public class BaseOptions {
    private BaseOptions() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public Builder setModelAssetPath(String modelAssetPath) {
            return this;
        }

        public BaseOptions build() {
            return new BaseOptions();
        }
    }
}
