package com.huawei.hms.mlsdk.handkeypoint;

import android.os.Bundle;
import android.util.SparseArray;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.Tasks;
import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlkit.handkeypoint.common.HandJoinParcel;
import com.huawei.hms.mlkit.handkeypoint.common.HandKeypointFrameParcel;
import com.huawei.hms.mlkit.handkeypoint.common.HandKeypointOptionsParcel;
import com.huawei.hms.mlkit.handkeypoint.common.HandKeypointParcel;
import com.huawei.hms.mlsdk.common.AppSettingHolder;
import com.huawei.hms.mlsdk.common.MLAnalyzer;
import com.huawei.hms.mlsdk.common.MLApplication;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.gesture.HandKeypointAnalyzeCallable;
import com.huawei.hms.mlsdk.gesture.HandKeypointEngine;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Defines a hand keypoint analyzer, which detects hands in a picture and outputs hand keypoint information.
 * Use {@link #analyseFrame} to detect a hand in a {@link MLFrame} object. The hand detection results
 * {@link MLHandKeypoints} include keypoints of a hand.
 */
public class MLHandKeypointAnalyzer extends MLAnalyzer<MLHandKeypoints> {
    public static final String TAG = "HandKeypoint_MLHandKeypointAnalyzer";

    // Module name prefix of the dynamic library.
    public static final String SDK_MODULE_NAME = "ml-computer-vision-handkeypoint:";

    public static final String SDK_MODULE_VERSION_KEY_SRC = "com.huawei.hms.client.service.name:ml-computer-vision";

    /**
     * Cache keyed by application key plus setting. It is read and written only inside the
     * synchronized create.
     */
    public static Map<AppSettingHolder<MLHandKeypointAnalyzerSetting>, MLHandKeypointAnalyzer> appSettingHandKeypointMap =
        new HashMap<>();

    public MLApplication app;

    public MLHandKeypointAnalyzerSetting setting;

    /**
     * Constructor of an MLHandKeypointAnalyzer instance.
     *
     * @param application The {@link MLApplication} object.
     * @param setting     The {@link MLHandKeypointAnalyzerSetting} object, which maintains the hand
     *                    keypoint detector settings configured by users.
     */
    public MLHandKeypointAnalyzer(MLApplication application, MLHandKeypointAnalyzerSetting setting) {
        this.app = application;
        // The setting is kept because every analyseFrame call reads its scene type and hand limit.
        this.setting = setting;
    }

    // Convert the input MLFrame to a parcel object.
    private HandKeypointFrameParcel convert(MLFrame frame) {
        HandKeypointFrameParcel frameParcel = new HandKeypointFrameParcel();

        MLFrame.Property property = frame.acquireProperty();
        frameParcel.width = property.getWidth();
        frameParcel.height = property.getHeight();
        frameParcel.format = property.getFormatType();
        frameParcel.rotation = property.getQuadrant();

        // With no buffer, bytes stays unset and only the bitmap is sent. array() needs an
        // accessible backing array and returns the whole of it.
        ByteBuffer byteBuffer = frame.getByteBuffer();
        if (byteBuffer != null) {
            frameParcel.bytes = byteBuffer.array();
        }
        if (frame.readBitmap() == null) {
            frameParcel.bitmap = null;
        } else {
            frameParcel.bitmap = frame.readBitmap();
        }
        return frameParcel;
    }

    /**
     * Create an <code>MLHandKeypointAnalyzer</code> object.
     *
     * @param application <code>MLApplication</code>
     * @param setting     Hand keypoint detector configurations configured by users.
     * @return <code>MLHandKeypointAnalyzer</code> object.
     */
    public static synchronized MLHandKeypointAnalyzer create(MLApplication application,
        MLHandKeypointAnalyzerSetting setting) {
        String getTag = "create";
        SmartLog.i(TAG, getTag + "|Enter!");
        // setting must be non-null: it goes into the key here and is read for scene type and hand
        // limit below.
        AppSettingHolder<MLHandKeypointAnalyzerSetting> uniqueKey = AppSettingHolder.create(application.getUniqueKey(), setting);
        MLHandKeypointAnalyzer analyzer = appSettingHandKeypointMap.get(uniqueKey);
        if (analyzer == null) {
            analyzer = new MLHandKeypointAnalyzer(application, setting);
            appSettingHandKeypointMap.put(uniqueKey, analyzer);
        }
        // Attach the SDK.
        HandKeypointEngine handkeyPointEngine = HandKeypointEngine.HandKeypointEngineHolder.INSTANCE;
        handkeyPointEngine.attach(application.getAppContext());

        // Initialize the SDK.
        // Construct the bundle object for JNI initialization.
        Bundle data = application.toBundle();
        data.putString(SDK_MODULE_VERSION_KEY_SRC, SDK_MODULE_NAME + "2.1.0.300");
        HandKeypointOptionsParcel keypointParcel = new HandKeypointOptionsParcel(data, setting.getSceneType(), setting.getMaxHandResults());
        int nRet = handkeyPointEngine.init(keypointParcel); // Call the initialization API of the JNI.
        // Only logged; the analyzer is returned either way.
        if (nRet < 0) {
            SmartLog.e(TAG, getTag + "|Initial failed.");
        }
        return analyzer;
    }

    /**
     * Detect hand keypoints from images synchronously.
     * This method is executed synchronously.
     * The image is transferred by the MLFrame class.
     *
     * @param frame Indicates the image data.
     * @return Hand keypoint detection result,  including hand skeleton points, confidence, and coordinates.
     * The order of the hand sequence cannot be guaranteed to be the same during each calling.
     */
    @Override
    public SparseArray<MLHandKeypoints> analyseFrame(MLFrame frame) {
        String getTag = "analyseFrame";

        if (frame == null) {
            SmartLog.e(TAG, getTag + "|frame is null!");
            throw new IllegalArgumentException("Missing frame.");
        }
        // initialize runs before getFrame, as in asyncAnalyseFrame.
        frame.initialize();

        MLFrame imageDataFrame = frame.getFrame(false, true);
        SparseArray<MLHandKeypoints> nativeMLHandKeypointSparseArray = new SparseArray<>();

        // Obtain a HandKeypointEngine instance.
        HandKeypointEngine nativeHandKeypointODT = HandKeypointEngine.HandKeypointEngineHolder.INSTANCE;
        Bundle data = app.toBundle();
        // Set ml-computer-vision-handkeypoint:x.x.x.xxx
        data.putString(SDK_MODULE_VERSION_KEY_SRC, SDK_MODULE_NAME + "2.1.0.300");
        // Options are rebuilt per call from the stored setting, so the setting given to create
        // applies to every analysis.
        HandKeypointOptionsParcel keypointParcel = new HandKeypointOptionsParcel(data, setting.getSceneType(), setting.getMaxHandResults());
        List<HandKeypointParcel> resultParcel = nativeHandKeypointODT.analyse(app.getAppContext(),
            convert(imageDataFrame), keypointParcel);

        // Convert parcel data to a sparse array.
        List<MLHandKeypoints> handKeypointsList = convert(resultParcel);
        if (handKeypointsList.isEmpty()) {
            SmartLog.e(TAG, getTag + "|results is empty!");
        }
        // Keys are 0..n-1 in list order, and the engine's order may differ between calls. No hands
        // gives an empty array, not null.
        for (int i = 0; i < handKeypointsList.size(); i++) {
            nativeMLHandKeypointSparseArray.put(i, handKeypointsList.get(i));
        }
        return nativeMLHandKeypointSparseArray;
    }

    /**
     * Detect hand keypoints from images asynchronously.
     * The image is transferred by the MLFrame class.
     *
     * @param frame Indicates the image data.
     * @return A <code>task</code> indicates analysis success or failure. You can add the
     * {@link com.huawei.hms.mlsdk.handkeypoint.MLHandKeypoints} values in the methods called back
     * in success and failure cases.
     * You can combine an array of <code>Task</code> objects using the <code>whenAll</code> method in the
     * {@link com.huawei.hmf.tasks.Tasks} class to perform analysis on multiple image frames.
     */
    public Task<List<MLHandKeypoints>> asyncAnalyseFrame(MLFrame frame) {
        String getTag = "asyncAnalyseFrame";
        if (frame == null) {
            SmartLog.e(TAG, getTag + "|frame is null!");
            throw new IllegalArgumentException("Missing frame.");
        }

        frame.initialize();
        // getFrame runs here on the caller's thread, so only the prepared frame goes to the
        // background task.
        MLFrame imageDataFrame = frame.getFrame(false, true);
        return Tasks.callInBackground(new HandKeypointAnalyzeCallable(this, imageDataFrame));
    }

    /**
     * Stop a hand detector to release resources.
     * If <code>MLHandKeypointAnalyzer</code> is not required, this method needs to be invoked
     * to release resources.
     */
    public void stop() {
        String getTag = "stop";
        SmartLog.i(TAG, getTag + "|Enter!");
        // The local variable is named HandKeypointEngine, the same as the class. Inside its own
        // initializer the simple name would mean the variable, so the class is written with its
        // full package name.
        HandKeypointEngine HandKeypointEngine = com.huawei.hms.mlsdk.gesture.HandKeypointEngine.HandKeypointEngineHolder.INSTANCE;
        // Detaches the shared engine. The cache entry stays, so a later create for the same key
        // returns this analyzer.
        HandKeypointEngine.detach(app.getAppContext());
    }

    // Convert the parcel data to {@link MLHandKeypoints}.
    public static List<MLHandKeypoints> convert(List<HandKeypointParcel> resultParcel) {
        String getTag = "convert";
        List<MLHandKeypoints> resultList = new ArrayList<>();
        // A null result maps to an empty list, never null.
        if (resultParcel == null) {
            SmartLog.w(TAG, getTag + "|result is null!");
            return new ArrayList<>();
        }
        for (int ii = 0; ii < resultParcel.size(); ii++) {
            HandKeypointParcel handParcel = resultParcel.get(ii);

            List<MLHandKeypoint> keypointList = new ArrayList<>();
            // Each parcel's joints must be non-null. Keypoints keep the engine's order, and the
            // parcel's rect and rectScore become the hand's rect and score.
            for (HandJoinParcel parcel : handParcel.joints) {
                keypointList.add(new MLHandKeypoint(parcel.x, parcel.y, parcel.type, parcel.score));
            }
            resultList.add(new MLHandKeypoints(keypointList, resultParcel.get(ii).rect, resultParcel.get(ii).rectScore));
        }
        return resultList;
    }
}
