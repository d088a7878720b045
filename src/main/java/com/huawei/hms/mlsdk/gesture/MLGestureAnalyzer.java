package com.huawei.hms.mlsdk.gesture;

import android.os.Bundle;
import android.util.SparseArray;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.Tasks;
import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlkit.gesture.common.GestureFrameParcel;
import com.huawei.hms.mlkit.gesture.common.GestureOptionsParcel;
import com.huawei.hms.mlkit.gesture.common.GestureParcel;
import com.huawei.hms.mlsdk.common.AppSettingHolder;
import com.huawei.hms.mlsdk.common.MLAnalyzer;
import com.huawei.hms.mlsdk.common.MLApplication;
import com.huawei.hms.mlsdk.common.MLFrame;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Hand gesture analyzer, which is used to detect hands and recognize the postures from the detected image.
 * Obtain this class with the {@link MLGestureAnalyzerFactory#getGestureAnalyzer}.
 */
public class MLGestureAnalyzer extends MLAnalyzer<MLGesture> {
    public static final String TAG = "Gesture_MLGestureAnalyzer";

    // Module name and version number of the dynamic library.
    public static final String METADATA_VALUE = "ml-computer-vision-handkeypoint:2.1.0.300";

    public static final String METADATA_NAME = "com.huawei.hms.client.service.name:ml-computer-vision";

    /**
     * Analyzer cache keyed by application key plus setting. It is a plain HashMap, read and
     * written only inside the synchronized create.
     */
    public static Map<AppSettingHolder<MLGestureAnalyzerSetting>, MLGestureAnalyzer> appSettingGestureMap =
        new HashMap<>();

    public MLApplication app;

    /**
     * The setting is not stored. It only takes part in the cache key built in create.
     */
    public MLGestureAnalyzer(MLApplication application, MLGestureAnalyzerSetting mlGestureAnalyzerSetting) {
        this.app = application;
    }

    // Convert the {@link MLFrame} object to a parcel object.
    private GestureFrameParcel convert(MLFrame frame) {
        MLFrame.Property imgProperty = frame.acquireProperty();
        byte[] imgByte = null;
        // A frame may carry only a bitmap, and then no bytes are passed. array() needs a buffer
        // with an accessible backing array and returns all of it, whatever the buffer's position
        // or limit.
        if (frame.getByteBuffer() != null) {
            imgByte = frame.getByteBuffer().array();
        }
        return new GestureFrameParcel(imgByte, imgProperty.getWidth(), imgProperty.getHeight(),
            imgProperty.getQuadrant(), imgProperty.getFormatType(), frame.readBitmap());
    }

    /**
     * Create an analyzer instance. The input parameter is an {@link MLGestureAnalyzerSetting} object.
     *
     * @param application <code>MLApplication</code>
     * @param setting     Setting object of the <code>MLGestureAnalyzerSetting</code> class.
     * @return Hand detection analyzer object.
     * @hide invoke MLGestureAnalyzerFactory instead.
     */
    public static synchronized MLGestureAnalyzer create(MLApplication application,
        MLGestureAnalyzerSetting setting) {
        String getTag = "create";
        SmartLog.i(TAG, getTag + "|Enter!");
        AppSettingHolder uniqueKey = AppSettingHolder.create(application.getUniqueKey(), setting);
        MLGestureAnalyzer analyzer = appSettingGestureMap.get(uniqueKey);
        if (analyzer == null) {
            analyzer = new MLGestureAnalyzer(application, setting);
            appSettingGestureMap.put(uniqueKey, analyzer);
        }
        // Attach the SDK.
        GestureEngine gestureEngine = GestureEngine.GestureEngineHolder.INSTANCE;
        gestureEngine.attach(application.getAppContext());

        // Initialize the SDK.
        // Encapsulate the bundle object for JNI initialization.
        Bundle data = application.toBundle();
        data.putString(METADATA_NAME, METADATA_VALUE);
        GestureOptionsParcel gestureOptionsParcel = new GestureOptionsParcel(data);
        int nRet = gestureEngine.init(gestureOptionsParcel); // Call the initialization API of the JNI.
        // A negative code is only logged; the analyzer is returned either way.
        if (nRet < 0) {
            SmartLog.e(TAG, getTag + "|Initial failed.");
        }
        return analyzer;
    }

    /**
     * Recognize hand gestures from a static image.
     * This method is executed synchronously.
     * The image is transferred by the MLFrame class.
     *
     * @param frame <code>MLFrame</code> Indicates the image data.
     * @return An {@link MLGesture} object that stores the hand information.
     * The order of the hand sequence cannot be guaranteed to be the same during each calling.
     */
    @Override
    public SparseArray<MLGesture> analyseFrame(MLFrame frame) {
        String getTag = "analyseFrame";
        SmartLog.d(TAG, getTag + "|Enter!");
        if (frame == null) {
            SmartLog.e(TAG, getTag + "|frame is null!");
            throw new IllegalArgumentException("Missing frame.");
        }
        // The frame is initialized first; getFrame then yields the frame whose data is converted
        // below.
        frame.initialize();
        MLFrame imageDataFrame = frame.getFrame(false, true);
        SparseArray<MLGesture> nativeMLGestureSparseArray = new SparseArray<>();

        GestureEngine gestureEngine = GestureEngine.GestureEngineHolder.INSTANCE;
        // The options bundle is rebuilt on every call, with the same module key and value used in
        // create.
        Bundle data = app.toBundle();
        // Set ml-computer-vision-handkeypoint:x.x.x.xxx
        data.putString(METADATA_NAME, METADATA_VALUE);
        GestureOptionsParcel gestureOptionsParcel = new GestureOptionsParcel(data);
        List<GestureParcel> resultParcel = gestureEngine.analyse(app.getAppContext(), convert(imageDataFrame),
            gestureOptionsParcel);

        List<MLGesture> gestureList = convert(resultParcel);
        if (gestureList.isEmpty()) {
            SmartLog.e(TAG, "gestureAnalyseFrame|results is empty!");
        }
        // Keys are 0..n-1 in the engine's list order. An empty result gives an empty array, never
        // null.
        for (int i = 0; i < gestureList.size(); i++) {
            nativeMLGestureSparseArray.put(i, gestureList.get(i));
        }
        return nativeMLGestureSparseArray;
    }

    /**
     * Recognize hand gestures from a static image asynchronously.
     * The image is transferred by the MLFrame class.
     *
     * @param frame <code>MLFrame</code>indicates the image data.
     * @return A <code>task</code> indicates analysis success or failure. You can add the
     * {@link com.huawei.hms.mlsdk.gesture.MLGesture} values in the success response.
     * You can combine an array of <code>Task</code> objects using the <code>whenAll</code> method in the
     * {@link com.huawei.hmf.tasks.Tasks} class to perform analysis on multiple image frames.
     */
    public Task<List<MLGesture>> asyncAnalyseFrame(MLFrame frame) {
        String getTag = "asyncAnalyseFrame";
        if (frame == null) {
            SmartLog.e(TAG, getTag + "|frame is null!");
            throw new IllegalArgumentException("Missing frame.");
        }
        frame.initialize();
        // Unlike analyseFrame, the frame goes to the callable without calling getFrame here.
        return Tasks.callInBackground(new GestureAnalyzeCallable(this, frame));
    }

    /**
     * Stops a gesture analyzer to release the used resources.
     * If <code>MLGestureAnalyzer</code> is not required, this method needs to be invoked
     * to release resources.
     */
    public void stop() {
        String getTag = "gestureStop";
        SmartLog.i(TAG, getTag + "|Enter!");
        GestureEngine gestureEngine = GestureEngine.GestureEngineHolder.INSTANCE;
        // Detaches the shared engine for this app context. The entry stays in
        // appSettingGestureMap, so a later create for the same key returns this instance and
        // attaches again.
        gestureEngine.detach(app.getAppContext());
    }

    // Convert the hand information parcel to the hand information object.
    public static final List<MLGesture> convert(List<GestureParcel> result) {
        String getTag = "convert";
        // A null result maps to a new empty list, so callers never receive null.
        if (result == null) {
            SmartLog.w(TAG, getTag + "|result is null!");
            return new ArrayList<>();
        }
        List<MLGesture> resultList = new ArrayList<>();
        for (GestureParcel parcel : result) {
            resultList.add(new MLGesture(parcel.category, parcel.rect, parcel.score));
        }
        return resultList;
    }
}
