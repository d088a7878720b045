package ixlabex.facebeautyscore.facebeautycompare.activities;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/** Test pictures for the face stand-in: skin-coloured ovals with dark eyes and brows and red lips. */
public final class DrawnFaces {

    private DrawnFaces() {
    }

    /** A w x h picture on a plain blue background with one face of height {@code faceHeight} centred on each x. */
    public static Bitmap picture(int w, int h, float faceHeight, float... centresX) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        c.drawColor(Color.rgb(40, 90, 160));
        for (float cx : centresX) {
            face(c, cx, h / 2f, faceHeight);
        }
        return bitmap;
    }

    private static void face(Canvas c, float cx, float cy, float faceHeight) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        float fw = faceHeight * 0.38f, fh = faceHeight / 2f;
        p.setColor(Color.rgb(225, 170, 140));
        c.drawOval(cx - fw, cy - fh, cx + fw, cy + fh, p);
        p.setColor(Color.rgb(30, 25, 20));
        for (int s = -1; s <= 1; s += 2) {
            float ex = cx + s * fw * 0.42f, ey = cy - fh * 0.2f;
            c.drawOval(ex - fw * 0.16f, ey - fh * 0.06f, ex + fw * 0.16f, ey + fh * 0.06f, p);
            c.drawRect(ex - fw * 0.22f, ey - fh * 0.26f, ex + fw * 0.22f, ey - fh * 0.19f, p);
        }
        p.setColor(Color.rgb(200, 30, 40));
        c.drawOval(cx - fw * 0.4f, cy + fh * 0.42f, cx + fw * 0.4f, cy + fh * 0.6f, p);
    }
}
