// Stand-in for the ScaleRatingBar library (com.willy.ratingbar, not served): a row of five stars
// that shows a rating, takes it from a touch, and reports changes to its listener.
package com.willy.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class BaseRatingBar extends View {

    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser);
    }

    /**
     * The star count is fixed at five here, while the library lets the number of stars be set from
     * code or layout.
     */
    private static final int NUM_STARS = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    private float rating;
    private int starWidth;
    private int starHeight;
    private Drawable emptyDrawable;
    private Drawable filledDrawable;
    private OnRatingChangeListener listener;

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        // The attrs reach only View and are never read here, so layout attributes for stars,
        // sizes, drawables or rating have no effect in this stub, unlike the library, which reads
        // them when it is built.
        super(context, attrs, defStyleAttr);
        int size = Math.round(40 * getResources().getDisplayMetrics().density);
        starWidth = size;
        starHeight = size;
        setClickable(true);
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        setRating(rating, false);
    }

    private void setRating(float newRating, boolean fromUser) {
        newRating = Math.max(0, Math.min(NUM_STARS, newRating));
        if (newRating == rating) {
            return;
        }
        rating = newRating;
        invalidate();
        if (listener != null) {
            listener.onRatingChange(this, rating, fromUser);
        }
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    public void setEmptyDrawable(Drawable drawable) {
        emptyDrawable = drawable;
        invalidate();
    }

    public void setFilledDrawable(Drawable drawable) {
        filledDrawable = drawable;
        invalidate();
    }

    public void setStarWidth(int width) {
        starWidth = width;
        requestLayout();
        invalidate();
    }

    public void setStarHeight(int height) {
        starHeight = height;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getPaddingLeft() + NUM_STARS * starWidth + getPaddingRight();
        int height = getPaddingTop() + starHeight + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /** A touch or drag sets the rating to the star under the finger, in whole stars. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            float x = event.getX() - getPaddingLeft();
            setRating((float) Math.ceil(x / starWidth), true);
            if (action == MotionEvent.ACTION_UP) {
                performClick();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < NUM_STARS; i++) {
            int left = getPaddingLeft() + i * starWidth;
            int top = getPaddingTop();
            float fill = Math.max(0, Math.min(1, rating - i));
            drawStar(canvas, left, top, false, 1);
            if (fill > 0) {
                drawStar(canvas, left, top, true, fill);
            }
        }
    }

    /** One star: the drawable when set, otherwise a plain five-point star; fill clips it from the left. */
    private void drawStar(Canvas canvas, int left, int top, boolean filled, float fill) {
        canvas.save();
        canvas.clipRect(left, top, left + starWidth * fill, top + starHeight);
        Drawable drawable = filled ? filledDrawable : emptyDrawable;
        if (drawable != null) {
            drawable.setBounds(left, top, left + starWidth, top + starHeight);
            drawable.draw(canvas);
        } else {
            float cx = left + starWidth / 2f;
            float cy = top + starHeight / 2f;
            float outer = Math.min(starWidth, starHeight) / 2f;
            starPath.reset();
            for (int p = 0; p < 10; p++) {
                double angle = Math.PI / 5 * p - Math.PI / 2;
                float r = p % 2 == 0 ? outer : outer * 0.4f;
                float px = cx + (float) (r * Math.cos(angle));
                float py = cy + (float) (r * Math.sin(angle));
                if (p == 0) {
                    starPath.moveTo(px, py);
                } else {
                    starPath.lineTo(px, py);
                }
            }
            starPath.close();
            paint.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setStrokeWidth(outer * 0.08f);
            paint.setColor(filled ? Color.rgb(255, 193, 7) : Color.LTGRAY);
            canvas.drawPath(starPath, paint);
        }
        canvas.restore();
    }
}
