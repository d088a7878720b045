/*
 * Loads an image from a content Uri as a Bitmap reduced to roughly 1024 by 1024 and turned
 * upright. handleSamplingAndRotationBitmap opens the Uri three times: once to read only the
 * dimensions, once to decode pixels with the sample size computed from them, and once inside
 * rotateImageIfRequired to read the EXIF orientation. Any IOException leaves unchecked through
 * sneakyThrow.
 */
package ixlabex.facebeautyscore.facebeautycompare.Models;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;

public final class GetMyBitmap {
    /**
     * Takes the smaller rounded ratio of source to requested size, then raises it until the
     * decoded pixel count is at most twice the requested count. Example: 4000x3000 with 1024x1024
     * gives ratios 3 and 4, so 3; 12,000,000 / 9 = 1,333,333 is under the 2,097,152 cap, so 3
     * stays.
     */
    private final int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = Math.round((float)height / (float)reqHeight);
            int halfWidth = Math.round((float)width / (float)reqWidth);
            inSampleSize = halfHeight < halfWidth ? halfHeight : halfWidth;
            float totalPixels = (float)(width * height);

            float totalReqPixelsCap;
            for(totalReqPixelsCap = (float)(reqWidth * reqHeight * 2); totalPixels / (float)(inSampleSize * inSampleSize) > totalReqPixelsCap; ++inSampleSize) {
            }
        }

        return inSampleSize;
    }

    /**
     * Returns a new rotated copy and recycles the source, so the caller's bitmap is unusable
     * afterwards.
     */
    private final Bitmap rotateImage(Bitmap sourceBitmap, float degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap rotatedBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), matrix, true);
        rotatedBitmap.getClass();
        sourceBitmap.recycle();
        return rotatedBitmap;
    }
    /**
     * Rotates only for EXIF values 3, 6 and 8 (180, 90 and 270 degrees); mirrored or unknown
     * values, or a null stream, return img unchanged.
     */
    private final Bitmap rotateImageIfRequired(Context context, Bitmap img, Uri selectedImage) throws IOException {
        try (InputStream inputStream = context.getContentResolver().openInputStream(selectedImage)) {
        Bitmap result;
        if (inputStream != null) {
            ExifInterface exif = new ExifInterface(inputStream);
            // EXIF orientation tag, defaulting to normal
            switch (exif.getAttributeInt("Orientation", 1)) {
                case 3:
                    result = this.rotateImage(img, 180F);
                    return result;
                case 6:
                    result = this.rotateImage(img, 90F);
                    return result;
                case 8:
                    result = this.rotateImage(img, 270F);
                    return result;
            }
        }
        result = img;
        return result;
        }
    }
    public final Bitmap handleSamplingAndRotationBitmap(final Context context,
                                                        Uri selectedImage) {
        try {
            int reqHeight = 1024;
            int reqWidth = 1024;
            Uri imageUri = selectedImage;
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Bounds-only pass: fills outWidth and outHeight without allocating pixels, so a
            // second stream is needed for the real decode.
            options.inJustDecodeBounds = true;
            InputStream boundsStream = context.getContentResolver().openInputStream(imageUri);
            BitmapFactory.decodeStream(boundsStream, null, options);
            boundsStream.getClass();
            boundsStream.close();
            options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
            options.inJustDecodeBounds = false;
            Bitmap img = null;
            try (InputStream pixelStream = context.getContentResolver().openInputStream(selectedImage)) {
                img = BitmapFactory.decodeStream(pixelStream, null, options);
            }
            // A failed decode returns null without reading EXIF; otherwise the sampled bitmap may
            // be replaced by its rotation.
            return img != null ? rotateImageIfRequired(context, img, selectedImage) : img;
        } catch (IOException e) {
            // Callers cannot catch IOException by that type, since it is undeclared; they must
            // catch Exception or Throwable.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

}
