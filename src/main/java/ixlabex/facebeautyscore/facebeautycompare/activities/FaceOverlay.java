/*
 * Draws a pulsing rectangular outline around one face region given as a Rect in view coordinates.
 * An endless reversing animator started in the constructor feeds a value from 0 to 1 that scales
 * the box, its opacity and its stroke width, and triggers a redraw on every frame. Window attach
 * and detach restart and cancel that animator. Passing null to setPartRect hides the outline.
 */
package ixlabex.facebeautyscore.facebeautycompare.activities;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class FaceOverlay extends View {

    @NonNull
    private final Paint paint;
    @Nullable
    private ValueAnimator pulseAnimation;
    /**
     * Current animator output, moving from 0 to 1 and back once per second.
     */
    private float pulseValue;
    @Nullable
    private Rect currentPartRect;

    public FaceOverlay(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setColor(Color.GREEN);
        paint.setStyle(Paint.Style.STROKE);
        // Only the initial width; onDraw resets it on every frame.
        paint.setStrokeWidth(6f);
        startPulseAnimation();
    }

    private final void startPulseAnimation() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1000);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(animation -> updatePulseValue(FaceOverlay.this,animation));
        animator.start();

        // Kept so the attach and detach callbacks can start and cancel it.
        pulseAnimation = animator;
    }

    private static final void updatePulseValue(FaceOverlay overlay, ValueAnimator animator) {
        Object animatedValue = animator.getAnimatedValue();
        // The animator is built with ofFloat, so the value is a Float.
        overlay.pulseValue = (float) animatedValue;
        overlay.invalidate();
    }

    /**
     * Stops the endless redraws once detached; onAttachedToWindow starts the animator again, so
     * a reattached view keeps pulsing.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ValueAnimator pulseAnimation = this.pulseAnimation;
        if (pulseAnimation != null) {
            pulseAnimation.cancel();
        }

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        ValueAnimator pulseAnimation = this.pulseAnimation;
        // On first attach the animator is already running from the constructor; after a detach,
        // cancel leaves it unstarted, so it is started again here.
        if (pulseAnimation != null && !pulseAnimation.isStarted()) {
            pulseAnimation.start();
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        Rect partRect = this.currentPartRect;
        if (partRect != null) {
            // Scale the highlight box up to 10% with the pulse
            float scale = 1.0F + this.pulseValue * 0.1F;
            // Alpha runs from 150 to 255 and stroke from 4 to 6; for example pulse 0.5 gives alpha
            // 202, stroke 5 and a 100x40 box drawn as 105x42 around the same centre.
            this.paint.setAlpha((int)(150.0F + this.pulseValue * 105.0F));
            this.paint.setStrokeWidth(4.0F + this.pulseValue * 2.0F);
            float centerX = partRect.exactCenterX();
            float centerY = partRect.exactCenterY();
            float width = (float)partRect.width() * scale;
            float height = (float)partRect.height() * scale;
            float left = centerX - width / 2.0F;
            float top = centerY - height / 2.0F;

            // Coordinates are truncated to int, so the drawn box can be off by under a pixel.
            canvas.drawRect(new Rect((int)left, (int)top, (int)(left + width), (int)(top + height)), this.paint);
        }
    }



    /**
     * Null removes the outline; any rect is drawn at once, since onDraw reads the latest value.
     */
    public final void setPartRect(@Nullable Rect rect) {
        this.currentPartRect = rect;
        this.invalidate();
    }
}
