/*
 * Stand-in for Viola (com.darwin.viola.still, not served): why detection failed.
 */
package com.darwin.viola.still.model;

public enum FaceDetectionError {
    ILLEGAL_PARAMETER,
    NO_FACE_DETECTED
}
