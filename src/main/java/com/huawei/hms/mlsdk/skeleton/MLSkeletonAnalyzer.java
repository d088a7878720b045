/*
 * Runs human skeleton detection through one shared remote detector and turns its parcel results
 * into MLSkeleton and MLJoint objects. Analyzers are cached in a static map keyed by the
 * application's unique key plus the setting, yet every lookup still prepares and initializes the
 * shared detector. Both analyseFrame and asyncAnalyseFrame normalize the frame and then call
 * detectSkeletons, which builds a frame parcel with getSkeletonFrame and converts each returned
 * skeleton. caluteSimilarity converts in the other direction, turning MLSkeleton lists back into
 * parcels for the detector's similarity call, and stop releases the detector that all instances
 * share.
 */
package com.huawei.hms.mlsdk.skeleton;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.SparseArray;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.Tasks;
import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlkit.skeleton.common.JointParcel;
import com.huawei.hms.mlkit.skeleton.common.SkeletonFrameParcel;
import com.huawei.hms.mlkit.skeleton.common.SkeletonOptionsParcel;
import com.huawei.hms.mlkit.skeleton.common.SkeletonParcel;
import com.huawei.hms.mlsdk.common.AppSettingHolder;
import com.huawei.hms.mlsdk.common.MLAnalyzer;
import com.huawei.hms.mlsdk.common.MLApplication;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.skeleton.remote.RemoteSkeletonDetector;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Human skeleton detector, which is used to detect human skeletons. You can create multiple detectors based on different configurations.
 */
public class MLSkeletonAnalyzer extends MLAnalyzer<MLSkeleton> {
    private static final String TAG = "MLSkeletonAnalyzer";
    /**
     * The only shown writer is the synchronized getOrCreateAnalyzer, so reads and writes of this
     * map stay under the class lock.
     */
    private static Map<AppSettingHolder<MLSkeletonAnalyzerSetting>, MLSkeletonAnalyzer> analyzers = new HashMap<>();
    private MLApplication application;
    /**
     * Built once in the constructor and reused for every detect and similarity call made by this
     * instance.
     */
    private SkeletonOptionsParcel options;

    private MLSkeletonAnalyzer(MLApplication application, MLSkeletonAnalyzerSetting setting) {
        this.application = application;
        Bundle bundle = application.toBundle();
        // A service-name entry is added to the application bundle before the bundle goes into the
        // options parcel; the literal true is passed through as it stands.
        bundle.putString("com.huawei.hms.client.service.name:ml-computer-vision", "ml-computer-vision-skeleton:2.0.3.300");
        this.options = new SkeletonOptionsParcel(setting.mode, true, bundle, setting.analyzerType);
    }

    /**
     * Being static and synchronized, concurrent callers with an equal key receive the same
     * instance instead of two separate ones.
     */
    protected synchronized static MLSkeletonAnalyzer getOrCreateAnalyzer( MLApplication application,  MLSkeletonAnalyzerSetting setting) {

        AppSettingHolder<MLSkeletonAnalyzerSetting> key = AppSettingHolder.create(application.getUniqueKey(), setting);
        MLSkeletonAnalyzer analyzer = analyzers.get(key);
        // Example: the first call with setting S creates an analyzer and stores it, and a second
        // call with the same application key and S returns that stored analyzer.
        if (analyzer == null) {
            analyzer = new MLSkeletonAnalyzer(application,setting);
            analyzers.put(key, analyzer);
        }

        // This line and the initialize call below run on every lookup, cache hits included.
        RemoteSkeletonDetector.Holder.INSTANCE.prepare(application.getAppContext());

        Bundle bundle = application.toBundle();
        bundle.putString("com.huawei.hms.client.service.name:ml-computer-vision", "ml-computer-vision-skeleton:2.0.3.300");
        // A fresh options parcel is built here for initialize, separate from the one the analyzer
        // keeps in its options field.
        SkeletonOptionsParcel optionsParcel = new SkeletonOptionsParcel(setting.mode, true, bundle, setting.analyzerType);


        int initRet = RemoteSkeletonDetector.Holder.INSTANCE.initialize(optionsParcel);
        // A negative result is only logged, and the analyzer is still returned to the caller.
        if (initRet < 0) {
            SmartLog.w(TAG, "Initial failed.");
        }
        return analyzer;
    }

