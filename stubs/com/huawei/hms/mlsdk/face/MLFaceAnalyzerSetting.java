/*
 * Stand-in for the HMS ML Kit (com.huawei.hms.mlsdk, not served): face analyser settings; the
 * stand-in accepts them and always measures everything it can.
 */
package com.huawei.hms.mlsdk.face;

public class MLFaceAnalyzerSetting {
    private MLFaceAnalyzerSetting() {
    }

    public static class Factory {
        public Factory setFeatureType(int featureType) {
            return this;
        }

        public Factory setPerformanceType(int performanceType) {
            return this;
        }

        public Factory setTracingAllowed(boolean tracingAllowed) {
            return this;
        }

        public Factory setMinFaceProportion(float minFaceProportion) {
            return this;
        }

        public MLFaceAnalyzerSetting create() {
            return new MLFaceAnalyzerSetting();
        }
    }
}
