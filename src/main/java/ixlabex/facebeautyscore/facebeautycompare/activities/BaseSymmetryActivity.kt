/*
 * Scores the symmetry of one face part at a time from ML Kit contour points. Each public part
 * method measures widths and distances to the face bounding box in the detector's coordinates and
 * scales them by bitmap width over box width. It then turns them into a score, builds a text
 * summary, passes the rounded numbers to the subclass through updateData and returns them as
 * SymmetricalData. The nose path reads beautyscorebitmap, so a subclass sets it before
 * noseSymmertyDetail runs, and getSymmetricalStatus reads isfromsymmetric to pick its word list.
 * getImageToShare writes a bitmap to the cache and returns a FileProvider Uri for it.
 */
package ixlabex.facebeautyscore.facebeautycompare.activities

import android.graphics.Bitmap
import android.graphics.PointF
import android.net.Uri
import android.util.Log

import androidx.core.content.FileProvider

import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceContour

import ixlabex.facebeautyscore.facebeautycompare.Enums.ISFROMSYMMETRIC

import java.io.File
import java.io.FileOutputStream

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.round
import kotlin.math.sqrt

/**
 * The part scoring shared by SymmetryAnalysisActivity (whole face) and
 * SelectedFaceSymmetryActivity (one part). Each screen shows a part's values through its own
 * updateData.
 */
abstract class BaseSymmetryActivity : BaseActivity() {
    /**
     * Chooses the word list in getSymmetricalStatus; while it is null that method returns an empty
     * string.
     */
    protected var isfromsymmetric: ISFROMSYMMETRIC? = null
    /**
     * Read with !! by calculateNoseSymmetryScore for the image width, so it must hold a bitmap
     * before noseSymmertyDetail is called or that call throws.
     */
    protected var beautyscorebitmap: Bitmap? = null

    /**
     * Result of each part method: the rounded score and a multi-line text of the rounded measures,
     * or score 0 with a short not-found text when contours are missing.
     */
    data class SymmetricalData(
        val score: Int,
        val description: String
    )

    /**
     * Euclidean distance, computed in Double and narrowed to Float; points (0,0) and (3,4) give 5.
     */
    private fun calculateDistance1(point1: PointF, point2: PointF): Float {
        return sqrt((point1.x - point2.x).toDouble().pow(2.0) + (point1.y - point2.y).toDouble().pow(2.0)).toFloat()
    }

    /**
     * Both eye contours and their extreme points are read with !!, so a face without eye contours
     * throws NullPointerException here instead of returning a not-found result.
     */
    fun calculateEyesSymmetryScore(face: Face, bitmap: Bitmap): SymmetricalData {
        val leftEyeContour = face.getContour(FaceContour.LEFT_EYE)!!.points
        val rightEyeContour = face.getContour(FaceContour.RIGHT_EYE)!!.points

        // An eye's width is the spread of its contour's x values, in the detector's image
        // coordinates.
        val leftEyeWidth =
            leftEyeContour.maxByOrNull { it.x }!!.x - leftEyeContour.minByOrNull { it.x }!!.x
        val rightEyeWidth =
            rightEyeContour.maxByOrNull { it.x }!!.x - rightEyeContour.minByOrNull { it.x }!!.x

        // The left measure runs from the box's left edge to the left eye's largest-x point; the
        // right measure runs from the right eye's smallest-x point to the box's right edge.
        val distanceLeftToFace = leftEyeContour.maxByOrNull { it.x }!!.x - face.boundingBox.left
        val distanceFaceToRight = face.boundingBox.right - rightEyeContour.minByOrNull { it.x }!!.x

        // Puts lengths on the bitmap-width scale: a 1000 px wide bitmap with a 250 px box gives 4,
        // so a 30 px eye width becomes 120.
        val scaleFactor = bitmap.width / face.boundingBox.width().toFloat()

        val scaledLeftEyeWidth = leftEyeWidth * scaleFactor
        val scaledRightEyeWidth = rightEyeWidth * scaleFactor
        val scaledLeftDistance = distanceLeftToFace * scaleFactor
        val scaledRightDistance = distanceFaceToRight * scaleFactor

        Log.d("Debug", "Scaled Left Eye Width: $scaledLeftEyeWidth")
        Log.d("Debug", "Scaled Right Eye Width: $scaledRightEyeWidth")
        Log.d("Debug", "Scaled Left Distance: $scaledLeftDistance")
        Log.d("Debug", "Scaled Right Distance: $scaledRightDistance")

        val symmetryScore = calculateSymmetryScore(
            scaledLeftDistance, scaledRightDistance,
            scaledLeftEyeWidth, scaledRightEyeWidth
        )
        // Values are rounded twice over: kotlin round on a Float sends ties to even (2.5 gives 2),
        // while Math.round sends ties up (2.5 gives 3).
        var symmetryResult = ""

        Log.d("FaceAnalysis", "symmetryScore----: ${Math.round(symmetryScore)}")
        symmetryResult += ("Left Eye Width-> " + round(scaledLeftEyeWidth).toInt() + "\n\n" +
                "Right Eye Width-> " + round(scaledRightEyeWidth).toInt() + "\n\n" +
                "Face to Left Eye Distance-> " + round(scaledLeftDistance).toInt() + "\n\n" +
                "Face to Right Eye Distance-> " + round(scaledRightDistance).toInt())
        // The four measures go to the subclass in the same order as the text lines, with "Eyes"
        // naming the part.
        updateData(
            Math.round(symmetryScore),
            round(scaledLeftEyeWidth).toInt(),
            round(scaledRightEyeWidth).toInt(),
            round(scaledLeftDistance).toInt(),
            round(scaledRightDistance).toInt(),
            "Eyes"
        )
        return SymmetricalData(Math.round(symmetryScore), symmetryResult)
    }