    /**
     * Traverse the identified human skeleton information
     *
     * @param frame indicates the frame data to be identified
     * @return result of joint point identification
     * This method is used to identify joint points in frame data.
     */
    public Task<List<MLSkeleton>> asyncAnalyseFrame(MLFrame frame) {
        // A null frame is rejected at once on the caller's thread, so it raises an exception
        // rather than producing a failed Task.
        if (frame == null) {
            throw new IllegalArgumentException("Missing frame.");
        }
        frame.initialize();
        // The frame is prepared on the caller's thread; the background callable only sees frame1.
        final MLFrame frame1 = frame.getFrame(false, true);
        // Any exception thrown by detectSkeletons reaches the caller through the returned Task,
        // not at this call.
        return Tasks.callInBackground(new Callable<List<MLSkeleton>>() {
            @Override
            public List<MLSkeleton> call() throws Exception {
                return detectSkeletons(frame1);
            }
        });
    }

    /**
     * Detect human bones
     *
     * @param frame1 the frame to be tested
     * @return Identified bone coordinates
     */
    private List<MLSkeleton> detectSkeletons(MLFrame frame1) {
        // The bundle comes from this analyzer's application and is rebuilt on every detection.
        Bundle bundle = application.toBundle();
        bundle.putString("com.huawei.hms.client.service.name:ml-computer-vision",
                "ml-computer-vision-skeleton:2.0.3.300");
        RemoteSkeletonDetector detector = RemoteSkeletonDetector.Holder.INSTANCE;

        List<SkeletonParcel> skeletons = detector.detect(application.getAppContext(),
                bundle, getSkeletonFrame(frame1), this.options);
        // A null from the detector becomes an empty list, so both public analyse methods always
        // get a list back.
        if (skeletons == null) {
            return new ArrayList<MLSkeleton>();
        }

        List<MLSkeleton> mlSkeletons = new ArrayList<MLSkeleton>();

        // Each SkeletonParcel yields one MLSkeleton, in the detector's order; analyseFrame uses
        // that order for its keys.
        for (int i = 0; i < skeletons.size(); ++i) {

            SkeletonParcel skeletonParcel = skeletons.get(i);

            List<MLJoint> joints = new ArrayList<MLJoint>();

            for (JointParcel jointParcel : skeletonParcel.joints) {
                // The boxed coordinates and score are unboxed here; the joint type is passed
                // through unchanged.
                MLJoint joint = new MLJoint(jointParcel.x.floatValue(),jointParcel.y.floatValue(),
                        jointParcel.type, jointParcel.score.floatValue());
                joints.add(joint);
            }
            MLSkeleton mlSkeleton = new MLSkeleton(joints);
            mlSkeletons.add(mlSkeleton);
        }
        return mlSkeletons;
    }

    private SkeletonFrameParcel getSkeletonFrame(MLFrame mlframe)
    {
        SkeletonFrameParcel frame = new SkeletonFrameParcel();

        // Width, height, format and rotation quadrant are copied from the frame's property into
        // the parcel.
        MLFrame.Property property = mlframe.acquireProperty();
        frame.width = property.getWidth();
        frame.height = property.getHeight();
        frame.format = property.getFormatType();
        frame.rotation = property.getQuadrant();
        ByteBuffer byteBuffer = mlframe.getByteBuffer();
        if (byteBuffer != null) {
            // array() hands over the buffer's backing array itself, so the parcel shares those
            // bytes instead of copying them.
            frame.bytes = byteBuffer.array();
        }

        // When the frame has no bitmap the parcel's bitmap stays null; otherwise readBitmap is
        // called a second time to fill it.
        Bitmap bitmap = mlframe.readBitmap();
        if (bitmap == null) {
            frame.bitmap = null;
        } else {
            frame.bitmap = mlframe.readBitmap();
        }

        return frame;
    }

