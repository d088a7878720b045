/*
 * Stand-in for ML Kit pose detection (not served): options of the default pose detector; the
 * detector mode is accepted and changes nothing.
 */
package com.google.mlkit.vision.pose.defaults;

import com.google.mlkit.vision.pose.PoseDetectorOptionsBase;

public class PoseDetectorOptions extends PoseDetectorOptionsBase {
    private PoseDetectorOptions() {
    }

    public static class Builder {
        public Builder setDetectorMode(int detectorMode) {
            return this;
        }

        public PoseDetectorOptions build() {
            return new PoseDetectorOptions();
        }
    }
}
