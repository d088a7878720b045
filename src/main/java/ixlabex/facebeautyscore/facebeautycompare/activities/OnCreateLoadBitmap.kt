/*
 * Decodes the image at the activity's path string through GetMyBitmap, with sampling and rotation,
 * and stores it as the bitmap that the scoring code reads.
 */
package ixlabex.facebeautyscore.facebeautycompare.activities

import android.net.Uri

import ixlabex.facebeautyscore.facebeautycompare.Models.GetMyBitmap

class OnCreateLoadBitmap(private val activity: SymmetryAnalysisActivity) {
    suspend fun run() {
        val bitmapLoading  = GetMyBitmap();
        val path = Uri.parse(activity.path)
        activity.bitmap = bitmapLoading.handleSamplingAndRotationBitmap(activity, path)
    }
}
