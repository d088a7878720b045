package ixlabex.facebeautyscore.facebeautycompare.activities

import com.google.mlkit.vision.face.Face

import unnamed.jr3

/**
 * Every holder's a is overwritten, and activity.bitmap must already be set or the !! throws.
 */
fun scoreRightSideFeatures(eyebrowData: jr3, activity: SelectedFaceSymmetryActivity, face: Face,nosedata:jr3, lipData:jr3, eyedata: jr3) {
    eyebrowData.a = activity.rightEybrowScore(face, activity.bitmap!!)
    nosedata.a = activity.noseSymmertyDetail(face)
    lipData.a = activity.calculateLipSymmetryScore(face, activity.bitmap!!)
    eyedata.a = activity.calculateEyesSymmetryScore(face, activity.bitmap!!)
}
