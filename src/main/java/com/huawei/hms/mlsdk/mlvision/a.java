package com.huawei.hms.mlsdk.mlvision;

import android.os.IBinder;
import android.os.IInterface;

import com.huawei.hms.ml.common.face.IRemoteFaceCreator;
import com.huawei.hms.mlsdk.dynamic.AbstractInitializer;

/**
 * Initializer for the dynamically loaded face module.
 */
public class a extends AbstractInitializer {

    /**
     * Lowest module version this initializer accepts. The other initializers in this package use
     * the same value.
     */
    private static final int MIN_APK_VERSION = 10000300;

    private a() {
    }

    /**
     * Returns the shared instance.
     *
     * @return the singleton instance
     */
    public static a a() {
        // The instance is created the first time b.a is read. JVM class initialization makes that
        // creation happen once and be thread-safe.
        return b.a;
    }

    /**
     * generateDynamicDelegateBridge
     *
     * @param iBinder Instance of IBinder
     * @return Instance of IInterface
     * @throws Exception Exception
     */
    @Override
    public IInterface generateDynamicDelegateBridge(IBinder iBinder) throws Exception {
        // Asks the remote creator behind the binder for a new face detector delegate. Any failure
        // propagates to the caller.
        return IRemoteFaceCreator.Stub.asInterface(iBinder).newRemoteFaceDetectorDelegate();
    }

    /**
     * getDynamicDelegate
     *
     * @return Instance of IInterface
     */
    @Override
    public synchronized IInterface getDynamicDelegate() {
        // Overridden only to add synchronization on this instance around the base call.
        return super.getDynamicDelegate();
    }

    /**
     * getMinApkVersion
     *
     * @return MIN_APK_VERSION
     */
    @Override
    public int getMinApkVersion() {
        return MIN_APK_VERSION;
    }

    /**
     * getCreatorClass
     *
     * @return creator class name
     */
    @Override
    public String getCreatorClass() {
        return "com.huawei.hms.mlkit.face.FaceCreator";
    }

    /**
     * getModuleName
     *
     * @return String
     */
    @Override
    public String getModuleName() {
        return "huawei_module_mlkit_face";
    }

    /**
     * release
     */
    @Override
    public void release() {
    }

    /**
     * Holder for the single instance. The private constructor keeps other code from creating more.
     */
    public static final class b {
        static final a a = new a();
    }
}
