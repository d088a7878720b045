/*
 * Stand-in for ML Kit face detection (not served): process() measures the picture at once with
 * FaceMeasure and returns a finished gms Task, whose listeners run on the main thread (the gms
 * default executor). A picture it cannot read fails the task.
 */
package com.google.mlkit.vision.face;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.vision.common.InputImage;

import java.util.List;

public class FaceDetector {
    private final FaceDetectorOptions options;
    private boolean closed;

    FaceDetector(FaceDetectorOptions options) {
        this.options = options;
    }

    public Task<List<Face>> process(InputImage image) {
        if (closed) {
            return Tasks.forException(new MlKitException("This detector is already closed!", MlKitException.CANCELLED));
        }
        List<Face> faces = FaceMeasure.detect(image, options);
        if (faces == null) {
            return Tasks.forException(new MlKitException("Unsupported input image", MlKitException.INVALID_ARGUMENT));
        }
        return Tasks.forResult(faces);
    }

    public void close() {
        closed = true;
    }
}
