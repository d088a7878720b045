package com.huawei.hms.mlsdk.handkeypoint;

import com.huawei.hms.mlsdk.common.MLApplication;

/**
 * Defines the factory class of {@link MLHandKeypointAnalyzer}, which is used to create an {@link MLHandKeypointAnalyzer} object.
 *
 * <p>The application should obtain a global <code>MLApplication</code> object before initializing the setting.
 *
 */
public class MLHandKeypointAnalyzerFactory {
    /**
     * Default setting: TYPE_ALL with up to MAX_HANDS_NUM (10) hands. It is shared by every factory
     * and passed as-is by getHandKeypointAnalyzer().
     */
    public static MLHandKeypointAnalyzerSetting handKeypointSetting =
        (new MLHandKeypointAnalyzerSetting.Factory()).create();

    public final MLApplication application;

    /**
     * Construct a factory for the given application.
     *
     * @param application <code>MLApplication</code>
     */
    public MLHandKeypointAnalyzerFactory(MLApplication application) {
        this.application = application;
    }

    /**
     * Obtain a factory object.
     *
     * @return Returns <code>MLHandKeypointAnalyzerFactory</code> object.
     */
    public static MLHandKeypointAnalyzerFactory getInstance() {
        // Obtain the global context.
        MLApplication mlApplication = MLApplication.getInstance();
        // Relies on the global MLApplication singleton, which must be ready before this call.
        return getInstance(mlApplication);
    }

    /**
     * Create a hand detection analyzer object.
     * The analyzer detects the hand framework points from a static image.
     *
     * @return Hand detection analyzer object.
     */
    public MLHandKeypointAnalyzer getHandKeypointAnalyzer() {
        return MLHandKeypointAnalyzer.create(application, handKeypointSetting);
    }

    /**
     * Obtain a factory object.
     *
     * @param application <code>MLApplication</code>
     * @return Returns <code>MLHandKeypointAnalyzerFactory</code> object.
     */
    public static MLHandKeypointAnalyzerFactory getInstance(MLApplication application) {
        // Returns a new factory each time; only MLHandKeypointAnalyzer.create reuses analyzers.
        return new MLHandKeypointAnalyzerFactory(application);
    }

    /**
     * Create a hand detection analyzer. The factory {@link MLHandKeypointAnalyzerFactory} provides methods
     * for creating user-defined custom tracker instances.
     * This method allows you to define other parameters in the Customized {@link MLHandKeypointAnalyzerSetting},
     * then pass it as a parameter to the factory.
     *
     * @param setting Hand detection configuration.
     * @return Hand detection analyzer object.
     */
    public MLHandKeypointAnalyzer getHandKeypointAnalyzer(MLHandKeypointAnalyzerSetting setting) {
        return MLHandKeypointAnalyzer.create(application, setting);
    }
}
