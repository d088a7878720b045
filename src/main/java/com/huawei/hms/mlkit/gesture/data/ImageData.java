/*
 * Holds one camera frame or bitmap for gesture processing: pixel bytes plus width, height,
 * rotation and image format. The byte array is copied both in the constructor and in getBuffer,
 * while the bitmap is kept by reference.
 */
package com.huawei.hms.mlkit.gesture.data;

import android.graphics.Bitmap;
import android.util.Log;

import java.util.Arrays;

public class ImageData {
    public static final String TAG = "ImageData";
    public int width;
    public int height;
    public byte[] buffer;
    public int rotation;
    public Bitmap bitmap;
    public int format;

    /**
     * A null buffer leaves the buffer field null, and a null bitmap leaves the bitmap field null
     * as well.
     */
    public ImageData(byte[] buffer, int width, int height, int rotation, int format, Bitmap bitmap) {
        if (buffer != null) {
            this.buffer = Arrays.copyOf(buffer, buffer.length);
        }
        this.height = height;
        this.width = width;
        this.format = format;
        this.rotation = rotation;
        if (bitmap != null) {
            this.bitmap = bitmap;
        }
    }

    /**
     * Rejects a null buffer by logging and returning null, so callers must check the result before
     * use.
     */
    public static ImageData createFromFrame(byte[] buffer, int width, int height, int rotation, int format, Bitmap bitmap) {
        if (buffer == null) {
            Log.e(TAG, "Create gesture ImageData failed, byte array is null!");
            return null;
        }
        return new ImageData(buffer, width, height, rotation, format, bitmap);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Returns an empty array rather than null when no buffer was stored.
     */
    public byte[] getBuffer() {
        byte[] buf;
        if (buffer == null) {
            buf = new byte[0];
        } else {
            buf = Arrays.copyOf(this.buffer, this.buffer.length);
        }
        return buf;
    }

    public int getFormat() {
        return format;
    }

    public int getHeight() {
        return height;
    }

    public int getRotation() {
        return rotation;
    }

    public int getWidth() {
        return width;
    }

}
