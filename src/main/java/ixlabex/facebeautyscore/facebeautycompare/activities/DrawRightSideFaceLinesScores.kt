/*
 * Fills four shared holders with the right eyebrow, nose, lip and eye symmetry results for one
 * face, each computed by the activity from that face and its loaded bitmap.
 */
package ixlabex.facebeautyscore.facebeautycompare.activities

import com.google.mlkit.vision.face.Face

import kotlin.jvm.internal.Ref

/**
 * DrawRightSideFaceLinesTotal reads each Ref holder written here after run returns.
 */
class DrawRightSideFaceLinesScores(private val eyebrowData: Ref.ObjectRef<BaseSymmetryActivity.SymmetricalData?>,
                                   private val activity: SymmetryAnalysisActivity, private val face: Face, private val noseDetail: Ref.ObjectRef<BaseSymmetryActivity.SymmetricalData?>, private val lipsDetail: Ref.ObjectRef<BaseSymmetryActivity.SymmetricalData?>, private val eyesDetail: Ref.ObjectRef<BaseSymmetryActivity.SymmetricalData?>) {

    /**
     * activity.bitmap must already be set, or the !! calls throw before all holders are filled.
     */
    suspend fun run() {
        eyebrowData.element = activity.rightEybrowScore(face, activity.bitmap!!)
        noseDetail.element = activity.noseSymmertyDetail(face)
        lipsDetail.element = activity.calculateLipSymmetryScore(face=face, bitmap = activity.bitmap!!)
        eyesDetail.element = activity.calculateEyesSymmetryScore(face, activity.bitmap!!)

    }
}
