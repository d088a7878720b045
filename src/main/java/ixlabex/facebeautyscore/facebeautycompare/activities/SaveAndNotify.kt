/*
 * Saves a screenshot of the activity's rootmain view to the file from UtilClass.createDir. The
 * write runs on the IO dispatcher, and a toast follows only if it succeeded.
 */
package ixlabex.facebeautyscore.facebeautycompare.activities

import android.graphics.Bitmap
import android.widget.Toast

import ixlabex.facebeautyscore.facebeautycompare.Classes.UtilClass

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import kotlin.jvm.internal.Ref

suspend fun saveAndNotify(activity: SelectedFaceSymmetryActivity, isFileSaved: Ref.BooleanRef) {
    val file = UtilClass.createDir(activity)
    val bitmap: Bitmap = activity.getScrollViewScreenshot(activity.binding!!.rootmain)
    withContext(Dispatchers.IO) {
        saveScreenshotToFile(file, bitmap, activity, isFileSaved)
    }
    // This flag is set to true only after a write that did not throw, so a failed save shows
    // nothing.
    if(isFileSaved.element) {
        Toast.makeText(activity, "File Saved", Toast.LENGTH_SHORT).show()
    }}
