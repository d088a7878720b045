/*
 * Stand-in for ML Kit pose detection (not served): the detector modes; the stand-in treats both
 * alike.
 */
package com.google.mlkit.vision.pose;

public class PoseDetectorOptionsBase {
    public static final int STREAM_MODE = 1;
    public static final int SINGLE_IMAGE_MODE = 2;

    protected PoseDetectorOptionsBase() {
    }
}
