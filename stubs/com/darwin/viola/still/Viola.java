/*
 * Stand-in for Viola (com.darwin.viola.still, not served): detectFace() hands the bitmap to the ML
 * Kit face stand-in (FaceMeasure) and gives one square crop around each face found (a side of 1.2
 * times the face box's longer side, kept inside the picture), or a failure when there is none. The
 * listener is called on the main thread. The crop algorithm and minimum face size are not used.
 */
package com.darwin.viola.still;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

import com.darwin.viola.still.model.FaceDetectionError;
import com.darwin.viola.still.model.FaceOptions;
import com.darwin.viola.still.model.FacePortrait;
import com.darwin.viola.still.model.Result;
import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceMeasure;

import java.util.ArrayList;
import java.util.List;

public class Viola {
    private final FaceDetectionListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());

    public Viola(FaceDetectionListener listener) {
        this.listener = listener;
    }

    public void detectFace(Bitmap bitmap, FaceOptions options) {
        if (bitmap == null) {
            main.post(() -> listener.onFaceDetectionFailed(FaceDetectionError.ILLEGAL_PARAMETER, "Bitmap is null"));
            return;
        }
        List<FacePortrait> portraits = new ArrayList<>();
        for (Face face : FaceMeasure.detect(bitmap)) {
            Rect box = face.getBoundingBox();
            int side = Math.min(Math.round(Math.max(box.width(), box.height()) * 1.2f),
                    Math.min(bitmap.getWidth(), bitmap.getHeight()));
            int left = Math.max(0, Math.min(bitmap.getWidth() - side, box.centerX() - side / 2));
            int top = Math.max(0, Math.min(bitmap.getHeight() - side, box.centerY() - side / 2));
            portraits.add(new FacePortrait(Bitmap.createBitmap(bitmap, left, top, side, side)));
        }
        if (portraits.isEmpty()) {
            main.post(() -> listener.onFaceDetectionFailed(FaceDetectionError.NO_FACE_DETECTED, "No face detected in the image"));
        } else {
            main.post(() -> listener.onFaceDetected(new Result(portraits)));
        }
    }
}
