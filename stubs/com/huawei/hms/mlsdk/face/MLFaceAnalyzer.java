/*
 * Stand-in for the HMS ML Kit face analyser (com.huawei.hms.mlsdk, not served): hands the frame's
 * bitmap to the ML Kit face stand-in (FaceMeasure) and gives one MLFace per face found, in a
 * finished Task whose listeners run on the main thread.
 */
package com.huawei.hms.mlsdk.face;

import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceMeasure;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.mlsdk.common.MLFrame;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MLFaceAnalyzer {
    public Task<List<MLFace>> asyncAnalyseFrame(MLFrame frame) {
        try {
            List<MLFace> faces = new ArrayList<>();
            for (Face face : FaceMeasure.detect(frame.readBitmap())) {
                faces.add(new MLFace(face));
            }
            return new Task<>(faces, null);
        } catch (RuntimeException exception) {
            return new Task<>(null, exception);
        }
    }

    public void stop() throws IOException {
    }

    public void destroy() {
    }
}
