package ixlabex.facebeautyscore.facebeautycompare.huwaibody.views.overlay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Overlay view laid over the face image. Image coordinates are scaled by the width and height
 * scale values; a camera facing of 1 (front) mirrors x.
 */
public class GraphicOverlay extends View {
    private float widthScaleValue = 1.0f;
    private float heightScaleValue = 1.0f;
    private int cameraFacing = 0;

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getWidthScaleValue() {
        return widthScaleValue;
    }

    public float getHeightScaleValue() {
        return heightScaleValue;
    }

    public int getCameraFacing() {
        return cameraFacing;
    }
}
