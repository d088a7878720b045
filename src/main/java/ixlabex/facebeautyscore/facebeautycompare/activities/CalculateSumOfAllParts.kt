/*
 * Combines four face-feature symmetry scores into one integer. It first fills four shared
 * references on the IO dispatcher through scoreRightSideFeatures. It then reads each one back as
 * BaseSymmetryActivity.SymmetricalData and averages them.
 */
package ixlabex.facebeautyscore.facebeautycompare.activities

import android.util.Log

import com.google.mlkit.vision.face.Face

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

suspend fun calculateSumOfAllParts(eyebrowData: Ref.ObjectRef<Any?>,noseDetail: Ref.ObjectRef<Any?>, lipsDetail: Ref.ObjectRef<Any?>,
                                   eyesData: Ref.ObjectRef<Any?>, activity: SelectedFaceSymmetryActivity, face: Face): Int {
        // Suspends until all four references are filled, so the reads below run only after they
        // are set.
        withContext(Dispatchers.IO) {
        scoreRightSideFeatures(eyebrowData,activity,face,noseDetail, lipsDetail,eyesData)
    }
    // Four integer scores are divided by 3 with truncation. For example, 80+90+70+100=340 gives
    // 113, which the branch below turns into 85. A null score or another element type throws.
    var sumOfAllPart = (
            (eyebrowData.element as BaseSymmetryActivity.SymmetricalData).score!!
                    +(noseDetail.element as BaseSymmetryActivity.SymmetricalData).score!!
                    + (lipsDetail.element as BaseSymmetryActivity.SymmetricalData).score!!
                    + (eyesData.element as BaseSymmetryActivity.SymmetricalData).score!!
                    ) / 3
        Log.d("XYZ", "   sumOfAllPart--1::" + sumOfAllPart)
        Log.d("XYZ", "   sumOfAllPart--2::" + Math.abs(Math.abs(sumOfAllPart)) * 0.75)
        // Scores above 100 are scaled down by a quarter
        sumOfAllPart = if (sumOfAllPart > 100) {
            // For example, 120 becomes 90 before it is returned.
            (Math.abs(Math.abs(sumOfAllPart)) * 0.75).roundToInt()
        } else {
            sumOfAllPart
        }
        Log.d("XYZ", "   sumOfAllPart::" + sumOfAllPart)
        return sumOfAllPart
}
