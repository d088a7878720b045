/*
 * Serves gesture detection requests over a remote delegate interface by wrapping a native
 * detector. initialize unwraps the caller's Context, starts an analytics timer, copies the model
 * asset into app storage and hands its path to native code. detect validates the frame, turns NV21
 * bytes upright or passes a bitmap through, runs native detection and converts the results to
 * parcels. destroy stops the timer and frees the native instance. The context and analytics log
 * are shared fields, so initialize must run before detect, and each detect call replaces the
 * analytics log.
 */
package com.huawei.hms.mlkit.gesture;

import android.content.Context;
import android.graphics.ImageFormat;
import android.os.Bundle;
import android.os.RemoteException;

import com.huawei.hms.feature.dynamic.IObjectWrapper;
import com.huawei.hms.feature.dynamic.ObjectWrapper;
import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlkit.common.ha.HianalyticsLog;
import com.huawei.hms.mlkit.common.ha.HianalyticsLogProvider;
import com.huawei.hms.mlkit.gesture.common.GestureFrameParcel;
import com.huawei.hms.mlkit.gesture.common.GestureOptionsParcel;
import com.huawei.hms.mlkit.gesture.common.GestureParcel;
import com.huawei.hms.mlkit.gesture.common.IRemoteGestureDelegate;
import com.huawei.hms.mlkit.gesture.data.Gesture;
import com.huawei.hms.mlkit.gesture.data.ImageData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * MLKit gesture service
 */
public class GestureImpl extends IRemoteGestureDelegate.Stub {

    /**
     * Bridge to the native library, loaded once per instance in the constructor.
     */
    public GestureJNI gestureJni;

    /**
     * Set by initialize and cleared by destroy; initialModel and copyAssetToFiles dereference it,
     * so they depend on initialize having stored it first.
     */
    public Context context = null;

    public HianalyticsLogProvider hianalyticsLogProvider = null;

    /**
     * Replaced on every startHianalyticsLog call; detect ends the log it began in the same call.
     */
    public HianalyticsLog hianalyticsLog = null;

    public GestureImpl() {
        if (this.gestureJni == null) {
            this.gestureJni = new GestureJNI();
        }
        // A failed library load is only logged here, so the failure shows up later when a native
        // method is called.
        this.gestureJni.loadLibrary();
    }

    public static GestureImpl getInstance() {
        // The instance is created when Holder is first loaded, on the first getInstance call,
        // which JVM class initialization makes thread-safe.
        return GestureImpl.Holder.instance;
    }

    @Override
    public int initialize(IObjectWrapper objectWrapper, GestureOptionsParcel options)
        throws RemoteException {
        HianalyticsLogProvider.getInstance().initTimer("MLKitGesture");
        // The context must be stored before initialModel runs, because it reads the files
        // directory and assets from it.
        this.context = (Context) ObjectWrapper.unwrap(objectWrapper);
        Bundle bundle = options.bundle;
        if (bundle != null) {
            startHianalyticsLog(context, bundle);
        }
        SmartLog.i("Gesture_GestureImpl", "initialize|[huawei_module_mlkit_gesture]|[20100300]");
        int result = initialModel();
        // Any negative native code collapses to -1; zero and positive codes become 0.
        if (result < 0) {
            SmartLog.e(
                "Gesture_GestureImpl", "initialize|initialize fail! result is:", result + "");
            return -1;
        }
        return 0;
    }

