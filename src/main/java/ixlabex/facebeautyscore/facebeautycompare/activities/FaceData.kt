package ixlabex.facebeautyscore.facebeautycompare.activities

/**
 * Facial feature data
 */
data class FaceData(
    val leftEye: FacePart?,
    val rightEye: FacePart?,
    val nose: FacePart?,
    val mouth: FacePart?,
    val leftEyebrow: FacePart?,
    val rightEyebrow: FacePart?,
    val smileProbability: Float?,
    val leftEyeOpenProbability: Float?,
    val rightEyeOpenProbability: Float?
)
