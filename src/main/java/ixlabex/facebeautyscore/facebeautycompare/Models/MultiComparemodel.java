/*
 * Pairs a bitmap with a beauty score. Sorting a list of these with compareTo puts higher scores
 * first. Java serialization skips the transient bitmap field by default, so writeObject and
 * readObject carry it as length-prefixed PNG bytes after the score.
 */
package ixlabex.facebeautyscore.facebeautycompare.Models;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class MultiComparemodel implements Serializable,  Comparable<MultiComparemodel> {

    transient Bitmap bitmap;
    float beautyScore;


    public MultiComparemodel() {

    }

    public MultiComparemodel(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public MultiComparemodel(Bitmap bitmap, float beautyScore) {
        this.bitmap = bitmap;
        this.beautyScore = beautyScore;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public float getBeautyScore() {
        return beautyScore;

    }

    public void setBeautyScore(float beautyScore) {
        this.beautyScore = beautyScore;

    }

    /**
     * Reverses float order: with scores 8.0 and 7.5, the 8.0 object compares as smaller, so it
     * sorts first; equal or NaN scores give 0.
     */
    public int compareTo(MultiComparemodel simpleObject) {
        if (simpleObject.beautyScore > this.beautyScore) {
            return 1;
        } if (simpleObject.beautyScore < this.beautyScore) {
            return -1;
        } else {
            return 0;
        }
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        // A length of -1 marks a missing bitmap, so readObject skips decoding.
        if (bitmap == null) {
            out.writeInt(-1);
            return;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument 100 is ignored.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        out.writeInt(bytes.size());
        bytes.writeTo(out);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        int length = in.readInt();
        if (length >= 0) {
            byte[] data = new byte[length];
            in.readFully(data);
            // Yields null if the bytes cannot be decoded.
            bitmap = BitmapFactory.decodeByteArray(data, 0, length);
        }
    }
}
