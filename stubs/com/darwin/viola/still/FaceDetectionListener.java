/*
 * Stand-in for Viola (com.darwin.viola.still, not served): the detection callbacks, run on the
 * main thread.
 */
package com.darwin.viola.still;

import com.darwin.viola.still.model.FaceDetectionError;
import com.darwin.viola.still.model.Result;

public interface FaceDetectionListener {
    void onFaceDetected(Result result);

    void onFaceDetectionFailed(FaceDetectionError error, String message);
}
