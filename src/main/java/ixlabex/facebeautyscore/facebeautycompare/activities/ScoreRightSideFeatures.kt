/*
 * Runs four activity scoring methods, in order, on the face and the activity's bitmap. Each result
 * goes into its matching reference for calculateSumOfAllParts to read.
 */
package ixlabex.facebeautyscore.facebeautycompare.activities

import com.google.mlkit.vision.face.Face

import kotlin.jvm.internal.Ref

fun scoreRightSideFeatures(eyebrowData: Ref.ObjectRef<Any?>, activity: SelectedFaceSymmetryActivity, face: Face,nosedata:Ref.ObjectRef<Any?>, lipData:Ref.ObjectRef<Any?>, eyedata: Ref.ObjectRef<Any?>) {
    eyebrowData.element = activity.rightEybrowScore(face, activity.bitmap!!)
    nosedata.element = activity.noseSymmertyDetail(face)
    lipData.element = activity.calculateLipSymmetryScore(face, activity.bitmap!!)
    eyedata.element = activity.calculateEyesSymmetryScore(face, activity.bitmap!!)
}
