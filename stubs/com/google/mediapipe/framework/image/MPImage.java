/*
 * Stand-in for MediaPipe tasks-vision (not served): an image holding the bitmap it was built from.
 */
package com.google.mediapipe.framework.image;

import android.graphics.Bitmap;

public class MPImage {
    private final Bitmap bitmap;

    MPImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** The bitmap behind the image (what the landmarker stand-in measures). */
    public Bitmap getBitmap() {
        return bitmap;
    }
}
