/*
 * Declares the native entry points for hand detection and keypoint estimation, and loads the
 * library that backs them; loadLibrary must succeed before any native method is called.
 */
package com.huawei.hms.mlkit.handkeypoint;

import android.content.res.AssetManager;
import android.util.Log;

import com.huawei.hms.mlkit.handkeypoint.data.HandKeypoints;
import com.huawei.hms.mlkit.handkeypoint.data.ImageData;

import java.util.List;

public class HandKeypointDetectionJNI {
    public static final String TAG = "HandKeypointDetectionJNI";
    public native int initialize(AssetManager assetManager, String detectorPath, String keypointPath, int type);
    public native int handkeypointDetect(ImageData image, List<HandKeypoints> result, int algorithmtype, int maxHandResults);
    public native int destroyInstance();

    /**
     * A missing library is only logged, so later native calls fail with UnsatisfiedLinkError
     * instead.
     */
    public void loadLibrary() {
        try {
            System.loadLibrary("hand_keypoint_detection_jni");
        } catch (UnsatisfiedLinkError e) {
            Log.e(TAG, "loadLibrary failed. UnsatisfiedLinkError e: " + e);
        }
    }
}
