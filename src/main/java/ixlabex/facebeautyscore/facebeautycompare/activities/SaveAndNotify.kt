package ixlabex.facebeautyscore.facebeautycompare.activities

import android.graphics.Bitmap
import android.widget.Toast

import ixlabex.facebeautyscore.facebeautycompare.Classes.UtilClass

import unnamed.gr3
import unnamed.ly
import unnamed.y11

suspend fun saveAndNotify(activity: SelectedFaceSymmetryActivity, isFileSaved: gr3) {
    val file = UtilClass.createDir(activity)
    val bitmap: Bitmap = activity.getScrollViewScreenshot(activity.binding!!.rootmain)
    ly.g(y11.b()) {
        saveScreenshotToFile(file, bitmap, activity, isFileSaved)
    }
    // The toast shows only when the flag was set during saving. A failed save shows nothing.
    if(isFileSaved.a) {
        Toast.makeText(activity, "File Saved", Toast.LENGTH_SHORT).show()
    }}
