/*
 * Stand-in for MediaPipe tasks-vision (not served): the running modes; the landmarker stand-in
 * only detects single images.
 */
package com.google.mediapipe.tasks.vision.core;

public enum RunningMode {
    IMAGE,
    VIDEO,
    LIVE_STREAM
}
