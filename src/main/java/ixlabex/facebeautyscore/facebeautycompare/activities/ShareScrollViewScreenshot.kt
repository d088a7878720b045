package ixlabex.facebeautyscore.facebeautycompare.activities

import android.content.Intent
import android.os.Parcelable

import ixlabex.facebeautyscore.facebeautycompare.R

import unnamed.jr3
import unnamed.ly
import unnamed.y11

suspend fun shareScrollViewScreenshot(activity: SelectedFaceSymmetryActivity) {
    val imgPath = jr3()
    // The screenshot is taken first, and binding must be non-null here.
    val bitmap = activity.getScrollViewScreenshot(activity.binding!!.rootmain)
    // imgPath.a is set inside this block and becomes the shared stream below.
    ly.g(y11.b()) {
        captureScreenshotToShare(imgPath,activity,bitmap)
    }
    val i = Intent(Intent.ACTION_SEND)
    // The cast lets null through, but a non-Parcelable value throws ClassCastException.
    i.putExtra(Intent.EXTRA_STREAM, imgPath.a as Parcelable?)
    i.putExtra(Intent.EXTRA_SUBJECT, activity.applicationContext.resources.getString(R.string.app_name))
    i.putExtra(Intent.EXTRA_TEXT, "Download " +
            activity.applicationContext.resources.getString(R.string.app_name)
            +" application from " +
            "  - https://play.google.com/store/apps/details?id=" + activity.packageName)
    i.type = "image/png"
    activity.startActivity(Intent.createChooser(i, "Share Via"))
}
