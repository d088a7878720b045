/*
 * Paints a 200 by 200 green square into the top-left corner of a caller's bitmap, doing all the
 * work inside the constructor. The constructor wraps the bitmap in a Canvas and calls draw, which
 * runs onDraw on that canvas at once. onDraw then round-trips the bitmap through PNG bytes and
 * keeps the decoded copy in bitmapMutable.
 */
package ixlabex.facebeautyscore.facebeautycompare.Classes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class CanvasToBitmap extends View {
    Bitmap bitmapMutable;
    Paint paint = new Paint();
    Rect mRect = new Rect();

    public CanvasToBitmap(Context context, Bitmap bitmapMutable) {

        super(context);
        this.bitmapMutable = bitmapMutable;

        // Canvas needs a mutable bitmap here; an immutable one makes this constructor throw.
        Canvas canvas = new Canvas(this.bitmapMutable); //make canvas by using bitmap

        draw(canvas);

    }

    @Override
    public void onDraw(Canvas canvas) {
        mRect.set(0, 0, 200, 200);
        paint.setColor(Color.GREEN);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(mRect, paint);
        canvas.setBitmap(bitmapMutable);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            bitmapMutable.compress(Bitmap.CompressFormat.PNG, 100, bytes);
            bitmapMutable = BitmapFactory.decodeStream(new ByteArrayInputStream(bytes.toByteArray()));
            bytes.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