    /**
     * Calculate the posture similarity between human bones
     *
     * @param standSkeletons   bones in the template action
     * @param compareSkeletons bones to be compared with the template action
     * @return float similarity
     */
    public float caluteSimilarity(List<MLSkeleton> standSkeletons, List<MLSkeleton> compareSkeletons) {

        // Each template joint is boxed into a JointParcel, which is the reverse of the conversion
        // done in detectSkeletons.
        List<SkeletonParcel> standSkeletonParcels= new ArrayList<SkeletonParcel>();
        Iterator<MLSkeleton> standIter = standSkeletons.iterator();

        while (standIter.hasNext()) {
            MLSkeleton standSkeleton = standIter.next();
            List<JointParcel> joints = new ArrayList<JointParcel>();
            Iterator<MLJoint> standJoints_iter = standSkeleton.getJoints().iterator();
            while (standJoints_iter.hasNext()) {

                MLJoint standJoint = standJoints_iter.next();
                JointParcel joint = new JointParcel(Float.valueOf(standJoint.getPointX()), Float.valueOf(standJoint.getPointY()), standJoint.getType(), Float.valueOf(standJoint.getScore()));
                joints.add(joint);
            }

            SkeletonParcel parcel = new SkeletonParcel(joints);
            standSkeletonParcels.add(parcel);
        }


        // The compared skeletons go through the same conversion, and both lists keep their input
        // order.
        List<SkeletonParcel> compareSkeletonParcels= new ArrayList<SkeletonParcel>();
        Iterator<MLSkeleton> compareIter = compareSkeletons.iterator();

        while (compareIter.hasNext()) {
            MLSkeleton compareSkeleton = compareIter.next();
            List<JointParcel> stdJoints = new ArrayList<JointParcel>();
            Iterator<MLJoint> compareJoints_iter = compareSkeleton.getJoints().iterator();

            while (compareJoints_iter.hasNext()) {
                MLJoint compareJoint = compareJoints_iter.next();
                JointParcel joint = new JointParcel(Float.valueOf(compareJoint.getPointX()), Float.valueOf(compareJoint.getPointY()), compareJoint.getType(), Float.valueOf(compareJoint.getScore()));
                stdJoints.add(joint);
            }

            SkeletonParcel skeluton = new SkeletonParcel(stdJoints);
            compareSkeletonParcels.add(skeluton);
        }

        // The score is computed by the shared detector using this analyzer's options.
        return RemoteSkeletonDetector.Holder.INSTANCE.similarity(application.getAppContext(),standSkeletonParcels,compareSkeletonParcels,this.options);
    }
    /**
     * Traverse the identified human skeleton information
     *
     * @param frame indicates the frame data to be identified
     * @return Joint mapping of the human body
     * This method is used to identify joint points in frame data.
     * If no joint data is obtained from the image, the empty SparseArray is returned.
     */
    @Override
    public SparseArray<MLSkeleton> analyseFrame(MLFrame frame) {
        if (frame == null) {
            throw new IllegalArgumentException("Missing frame.");
        } else {
            frame.initialize();
            MLFrame analysedFrame = frame.getFrame(false, true);
            // Keys run from 0 to n-1 in detection order; for example, two detected skeletons are
            // stored under keys 0 and 1.
            SparseArray<MLSkeleton> result = new SparseArray<>();
            List<MLSkeleton> skeletons = detectSkeletons(analysedFrame);
            for (int i = 0; i < skeletons.size(); i++) {
                result.put(i, skeletons.get(i));
            }

            return result;
        }
    }

    /**
     * Stops an analyzer and releases resources occupied by the analyzer.
     */
    public void stop()
            throws IOException {

        // This releases the detector that every analyzer shares, while the cached instance stays
        // in the analyzers map.
        RemoteSkeletonDetector.Holder.INSTANCE.release(application.getAppContext());
    }
}
