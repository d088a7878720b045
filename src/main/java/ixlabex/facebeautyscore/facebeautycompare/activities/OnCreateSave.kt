package ixlabex.facebeautyscore.facebeautycompare.activities

import android.widget.Toast

import ixlabex.facebeautyscore.facebeautycompare.Classes.UtilClass

import unnamed.gr3
import unnamed.ly
import unnamed.y11

class OnCreateSave(private val activity: SymmetryAnalysisActivity, private val isFileSaved: gr3) {

    suspend fun run() {
        val file = UtilClass.createDir(activity)
        val bitmap =  UtilClass.convertViewToBitmap(activity.binding!!.layoutCardRoot)

        ly.g(y11.b()) {
            OnCreateSaveImage(file, bitmap, activity, isFileSaved).run()
        }
        // Shown only when OnCreateSaveImage set the flag; a failed write leaves it untouched.
        if (isFileSaved.a) Toast.makeText(activity, "File Saved", Toast.LENGTH_SHORT).show()

    }
}
