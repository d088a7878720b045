/*
 * mCropRect holds the window in bitmap pixels. It is placed once per setImageBitmap, and after
 * that only its offset changes, by touch deltas divided by the fit scale. onDraw and onTouchEvent
 * both recompute the fit through fitImage, so a change in view size needs no extra handling.
 * mDrawCropRect is the view-space copy that exists only for drawing. The ratio settings must be
 * set before setImageBitmap to take effect.
 */
package ixlabex.facebeautyscore.facebeautycompare.shapeCropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a bitmap fitted to the view with a crop window over it. The window starts as the largest
 * centred rectangle of the aspect ratio (the whole image when the ratio is not fixed) and is moved
 * by dragging. The window is kept in bitmap pixels, so getCroppedImage does not depend on layout.
 */
public class CropImageView extends View {

    public enum CropShape {
        RECTANGLE
    }

    private Bitmap mBitmap;
    /**
     * Kept inside the bitmap bounds by the clamping in onTouchEvent.
     */
    private final RectF mCropRect = new RectF();
    private final RectF mImageRect = new RectF();
    private final RectF mDrawCropRect = new RectF();
    private boolean mFixAspectRatio;
    private int mAspectRatioX = 1;
    private int mAspectRatioY = 1;
    private CropShape mCropShape = CropShape.RECTANGLE;
    private final Paint mShadePaint = new Paint();
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Updated on every event, including ACTION_DOWN, so the first move is measured from where the
     * finger went down.
     */
    private float mLastX;
    private float mLastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mShadePaint.setColor(Color.argb(119, 0, 0, 0));
        mBorderPaint.setColor(Color.WHITE);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void setFixedAspectRatio(boolean fixAspectRatio) {
        mFixAspectRatio = fixAspectRatio;
    }

    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        mAspectRatioX = aspectRatioX;
        mAspectRatioY = aspectRatioY;
    }

    public void setCropShape(CropShape cropShape) {
        mCropShape = cropShape;
    }

    public void setImageBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        if (mFixAspectRatio) {
            // Example: a 4000x3000 bitmap with ratio 1:1 gives 4/3 > 1, so width becomes 3000 and
            // the window is 3000x3000 at left 500, top 0. A 3000x4000 bitmap takes the else
            // branch: height 3000, top 500.
            float ratio = (float) mAspectRatioX / mAspectRatioY;
            if (width / height > ratio) {
                width = height * ratio;
            } else {
                height = width / ratio;
            }
        }
        float left = (bitmap.getWidth() - width) / 2;
        float top = (bitmap.getHeight() - height) / 2;
        mCropRect.set(left, top, left + width, top + height);
        invalidate();
    }

    // Scale from bitmap pixels to view pixels; also places the fitted image in mImageRect.
    private float fitImage() {
        // Example: a view of 1080x1500 and a bitmap of 4000x3000 give min(0.27, 0.5) = 0.27, so
        // the image is drawn 1080x810 at top (1500 - 810) / 2 = 345.
        float scale = Math.min((float) getWidth() / mBitmap.getWidth(), (float) getHeight() / mBitmap.getHeight());
        float left = (getWidth() - mBitmap.getWidth() * scale) / 2;
        float top = (getHeight() - mBitmap.getHeight() * scale) / 2;
        mImageRect.set(left, top, left + mBitmap.getWidth() * scale, top + mBitmap.getHeight() * scale);
        return scale;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap == null) {
            return;
        }
        float scale = fitImage();
        canvas.drawBitmap(mBitmap, null, mImageRect, null);
        // Maps bitmap coordinates to view coordinates as image origin plus coordinate times scale.
        mDrawCropRect.set(mImageRect.left + mCropRect.left * scale, mImageRect.top + mCropRect.top * scale,
                mImageRect.left + mCropRect.right * scale, mImageRect.top + mCropRect.bottom * scale);
        canvas.save();
        // The clip shades the whole image except the window, and restore lifts the clip before the
        // border is drawn.
        canvas.clipOutRect(mDrawCropRect);
        canvas.drawRect(mImageRect, mShadePaint);
        canvas.restore();
        canvas.drawRect(mDrawCropRect, mBorderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false before an image or a layout exists leaves the gesture unconsumed.
        if (mBitmap == null || getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float scale = fitImage();
            // Converts the finger's view-pixel movement into bitmap pixels, e.g. 27 view pixels at
            // scale 0.27 move the window 100 bitmap pixels.
            float dx = (event.getX() - mLastX) / scale;
            float dy = (event.getY() - mLastY) / scale;
            // Clamps the move so the window stays inside the bitmap; with left 500 and right 3500
            // on a 4000-wide bitmap, dx is limited to -500..500.
            dx = Math.max(-mCropRect.left, Math.min(dx, mBitmap.getWidth() - mCropRect.right));
            dy = Math.max(-mCropRect.top, Math.min(dy, mBitmap.getHeight() - mCropRect.bottom));
            mCropRect.offset(dx, dy);
            invalidate();
        }
        mLastX = event.getX();
        mLastY = event.getY();
        return true;
    }

    /**
     * The part of the bitmap under the crop window, scaled down to fit inside reqWidth x reqHeight
     * when larger. Null until a bitmap is set.
     */
    public Bitmap getCroppedImage(int reqWidth, int reqHeight) {
        if (mBitmap == null) {
            return null;
        }
        int left = Math.round(mCropRect.left);
        int top = Math.round(mCropRect.top);
        // Rounding both the left edge and the width can overshoot the bitmap's right edge, so the
        // width is capped at the pixels remaining; the floor of 1 keeps createBitmap from getting
        // a zero size.
        int width = Math.max(1, Math.min(Math.round(mCropRect.width()), mBitmap.getWidth() - left));
        int height = Math.max(1, Math.min(Math.round(mCropRect.height()), mBitmap.getHeight() - top));
        Bitmap cropped = Bitmap.createBitmap(mBitmap, left, top, width, height);
        // Example: a 3000x3000 crop with a requested size of 500x400 gives scale min(0.167, 0.133)
        // = 0.133, so the result is 400x400. Crops already inside the requested size are returned
        // unscaled.
        if (reqWidth > 0 && reqHeight > 0 && (width > reqWidth || height > reqHeight)) {
            float scale = Math.min((float) reqWidth / width, (float) reqHeight / height);
            cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(width * scale)),
                    Math.max(1, Math.round(height * scale)), true);
        }
        return cropped;
    }
}
