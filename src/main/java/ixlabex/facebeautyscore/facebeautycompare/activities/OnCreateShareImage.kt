package ixlabex.facebeautyscore.facebeautycompare.activities

import android.graphics.Bitmap
import android.net.Uri

import kotlin.jvm.internal.Ref

class OnCreateShareImage(
    private val uri: Ref.ObjectRef<Uri?>,
    private val activity: SymmetryAnalysisActivity, private val bitmap: Bitmap
) {

    /**
     * Stores whatever getImageToShare returns, null included; OnCreateShare puts it in the intent.
     */
    fun run() {
        uri.element = activity.getImageToShare(bitmap)
    }

}
