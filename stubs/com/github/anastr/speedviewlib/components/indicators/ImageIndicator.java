// Stand-in for speedviewlib (com.github.anastr, not served): an indicator drawn from an image that
// points up, drawn at its own size from the gauge's centre outwards and turned to the gauge's angle.
package com.github.anastr.speedviewlib.components.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public class ImageIndicator extends Indicator {
    private final Drawable image;

    public ImageIndicator(Context context, Drawable image) {
        this.image = image;
    }

    @Override
    public void draw(Canvas canvas, float centerX, float centerY, float radius, float degree) {
        if (image == null) {
            return;
        }
        canvas.save();
        // The image points up (270 degrees), so it turns by degree + 90.
        canvas.rotate(degree + 90, centerX, centerY);
        int halfWidth = image.getIntrinsicWidth() / 2;
        image.setBounds((int) centerX - halfWidth, (int) centerY - image.getIntrinsicHeight(), (int) centerX + halfWidth, (int) centerY);
        image.draw(canvas);
        canvas.restore();
    }
}
