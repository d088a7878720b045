package ixlabex.facebeautyscore.facebeautycompare.activities

import com.google.mlkit.vision.face.Face

import unnamed.jr3

class DrawRightSideFaceLinesScores(private val eyebrowData: jr3<SymmetryAnalysisActivity.SymmetricalData?>,
                                   private val activity: SymmetryAnalysisActivity, private val face: Face, private val noseDetail: jr3<SymmetryAnalysisActivity.SymmetricalData?>, private val lipsDetail: jr3<SymmetryAnalysisActivity.SymmetricalData?>, private val eyesDetail: jr3<SymmetryAnalysisActivity.SymmetricalData?>) {

    /**
     * Fills all four holders that DrawRightSideFaceLinesTotal then reads with !!. activity.bitmap
     * must already be set, or the !! calls here throw.
     */
    suspend fun run() {
        eyebrowData.a = activity.rightEyebrowScore(face, activity.bitmap!!)
        noseDetail.a = activity.noseSymmertyDetail(face)
        lipsDetail.a = activity.calculateLipSymmetryScore(face=face, bitmap = activity.bitmap!!)
        eyesDetail.a = activity.calculateEyesSymmetryScore(face, activity.bitmap!!)

    }
}