    /**
     * Unlike the eye method, a missing or empty lip contour returns score 0 with "Nothing Found"
     * and never reaches updateData.
     */
    fun calculateLipSymmetryScore(face: Face, bitmap: Bitmap): SymmetricalData {
        val originalWidth = bitmap.width.toFloat()
        val bottomLipPoints = face.getContour(FaceContour.LOWER_LIP_BOTTOM)?.points
        val upperLipPoints = face.getContour(FaceContour.UPPER_LIP_TOP)?.points

        if (bottomLipPoints.isNullOrEmpty() || upperLipPoints.isNullOrEmpty()) {
            return SymmetricalData(
                score = 0,
                description = "Nothing Found"
            )
        }

        // The lip corners are the smallest-x and largest-x points of the lower lip bottom contour.
        val leftLipCorner = bottomLipPoints.minByOrNull { it.x }
        val rightLipCorner = bottomLipPoints.maxByOrNull { it.x }

        if (leftLipCorner == null || rightLipCorner == null) {
            return SymmetricalData(
                score = 0,
                description = "Nothing Found"
            )
        }

        // Height runs from the upper lip top's smallest y to the lower lip bottom's largest y; in
        // image coordinates y grows downward, so this is top to bottom.
        val topLipCornerY = upperLipPoints.minByOrNull { it.y }?.y ?: 0f
        val bottomLipCornerY = bottomLipPoints.maxByOrNull { it.y }?.y ?: 0f

        val lipWidth = rightLipCorner.x - leftLipCorner.x
        val lipHeight = bottomLipCornerY - topLipCornerY

        val faceBoundingBox = face.boundingBox
        // Distance from each corner to its own side of the box; equal values mean the mouth sits
        // centred in the box.
        val leftFaceBoundary = leftLipCorner.x - faceBoundingBox.left
        val rightFaceBoundary = faceBoundingBox.right - rightLipCorner.x

        val widthScaleFactor = originalWidth / faceBoundingBox.width()
        val heightScaleFactor = originalWidth / faceBoundingBox.height()

        val scaledLipWidth = lipWidth * widthScaleFactor
        val scaledLipHeight = lipHeight * heightScaleFactor

        val leftDistance = leftFaceBoundary * widthScaleFactor
        val rightDistance = rightFaceBoundary * widthScaleFactor

        // One point lost per scaled pixel of difference, truncated by toInt and clamped at 0:
        // distances 120 and 94.3 give 100 - 25 = 75, and a 130 px difference gives 0.
        val symmetryScore = max(0, 100 - abs(leftDistance - rightDistance).toInt())
        Log.d(
            "LipsSymmetry",
            "Lips Width: $scaledLipWidth,Lips Height: $scaledLipHeight" +
                    ", Left Distance: $leftDistance, Right Distance: $rightDistance"
        )
        var symmetryResult = ""

        // These lines use single line breaks, where the eye text leaves a blank line between
        // values.
        symmetryResult += ("Lip Width-> " + round(scaledLipWidth).toInt() + "\n" +
                "Lip Height-> " + round(scaledLipHeight).toInt() + "\n" +
                "Left distance from Face to Lip-> " + round(leftDistance).toInt() + "\n" +
                "Right distance from Face to Lip-> " + round(rightDistance).toInt() + "\n")
        updateData(
            symmetryScore,
            round(scaledLipWidth).toInt(),
            round(scaledLipHeight).toInt(),
            round(leftDistance).toInt(),
            round(rightDistance).toInt(),
            "Lip"
        )
        return SymmetricalData(
            score = symmetryScore,
            description = symmetryResult
        )
    }

