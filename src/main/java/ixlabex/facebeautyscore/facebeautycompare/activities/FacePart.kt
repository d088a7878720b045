/*
 * Holds one detected facial part with its type, bounding rectangle and confidence, and can rebuild
 * it with other bounds.
 */
package ixlabex.facebeautyscore.facebeautycompare.activities

import android.graphics.Rect

/**
 * Represents a detected facial part
 */
data class FacePart(
    val type: FacePartType,
    val bounds: Rect,
    val confidence: Float
) {
    /**
     * Keeps type and confidence but stores the given Rect instance itself, so later changes to
     * that Rect show in the result.
     */
    fun copy(rect: Rect = bounds): FacePart =
        FacePart(type, rect, confidence)
}
