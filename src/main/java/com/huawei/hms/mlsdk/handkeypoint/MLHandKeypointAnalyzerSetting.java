package com.huawei.hms.mlsdk.handkeypoint;

import java.util.Arrays;

/**
 * Configure hand detection, for example, settings of hand frame detection and hand keypoints detection.
 */
public class MLHandKeypointAnalyzerSetting {
    /**
     * Detect both hand rectangles and hand keypoints.
     */
    public static final int TYPE_ALL = 0;

    /**
     * Default maximum number of hands to be detected.
     */
    public static final int MAX_HANDS_NUM = 10;

    /**
     * Identify hand keypoints only to improve the speed.
     */
    public static final int TYPE_KEYPOINT_ONLY = 1;

    /**
     * Identify rectangles only to improve the speed.
     */
    public static final int TYPE_RECT_ONLY = 2;

    public final int sceneType;

    public final int maxHandResults;

    /**
     * No range checks are made here; only Factory clamps values. Direct construction can pass any
     * scene type or hand count, including ones the setters would replace.
     */
    public MLHandKeypointAnalyzerSetting(int scene, int maxHandResults) {
        // Hand detection configures classes.
        this.sceneType = scene;
        this.maxHandResults = maxHandResults;
    }

    @Override
    public boolean equals(Object obj) {
        // instanceof is false for null, so null yields false. Equality uses only sceneType and
        // maxHandResults, the same pair hashCode hashes, so keep the two methods in step when
        // adding a field.
        if (!(obj instanceof MLHandKeypointAnalyzerSetting)) {
            return false;
        }
        MLHandKeypointAnalyzerSetting setting = (MLHandKeypointAnalyzerSetting) obj;
        return setting.sceneType == this.sceneType && setting.maxHandResults == this.maxHandResults;
    }

    /**
     * Obtain the maximum number of hand frames that can be detected.
     *
     * @return int indicates the maximum number of hand frames that can be detected.
     */
    public int getMaxHandResults() {
        return maxHandResults;
    }

    /**
     * Obtain the configured scene type. <code>MLHandKeypointAnalyzerSetting.TYPE_KEYPOINT_ONLY</code> or
     * <code>MLHandKeypointAnalyzerSetting.TYPE_RECT_ONLY</code> or
     * <code>MLHandKeypointAnalyzerSetting.TYPE_ALL</code> indicates the detection of hand keypoints and rects,
     * or rects only, or keypoint coordinates only.
     *
     * @return int indicates the configured scene type.
     */
    public int getSceneType() {
        return sceneType;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[] {sceneType, maxHandResults});
    }

    /**
     * Builder for an {@link MLHandKeypointAnalyzerSetting}.
     * It is used to build and return a setting instance.
     *
     */
    public static class Factory {
        /**
         * Default scene type to be detected.
         * <code>MLHandKeypointAnalyzerSetting.TYPE_ALL</code> indicates hand rectangles and keypoints are detected.
         */
        public int sceneType = TYPE_ALL;

        /**
         * Default maximum number of detectable hand frames.
         */
        public int maxHandResults = MAX_HANDS_NUM;

        /**
         * Create an <code>MLHandKeypointAnalyzerSetting</code> object, which saves the related
         * configuration information for hand detection.
         *
         * @return The setting (i.e. <code>MLHandKeypointAnalyzerSetting</code> object)
         * containing related configuration of the application.
         */
        public MLHandKeypointAnalyzerSetting create() {
            // create reads the fields as they are. Being public, they may hold values assigned
            // directly, without passing the checks in the setters.
            return new MLHandKeypointAnalyzerSetting(sceneType, maxHandResults);
        }

        /**
         * Set the maximum number of hands that can be detected. A negative value resets it
         * to the default value 10.
         *
         * @return hand frame detection parameter.
         */
        public Factory setMaxHandResults(int maxHandResults) {
            // Only negatives are replaced: -3 gives 10, while 0 is kept as 0. No upper limit is
            // applied, so 50 stays 50.
            if (maxHandResults < 0) {
                this.maxHandResults = MAX_HANDS_NUM;
            } else {
                this.maxHandResults = maxHandResults;
            }
            return this;
        }

        /**
         * Set the scene type for detecting hand frames and keypoints.
         * The value is <code>MLHandKeypointAnalyzerSetting.TYPE_KEYPOINT_ONLY</code> or
         * <code>MLHandKeypointAnalyzerSetting.TYPE_RECT_ONLY</code> or <code>MLHandKeypointAnalyzerSetting.TYPE_ALL</code>.
         *
         * @param sceneType Scene type used for detecting hand frames and keypoints.
         * @return Setting about the scene type for hand frame and hand keypoint detection.
         */
        public Factory setSceneType(int sceneType) {
            // Anything outside 1..2 falls back to TYPE_ALL: 3 or -1 gives 0, 1 stays
            // TYPE_KEYPOINT_ONLY, and 2 stays TYPE_RECT_ONLY.
            if (sceneType <= 0 || sceneType > TYPE_RECT_ONLY) {
                this.sceneType = TYPE_ALL;
            } else {
                this.sceneType = sceneType;
            }
            return this;
        }
    }

}