    /**
     * Scores nose centring from the nose bottom's extreme x points. The way the lips are scored,
     * but without a clamp. It takes the image width from beautyscorebitmap rather than a parameter
     * and returns 0 when either contour is missing or empty.
     */
    private fun calculateNoseSymmetryScore(face: Face): Int {
        val originalWidth = beautyscorebitmap!!.width.toFloat()

        val noseWingPoints = face.getContour(FaceContour.NOSE_BOTTOM)?.points
        val noseCenterPoints = face.getContour(FaceContour.NOSE_BRIDGE)?.points

        if (noseWingPoints.isNullOrEmpty() || noseCenterPoints.isNullOrEmpty()) return 0

        val leftNoseWing = noseWingPoints.minByOrNull { it.x }!!
        val rightNoseWing = noseWingPoints.maxByOrNull { it.x }!!

        val noseWidth = rightNoseWing.x - leftNoseWing.x
        val leftFaceBoundary = leftNoseWing.x - face.boundingBox.left
        val rightFaceBoundary = face.boundingBox.right - rightNoseWing.x

        val widthScaleFactor = originalWidth / face.boundingBox.width()
        val scaledNoseWidth = noseWidth * widthScaleFactor
        val leftDistance = leftFaceBoundary * widthScaleFactor
        val rightDistance = rightFaceBoundary * widthScaleFactor

        // The outer abs folds differences above 100 back up instead of clamping: a difference of
        // 30 gives 70, and one of 130 gives abs(100 - 130) = 30.
        val symmetryScore = abs(100 - abs(leftDistance - rightDistance).toInt())

        Log.d(
            "NoseSymmetry",
            "Nose Width: $scaledNoseWidth, Left Distance: $leftDistance, Right Distance: $rightDistance"
        )

        return symmetryScore
    }

    /**
     * diff adds the distance mismatch and the width mismatch; total is the range from the smallest
     * to the largest of all four values. Distances 100 and 90 with widths 40 and 44 give diff 14,
     * total 60, ratio 0.233 and a score near 76.7. Ratios above 1 fold back up through abs. When
     * all four values are equal, total is 0 and the ratio is NaN, which Math.round in the caller
     * turns into 0.
     */
    private fun calculateSymmetryScore(
        leftDistance: Float,
        rightDistance: Float,
        leftEyeWidth: Float,
        rightEyeWidth: Float
    ): Float {
        val diff = abs(leftDistance - rightDistance) + abs(leftEyeWidth - rightEyeWidth)
        val total = max(max(leftDistance, rightDistance), max(leftEyeWidth, rightEyeWidth)) -
                min(min(leftDistance, rightDistance), min(leftEyeWidth, rightEyeWidth))

        val asymmetryRatio: Float = diff / total
        val symmetryScore = abs((1.0f - asymmetryRatio) * 100.0f)
        Log.d("FaceAnalysis", "  symmetryScore===::" + abs(asymmetryRatio * 100))
        Log.d("FaceAnalysis", "  symmetryScore===::" + symmetryScore)
        return symmetryScore
    }

