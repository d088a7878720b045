package com.huawei.hms.mlsdk.gesture;

import com.huawei.hms.mlsdk.common.MLApplication;

/**
 * The factory class of {@link MLGestureAnalyzer}, used to create an {@link MLGestureAnalyzer} object.
 * The application should obtain a global <code>MLApplication</code> object before initializing the setting.
 * 1. The {@link MLApplication#getInstance} method returns the singleton instance of the <code>MLApplication</code>
 *    class.
 * 2. If the {@link MLGestureAnalyzerSetting} is set, the {@link MLGestureAnalyzerFactory#getGestureAnalyzer} method
 *    can be used to create an analyzer object.
 *
 */
public class MLGestureAnalyzerFactory {
    /**
     * One default setting shared by every factory. getGestureAnalyzer() always passes this same
     * instance to create.
     */
    public static MLGestureAnalyzerSetting gestureSetting = (new MLGestureAnalyzerSetting.Factory()).create();

    public final MLApplication application;

    public MLGestureAnalyzerFactory(MLApplication application) {
        this.application = application;
    }

    /**
     * Obtain a factory object.
     *
     * @return Returns <code>MLGestureAnalyzerFactory</code> object.
     */
    public static MLGestureAnalyzerFactory getInstance() {
        // Relies on the global MLApplication singleton, which the application must have obtained
        // before this call.
        MLApplication mlApplication = MLApplication.getInstance();
        return getInstance(mlApplication);
    }

    /**
     * Create a hand detection analyzer. The analyzer detects the hand framework points from a static image.
     *
     * @return Hand detection analyzer object.
     */
    public MLGestureAnalyzer getGestureAnalyzer() {
        return MLGestureAnalyzer.create(application, gestureSetting);
    }

    /**
     * Obtain a factory object.
     *
     * @param application {@link MLApplication}
     * @return Returns <code>MLGestureAnalyzerFactory</code> object.
     */
    public static MLGestureAnalyzerFactory getInstance(MLApplication application) {
        // Each call builds a new factory, which is not cached. Analyzer reuse happens only in
        // MLGestureAnalyzer.create.
        return new MLGestureAnalyzerFactory(application);
    }

    /**
     * Create a hand detection analyzer. The factory class {@link MLGestureAnalyzerFactory} provides methods
     * for creating user-defined custom tracker instances.
     * This method allows you to define other parameters in the Customized {@link MLGestureAnalyzerSetting},
     * then pass it as a parameter to the factory.
     *
     * @param setting Setting object of the {@link MLGestureAnalyzerSetting} class.
     * @return Hand detection analyzer object.
     */
    public MLGestureAnalyzer getGestureAnalyzer(MLGestureAnalyzerSetting setting) {
        return MLGestureAnalyzer.create(application, setting);
    }
}
