/*
 * Static helpers that paint a TextView's text with a LinearGradient shader set on its Paint, after
 * first setting the first color as the plain text color. Most of the gradients run from the origin
 * to the point (measured text width, text size), a diagonal across one line of text. The list
 * overloads apply the same gradient to each view, and all overloads except the two-color
 * single-view one catch and log any exception.
 */
package ixlabex.facebeautyscore.facebeautycompare.Classes;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.Log;
import android.widget.TextView;

import java.util.List;

public class Tvg {

    /**
     * The gradient runs from y=0 to y=textSize with x fixed, so the colors change down each line
     * of text. Colors are spread evenly because positions is null, and CLAMP extends the edge
     * colors beyond that range.
     */
    public static void changeHorizontal(TextView view, int[] colors) {
        try {
            view.setTextColor(colors[0]);
            LinearGradient linearGradient = new LinearGradient(0f, 0f,0, view.getTextSize(),
                    colors, null, Shader.TileMode.CLAMP);

            view.getPaint().setShader(linearGradient);
        }catch (Exception ex){
            Log.e(Tvg.class.getSimpleName(),ex.toString());

        }
    }
    public static void change(TextView view, int[] colors) {
        try {
            view.setTextColor(colors[0]);
            // The width is measured from the current text, so the gradient must be reapplied after
            // the text changes if it is to span the new text.
            LinearGradient linearGradient = new LinearGradient(0f, 0f,
                    view.getPaint().measureText(view.getText().toString()), view.getTextSize(),
                    colors, null, Shader.TileMode.CLAMP);

            view.getPaint().setShader(linearGradient);
        }catch (Exception ex){
            Log.e(Tvg.class.getSimpleName(),ex.toString());

        }
    }

    /**
     * One try wraps the whole loop, so an exception on one view skips all the views after it.
     */
    public static void change(List<TextView> views, int[] colors) {
        try {
            for (TextView view : views) {
                view.setTextColor(colors[0]);
                LinearGradient linearGradient = new LinearGradient(0f, 0f,
                        view.getPaint().measureText(view.getText().toString()), view.getTextSize(),
                        colors, null, Shader.TileMode.CLAMP);

                view.getPaint().setShader(linearGradient);
            }
        }catch (Exception ex){
            Log.e(Tvg.class.getSimpleName(),ex.toString());

        }
    }

    /**
     * This overload is not wrapped in a try, so exceptions such as one from a null view reach the
     * caller. Positions 0 and 1 pin startColor at the origin and endColor at the far corner.
     */
    public static void change(TextView view, int startColor, int endColor) {
        view.setTextColor(startColor);
        LinearGradient linearGradient = new LinearGradient(0f, 0f,
                view.getPaint().measureText(view.getText().toString()), view.getTextSize(),
                new int[]{startColor, endColor},
                new float[]{0, 1}, Shader.TileMode.CLAMP);

        view.getPaint().setShader(linearGradient);
    }

    public static void change(List<TextView> views, int startColor, int endColor) {
        try {
            for (TextView view : views) {
                view.setTextColor(startColor);
                LinearGradient linearGradient = new LinearGradient(0f, 0f,
                        view.getPaint().measureText(view.getText().toString()), view.getTextSize(),
                        new int[]{startColor, endColor},
                        new float[]{0, 1}, Shader.TileMode.CLAMP);

                view.getPaint().setShader(linearGradient);
            }
        }catch (Exception ex){
            Log.e(Tvg.class.getSimpleName(),ex.toString());

        }
    }
}
