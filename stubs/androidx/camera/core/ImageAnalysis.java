/*
 * Stand-in for CameraX camera-core (androidx.camera:camera-core, not served): only the analyzer
 * hook that activities/FaceAnalyzer implements. Nothing here opens a camera or delivers frames.
 */
package androidx.camera.core;

public final class ImageAnalysis {
    private ImageAnalysis() {
    }

    public interface Analyzer {
        void analyze(ImageProxy image);
    }
}
