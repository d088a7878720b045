package ixlabex.facebeautyscore.facebeautycompare.activities

import android.util.Log

import com.google.mlkit.vision.face.Face

import unnamed.et2
import unnamed.jr3
import unnamed.ly
import unnamed.y11

suspend fun calculateSumOfAllParts(eyebrowData: jr3,noseDetail: jr3, lipsDetail: jr3,
                                   eyesData: jr3, activity: SelectedFaceSymmetryActivity, face: Face) {
        // The holders are filled inside this block and read right after it, so the sum needs it
        // finished.
        ly.g(y11.b()) {
        scoreRightSideFeatures(eyebrowData,activity,face,noseDetail, lipsDetail,eyesData)
    }
    // Each holder must hold a SymmetricalData with a non-null score. For example, 40+30+35+45 =
    // 150, and dividing by 3 gives 50.
    var sumOfAllPart = (
            (eyebrowData.a as SelectedFaceSymmetryActivity.SymmetricalData).score!!
                    +(noseDetail.a as SelectedFaceSymmetryActivity.SymmetricalData).score!!
                    + (lipsDetail.a as SelectedFaceSymmetryActivity.SymmetricalData).score!!
                    + (eyesData.a as SelectedFaceSymmetryActivity.SymmetricalData).score!!
                    ) / 3
        Log.d("XYZ", "   sumOfAllPart--1::" + sumOfAllPart)
        Log.d("XYZ", "   sumOfAllPart--2::" + Math.abs(Math.abs(sumOfAllPart)) * 0.75)
        // Scores above 100 are scaled down by a quarter
        sumOfAllPart = if (sumOfAllPart > 100) {
            // For example, 120 becomes 90.0 before it goes to et2.c.
            et2.c(Math.abs(Math.abs(sumOfAllPart)) * 0.75)
        } else {
            sumOfAllPart
        }
        Log.d("XYZ", "   sumOfAllPart::" + sumOfAllPart)
}
