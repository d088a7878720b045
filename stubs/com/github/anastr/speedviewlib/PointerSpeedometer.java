// Stand-in for speedviewlib (com.github.anastr, not served): a gauge from 0 to 100 over a 270 degree
// arc, with the value drawn as a coloured arc, an indicator at its angle and the value as text.
package com.github.anastr.speedviewlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.github.anastr.speedviewlib.components.indicators.Indicator;

import java.util.Locale;

public class PointerSpeedometer extends View {
    private static final float MIN_SPEED = 0f;
    private static final float MAX_SPEED = 100f;
    private static final float START_DEGREE = 135f;
    private static final float SWEEP_DEGREE = 270f;

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private float speed = MIN_SPEED;
    private Indicator indicator;

    public PointerSpeedometer(Context context) {
        this(context, null);
    }

    public PointerSpeedometer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PointerSpeedometer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setSpeedTextTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
        invalidate();
    }

    public void setIndicator(Indicator indicator) {
        this.indicator = indicator;
        invalidate();
    }

    /** Moves the gauge to speed, kept within 0..100. */
    public void speedTo(float speed) {
        // This stub jumps straight to the clamped value and redraws at once, whereas
        // speedviewlib's speedTo animates the indicator to the new speed over a move duration.
        this.speed = Math.max(MIN_SPEED, Math.min(MAX_SPEED, speed));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(width, height);
        if (size <= 0) {
            return;
        }
        float centerX = getPaddingLeft() + width / 2f;
        float centerY = getPaddingTop() + height / 2f;
        float stroke = size / 12f;
        float radius = size / 2f - stroke;
        arcRect.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        arcPaint.setStrokeWidth(stroke);

        arcPaint.setColor(Color.LTGRAY);
        canvas.drawArc(arcRect, START_DEGREE, SWEEP_DEGREE, false, arcPaint);
        float sweep = SWEEP_DEGREE * (speed - MIN_SPEED) / (MAX_SPEED - MIN_SPEED);
        arcPaint.setColor(Color.rgb(238, 130, 238));
        canvas.drawArc(arcRect, START_DEGREE, sweep, false, arcPaint);

        float degree = START_DEGREE + sweep;
        if (indicator != null) {
            indicator.draw(canvas, centerX, centerY, radius, degree);
        } else {
            arcPaint.setColor(Color.DKGRAY);
            double angle = Math.toRadians(degree);
            canvas.drawLine(centerX, centerY, centerX + (float) (radius * 0.8 * Math.cos(angle)),
                    centerY + (float) (radius * 0.8 * Math.sin(angle)), arcPaint);
        }

        textPaint.setTextSize(size / 7f);
        // Only the rounded number is drawn, with no unit text beside it, unlike speedviewlib,
        // which shows the speed together with its unit.
        canvas.drawText(String.format(Locale.US, "%.0f", speed), centerX, centerY + radius * 0.8f, textPaint);
    }
}