    /**
     * Five bands for each part: 90 to 100, the 80s, the 70s, the 60s, and everything else,
     * including values above 100. For ISFROM_EYES a score of 85 gives "Expressive" and 105 drops
     * to "Decent".
     */
    fun getSymmetricalStatus(score: Int): String {
        val symmetricalType = isfromsymmetric ?: return ""

        return when (symmetricalType) {
            ISFROMSYMMETRIC.ISFROM_EYEBROW -> {
                when {
                    score in 90..100 -> "Perfect"
                    score in 80..89 -> "Well Defined"
                    score in 70..79 -> "Balanced"
                    score in 60..69 -> "Groomed"
                    else -> "Elegant"
                }
            }

            ISFROMSYMMETRIC.ISFROM_EYES -> {
                when {
                    score in 90..100 -> "Mesmerizing"
                    score in 80..89 -> "Expressive"
                    score in 70..79 -> "Sparkling"
                    score in 60..69 -> "Elegant"
                    else -> "Decent"
                }
            }

            ISFROMSYMMETRIC.ISFROM_LIPS -> {
                when {
                    score in 90..100 -> "Elegant"
                    score in 80..89 -> "Aesthetic"
                    score in 70..79 -> "Graceful"
                    score in 60..69 -> "Well Shaped"
                    else -> "Charming"
                }
            }

            ISFROMSYMMETRIC.ISFROM_NOSE -> {
                when {
                    score in 90..100 -> "Perfect"
                    score in 80..89 -> "Gracefully"
                    score in 70..79 -> "Well Shaped"
                    score in 60..69 -> "Elegant"
                    else -> "Decent"
                }
            }

            else -> {
                // Any value not matched above takes this list.
                when {
                    score in 90..100 -> "Dazzling"
                    score in 80..89 -> "Impressive"
                    score in 70..79 -> "Charming"
                    score in 60..69 -> "Cute"
                    else -> "Nice"
                }
            }
        }
    }

    /**
     * Writes the bitmap as PNG to images/shared_image.png under the cache directory, replacing any
     * earlier file, and returns a content Uri from the provider whose authority is the package
     * name plus ".provider". PNG is lossless, so the quality 100 is ignored. Any exception is
     * logged and the result is null.
     */
    fun getImageToShare(temp: Bitmap): Uri? {
        val imageFolder = File(this.cacheDir, "images")
        var uri: Uri? = null
        try {
            imageFolder.mkdirs()
            val file = File(imageFolder, "shared_image.png")
            val stream = FileOutputStream(file)
            temp.compress(Bitmap.CompressFormat.PNG, 100, stream)
            stream.flush()
            stream.close()
            uri = FileProvider.getUriForFile(
                this,
                this.packageName + ".provider", file
            )
        } catch (e: Exception) {
            Log.e("ShareImage", "Could not prepare image for sharing", e)
        }
        return uri
    }

    /**
     * Measures the nose for display and takes the score from calculateNoseSymmetryScore. Returns 0
     * with "Not Found" before updateData when either contour is missing or empty.
     */
    fun noseSymmertyDetail(face: Face): SymmetricalData {

        // Get the nose bridge and nose bottom contour points
        val noseBridgeContour = face.getContour(FaceContour.NOSE_BRIDGE)?.points
        val noseBottomContour = face.getContour(FaceContour.NOSE_BOTTOM)?.points

        if (noseBottomContour.isNullOrEmpty() || noseBridgeContour.isNullOrEmpty()) {
            Log.e("FaceDetection", "Required contour points not found.")
            return SymmetricalData(0, "Not Found")
        }

        val topPoint = noseBridgeContour.first() // Top of the nose bridge (dorsum)
        val firstTop = noseBottomContour.first() // First point of the nose bottom
        val leftNostril = noseBottomContour.maxByOrNull { it.x } ?: noseBottomContour.last()
        val rightNostril = noseBottomContour.minByOrNull { it.x } ?: noseBottomContour.first()

        val rightNostrilRight = noseBottomContour.maxByOrNull { it.x } ?: noseBottomContour.last()
        val bottomPoint = noseBottomContour.maxByOrNull { it.y } ?: noseBottomContour.last() // Bottom of the nose tip

        // Calculate the height of the nose (from top of the nose bridge to the bottom of the nose)
        val noseHeight = calculateDistance1(topPoint, bottomPoint)
        Log.d("FaceDetection", "height of  nose-> $noseHeight pixels")

        // Both side widths start from the bridge point at index size / 2, which on an even count
        // is the later of the two middle points, e.g. index 2 of 4.
        val middlePointForWidth = noseBridgeContour[noseBridgeContour.size / 2] // Middle point of the nose bridge
        // leftWidth reaches the smallest-x nose bottom point and rightWidth the largest-x one, so
        // while the middle point lies between them their sum equals the nose bottom's x spread.
        val leftWidth = abs(middlePointForWidth.x - rightNostril.x)
        val rightWidth = abs(middlePointForWidth.x - rightNostrilRight.x)
        Log.d("FaceDetection", "leftWidth nose-> $leftWidth pixels")
        Log.d("FaceDetection", "rightWidth  nose-> $rightWidth pixels")

        val distanceFromLeft11 = calculateDistance1(firstTop, topPoint)
        val distanceFromLeft12 = calculateDistance1(leftNostril, topPoint)
        Log.d("FaceDetection", "Distance from left nostril to nose bridge: $distanceFromLeft11 pixels")
        Log.d("FaceDetection", "Distance from right nostril to nose bridge: $distanceFromLeft12 pixels")

        val noseAsymmetricScoreNew = calculateNoseSymmetryScore(face)

        val symmetricScore = noseAsymmetricScoreNew
        // The shown nose width is the sum of the two side widths.
        val lastOne = leftWidth + rightWidth

        var jj = "Left Nose Width-> ${round(leftWidth).toInt()}\n" +
                "Right Nose Width-> ${round(rightWidth).toInt()}\n" +
                "Nose Width-> ${round(lastOne).toInt()}\n" +
                "Nose Height-> ${round(noseHeight).toInt()}\n"

        // Here the third and fourth measures are total width and height, not side distances as for
        // the other parts.
        updateData(
            symmetricScore,
            round(leftWidth).toInt(),
            round(rightWidth).toInt(),
            round(lastOne).toInt(),
            round(noseHeight).toInt(),
            "Nose"
        )
        return SymmetricalData(symmetricScore, jj)
    }

