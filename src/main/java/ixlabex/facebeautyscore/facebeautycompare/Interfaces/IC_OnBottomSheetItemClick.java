/*
 * Callback a caller implements to receive camera, gallery or close choices, each camera and
 * gallery call carrying a from string.
 */
package ixlabex.facebeautyscore.facebeautycompare.Interfaces;

public interface IC_OnBottomSheetItemClick {

    void onCameraClick(String from);
    void onCameraClick2(String from);

    void onGalleryClick(String from);
    void onGalleryClick2(String from);

    void onCloseClick();
}
