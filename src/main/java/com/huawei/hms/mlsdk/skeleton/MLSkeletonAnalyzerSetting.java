package com.huawei.hms.mlsdk.skeleton;

/**
 * Human skeleton analyzer configuration
 *
 */
public class MLSkeletonAnalyzerSetting {

    /**
     * Mark the common biped bone
     */
    public static final int TYPE_NORMAL = 0;

    /**
     * Mark the yoga movement
     */
    public static final int TYPE_YOGA = 1;


    /**
     * Package-private so MLSkeletonAnalyzer can read these fields directly when building its
     * options parcel.
     */
    int mode;
    int analyzerType;

    public static class Factory {
        /**
         * There is no setter for mode, so every created setting carries mode 0.
         */
        private int mode = 0;
        private int analyzerType = 0;

        /**
         * MLSkeletonAnalyzerSetting.Factory construction method, for creating
         * the skeleton analyzer configuration
         */
        public Factory() {
        }

        /**
         * Specifies the of the skeleton type to be recognized
         * @param type Skeleton type
         * @return MLSkeletonAnalyzerSetting.Factory Skeleton detector
         * Factory configuration object, which can be used to add other
         * configuration items or used for creation
         * human skeleton detector object
         * @see #TYPE_NORMAL
         * @see #TYPE_YOGA
         */
        public MLSkeletonAnalyzerSetting.Factory setAnalyzerType(int type) {
            // The value is not checked against TYPE_NORMAL or TYPE_YOGA. Any int is passed on to
            // the detector options.
            this.analyzerType = type;
            return this;
        }

        /**
         * Create a human skeleton detector based on the configuration in the factory
         * @return MLSkeletonAnalyzerSetting Human skeleton
         * detector configuration
         */
        public MLSkeletonAnalyzerSetting create() {
            return new MLSkeletonAnalyzerSetting(this.mode, this.analyzerType);
        }
    }

    /**
     * Private, so settings can only be created through Factory.
     */
    private MLSkeletonAnalyzerSetting(int mode, int analyzerType) {
        this.mode = mode;
        this.analyzerType = analyzerType;
    }

}
