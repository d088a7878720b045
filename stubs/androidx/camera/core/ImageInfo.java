/*
 * Stand-in for CameraX camera-core (androidx.camera:camera-core, not served): the metadata of a
 * frame; activities/FaceAnalyzer only asks for it.
 */
package androidx.camera.core;

public interface ImageInfo {
}
