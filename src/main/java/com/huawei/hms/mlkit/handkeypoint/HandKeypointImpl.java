/*
 * Serves hand keypoint detection over a remote interface by driving a native detector. initialize
 * unwraps the caller's Context, copies two model files from assets into the app's files directory
 * and hands their paths to native code. detect validates a frame, rotates raw NV21 bytes by the
 * frame's rotation, runs native detection into a list and converts each hand into parcels. destroy
 * frees the native instance and drops the Context, which initialize must set again before models
 * can be copied; analytics records are begun through a synchronized method that writes two shared
 * fields.
 */
package com.huawei.hms.mlkit.handkeypoint;

import android.content.Context;
import android.graphics.ImageFormat;
import android.os.Bundle;
import android.os.RemoteException;

import com.huawei.hms.feature.dynamic.IObjectWrapper;
import com.huawei.hms.feature.dynamic.ObjectWrapper;
import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlkit.common.ha.HianalyticsLog;
import com.huawei.hms.mlkit.common.ha.HianalyticsLogProvider;
import com.huawei.hms.mlkit.handkeypoint.common.HandJoinParcel;
import com.huawei.hms.mlkit.handkeypoint.common.HandKeypointFrameParcel;
import com.huawei.hms.mlkit.handkeypoint.common.HandKeypointOptionsParcel;
import com.huawei.hms.mlkit.handkeypoint.common.HandKeypointParcel;
import com.huawei.hms.mlkit.handkeypoint.common.IRemoteHKPDelegate;
import com.huawei.hms.mlkit.handkeypoint.data.HandKeypoint;
import com.huawei.hms.mlkit.handkeypoint.data.HandKeypoints;
import com.huawei.hms.mlkit.handkeypoint.data.ImageData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class HandKeypointImpl extends IRemoteHKPDelegate.Stub {
    /**
     * Set by initialize and cleared by destroy; initialModel and copyModelFile dereference it, so
     * initialize must have run first.
     */
    public Context context;
    public HandKeypointDetectionJNI detectorJni =null;
    /**
     * Both analytics fields are overwritten by every beginHianalyticsLog call, so detect copies
     * them under the same lock before use.
     */
    public HianalyticsLogProvider logProvider = null;
    public HianalyticsLog hianalyticsLog = null;

    /**
     * The native library load is attempted here, once per instance, before any native call can be
     * made.
     */
    public HandKeypointImpl() {
        detectorJni = new HandKeypointDetectionJNI();
        detectorJni.loadLibrary();
    }

    public static HandKeypointImpl getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The holder class is initialized on the first getInstance call, which lazily creates the
     * shared instance and loads the library at that point.
     */
    private static final class InstanceHolder {
        public static HandKeypointImpl INSTANCE = new HandKeypointImpl();
    }


    /**
     * Returns 0 on success and -1 when native setup reports a negative code. With null options the
     * scene type defaults to 0 and no analytics record is begun. The Context must be unwrapped
     * before initialModel because model copying reads the files directory and assets from it.
     */
    @Override
    public int initialize(IObjectWrapper wrapper,  HandKeypointOptionsParcel options) throws RemoteException {
        HianalyticsLogProvider.getInstance().initTimer("MLkitHandKeyPoint");
        context = (Context) ObjectWrapper.unwrap(wrapper);
        int type = 0;
        if (options != null) {
            beginHianalyticsLog(context, options.bundle, options);
            type = options.sceneType;
        }
        SmartLog.i("HandKeyPoint_HandKeyPointImpl", "initialize|[huawei_module_mlkit_handkeypoint]|[20100300]");
        int result = initialModel(type);
        if (result < 0) {
            SmartLog.e("HandKeyPoint_HandKeyPointImpl", "initialize|initialize fail! result is:", result + "");
            return -1;
        }
        return 0;
    }

    /**
     * Recopies both model files on every call, then passes their absolute paths and the asset
     * manager to native setup and returns its code unchanged. A failed copy throws before native
     * setup is reached.
     */
    public int initialModel(int type) throws RemoteException {
        long start = System.currentTimeMillis();
        copyModelFile("HandDetector.ms");
        copyModelFile("HandKeypointDetector.ms");
        String detectorfilePath = context.getFilesDir().getAbsolutePath() + File.separator + "HandDetector.ms";
        String keypointfilePath = context.getFilesDir().getAbsolutePath() + File.separator + "HandKeypointDetector.ms";
        int result = detectorJni.initialize(context.getAssets(), detectorfilePath, keypointfilePath, type);
        long end = System.currentTimeMillis();
        SmartLog.i("HandKeyPoint_HandKeyPointImpl","initialize model time(YG): " + (end - start));
        return result;
    }

    /**
     * Validation failures throw RemoteException inside the try, which the generic catch wraps
     * again, so callers see messages prefixed with the detect failure text.
     */
    @Override
    public List<HandKeypointParcel> detect(HandKeypointFrameParcel iFrame, HandKeypointOptionsParcel handKeypointOptionsParcel) throws RemoteException {
        try {
            if (handKeypointOptionsParcel == null) {
                SmartLog.e("HandKeyPoint_HandKeyPointImpl", "detect|options is null");
                throw new RemoteException("Argument:bundle must be mandatory");
            }
            if (iFrame == null) {
                SmartLog.e("HandKeyPoint_HandKeyPointImpl", "detect|frame is null");
                throw new RemoteException("Argument:frame must be mandatory");
            }
            ImageData imageData;
            // A bitmap takes priority over raw bytes: it is passed with an empty buffer, rotation
            // 0 and its own dimensions.
            if (iFrame.bitmap == null) {
                // Null bytes skip the size check; the check guards the index arithmetic in
                // rotateFrame.
                if (iFrame.bytes != null && !isFrameSizeValid(iFrame.bytes, iFrame.width, iFrame.height)) {
                    SmartLog.e("HandKeyPoint_HandKeyPointImpl", "detect|frame size does not match buffer");
                    throw new RemoteException("Argument:frame size does not match buffer");
                }
                int height = iFrame.height;
                int width = iFrame.width;
                // Rotations 1 and 3 are quarter turns, so the rotated frame swaps dimensions: a
                // 640x480 frame with rotation 1 becomes width 480, height 640.
                if (iFrame.rotation == 1 || iFrame.rotation == 3) {
                    height = iFrame.width;
                    width = iFrame.height;
                }
                imageData = ImageData.createFromFrame(rotateFrame(iFrame.bytes, iFrame.width, iFrame.height, iFrame.rotation), width, height, iFrame.rotation, ImageFormat.NV21, iFrame.bitmap);
            } else {
                imageData = ImageData.createFromFrame(new byte[0], iFrame.bitmap.getWidth(), iFrame.bitmap.getHeight(), 0, ImageFormat.NV21, iFrame.bitmap);
                SmartLog.i("HandKeyPoint_HandKeyPointImpl", "detect|image input.");
            }

            List<HandKeypoints> handKeypoints = new ArrayList<>();

            // Starts a fresh analytics record on every call. This also sets logProvider and
            // hianalyticsLog, which are copied here for the logEnd below.
            final HianalyticsLogProvider callLogProvider;
            final HianalyticsLog callLog;
            // Locking on this pairs with the synchronized beginHianalyticsLog, so the two fields
            // read here are the ones this call just wrote, not another thread's.
            synchronized (this) {
                beginHianalyticsLog(context, handKeypointOptionsParcel.bundle, handKeypointOptionsParcel);
                callLogProvider = logProvider;
                callLog = hianalyticsLog;
            }

            if(imageData != null) {
                SmartLog.i("HandKeyPoint_HandKeyPointImpl", "size of input: "
                        + imageData.getWidth() + "  " + imageData.getHeight()
                        + " rotation: " + imageData.getRotation()
                        + " sceneType: " +  handKeypointOptionsParcel.sceneType
                        + " maxHandResults: " + handKeypointOptionsParcel.maxHandResults);
            }
            long start = System.currentTimeMillis();
            // Native code fills handKeypoints; its return code is only logged and does not change
            // what is returned.
            int result = detectorJni.handkeypointDetect(imageData, handKeypoints, handKeypointOptionsParcel.sceneType, handKeypointOptionsParcel.maxHandResults);
            long end = System.currentTimeMillis();
            SmartLog.i("HandKeyPoint_HandKeyPointImpl", "hand detect time of rect and kp(native): " + (end-start) + "; return result:", result + "");
            callLogProvider.logEnd(callLog);
            return toKeypointParcels(handKeypoints, iFrame);

        } catch (RuntimeException e) {
            SmartLog.e("HandKeyPoint_HandKeyPointImpl", "detect|detect failed." + e.getMessage());
            throw new RemoteException("detect|detect failed." + e.getMessage());
        } catch (Exception e) {
            SmartLog.e("HandKeyPoint_HandKeyPointImpl", "detect|detect failed." + e.getMessage());
            throw new RemoteException("detect|detect failed." + e.getMessage());
        }
    }

    //empty the model resource
    @Override
    public int destroy() throws RemoteException {
        // Reports and stops the analytics timer started in initialize, then frees the native
        // instance.
        try {
            SmartLog.i("HandKeyPoint_HandKeyPointImpl", "destroy...");
            HianalyticsLogProvider.getInstance().reportAndCancelTimer("MLkitHandKeyPoint");
            SmartLog.d("HandKeyPoint_HandKeyPointImpl","unloadModel 00");
            detectorJni.destroyInstance();
            SmartLog.d("HandKeyPoint_HandKeyPointImpl","unloadModel 11");

            context = null;
            return 0;
        } catch (Exception e) {
            throw new RemoteException("destroy|destroy failed." + e.getMessage());
        }
    }

    // Copies a model from the assets into the app's files directory.
    public void copyModelFile(String modelName) throws RemoteException {
        // The target is the same files-directory path that initialModel builds for native setup.
        String modelFullPath = context.getFilesDir().getAbsolutePath() + File.separator + modelName;
        File modelFullPathFile = new File(modelFullPath);
        // A stale copy is deleted first; if deletion fails only a warning is logged, and the
        // FileOutputStream below truncates and overwrites the file anyway.
        if (modelFullPathFile.exists() && !modelFullPathFile.delete()) {
            SmartLog.w("HandKeyPoint_HandKeyPointImpl", "initialize|delete file failed.");
        }
        File file = new File(modelFullPath);
        InputStream input = null;
        FileOutputStream output = null;
        try {
            input = context.getAssets().open(modelName);
            output = new FileOutputStream(file);
            // Streams in 1024-byte chunks; read returns -1 at the end of the asset, and each write
            // uses only the bytes actually read, so a short final chunk is not padded.
            byte[] buffered = new byte[1024];
            int byteRead;
            while ((byteRead = input.read(buffered)) != -1) {
                output.write(buffered, 0, byteRead);
            }
            output.flush();
        } catch (RuntimeException e) {
            SmartLog.e("HandKeyPoint_HandKeyPointImpl", "initialize|initialize fail! Model copy failed.");
            throw new RemoteException("initialize|initialize fail! Model copy failed.");
        } catch (Exception e) {
            SmartLog.e("HandKeyPoint_HandKeyPointImpl", "initialize|initialize fail! Model load failed.");
            throw new RemoteException("initialize|initialize fail! Model load failed.");
        } finally {
            // A stream is still null here when opening it failed, so only opened streams are
            // closed; a close failure also surfaces as RemoteException.
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    SmartLog.e("HandKeyPoint_HandKeyPointImpl", "initialize|initialize fail! Read model failed.");
                    throw new RemoteException("initialize|initialize fail! Read model failed.");
                }
            }
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    SmartLog.e("HandKeyPoint_HandKeyPointImpl", "initialize|initialize fail! Write model failed.");
                    throw new RemoteException("initialize|initialize fail! Write model failed.");
                }
            }
        }
    }

    /**
     * Requires positive dimensions and at least width*height*3/2 bytes, the NV21 size: 640x480
     * needs 307200 luma plus 153600 chroma bytes, 460800 in all. Computing in long and capping
     * width*height*3 at Integer.MAX_VALUE keeps the int products in rotateFrame from overflowing.
     */
    private static boolean isFrameSizeValid(byte[] bytes, int width, int height) {
        if (width <= 0 || height <= 0) {
            return false;
        }
        long ySize = (long) width * height;
        return ySize * 3 <= Integer.MAX_VALUE && ySize * 3 / 2 <= bytes.length;
    }

    /**
     * Rotates an NV21 frame, a full-size luma plane followed by interleaved chroma pairs at half
     * resolution, for rotation 1, 2 or 3; any other value returns the input array itself, not a
     * copy.
     */
    public final byte[] rotateFrame(byte[] imageData, int width, int height, int rotation){
        if (rotation == 1){
            //rotate 90
            int ySize = width * height;
            int uvSize = ySize * 3 / 2;
            // For a 4x2 frame, ySize is 8 and uvSize 12: the luma output is 2 wide and 4 tall,
            // with chroma in the last 4 bytes.
            byte[] rotatedData = new byte[uvSize];
            int counter = 0;
            // Rotate and copy Y plane (luma channel).
            for (int x = 0; x < width; x++) {
                for (int y = height - 1; y >= 0; y--) {
                    rotatedData[counter++] = imageData[x + y * width];
                }
            }
            // Rotate and copy U and V planes (chroma channels), filled from the end.
            counter = uvSize - 1;
            for (int x = width - 1; x > 0; x = x - 2) {
                for (int y = 0; y < height / 2; y++) {
                    rotatedData[counter--] = imageData[ySize + x + y * width];
                    rotatedData[counter--] = imageData[ySize + x - 1 + y * width];
                }
            }
            return rotatedData;
        } else if (rotation == 2) {
            //rotate 180
            int ySize = width * height;
            int uvSize = ySize * 3 / 2;
            byte[] rotatedData = new byte[uvSize];
            int counter = 0;
            int i1 = ySize - 1;
            int i2 = uvSize - 1;
            // Rotate and copy Y plane (luma channel).
            for (int y = 0; y < ySize; y++, i1--) {
                rotatedData[counter++] = imageData[i1];
            }
            // Rotate and copy U and V planes (chroma channels).
            for (int y = 0; y < uvSize - ySize; y = y + 2,i2 -= 2) {
                rotatedData[counter++] = imageData[i2 - 1];
                rotatedData[counter++] = imageData[i2];
            }
            return rotatedData;
        } else if (rotation == 3) {
            //rotate 270
            int ySize = width * height;
            int uvSize = width * height * 3 / 2;
            byte[] rotatedData = new byte[uvSize];
            int counter = 0;
            // Rotate and copy Y plane (luma channel).
            for (int x = width- 1; x >= 0; x--) {
                for (int y = 0; y < height; y++) {
                    rotatedData[counter++] = imageData[y*width + x];
                }
            }
            // Rotate and copy U and V planes (chroma channels).
            for (int x = width - 1; x > 0; x = x - 2) {
                for (int y = 0; y < height / 2; y++) {
                    rotatedData[counter++] = imageData[ySize + y*width + x - 1];
                    rotatedData[counter++] = imageData[ySize + y*width + x];
                }
            }
            return rotatedData;
        }
        return imageData;
    }

    /**
     * Converts each native hand into one parcel holding its joints in native order plus the hand's
     * score and rect; no hands gives an empty list.
     */
    public List<HandKeypointParcel> toKeypointParcels(List<HandKeypoints> handKeypoints, HandKeypointFrameParcel iFrame){
        List<HandKeypointParcel> handKeypointParcels = new ArrayList<>();
        if(handKeypoints.size() == 0){
            return handKeypointParcels;
        }

        for (HandKeypoints handKeypoint:handKeypoints){
            List<HandKeypoint> keypoints = handKeypoint.handKeypoints;
            List<HandJoinParcel> handJoinParcels = new ArrayList<>();
            for(HandKeypoint keypoint : keypoints) {
                handJoinParcels.add(new HandJoinParcel(keypoint.pointX, keypoint.pointY, keypoint.score, keypoint.type));
            }

            handKeypointParcels.add(new HandKeypointParcel(handJoinParcels, handKeypoint.score, handKeypoint.rect));
        }

        return handKeypointParcels;
    }

    //hianalytics
    public final synchronized void beginHianalyticsLog(Context context, Bundle bundle, HandKeypointOptionsParcel handKeypointOptionsParcel){
        // Synchronized because it writes both analytics fields; initialize calls it once and
        // detect on every frame, so each detect gets its own record.
        logProvider = HianalyticsLogProvider.getInstance();
        hianalyticsLog = logProvider.logBegin(context, bundle)
                .setModuleName("MLkitHandKeyPoint")
                .setApiName("MLkitHandKeyPoint")
                .setApkVersion("2.1.0.300");
    }
}
