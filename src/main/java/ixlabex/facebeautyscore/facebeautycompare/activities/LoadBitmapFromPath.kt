/*
 * Loads the image named by activity.path, with GetMyBitmap's sampling and rotation handling, into
 * activity.bitmap, which the scoring calls later read.
 */
package ixlabex.facebeautyscore.facebeautycompare.activities

import android.net.Uri

import ixlabex.facebeautyscore.facebeautycompare.Models.GetMyBitmap

fun loadBitmapFromPath(activity: SelectedFaceSymmetryActivity) {
    val getMyBitmap = GetMyBitmap()
    val selectedImage = Uri.parse(activity.path)
    activity.bitmap = getMyBitmap.handleSamplingAndRotationBitmap(activity, selectedImage)

}