    /**
     * Scores each eyebrow top contour by how centred it is in the face box and then compares the
     * two side scores. A missing contour does not throw: every measure for it falls back to 0.
     * With both contours missing, each side scores 100 and so does the result.
     */
    fun rightEybrowScore(face: Face, bitmap: Bitmap): SymmetricalData {
        val leftEyebrowContour = face.getContour(FaceContour.LEFT_EYEBROW_TOP)?.points
        val rightEyebrowContour = face.getContour(FaceContour.RIGHT_EYEBROW_TOP)?.points


        // Bottom and End are the smallest-x and largest-x points and Top is the largest-y point.
        // The height is therefore the y gap between the leftmost point and the lowest point on
        // screen.
        val leftEyebrowBottom = leftEyebrowContour?.minByOrNull { it.x }
        val leftEyebrowEnd = leftEyebrowContour?.maxByOrNull { it.x }
        val leftEyebrowTop = leftEyebrowContour?.maxByOrNull { it.y }

        // Handle nullable values with default fallback to zero
        val leftEyebrowHeight =
            leftEyebrowBottom?.y?.let { leftEyebrowTop?.y?.let { top -> abs(it - top) } } ?: 0f
        val leftEyebrowWidth =
            leftEyebrowEnd?.x?.let { leftEyebrowBottom?.x?.let { bottom -> abs(it - bottom) } }
                ?: 0f

        val boundingBox = face.boundingBox
        // From the box's left edge to the eyebrow's smallest-x point, and from its largest-x point
        // to the box's right edge.
        val distanceToLeftEdge =
            leftEyebrowBottom?.x?.let { bottomX -> bottomX - boundingBox.left } ?: 0f
        val distanceToRightEdge =
            leftEyebrowEnd?.x?.let { endX -> boundingBox.right - endX } ?: 0f

        // The Float divisor keeps the fraction. A 1000 px bitmap with a 300 px box gives 3.33,
        // and a box wider than the bitmap gives a value below 1.
        val scaleFactorX = bitmap.width / boundingBox.width().toFloat()
        // Heights scale by bitmap height over box height; widths and distances use the width
        // factor.
        val scaleFactorY = bitmap.height / boundingBox.height().toFloat()

        val scaledEyebrowWidth = leftEyebrowWidth * scaleFactorX
        val scaledEyebrowHeight = leftEyebrowHeight * scaleFactorY
        val scaledDistanceToLeft = distanceToLeftEdge * scaleFactorX
        val scaledDistanceToRight = distanceToRightEdge * scaleFactorX

        // gap between the inner end of the left eyebrow and the inner start of the right eyebrow
        val leftEyebrowInnerEnd = leftEyebrowContour?.maxByOrNull { it.x }
        val rightEyebrowInnerStart = rightEyebrowContour?.minByOrNull { it.x }
        // The gap is 0 when either contour is missing.
        val distanceBetweenEyebrowEnds =
            if (leftEyebrowInnerEnd != null && rightEyebrowInnerStart != null) {
                abs(rightEyebrowInnerStart.x - leftEyebrowInnerEnd.x)
            } else {
                0f
            }
        val scaledDistanceBetweenEyebrows =
            distanceBetweenEyebrowEnds * scaleFactorX
        Log.d("FaceAnalysis", "scaledEyebrowGap: $scaledDistanceBetweenEyebrows")
        // Per-side score as for the nose: 100 minus the truncated difference of the two edge
        // distances, folded by abs; edge distances 140 and 110 give 70.
        val leftEyebrowHeightForSymmetry = abs(100 - abs(scaledDistanceToLeft - scaledDistanceToRight).toInt())

        Log.d("FaceAnalysis", "Left Eyebrow Height: ${scaledEyebrowHeight.toInt()} pixels")
        Log.d("FaceAnalysis", "Left Eyebrow Width: ${scaledEyebrowWidth.toInt()} pixels")
        Log.d("FaceAnalysis", "Left Eyebrow Symmetry Score: ${leftEyebrowHeightForSymmetry}")


        val rightEyebrowBottom = rightEyebrowContour?.minByOrNull { it.x }
        val rightEyebrowEnd = rightEyebrowContour?.maxByOrNull { it.x }
        val rightEyebrowTop = rightEyebrowContour?.maxByOrNull { it.y }


        val rightEyebrowHeight =
            rightEyebrowBottom?.y?.let { rightEyebrowTop?.y?.let { top -> abs(it - top) } } ?: 0f
        val rightEyebrowWidth =
            rightEyebrowEnd?.x?.let { rightEyebrowBottom?.x?.let { bottom -> abs(it - bottom) } }
                ?: 0f

        val distanceToRightLeftEdge =
            rightEyebrowBottom?.x?.let { bottom -> bottom - boundingBox.left } ?: 0f
        val distanceToRightRightEdge =
            rightEyebrowEnd?.x?.let { end -> boundingBox.right - end } ?: 0f

        val scaledRightEyebrowWidth = rightEyebrowWidth * scaleFactorX
        val scaledRightEyebrowHeight = rightEyebrowHeight * scaleFactorY
        val scaledRightDistanceToLeft = distanceToRightLeftEdge * scaleFactorX
        val scaledRightDistanceToRight = distanceToRightRightEdge * scaleFactorX
        // The same per-side score for the right eyebrow.
        val sdgfg = abs(100 - abs(scaledRightDistanceToLeft - scaledRightDistanceToRight).toInt())

        Log.d(
            "FaceAnalysis",
            "Right Eyebrow Height: ${scaledRightEyebrowHeight.toInt()} pixels"
        )
        Log.d(
            "FaceAnalysis",
            "Right Eyebrow Width: ${scaledRightEyebrowWidth.toInt()} pixels"
        )
        Log.d("FaceAnalysis", "Right Eyebrow Symmetry Score: $sdgfg")
        Log.d(
            "FaceAnalysis",
            "Right Eyebrow Height: ${scaledRightEyebrowHeight.toInt()} pixels"
        )

        // Combines the two per-side scores. For example, left 90 and right 84 differ by 6, giving
        // 100 - 6 = 94.
        val combinedEyebrowSymmetryScore = Math.abs(100-abs(leftEyebrowHeightForSymmetry - sdgfg ))
        // The last line adds both widths and the gap, giving the span from the left eyebrow's
        // start to the right eyebrow's end.
        var jj = "Left Eyebrow Width-> ${round(scaledEyebrowWidth).toInt()}\n" +
                "Right Eyebrow Width-> ${round(scaledRightEyebrowWidth).toInt()}\n" +
                "Left Eyebrow End to Right Eyebrow Start Distance-> ${round(scaledDistanceBetweenEyebrows).toInt()}\n" +
                "Left Eyebrow Start to Right Eyebrow End Distance-> ${round(scaledRightEyebrowWidth + scaledDistanceBetweenEyebrows + scaledEyebrowWidth).toInt()}\n"

        Log.d("FaceAnalysis", " combinedEyebrowSymmetryScore: ${combinedEyebrowSymmetryScore.toInt() } pixels")
        updateData(
            combinedEyebrowSymmetryScore.toInt(),
            round(scaledEyebrowWidth).toInt(),
            round(scaledRightEyebrowWidth).toInt(),
            round(scaledDistanceBetweenEyebrows).toInt(),
            round(scaledRightEyebrowWidth + scaledDistanceBetweenEyebrows + scaledEyebrowWidth).toInt(),
            "Eyebrow"
        )
        return SymmetricalData(combinedEyebrowSymmetryScore.toInt(), jj)
    }

    /**
     * Receives one part's result: the score, four rounded measures whose meaning depends on the
     * part, and the part name "Eyes", "Lip", "Nose" or "Eyebrow".
     */
    protected abstract fun updateData(score: Int, i1: Int, i2: Int, i3: Int, i4: Int, value: String)
}
