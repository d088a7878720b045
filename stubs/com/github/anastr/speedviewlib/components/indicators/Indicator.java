// Stand-in for speedviewlib (com.github.anastr, not served): what a gauge draws at its current angle.
package com.github.anastr.speedviewlib.components.indicators;

import android.graphics.Canvas;

public abstract class Indicator {

    /** Draws the indicator for a gauge centred at (centerX, centerY), pointing at degree (0 = right, clockwise). */
    public abstract void draw(Canvas canvas, float centerX, float centerY, float radius, float degree);
}