    @Override
    public List<GestureParcel> detect(GestureFrameParcel frame, GestureOptionsParcel options)
        throws RemoteException {
        SmartLog.d("Gesture_GestureImpl", "detect|Enter!");
        if (options == null) {
            SmartLog.e("Gesture_GestureImpl", "detect|options is null");
            throw new RemoteException("Argument:bundle must be mandatory");
        }
        if (frame == null) {
            SmartLog.e("Gesture_GestureImpl", "detect|frame is null");
            throw new RemoteException("Argument:frame must be mandatory");
        }
        // Byte frames need at least width*height*3/2 bytes; bitmap frames skip this check
        // entirely.
        if (frame.bitmap == null && !isValidYuvFrame(frame.bytes, frame.width, frame.height)) {
            SmartLog.e("Gesture_GestureImpl", "detect|frame size does not match buffer");
            throw new RemoteException("Argument:frame size does not match buffer");
        }
        try {
            ImageData imageData;
            if (frame.bitmap == null) {
                int width = frame.width;
                int height = frame.height;
                // Rotations 1 and 3 are quarter turns, so width and height swap; for example, a
                // 640x480 frame with rotation 1 becomes 480x640.
                if (frame.rotation == 1 || frame.rotation == 3) {
                    width = frame.height;
                    height = frame.width;
                }
                // For rotation 0 or any value outside 1 to 3, rotateYuv returns the same input
                // array.
                imageData =
                    ImageData.createFromFrame(
                        rotateYuv(frame.bytes, frame.width, frame.height, frame.rotation),
                        width,
                        height,
                        frame.rotation,
                        ImageFormat.NV21,
                        frame.bitmap);
            } else {
                // Bitmap input carries an empty byte array and rotation 0, so the image data
                // describes only the bitmap's own size.
                imageData =
                    ImageData.createFromFrame(
                        new byte[0],
                        frame.bitmap.getWidth(),
                        frame.bitmap.getHeight(),
                        0,
                        ImageFormat.NV21,
                        frame.bitmap);
                SmartLog.i("Gesture_GestureImpl", "gestureDetect|image input.");
            }
            List<Gesture> result = new ArrayList<>();
            // A fresh analytics log is begun for each call with the options bundle; it is ended
            // below only if native detection returns without throwing.
            startHianalyticsLog(context, options.bundle);
            if (imageData != null) {
                SmartLog.i(
                    "Gesture_GestureImpl",
                    "size of input: "
                        + imageData.getWidth()
                        + "  "
                        + imageData.getHeight()
                        + " rotation: "
                        + imageData.getRotation());
            }
            long gestureDetectTime = System.currentTimeMillis();
            // The native call adds detections to result; its return code is only logged, not
            // checked.
            int ret2 = gestureJni.gestureDetect(imageData, result);
            SmartLog.i(
                "Gesture_GestureImpl",
                "gesture detect time of rect and kp(native): "
                    + (System.currentTimeMillis() - gestureDetectTime)
                    + "; return result:",
                ret2 + "");
            hianalyticsLogProvider.logEnd(hianalyticsLog);
            return convertToParcels(result);
        } catch (RuntimeException e) {
            SmartLog.e("Gesture_GestureImpl", "detect|detect failed." + e.getMessage());
            throw new RemoteException("detect|detect failed." + e.getMessage());
        } catch (Exception e) {
            SmartLog.e("Gesture_GestureImpl", "detect|detect failed." + e.getMessage());
            throw new RemoteException("detect|detect failed." + e.getMessage());
        }
    }

    @Override
    public int destroy() throws RemoteException {
        try {
            SmartLog.i("Gesture_GestureImpl", "destroy...");
            // Reports and stops the timer started in initialize before the native instance is
            // freed.
            HianalyticsLogProvider.getInstance().reportAndCancelTimer("MLKitGesture");
            SmartLog.d("Gesture_GestureImpl", "unloadModel 00");
            gestureJni.destroyInstance();
            SmartLog.d("Gesture_GestureImpl", "unloadModel 11");
            context = null;
        } catch (Exception e) {
            throw new RemoteException("destroy|destroy failed." + e.getMessage());
        }
        return 0;
    }

    public int initialModel() throws RemoteException {
        long startTime = System.currentTimeMillis();
        // The model is recopied from assets on every initialization; its absolute path under the
        // files directory then goes to native code along with the asset manager.
        copyAssetToFiles("GestureDetector.ms");
        String modelPath =
            context.getFilesDir().getAbsolutePath() + File.separator + "GestureDetector.ms";
        int result = gestureJni.initialize(context.getAssets(), modelPath);
        SmartLog.i(
            "Gesture_GestureImpl", "initialize model time: " + (System.currentTimeMillis() - startTime));
        return result;
    }

