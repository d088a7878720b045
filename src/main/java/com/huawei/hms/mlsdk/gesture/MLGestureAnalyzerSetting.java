package com.huawei.hms.mlsdk.gesture;

/**
 * Used for hand detection configuration.
 */
public class MLGestureAnalyzerSetting {

    /**
     * Holds no fields and does not override equals or hashCode, so two instances compare equal
     * only when they are the same object.
     */
    public MLGestureAnalyzerSetting() {
        // Construct a hand detection configuration class.
    }

    /**
     * Builder for an {@link MLGestureAnalyzerSetting}, used to build and return a setting instance.
     */
    public static class Factory {
        /**
         * Create an MLGestureAnalyzerSetting instance, which saves the related configuration information for hand detection.
         *
         * @return MLGestureAnalyzerSetting, containing related configuration information for hand detection.
         */
        public MLGestureAnalyzerSetting create() {
            return new MLGestureAnalyzerSetting();
        }
    }

}
