package ixlabex.facebeautyscore.facebeautycompare.huwaibody.camera;

/**
 * Camera engine type. The face features screen only names it as the type of an unused field.
 */
public class LensEngine {
}
