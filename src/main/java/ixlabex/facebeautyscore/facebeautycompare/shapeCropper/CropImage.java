/*
 * Holds the intent extra keys that the builder writes and CropImageActivity reads, so both sides
 * depend on these same constants. The caller builds a request, calls start, matches the request
 * code in onActivityResult and then reads the saved file back.
 */
package ixlabex.facebeautyscore.facebeautycompare.shapeCropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Entry point of the crop screen: CropImage.activity(uri) builds the request and start(activity)
 * opens CropImageActivity for result CROP_IMAGE_ACTIVITY_REQUEST_CODE. On Crop the screen saves
 * the cropped bitmap as the private file "currentCrop.png" and returns RESULT_OK.
 */
public final class CropImage {

    /**
     * Callers compare the requestCode in onActivityResult with this value.
     */
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;

    static final String CROP_IMAGE_EXTRA_SOURCE = "CROP_IMAGE_EXTRA_SOURCE";
    static final String CROP_IMAGE_EXTRA_FIX_ASPECT_RATIO = "CROP_IMAGE_EXTRA_FIX_ASPECT_RATIO";
    static final String CROP_IMAGE_EXTRA_ASPECT_RATIO_X = "CROP_IMAGE_EXTRA_ASPECT_RATIO_X";
    static final String CROP_IMAGE_EXTRA_ASPECT_RATIO_Y = "CROP_IMAGE_EXTRA_ASPECT_RATIO_Y";
    static final String CROP_IMAGE_EXTRA_SHAPE = "CROP_IMAGE_EXTRA_SHAPE";
    static final String CROP_IMAGE_EXTRA_REQUESTED_WIDTH = "CROP_IMAGE_EXTRA_REQUESTED_WIDTH";
    static final String CROP_IMAGE_EXTRA_REQUESTED_HEIGHT = "CROP_IMAGE_EXTRA_REQUESTED_HEIGHT";
    /**
     * Each crop replaces the previous file of this name in the app's private files; openFileInput
     * with the same name reads it back.
     */
    static final String CROP_IMAGE_FILE_NAME = "currentCrop.png";

    /**
     * Only static members are used, so no instances are allowed.
     */
    private CropImage() {
    }

    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    public static final class ActivityBuilder {
        private final Intent mIntent = new Intent();

        private ActivityBuilder(Uri source) {
            // The source Uri is the only extra always set. Every other extra falls back to the
            // activity's defaults: ratio not fixed, 1:1, the view's own shape, and 0 for the
            // requested size, which means no scaling.
            mIntent.putExtra(CROP_IMAGE_EXTRA_SOURCE, source);
        }

        public ActivityBuilder setFixAspectRatio(boolean fixAspectRatio) {
            mIntent.putExtra(CROP_IMAGE_EXTRA_FIX_ASPECT_RATIO, fixAspectRatio);
            return this;
        }

        public ActivityBuilder setAspectRatio(int aspectRatioX, int aspectRatioY) {
            // These values only shape the crop window when the fixed-ratio flag is true.
            mIntent.putExtra(CROP_IMAGE_EXTRA_ASPECT_RATIO_X, aspectRatioX);
            mIntent.putExtra(CROP_IMAGE_EXTRA_ASPECT_RATIO_Y, aspectRatioY);
            return this;
        }

        public ActivityBuilder setCropShape(CropImageView.CropShape cropShape) {
            mIntent.putExtra(CROP_IMAGE_EXTRA_SHAPE, cropShape);
            return this;
        }

        // The cropped image is scaled down to fit inside this size when it is larger.
        public ActivityBuilder setRequestedSize(int reqWidth, int reqHeight) {
            // A zero or negative value in either dimension turns the scaling off.
            mIntent.putExtra(CROP_IMAGE_EXTRA_REQUESTED_WIDTH, reqWidth);
            mIntent.putExtra(CROP_IMAGE_EXTRA_REQUESTED_HEIGHT, reqHeight);
            return this;
        }

        public void start(Activity activity) {
            // The target class is set only here, because the builder has no Context before start.
            mIntent.setClass(activity, CropImageActivity.class);
            activity.startActivityForResult(mIntent, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }
}
