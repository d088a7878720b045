package ixlabex.facebeautyscore.facebeautycompare.activities

import android.graphics.Bitmap
import android.net.Uri

import unnamed.jr3

class OnCreateShareImage(
    private val uri: jr3<Uri?>,
    private val activity: SymmetryAnalysisActivity, private val bitmap: Bitmap
) {

    /**
     * Stores whatever getmageToShare returns, null included; OnCreateShare puts it in the intent.
     */
    fun run() {
        uri.a = activity.getmageToShare(bitmap)
    }

}
