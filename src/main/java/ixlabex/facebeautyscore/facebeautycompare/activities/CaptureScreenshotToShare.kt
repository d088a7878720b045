package ixlabex.facebeautyscore.facebeautycompare.activities

import android.graphics.Bitmap

import kotlin.jvm.internal.Ref

/**
 * The result lands in imgPath.element, which the caller reads after this returns.
 */
fun captureScreenshotToShare(imgPath: Ref.ObjectRef<Any?>, activity: SelectedFaceSymmetryActivity, bitmap: Bitmap) {
    imgPath.element = activity.getImageToShare(bitmap)
}
