/*
 * Captures the activity's rootmain view and turns it into a shareable item on the IO dispatcher.
 * It then opens a share chooser with that item, a subject and download text.
 */
package ixlabex.facebeautyscore.facebeautycompare.activities

import android.content.Intent
import android.os.Parcelable
import android.widget.Toast

import ixlabex.facebeautyscore.facebeautycompare.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import kotlin.jvm.internal.Ref

suspend fun shareScrollViewScreenshot(activity: SelectedFaceSymmetryActivity) {
    val imgPath = Ref.ObjectRef<Any?>()
    val bitmap = activity.getScrollViewScreenshot(activity.binding!!.rootmain)
    // imgPath.element is set inside this block and becomes the shared stream below.
    withContext(Dispatchers.IO) {
        captureScreenshotToShare(imgPath,activity,bitmap)
    }
    // When getImageToShare returns nothing, the user is told to try again and no intent is sent.
    if (imgPath.element == null) {
        Toast.makeText(activity, activity.resources.getString(R.string.tryagain), Toast.LENGTH_SHORT).show()
        return
    }
    val i = Intent(Intent.ACTION_SEND)
    // The element is cast to Parcelable, so a non-null value of another type would throw here.
    i.putExtra(Intent.EXTRA_STREAM, imgPath.element as Parcelable?)
    i.putExtra(Intent.EXTRA_SUBJECT, activity.applicationContext.resources.getString(R.string.app_name))
    i.putExtra(Intent.EXTRA_TEXT, "Download " +
            activity.applicationContext.resources.getString(R.string.app_name)
            +" application from " +
            "  - https://play.google.com/store/apps/details?id=" + activity.packageName)
    i.type = "image/png"
    activity.startActivity(Intent.createChooser(i, "Share Via"))
}
