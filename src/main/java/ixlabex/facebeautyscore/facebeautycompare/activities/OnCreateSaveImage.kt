/*
 * Writes a bitmap to the given file as a JPEG at quality 100. It then asks the media scanner to
 * index the file and raises the shared flag only when writing succeeds.
 */
package ixlabex.facebeautyscore.facebeautycompare.activities

import android.graphics.Bitmap
import android.media.MediaScannerConnection

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import kotlin.jvm.internal.Ref

class OnCreateSaveImage(private val file: File, private val bitmap: Bitmap, private val activity: SymmetryAnalysisActivity, private val isFileSaved: Ref.BooleanRef) {

    fun run() {
        try {
            val myBitmap = file
            val out = FileOutputStream(myBitmap)
            // finally closes the stream even if compress or flush throws, and an IOException from
            // close is also caught below.
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                out.flush()
            } finally {
                out.close()
            }
            MediaScannerConnection.scanFile(activity, arrayOf(file.getAbsolutePath()), arrayOf("image/jpeg"), null)
            isFileSaved.element = true
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}
