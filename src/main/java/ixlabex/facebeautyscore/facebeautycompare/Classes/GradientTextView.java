/*
 * Attributes are read once in the constructor into three fields. The shader is rebuilt from those
 * fields on every size change, so the gradient's endpoints track the view's current width and
 * height. Until the first size change with at least two colours, the text paint keeps whatever
 * shader it already had.
 */
package ixlabex.facebeautyscore.facebeautycompare.Classes;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import ixlabex.facebeautyscore.facebeautycompare.R;

/**
 * A TextView whose text is painted with a LinearGradient over the colours of gt_color_list,
 * running towards gt_gradient_direction (left, right, up, bottom) and turned by gt_gradient_angle
 * degrees. Without at least two colours it draws like a plain TextView.
 */
public class GradientTextView extends AppCompatTextView {
    /**
     * Stays null when gt_color_list is unset, because the resource id then reads as 0 and no array
     * is loaded.
     */
    private int[] colors;
    /**
     * Rotation in degrees, default 0, applied about the view's centre after the endpoints are
     * chosen.
     */
    private float angle;
    private int direction;

    public GradientTextView(Context context) {
        this(context, null);
    }

    public GradientTextView(Context context, AttributeSet attrs) {
        // Passing the platform textViewStyle keeps the theme's normal TextView styling for this
        // view.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public GradientTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GradientTextView, defStyleAttr, 0);
        int colorList = a.getResourceId(R.styleable.GradientTextView_gt_color_list, 0);
        if (colorList != 0) {
            colors = getResources().getIntArray(colorList);
        }
        angle = a.getFloat(R.styleable.GradientTextView_gt_gradient_angle, 0f);
        // The default 1 has no case of its own in onSizeChanged and falls to the default branch, a
        // left-to-right run.
        direction = a.getInt(R.styleable.GradientTextView_gt_gradient_direction, 1);
        // All attribute reads must come before this recycle, since the TypedArray cannot be used
        // afterwards.
        a.recycle();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // LinearGradient with a colour array needs at least two colours, so a missing or
        // one-colour list leaves the paint as it is.
        if (colors == null || colors.length < 2) {
            return;
        }
        float x0 = 0f, y0 = 0f, x1 = 0f, y1 = 0f;
        switch (direction) {
            // With direction 0 and w 300, the gradient runs from x 300 to x 0, so the first colour
            // sits at the right edge.
            case 0: x0 = w; break;
            case 2: y0 = h; break;
            case 3: y1 = h; break;
            default: x1 = w; break;
        }
        // Null positions spread the colours evenly along the line. CLAMP repeats the end colours
        // past either endpoint.
        LinearGradient gradient = new LinearGradient(x0, y0, x1, y1, colors, null, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        // The pivot is the centre, so for w 200 and h 50 the line turns about (100, 25) and stays
        // over the text.
        matrix.setRotate(angle, w / 2f, h / 2f);
        gradient.setLocalMatrix(matrix);
        getPaint().setShader(gradient);
    }
}
