/*
 * Declares the native gesture detector entry points and links their library; loadLibrary must
 * succeed before initialize, gestureDetect or destroyInstance are called.
 */
package com.huawei.hms.mlkit.gesture;

import android.content.res.AssetManager;
import android.util.Log;

import com.huawei.hms.mlkit.gesture.data.Gesture;
import com.huawei.hms.mlkit.gesture.data.ImageData;

import java.util.List;

public class GestureJNI {

    public static final String TAG = "GestureJNI";

    public void loadLibrary() {
        // try to load the dynamics-link library.
        try {
            // A link failure is only logged, leaving the native methods unbound.
            System.loadLibrary("gesture_detector_jni");
        } catch (UnsatisfiedLinkError e) {
            Log.e(TAG, "loadLibrary failed. UnsatisfiedLinkError e: " + e);
        }
    }

    public native int initialize(AssetManager assetManager, String modelPath);

    public native int gestureDetect(ImageData image, List<Gesture> aryList);

    public native int destroyInstance();
}
