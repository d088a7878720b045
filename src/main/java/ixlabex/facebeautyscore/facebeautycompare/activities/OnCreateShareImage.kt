package ixlabex.facebeautyscore.facebeautycompare.activities

import android.graphics.Bitmap
import android.net.Uri

import kotlin.jvm.internal.Ref

class OnCreateShareImage(
    private val uri: Ref.ObjectRef<Uri?>,
    private val activity: SymmetryAnalysisActivity, private val bitmap: Bitmap
) {

    /**
     * Stores whatever getImageToShare returns, null included; OnCreateShare shares a non-null uri
     * and asks the user to try again on null.
     */
    fun run() {
        uri.element = activity.getImageToShare(bitmap)
    }

}
