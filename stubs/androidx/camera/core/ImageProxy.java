/*
 * Stand-in for CameraX camera-core (androidx.camera:camera-core, not served): one camera frame as
 * an analyzer receives it, with the members activities/FaceAnalyzer calls.
 */
package androidx.camera.core;

import android.media.Image;

public interface ImageProxy extends AutoCloseable {
    @Override
    void close();

    Image getImage();

    ImageInfo getImageInfo();
}
