/*
 * Saves the rendered result card. The card view becomes a bitmap on the calling context,
 * OnCreateSaveImage writes it on the IO dispatcher, and a toast appears only when the shared flag
 * reports success.
 */
package ixlabex.facebeautyscore.facebeautycompare.activities

import android.widget.Toast

import ixlabex.facebeautyscore.facebeautycompare.Classes.UtilClass

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import kotlin.jvm.internal.Ref

class OnCreateSave(private val activity: SymmetryAnalysisActivity, private val isFileSaved: Ref.BooleanRef) {

    suspend fun run() {
        val file = UtilClass.createDir(activity)
        val bitmap =  UtilClass.convertViewToBitmap(activity.binding!!.layoutCardRoot)

        withContext(Dispatchers.IO) {
            OnCreateSaveImage(file, bitmap, activity, isFileSaved).run()
        }
        if (isFileSaved.element) Toast.makeText(activity, "File Saved", Toast.LENGTH_SHORT).show()

    }
}
