package ixlabex.facebeautyscore.facebeautycompare.activities

import android.graphics.Bitmap

import unnamed.jr3

/**
 * The result lands in imgPath.a, which the caller reads after this returns.
 */
fun captureScreenshotToShare(imgPath: jr3, activity: SelectedFaceSymmetryActivity, bitmap: Bitmap) {
    imgPath.a = activity.getmageToShare(bitmap)
}
