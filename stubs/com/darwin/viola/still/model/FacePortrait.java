/*
 * Stand-in for Viola (com.darwin.viola.still, not served): the square crop of one face.
 */
package com.darwin.viola.still.model;

import android.graphics.Bitmap;

public class FacePortrait {
    private final Bitmap face;

    public FacePortrait(Bitmap face) {
        this.face = face;
    }

    public Bitmap getFace() {
        return face;
    }
}
