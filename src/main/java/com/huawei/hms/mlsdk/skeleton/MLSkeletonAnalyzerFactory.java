package com.huawei.hms.mlsdk.skeleton;

import com.huawei.hms.mlsdk.common.MLApplication;

/**
 * Human skeleton detector factory, which is used to create a skeleton detector. 
 * 
 */
public class MLSkeletonAnalyzerFactory {
    private final MLApplication application;


    /**
     * Built once and shared by all factories: mode 0 and analyzer type 0 (TYPE_NORMAL).
     */
    private static MLSkeletonAnalyzerSetting defaultSetting = (new MLSkeletonAnalyzerSetting.Factory()).create();

    /**
    * @return Skeleton analyzer factory object 
    */
    public static MLSkeletonAnalyzerFactory getInstance() {
        // A new factory is returned on each call. Analyzers are still shared, through the static
        // cache in MLSkeletonAnalyzer.
        MLApplication application = MLApplication.getInstance();
        return new MLSkeletonAnalyzerFactory(application);
    }

    private MLSkeletonAnalyzerFactory(MLApplication application) {
        this.application = application;
    }

    /**
     * Create a skeletal point detector
     *
     * @return MLSkeletonAnalyzer skeletal point detector
     */
    public MLSkeletonAnalyzer getSkeletonAnalyzer() {
        return MLSkeletonAnalyzer.getOrCreateAnalyzer(    this.application, defaultSetting);
    }


    /**
     * Goes through the same cache as the default overload and reinitializes the remote detector on
     * each call.
     */
    public MLSkeletonAnalyzer getSkeletonAnalyzer(MLSkeletonAnalyzerSetting setting) {
        return MLSkeletonAnalyzer.getOrCreateAnalyzer( this.application, setting);
    }
}
