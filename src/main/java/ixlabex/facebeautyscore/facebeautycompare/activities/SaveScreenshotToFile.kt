/*
 * Writes the bitmap to the given file as a full-quality JPEG, asks the media scanner to index it,
 * and reports success through the shared flag.
 */
package ixlabex.facebeautyscore.facebeautycompare.activities

import android.graphics.Bitmap
import android.media.MediaScannerConnection

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import kotlin.jvm.internal.Ref

fun saveScreenshotToFile(file: File, bitmap: Bitmap, activity: SelectedFaceSymmetryActivity, isFileSaved: Ref.BooleanRef) {
    try {
        FileOutputStream(file).use { os ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os)
            os.flush()
        }
        MediaScannerConnection.scanFile(
            activity, arrayOf(
                file.absolutePath
            ), arrayOf("image/jpeg"),
            null
        )
        // Reached only if writing did not throw; an IOException leaves the flag unchanged.
        isFileSaved.element = true
    } catch (e: IOException) {
        e.printStackTrace()
    }
}