    /** copy model from asset to data. */
    public void copyAssetToFiles(String modelName) throws RemoteException {
        InputStream is = null;
        FileOutputStream os = null;
        String modelPath = context.getFilesDir().getAbsolutePath() + File.separator + modelName;
        File modelFile = new File(modelPath);
        // An old copy is deleted first; a failed delete only warns, since opening a
        // FileOutputStream without append truncates the file anyway.
        if (modelFile.exists()) {
            boolean deleteResult = modelFile.delete();
            if (!deleteResult) {
                SmartLog.w("Gesture_GestureImpl", "gestureInitialize|delete file failed.");
            }
        }

        File file = new File(modelPath);
        try {
            os = new FileOutputStream(file);
            is = context.getAssets().open(modelName);
            // Copies in 1024-byte chunks until read returns -1 at the end of the stream.
            byte[] buffer = new byte[1024];
            int length;
            while ((length = is.read(buffer)) != -1) {
                os.write(buffer, 0, length);
            }
            os.flush();
        } catch (RuntimeException e) {
            SmartLog.e("Gesture_GestureImpl", "gestureInitialize|initialize fail! Model copy failed.");
            throw new RemoteException("gestureInitialize|initialize fail! Model copy failed.");
        } catch (Exception e) {
            SmartLog.e("Gesture_GestureImpl", "gestureInitialize|initialize fail! Model load failed.");
            throw new RemoteException("gestureInitialize|initialize fail! Model load failed.");
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    SmartLog.e("Gesture_GestureImpl", "gestureInitialize|initialize fail! Read model failed.");
                    throw new RemoteException("gestureInitialize|initialize fail! Read model failed.");
                }
            }
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    SmartLog
                        .e("Gesture_GestureImpl", "gestureInitialize|initialize fail! Write model failed.");
                    throw new RemoteException(
                        "gestureInitialize|initialize fail! Write model failed.");
                }
            }

        }
    }

    public List<GestureParcel> convertToParcels(List<Gesture> gestures) {
        List<GestureParcel> gestureList = new ArrayList<>();
        // Null or empty input yields an empty list, never null.
        if (gestures == null || gestures.isEmpty()) {
            return gestureList;
        }
        for (Gesture gesture : gestures) {
            gestureList.add(new GestureParcel(gesture.category, gesture.rect, gesture.score));
        }
        return gestureList;
    }

    private static boolean isValidYuvFrame(byte[] yuv, int width, int height) {
        if (yuv == null || width <= 0 || height <= 0) {
            return false;
        }
        long pixels = (long) width * height;
        // Rejects sizes where width*height*3 would leave int range, because rotateYuv computes
        // ySize*3/2 in int; for example, 640x480 passes and needs 460800 bytes.
        if (pixels * 3 > Integer.MAX_VALUE) {
            return false;
        }
        // NV21 holds width*height luma bytes followed by half as many interleaved chroma bytes.
        return pixels * 3 / 2 <= yuv.length;
    }

    public final byte[] rotateYuv(byte[] yuv, int width, int height, int rotation) {
        // Layout is assumed to be a full Y plane followed by interleaved V/U pairs, one pair per
        // 2x2 block, so chroma spans height/2 rows of width bytes.
        int ySize = width * height;
        int uvHeight = height >> 1; // uvHeight = height / 2
        switch (rotation) {
            case 0:
                return yuv;
            case 1:
                // rotate y
                byte[] ynew = new byte[ySize * 3 / 2];
                int nPos = 0;
                // Clockwise quarter turn: each source column, read bottom to top, becomes an
                // output row; with width 4 and height 2, output starts with yuv[4] and then
                // yuv[0].
                for (int i = 0; i < width; i++) {
                    for (int j = height - 1; j >= 0; j--) {
                        ynew[nPos++] = yuv[j * width + i];
                    }
                }
                // rotate uv, filled from the end of the buffer backwards
                nPos = ySize * 3 / 2 - 1;
                for (int i = width - 1; i > 0; i -= 2) {
                    for (int j = 0; j < uvHeight; j++) {
                        ynew[nPos--] = yuv[ySize + j * width + i];
                        ynew[nPos--] = yuv[ySize + j * width + i - 1];
                    }
                }
                return ynew;
            case 2:
                // rotate y
                byte[] ynew180 = new byte[ySize * 3 / 2];
                nPos = 0;
                // Half turn: the luma bytes are simply reversed.
                for (int i = ySize - 1; i >= 0; i--) {
                    ynew180[nPos++] = yuv[i];
                }
                // rotate uv
                for (int i = (ySize * 3 / 2) - 1; i >= ySize; i -= 2) {
                    ynew180[nPos++] = yuv[i - 1];
                    ynew180[nPos++] = yuv[i];
                }
                return ynew180;
            case 3:
                // rotate y
                byte[] ynew270 = new byte[ySize * 3 / 2];
                nPos = 0;
                // Counterclockwise quarter turn: source columns from right to left, each read top
                // to bottom, become output rows.
                for (int i = width - 1; i >= 0; i--) {
                    for (int j = 0; j < height; j++) {
                        ynew270[nPos++] = yuv[j * width + i];
                    }
                }
                // rotate uv
                for (int i = width - 1; i > 0; i -= 2) {
                    for (int j = 0; j < uvHeight; j++) {
                        ynew270[nPos++] = yuv[ySize + j * width + i - 1];
                        ynew270[nPos++] = yuv[ySize + j * width + i];
                    }
                }
                return ynew270;
            default:
                return yuv;
        }
    }

    public final void startHianalyticsLog(Context context, Bundle bundle) {
        // Begins a new log on the shared provider and overwrites the stored log, tagged with the
        // module name.
        hianalyticsLogProvider = HianalyticsLogProvider.getInstance();
        hianalyticsLog =
            hianalyticsLogProvider.logBegin(context, bundle).setApiName("MLKitGesture")
                .setModuleName("MLKitGesture").setApkVersion("2.1.0.300");
    }

    private static final class Holder {

        /**
         * Built through the public constructor, so the native library is loaded when this holder
         * class initializes.
         */
        public static GestureImpl instance = new GestureImpl();

        private Holder() {
        }
    }
}
