package ixlabex.facebeautyscore.facebeautycompare.activities

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.ScrollView
import android.widget.Toast

import androidx.activity.enableEdgeToEdge
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceContour
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetectorOptions
import com.google.mlkit.vision.face.FaceLandmark
import com.google.mlkit.vision.pose.PoseDetection
import com.google.mlkit.vision.pose.defaults.PoseDetectorOptions

import ixlabex.facebeautyscore.facebeautycompare.Classes.Tvg
import ixlabex.facebeautyscore.facebeautycompare.Enums.ISFROMSYMMETRIC
import ixlabex.facebeautyscore.facebeautycompare.R
import ixlabex.facebeautyscore.facebeautycompare.databinding.ActivitySelectedFaceSymmetryBinding

import java.io.File
import java.io.FileOutputStream

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.round
import kotlin.math.sqrt

/**
 * Shows the symmetry result for one face part of an image passed in by path. It loads the image,
 * runs pose detection and then face detection, draws that part's guide lines over a copy and fills
 * the score panel.
 */
class SelectedFaceSymmetryActivity : BaseActivity() {
    private var isFrom: String? = "ISFROM_FACE"
    private var isFromGallery = true
    private var isfromsymmetric: ISFROMSYMMETRIC? = null
    private var beautyscorebitmap: Bitmap? = null
    private var symmetricScore: Int = 0

    var bitmap: Bitmap? = null
    var binding: ActivitySelectedFaceSymmetryBinding? = null
    var image: InputImage? = null
    var path: String? = null
    private var templateBitmapCopy: Bitmap? = null
    private var tempBitmap: Bitmap? = null
    /**
     * Holds a score and the multi-line text built for one part. The "Nothing Found" and "Not
     * Found" cases carry a score of 0.
     */
    data class SymmetricalData(
        val score: Int,
        val description: String
    )

    // return the distance between the two input points
    private fun calculateDistance(point1: PointF, point2: PointF): Float {
        /**
         * Plain Euclidean distance, so (0,0) to (3,4) is 5.
         */
        return sqrt((point1.x - point2.x).toDouble().pow(2.0) + (point1.y - point2.y).toDouble()
            .pow(2.0)).toFloat()
    }

    private fun calculateDistance1(point1: PointF, point2: PointF): Float {
        return sqrt((point1.x - point2.x).toDouble().pow(2.0) + (point1.y - point2.y).toDouble().pow(2.0)).toFloat()
    }

    private fun calculateEyebrowDistances(face: Face, bitmap: Bitmap) {
        rightEybrowScore(face, bitmap)
    }

    fun calculateEyesSymmetryScore(face: Face, bitmap: Bitmap): SymmetricalData {
        // These !! reads throw when an eye contour is absent; the caller in onCreate catches the
        // exception.
        val leftEyeContour = face.getContour(FaceContour.LEFT_EYE)!!.points
        val rightEyeContour = face.getContour(FaceContour.RIGHT_EYE)!!.points

        val leftEyeWidth =
            leftEyeContour.maxByOrNull { it.x }!!.x - leftEyeContour.minByOrNull { it.x }!!.x
        val rightEyeWidth =
            rightEyeContour.maxByOrNull { it.x }!!.x - rightEyeContour.minByOrNull { it.x }!!.x

        // Measures from the face box's left edge to the far side (largest x) of the left eye. The
        // right-side value mirrors this from the box's right edge to the right eye's smallest x.
        val distanceLeftToFace = leftEyeContour.maxByOrNull { it.x }!!.x - face.boundingBox.left
        val distanceFaceToRight = face.boundingBox.right - rightEyeContour.minByOrNull { it.x }!!.x

        // Rescales measurements as if the face box spanned the whole bitmap width. A 1000 px
        // bitmap with a 250 px box gives 4, so a 30 px eye becomes 120. The Float divisor keeps
        // the fraction here.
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
        var symmetryResult = ""

        Log.d("FaceAnalysis", "symmetryScore----: ${Math.round(symmetryScore)}")
        symmetryResult += ("Left Eye Width-> " + round(scaledLeftEyeWidth).toInt() + "\n\n" +
                "Right Eye Width-> " + round(scaledRightEyeWidth).toInt() + "\n\n" +
                "Face to Left Eye Distance-> " + round(scaledLeftDistance).toInt() + "\n\n" +
                "Face to Right Eye Distance-> " + round(scaledRightDistance).toInt())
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
     * Needs landmark mode. Compares the eye-to-eye span with the cheek-to-cheek span and throws if
     * any of the four landmarks is absent.
     */
    private fun calculateFaceSymmetryScore(face: Face): Float {
        val leftEye: PointF = face.getLandmark(FaceLandmark.LEFT_EYE)!!.position
        val rightEye: PointF = face.getLandmark(FaceLandmark.RIGHT_EYE)!!.position
        val leftCheek: PointF = face.getLandmark(FaceLandmark.LEFT_CHEEK)!!.position
        val rightCheek: PointF = face.getLandmark(FaceLandmark.RIGHT_CHEEK)!!.position
        val distanceLeftToRightEye = calculateDistance(leftEye, rightEye)
        val distanceLeftToRightCheek = calculateDistance(leftCheek, rightCheek)
        val symmetryScore = calculateSymmetry(distanceLeftToRightEye, distanceLeftToRightCheek)
        return normalizeSymmetryScore(symmetryScore)
    }

    fun calculateLipSymmetryScore(face: Face, bitmap: Bitmap): SymmetricalData {
        val originalWidth = bitmap.width.toFloat()
        val bottomLipPoints = face.getContour(FaceContour.LOWER_LIP_BOTTOM)?.points
        val upperLipPoints = face.getContour(FaceContour.UPPER_LIP_TOP)?.points

        // Missing or empty lip contours give score 0 and "Nothing Found" without calling
        // updateData, so the panel keeps its previous content.
        if (bottomLipPoints.isNullOrEmpty() || upperLipPoints.isNullOrEmpty()) {
            return SymmetricalData(
                score = 0,
                description = "Nothing Found"
            )
        }

        val leftLipCorner = bottomLipPoints.minByOrNull { it.x }
        val rightLipCorner = bottomLipPoints.maxByOrNull { it.x }

        if (leftLipCorner == null || rightLipCorner == null) {
            return SymmetricalData(
                score = 0,
                description = "Nothing Found"
            )
        }

        val topLipCornerY = upperLipPoints.minByOrNull { it.y }?.y ?: 0f
        val bottomLipCornerY = bottomLipPoints.maxByOrNull { it.y }?.y ?: 0f

        val lipWidth = rightLipCorner.x - leftLipCorner.x
        val lipHeight = bottomLipCornerY - topLipCornerY

        val faceBoundingBox = face.boundingBox
        val leftFaceBoundary = leftLipCorner.x - faceBoundingBox.left
        val rightFaceBoundary = faceBoundingBox.right - rightLipCorner.x

        val widthScaleFactor = originalWidth / faceBoundingBox.width()
        // Lip height is scaled by the bitmap width over the box height. A 1000 px wide bitmap with
        // a 400 px tall box gives 2.5.
        val heightScaleFactor = originalWidth / faceBoundingBox.height()

        val scaledLipWidth = lipWidth * widthScaleFactor
        val scaledLipHeight = lipHeight * heightScaleFactor

        val leftDistance = leftFaceBoundary * widthScaleFactor
        val rightDistance = rightFaceBoundary * widthScaleFactor

        // The score drops one point per pixel of scaled left/right imbalance. Distances 120 and
        // 135 give 100 - 15 = 85. toInt truncates the difference before the subtraction.
        val symmetryScore = abs(100 - abs(leftDistance - rightDistance).toInt())
        Log.d(
            "LipsSymmetry",
            "Lips Width: $scaledLipWidth,Lips Height: $scaledLipHeight" +
                    ", Left Distance: $leftDistance, Right Distance: $rightDistance"
        )
        var symmetryResult = ""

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

    private fun calculateNoseSymmetryScore(face: Face): Int {
        // Throws if called before onCreate has set beautyscorebitmap.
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

        // Same formula as for the lips. Scaled side distances of 200 and 210 give 100 - 10 = 90.
        val symmetryScore = abs(100 - abs(leftDistance - rightDistance).toInt())

        Log.d(
            "NoseSymmetry",
            "Nose Width: $scaledNoseWidth, Left Distance: $leftDistance, Right Distance: $rightDistance"
        )

        return symmetryScore
    }

    /**
     * Ratio of the two spans as a percentage. 60 and 80 give 1 - 20 / 80 = 0.75, which is 75, and
     * equal spans give 100.
     */
    private fun calculateSymmetry(dist1: Float, dist2: Float): Float {
        val score = 1 - abs(dist1 - dist2) / maxOf(dist1, dist2)
        return score * 100
    }

    private fun calculateSymmetryScore(
        leftDistance: Float,
        rightDistance: Float,
        leftEyeWidth: Float,
        rightEyeWidth: Float
    ): Float {
        // Sums the left/right imbalances and divides by the spread of all four values. For
        // distances 40 and 44 and widths 30 and 32: diff = 4 + 2 = 6, total = 44 - 30 = 14, ratio
        // 0.43, score about 57.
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
     * Clamps the box to the bitmap's bounds. An empty result returns the source bitmap itself
     * rather than a crop.
     */
    private fun cropBitmap(bitmap: Bitmap, boundingBox: RectF): Bitmap {
        val left = max(boundingBox.left.toInt(), 0)
        val top = max(boundingBox.top.toInt(), 0)
        val right = min(boundingBox.right.toInt(), bitmap.width)
        val bottom = min(boundingBox.bottom.toInt(), bitmap.height)

        val width = max(0, right - left)
        val height = max(0, bottom - top)

        if (width == 0 || height == 0) {
            Log.e("cropBitmap", "Invalid bounding box, returning original bitmap")
            return bitmap
        }
        return Bitmap.createBitmap(bitmap, left, top, width, height)
    }

    private fun drawContourLine(canvas: Canvas, points: List<PointF>?, paint: Paint) {
        if (points.isNullOrEmpty()) return
        val path = Path()
        // The path starts at the first point and is never closed, so the outline ends at the last
        // point. The first lineTo repeats the start point with zero length.
        path.moveTo(points[0].x, (points[0].y))
        for (point in points) {
            path.lineTo(point.x, (point.y))
        }
        canvas.drawPath(path, paint)
    }

    private fun drawEyeSymmetric(
        face: Face,
        canvas: Canvas,
        paint: Paint,
        originalWidth: Float,
        isPreview: Boolean
    ) {
        // Outlines and brackets are drawn only in preview. The score is computed either way, from
        // the activity's bitmap field.
        if (isPreview) {
            face.getContour(FaceContour.LEFT_EYE)?.points?.also { points ->
                drawContourLine(canvas, points, paint)
            }
            face.getContour(FaceContour.RIGHT_EYE)?.points?.also { points ->
                drawContourLine(canvas, points, paint)
            }

            var leftEyeMinX = Float.MAX_VALUE
            var leftEyeMaxX = Float.MIN_VALUE
            var rightEyeMinX = Float.MAX_VALUE
            var rightEyeMaxX = Float.MIN_VALUE

            face.getContour(FaceContour.LEFT_EYE)?.points?.let { points ->
                if (points.isNotEmpty()) {
                    var minY = Float.MAX_VALUE
                    var maxY = Float.MIN_VALUE
                    for (point in points) {
                        if (point.x < leftEyeMinX) leftEyeMinX = point.x
                        if (point.x > leftEyeMaxX) leftEyeMaxX = point.x
                        if (point.y < minY) minY = point.y
                        if (point.y > maxY) maxY = point.y
                    }
                    val padding = 2f
                    val adjustedLeftX = leftEyeMinX - padding
                    val adjustedRightX = leftEyeMaxX + padding
                    val bottomY = maxY + padding
                    // The bracket's depth equals the eye's padded height. minY 100 and maxY 120
                    // give bottomY 122 and extendedBottomY 122 + (122 - 98) = 146, so the bracket
                    // hangs below the eye.
                    val extendedBottomY = bottomY + (bottomY - (minY - padding))
                    canvas.drawLine(adjustedLeftX, bottomY, adjustedLeftX, extendedBottomY, paint)
                    canvas.drawLine(adjustedRightX, bottomY, adjustedRightX, extendedBottomY, paint)
                    canvas.drawLine(adjustedLeftX, extendedBottomY, adjustedRightX, extendedBottomY, paint)
                }
            }

            face.getContour(FaceContour.RIGHT_EYE)?.points?.let { points ->
                if (points.isNotEmpty()) {
                    var minY = Float.MAX_VALUE
                    var maxY = Float.MIN_VALUE
                    for (point in points) {
                        if (point.x < rightEyeMinX) rightEyeMinX = point.x
                        if (point.x > rightEyeMaxX) rightEyeMaxX = point.x
                        if (point.y < minY) minY = point.y
                        if (point.y > maxY) maxY = point.y
                    }
                    val padding = 2f
                    val adjustedLeftX = rightEyeMinX - padding
                    val adjustedRightX = rightEyeMaxX + padding
                    val bottomY = maxY + padding
                    val extendedBottomY = bottomY + (bottomY - (minY - padding))
                    canvas.drawLine(adjustedLeftX, bottomY, adjustedLeftX, extendedBottomY, paint)
                    canvas.drawLine(adjustedRightX, bottomY, adjustedRightX, extendedBottomY, paint)
                    canvas.drawLine(adjustedLeftX, extendedBottomY, adjustedRightX, extendedBottomY, paint)
                }
            }
            // horizontal line from the outer end of the right eye to the outer end of the right eyebrow
            val leftEyeInnermost = face.getContour(FaceContour.RIGHT_EYE)?.points?.maxByOrNull { it.x }
            val rightEyeInnermost = face.getContour(FaceContour.RIGHT_EYEBROW_TOP)?.points?.maxByOrNull { it.x }
            if (leftEyeInnermost != null && rightEyeInnermost != null) {
                val horizontalY = leftEyeInnermost.y
                canvas.drawLine(leftEyeInnermost.x, horizontalY, rightEyeInnermost.x, horizontalY, paint)
            }

            // horizontal line from the outer end of the left eyebrow to the outer end of the left eye
            val leftEyeInnerMost11 = face.getContour(FaceContour.LEFT_EYE)?.points?.minByOrNull { it.x }
            val leftEyeOutermost11 = face.getContour(FaceContour.LEFT_EYEBROW_TOP)?.points?.minByOrNull { it.x }
            if (leftEyeInnerMost11 != null && leftEyeOutermost11 != null) {
                canvas.drawLine(
                    leftEyeOutermost11.x,
                    leftEyeInnerMost11.y,
                    leftEyeInnerMost11.x,
                    leftEyeInnerMost11.y, paint
                )
            }


        }
        // Throws if the bitmap field is still null; onCreate sets it before detection starts.
        calculateEyesSymmetryScore(face, bitmap!!)
    }

    private fun drawEyebrowSymmetric(
        face: Face,
        canvas: Canvas,
        paint: Paint,
        bitmap: Bitmap,
        isPreview: Boolean
    ) {
        val leftEyebrowContour = face.getContour(FaceContour.LEFT_EYEBROW_TOP)?.points
        val rightEyebrowContour = face.getContour(FaceContour.RIGHT_EYEBROW_TOP)?.points
        // Without both eyebrow contours nothing is drawn and no score is computed.
        if (leftEyebrowContour == null || rightEyebrowContour == null) return
        if (isPreview) {
            // Uses the last point of each eyebrow-top contour as the bracket's ends.
            val leftStartPoint = leftEyebrowContour[leftEyebrowContour.size - 1]
            val rightEndPoint = rightEyebrowContour[rightEyebrowContour.size - 1]

            val averageY = (leftStartPoint.y + rightEndPoint.y) / 1.8f

            // pxToDp divides by density and truncates, so 20 at density 2.75 gives 7. These
            // offsets therefore shrink on denser screens.
            val topHorizontalY = averageY + pxToDp(20, this)
            val bottomHorizontalY = averageY - pxToDp(8, this)
            canvas.drawLine(leftStartPoint.x, topHorizontalY, leftStartPoint.x, bottomHorizontalY, paint)
            canvas.drawLine(rightEndPoint.x, topHorizontalY, rightEndPoint.x, bottomHorizontalY, paint)
            canvas.drawLine(leftStartPoint.x, topHorizontalY, rightEndPoint.x, topHorizontalY, paint)
        }

        if (isPreview) {
            val leftEyebrowTopPoint = leftEyebrowContour.minByOrNull { it.x } ?: leftEyebrowContour[0]
            val rightEyebrowTopPoint = rightEyebrowContour.maxByOrNull { it.x } ?: rightEyebrowContour[0]

            val averageEyebrowY = (leftEyebrowTopPoint.y + rightEyebrowTopPoint.y) / 2.1f
            val eyebrowTopLineY = averageEyebrowY - pxToDp(30, this)
            val eyebrowTopLineYBottom = averageEyebrowY + pxToDp(8, this)

            canvas.drawLine(leftEyebrowTopPoint.x, eyebrowTopLineY, leftEyebrowTopPoint.x, eyebrowTopLineYBottom, paint)
            canvas.drawLine(rightEyebrowTopPoint.x, eyebrowTopLineY, rightEyebrowTopPoint.x, eyebrowTopLineYBottom, paint)
            canvas.drawLine(leftEyebrowTopPoint.x, eyebrowTopLineY, rightEyebrowTopPoint.x, eyebrowTopLineY, paint)
        }

        face.getContour(FaceContour.FACE)?.points?.also { facePoints ->
            var leftFaceX = Float.MAX_VALUE
            var rightFaceX = Float.MIN_VALUE
            for (point in facePoints) {
                if (point.x < leftFaceX) leftFaceX = point.x
                if (point.x > rightFaceX) rightFaceX = point.x
            }
        }

        // The score and the panel are updated even when isPreview is false.
        rightEybrowScore(face, bitmap)

    }


    private fun drawEyebrowSymmetric1(
        face: Face,
        canvas: Canvas,
        paint: Paint,
        bitmap: Bitmap,
        isPreview: Boolean
    ) {
        val leftEyebrowContour = face.getContour(FaceContour.LEFT_EYEBROW_TOP)?.points
        val rightEyebrowContour = face.getContour(FaceContour.RIGHT_EYEBROW_TOP)?.points
        val faceContour = face.getContour(FaceContour.FACE)?.points

        // Ensure eyebrow contours are present
        if (leftEyebrowContour != null && rightEyebrowContour != null) {
            // Uses the outermost points: smallest x on the left brow and largest x on the right
            // brow.
            val leftEyebrowTopPoint = leftEyebrowContour.minByOrNull { it.x } ?: leftEyebrowContour.first()
            val rightEyebrowTopPoint = rightEyebrowContour.maxByOrNull { it.x } ?: rightEyebrowContour.first()

            val averageEyebrowY = (leftEyebrowTopPoint.y + rightEyebrowTopPoint.y) / 2f
            // Unlike drawEyebrowSymmetric, these offsets are raw pixels, not divided by density.
            val eyebrowTopLineY = averageEyebrowY - 30f
            val eyebrowTopLineYBottom = averageEyebrowY + 10f

            // Draw the eyebrow symmetry lines
            if (isPreview) {
                // This sets the colour on the shared paint, and it stays set for anything drawn
                // with this paint afterwards.
                paint.color = Color.RED
                canvas.drawLine(leftEyebrowTopPoint.x, eyebrowTopLineY, leftEyebrowTopPoint.x, eyebrowTopLineYBottom, paint)
                canvas.drawLine(rightEyebrowTopPoint.x, eyebrowTopLineY, rightEyebrowTopPoint.x, eyebrowTopLineYBottom, paint)
                canvas.drawLine(leftEyebrowTopPoint.x, eyebrowTopLineY, rightEyebrowTopPoint.x, eyebrowTopLineY, paint)
            }
        }

        // Draw the vertical line between the top of the face contour and the end of the nose bridge
        if (faceContour != null) {
            // Get the point of faceContour with the smallest Y
            val faceLowestPoint: PointF? = faceContour.minByOrNull { it.y }

            // Get the last point of the nose bridge contour
            val noseBridgeContour = face.getContour(FaceContour.NOSE_BRIDGE)?.points
            val noseBortPoint: PointF? = noseBridgeContour?.lastOrNull()

            // Ensure both points are present
            if (faceLowestPoint != null && noseBortPoint != null) {
                // If isPreview is true, draw the vertical line
                if (isPreview) {
                    // Same shared-paint rule: everything drawn later with this paint comes out
                    // yellow.
                    paint.color = Color.YELLOW
                    val midX = (faceLowestPoint.x + noseBortPoint.x) / 2f
                    canvas.drawLine(midX, faceLowestPoint.y, midX, noseBortPoint.y, paint)

                }
            }
        }

        // Calculate eyebrow score
        rightEybrowScore(face, bitmap)
    }

    private fun drawLineBetween(canvas: Canvas, start: PointF?, end: PointF?, paint: Paint) {
        if (start != null && end != null) {
            canvas.drawLine((start.x), (start.y), (end.x), (end.y), paint)
        }
    }

    private fun drawLipsSymmetric(
        face: Face,
        canvas: Canvas,
        paint: Paint,
        bitmap: Bitmap,
        isPreview: Boolean
    ) {

        if (isPreview) {
            paint.color = Color.YELLOW
            // Code for lip contour drawing
            face.getContour(FaceContour.UPPER_LIP_TOP)?.points?.also { drawContourLine(canvas, it, paint) }
            face.getContour(FaceContour.LOWER_LIP_BOTTOM)?.points?.also { drawContourLine(canvas, it, paint) }
            face.getContour(FaceContour.UPPER_LIP_BOTTOM)?.points?.also { drawContourLine(canvas, it, paint) }
            face.getContour(FaceContour.LOWER_LIP_TOP)?.points?.also { drawContourLine(canvas, it, paint) }

            val innerLeftLip = face.getContour(FaceContour.UPPER_LIP_BOTTOM)?.points?.minByOrNull { it.x }
            val outerLeftLip = face.getContour(FaceContour.LEFT_EYE)?.points?.minByOrNull { it.x }
            if (innerLeftLip != null && outerLeftLip != null) {
                canvas.drawLine(innerLeftLip.x, innerLeftLip.y, outerLeftLip.x, innerLeftLip.y, paint)
            }
            val innerRightLip = face.getContour(FaceContour.LOWER_LIP_TOP)?.points?.maxByOrNull { it.x }
            val outerRightLip = face.getContour(FaceContour.RIGHT_EYE)?.points?.maxByOrNull { it.x }
            if (innerRightLip != null && outerRightLip != null) {
                canvas.drawLine(innerRightLip.x, innerRightLip.y, outerRightLip.x, innerRightLip.y, paint)
            }

            // vertical center line from just above the lowest face point to the end of the nose bridge
            val faceContourPoints = face.getContour(FaceContour.FACE)?.points
            // Bottom of the face outline, the point with the largest y.
            val lowerLineAllPoint =
                if (!faceContourPoints.isNullOrEmpty()) faceContourPoints.maxByOrNull { it.y } else null
            val noseBridgePoints = face.getContour(FaceContour.NOSE_BRIDGE)?.points
            val noseBridgeEnd =
                if (!noseBridgePoints.isNullOrEmpty()) noseBridgePoints[noseBridgePoints.size - 1] else null
            val forReduction = 30f
            if (lowerLineAllPoint != null && noseBridgeEnd != null) {
                paint.color = Color.YELLOW
                val midX = (lowerLineAllPoint.x + noseBridgeEnd.x) / 2
                // The centre line's start is clamped at 0 so it never begins above the image. The
                // horizontal line below uses the same 30 px offset without that clamp.
                val startY = if (lowerLineAllPoint.y - forReduction < 0) 0f else lowerLineAllPoint.y - forReduction
                canvas.drawLine(midX, startY, midX, noseBridgeEnd.y, paint)
            }

            // horizontal line at the same height, spanning the lower lip
            val lowerLipPoints = face.getContour(FaceContour.LOWER_LIP_BOTTOM)?.points
            val lowerLipFirst = lowerLipPoints?.firstOrNull()
            val lowerLipLast = lowerLipPoints?.lastOrNull()

            if (lowerLipFirst != null && lowerLipLast != null && lowerLineAllPoint != null) {
                val lineY = lowerLineAllPoint.y - forReduction
                canvas.drawLine(lowerLipFirst.x, lineY, lowerLipLast.x, lineY, paint)
            }
        }
        // The lip score and panel are updated even when isPreview is false.
        calculateLipSymmetryScore(face, bitmap)
    }

    private fun drawNoseSymmetric(
        face: Face, canvas: Canvas, paint: Paint, isPreview: Boolean
    ) {
        if (isPreview) {
            val allPointFromNose = face.getContour(FaceContour.NOSE_BOTTOM)?.points
            val allPointFromUpperlip = face.getContour(FaceContour.UPPER_LIP_TOP)?.points

            // The width line needs both the nose-bottom points and the upper-lip points. It spans
            // from the smallest to the largest x of NOSE_BOTTOM.
            if (!allPointFromNose.isNullOrEmpty() && !allPointFromUpperlip.isNullOrEmpty()) {
                val highestPoint = allPointFromNose.minByOrNull { it.x }
                val lowestPoint = allPointFromNose.maxByOrNull { it.x }

                if (highestPoint != null && lowestPoint != null) {
                    val faceMaxY = allPointFromUpperlip.minByOrNull { it.y }?.y ?: 0f
                    val y = faceMaxY - 5f

                    canvas.drawLine(highestPoint.x, y, lowestPoint.x, y, paint)
                }
            }


            val noseBridgePoints = face.getContour(FaceContour.NOSE_BRIDGE)?.points
            if (!noseBridgePoints.isNullOrEmpty() && !allPointFromUpperlip.isNullOrEmpty()) {
                val first = noseBridgePoints.first()
                val moreDistancPoint = allPointFromUpperlip.minByOrNull { it.y }
                val faceX = first.x
                val faceMaxY = moreDistancPoint?.y ?: 0f
                val calculatedFaceMaxY = faceMaxY - 5f
                // A vertical line at the x of the nose bridge's first point, running down to the
                // same 5 px mark as the width line.
                canvas.drawLine(faceX, first.y, faceX, calculatedFaceMaxY, paint)
            }
        }
        // The nose score and panel are updated even when isPreview is false.
        noseSymmertyDetail(face)
    }

    private fun drawRightSideFaceLines(canvas: Canvas, face: Face, originalWidth: Float) {
        // Line and circle sizes follow the same width-over-density rule as the shared paint in
        // drawSelectedContours.
        val screenDensity = resources.displayMetrics.density
        val lineThickness = 0.008f * originalWidth
        val paintLine = Paint().apply {
            color = Color.YELLOW
            strokeWidth = lineThickness / screenDensity
            style = Paint.Style.STROKE
        }
        val paintCircle = Paint().apply {
            color = Color.YELLOW
            style = Paint.Style.FILL
        }
        // These are fixed indices into the FACE contour. getOrNull turns a too-short contour into
        // null, and drawLineBetween skips null ends.
        val jawPoint = face.getContour(FaceContour.FACE)?.points?.getOrNull(9)
        val mouthCornerLeft = face.getContour(FaceContour.NOSE_BRIDGE)?.points?.firstOrNull()
        val mouthCornerRight = face.getContour(FaceContour.NOSE_BRIDGE)?.points?.lastOrNull()
        val eyeLeftStart = face.getContour(FaceContour.RIGHT_EYE)?.points?.firstOrNull()
        val eyeLeftEnd = face.getContour(FaceContour.RIGHT_EYE)?.points?.lastOrNull()
        val faceTopPoint = face.getContour(FaceContour.FACE)?.points?.lastOrNull()
        val leftLipStart = face.getContour(FaceContour.UPPER_LIP_TOP)?.points?.getOrNull(5)
        val lowerLipLeft = face.getContour(FaceContour.LOWER_LIP_BOTTOM)?.points?.getOrNull(4)
        val upperLipBottom = face.getContour(FaceContour.UPPER_LIP_TOP)?.points?.lastOrNull()
        val faceSideRight = face.getContour(FaceContour.FACE)?.points?.getOrNull(18)
        val rightNoseMax = face.getContour(FaceContour.NOSE_BOTTOM)?.points?.maxByOrNull { it.x }
        val leftEyeMax = face.getContour(FaceContour.RIGHT_EYEBROW_TOP)?.points?.maxByOrNull { it.x }
        val faceSideLeft = face.getContour(FaceContour.FACE)?.points?.getOrNull(13)
        val faceNoseTopLeft = face.getContour(FaceContour.FACE)?.points?.getOrNull(3)
        val faceNoseTopRight = face.getContour(FaceContour.FACE)?.points?.size

        Log.d("XYZ", "  ::" + faceNoseTopRight)
        val leftEyeBottomPoints =
            face.getContour(FaceContour.RIGHT_EYE)?.points?.also { points ->
                drawContourLine(canvas, points, paintLine)
            }
        val leftEyeBottomLeft = leftEyeBottomPoints?.maxByOrNull { it.x }
        val faceCenterX = leftEyeBottomPoints?.takeIf { it.isNotEmpty() }?.let { points ->
            val maxYPoint = points.maxByOrNull { it.y }
            // Averages the eye contour x values with integer arithmetic after truncating each one.
            // For 101.7, 103.2 and 104.9 that is 101 + 103 + 104 = 308, and 308 / 3 = 102. The
            // result pairs this x with the y of the lowest point (largest y).
            val totalX = points.sumOf { it.x.toInt() }
            val averageX = totalX / points.size
            maxYPoint?.let { PointF((averageX).toFloat(), it.y) }
        }

        paintLine.color = Color.YELLOW
        drawLineBetween(canvas, eyeLeftStart, mouthCornerLeft, paintLine)
        drawLineBetween(canvas, mouthCornerLeft, faceTopPoint, paintLine)
        drawLineBetween(canvas, mouthCornerLeft, mouthCornerRight, paintLine)
        drawLineBetween(canvas, mouthCornerRight, rightNoseMax, paintLine)
        drawLineBetween(canvas, rightNoseMax, eyeLeftStart, paintLine)
        drawLineBetween(canvas, leftEyeBottomLeft, jawPoint, paintLine)
        drawLineBetween(canvas, jawPoint, upperLipBottom, paintLine)
        drawLineBetween(canvas, mouthCornerRight, leftLipStart, paintLine)
        drawLineBetween(canvas, leftLipStart, upperLipBottom, paintLine)
        drawLineBetween(canvas, leftLipStart, lowerLipLeft, paintLine)
        drawLineBetween(canvas, lowerLipLeft, upperLipBottom, paintLine)
        drawLineBetween(canvas, faceSideRight, lowerLipLeft, paintLine)
        drawLineBetween(canvas, eyeLeftEnd, faceTopPoint, paintLine)
        drawLineBetween(canvas, faceTopPoint, leftEyeMax, paintLine)
        drawLineBetween(canvas, leftEyeMax, leftEyeBottomLeft, paintLine)
        drawLineBetween(canvas, faceSideRight, faceSideLeft, paintLine)
        drawLineBetween(canvas, faceSideLeft, jawPoint, paintLine)
        drawLineBetween(canvas, jawPoint, leftEyeMax, paintLine)
        drawLineBetween(canvas, leftEyeMax, faceNoseTopLeft, paintLine)
        drawLineBetween(canvas, faceTopPoint, faceNoseTopLeft, paintLine)
        drawLineBetween(canvas, faceCenterX, rightNoseMax, paintLine)

        val symmetricalPoints = listOf(
            jawPoint,
            mouthCornerLeft,
            mouthCornerRight,
            eyeLeftStart,
            faceTopPoint,
            leftLipStart,
            upperLipBottom,
            faceSideRight,
            faceSideLeft,
            faceNoseTopLeft,
            lowerLipLeft,
            leftEyeMax,
            rightNoseMax,
            leftEyeBottomLeft
        )
        var symmetricalPointTotal = 0
        for (point in symmetricalPoints) {
            // All fourteen points are read through !!. A FACE contour with fewer than 19 points
            // (index 18) or any missing contour throws here, after the lines have already been
            // drawn on the copy.
            symmetricalPointTotal += (point!!.x + point.y).toInt()
        }
        Log.d("XYZ", "   symmetricalPointTotal::" + symmetricalPointTotal)
        Log.d("XYZ", "   faceWidth::" + symmetricalPointTotal)

        Log.d("XYZ", "Face score:" + calculateFaceSymmetryScore(face).toInt())

        // Each point gets a red disc with a smaller yellow disc on top, forming a ring. A 3.2 px
        // stroke gives radii 12.8 and 6.4.
        for ((index, point) in symmetricalPoints.withIndex()) {
            if (point != null) {
                paintCircle.color = Color.RED
                canvas.drawCircle((point.x), point.y, (4 * lineThickness) / screenDensity, paintCircle)
                paintCircle.color = Color.YELLOW
                canvas.drawCircle((point.x), (point.y), (2 * lineThickness) / screenDensity, paintCircle)
            }
        }

        CoroutineScope(Dispatchers.Main).launch {
        }
    }

    private fun drawSelectedContours(face: Face, bitmap: Bitmap): Bitmap {
        // Canvas needs a mutable bitmap and the source may be immutable. Drawing therefore goes
        // onto an ARGB_8888 copy, and the passed bitmap is left untouched.
        val mutableBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(mutableBitmap)
        val paint = Paint().apply {
            color = Color.YELLOW
            // The stroke width grows with image width and shrinks with screen density. A 1000 px
            // wide image at density 2.5 gives 0.008 * 1000 / 2.5 = 3.2 px.
            strokeWidth = (0.008f * bitmap.width) / resources.displayMetrics.density
            style = Paint.Style.STROKE
            color = Color.YELLOW
        }
        // Throws when isfromsymmetric is null; the caller in onCreate catches it. Values other
        // than the five listed draw nothing and return the plain copy.
        when (isfromsymmetric!!) {
            ISFROMSYMMETRIC.ISFROM_EYES -> {
                drawEyeSymmetric(face, canvas, paint, bitmap.width.toFloat(), isPreview = true)
            }

            ISFROMSYMMETRIC.ISFROM_EYEBROW -> {
                drawEyebrowSymmetric(face, canvas, paint, bitmap, isPreview = true)
            }

            ISFROMSYMMETRIC.ISFROM_NOSE -> {
                drawNoseSymmetric(face, canvas, paint, isPreview = true)
            }

            ISFROMSYMMETRIC.ISFROM_LIPS -> {

                drawLipsSymmetric(face, canvas, paint, bitmap, isPreview = true)
            }

            ISFROMSYMMETRIC.ISFROM_FACE -> {
                drawRightSideFaceLines(canvas, face, bitmap.width.toFloat())
            }

            else -> {

            }
        }
        return mutableBitmap
    }

    /**
     * The height is the sum of the children's heights. Call this only after layout, because a zero
     * width or height makes createBitmap throw.
     */
    fun getScrollViewScreenshot(scrollView: ScrollView): Bitmap {
        var totalHeight = 0
        for (i in 0 until scrollView.childCount) {
            totalHeight += scrollView.getChildAt(i).height
        }
        val bitmap = Bitmap.createBitmap(scrollView.width, totalHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        scrollView.draw(canvas)
        return bitmap
    }

    /**
     * The ranges cover 0..100 only, so negative scores or scores above 100 get the last word of
     * each list. A null part gives an empty string.
     */
    private fun getSymmetricalStatus(score: Int): String {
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
     * Always writes the same cache file, so each share overwrites the previous image. PNG ignores
     * the quality value of 100.
     */
    fun getmageToShare(temp: Bitmap): Uri? {
        val imageFolder = File(this.cacheDir, "images")
        var uri: Uri? = null
        try {
            imageFolder.mkdirs()
            val file = File(imageFolder, "shared_image.png")
            val stream = FileOutputStream(file)
            temp.compress(Bitmap.CompressFormat.PNG, 100, stream)
            stream.flush()
            stream.close()
            // The authority must match a FileProvider entry declared as packageName + ".provider".
            // Any failure while writing or resolving leaves the result null.
            uri = FileProvider.getUriForFile(
                this,
                this.packageName + ".provider", file
            )
        } catch (e: Exception) {
        }
        return uri
    }

    // cap the symmetry score at 100
    private fun normalizeSymmetryScore(score: Float): Float {
        // This only caps the score at the top; nothing here raises a negative score to zero.
        return minOf(score, 100f)
    }

    fun noseSymmertyDetail(face: Face): SymmetricalData {

        // Get the nose bridge and nose bottom contour points
        val noseBridgeContour = face.getContour(FaceContour.NOSE_BRIDGE)?.points
        val noseBottomContour = face.getContour(FaceContour.NOSE_BOTTOM)?.points

        // Missing nose contours give score 0 and "Not Found" without updating the panel.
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

        // Takes the middle point of the bridge contour; 2 points give index 1 and 5 points give
        // index 2.
        val middlePointForWidth = noseBridgeContour[noseBridgeContour.size / 2] // Middle point of the nose bridge
        val leftWidth = abs(middlePointForWidth.x - rightNostril.x)
        val rightWidth = abs(middlePointForWidth.x - rightNostrilRight.x)
        Log.d("FaceDetection", "leftWidth nose-> $leftWidth pixels")
        Log.d("FaceDetection", "rightWidth  nose-> $rightWidth pixels")

        val distanceFromLeft11 = calculateDistance1(firstTop, topPoint)
        val distanceFromLeft12 = calculateDistance1(leftNostril, topPoint)
        Log.d("FaceDetection", "Distance from left nostril to nose bridge: $distanceFromLeft11 pixels")
        Log.d("FaceDetection", "Distance from right nostril to nose bridge: $distanceFromLeft12 pixels")

        // The score shown for the nose comes from the face-box side distances in
        // calculateNoseSymmetryScore, not from the widths measured here.
        val noseAsymmetricScoreNew = calculateNoseSymmetryScore(face)

        val symmetricScore = noseAsymmetricScoreNew
        val lastOne = leftWidth + rightWidth

        var jj = "Left Nose Width-> ${round(leftWidth).toInt()}\n" +
                "Right Nose Width-> ${round(rightWidth).toInt()}\n" +
                "Nose Width-> ${round(lastOne).toInt()}\n" +
                "Nose Height-> ${round(noseHeight).toInt()}\n"

        // i3 is the total width and i4 the height, matching the "Total Nose width" and "Nose
        // height" labels.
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

    private fun onFinishOperation() {
        this.onBackPressedDispatcher.onBackPressed()
    }

    private fun onShareClicked(activity: SelectedFaceSymmetryActivity, it: View?) {
        CoroutineScope(Dispatchers.Main).launch { shareImage(activity) }
    }

    private fun onDownloadClicked(activity: SelectedFaceSymmetryActivity, it: View?) {
        CoroutineScope(Dispatchers.Main).launch { downloadImage(activity) }
    }

    private fun onBackClicked(activity: SelectedFaceSymmetryActivity, it: View?) {
        activity.onBackPressedDispatcher.onBackPressed()
    }


    fun rightEybrowScore(face: Face, bitmap: Bitmap): SymmetricalData {
        val leftEyebrowContour = face.getContour(FaceContour.LEFT_EYEBROW_TOP)?.points
        val rightEyebrowContour = face.getContour(FaceContour.RIGHT_EYEBROW_TOP)?.points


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
        val distanceToLeftEdge =
            leftEyebrowBottom?.x?.let { bottomX -> bottomX - boundingBox.left } ?: 0f
        val distanceToRightEdge =
            leftEyebrowEnd?.x?.let { endX -> boundingBox.right - endX } ?: 0f

        // Both operands are Int, so this is integer division. A 1000 px bitmap with a 300 px box
        // gives 3, not 3.33, and a box wider than the bitmap gives 0.
        val scaleFactorX = bitmap.width / boundingBox.width()
        val scaleFactorY = bitmap.height / boundingBox.height()

        val scaledEyebrowWidth = leftEyebrowWidth * scaleFactorX
        val scaledEyebrowHeight = leftEyebrowHeight * scaleFactorY
        val scaledDistanceToLeft = distanceToLeftEdge * scaleFactorX
        val scaledDistanceToRight = distanceToRightEdge * scaleFactorX

        // gap between the inner end of the left eyebrow and the inner start of the right eyebrow
        val leftEyebrowInnerEnd = leftEyebrowContour!!.maxByOrNull { it.x }
        val rightEyebrowInnerStart = rightEyebrowContour!!.minByOrNull { it.x }
        // The inner gap runs from the left brow's largest x to the right brow's smallest x; 410
        // and 450 give 40 before scaling.
        val distanceBetweenEyebrowEnds =
            if (leftEyebrowInnerEnd != null && rightEyebrowInnerStart != null) {
                abs(rightEyebrowInnerStart.x - leftEyebrowInnerEnd.x)
            } else {
                0f
            }
        val scaledDistanceBetweenEyebrows =
            distanceBetweenEyebrowEnds * (bitmap.width / face.boundingBox.width())
        Log.d("FaceAnalysis", "scaledEyebrowGap: $scaledDistanceBetweenEyebrows")
        // Each brow gets the per-pixel score used for the lips. Scaled edge distances of 150 and
        // 160 give 90.
        val leftEyebrowHeightForSymmetry = abs(100 - abs(scaledDistanceToLeft - scaledDistanceToRight).toInt())

        Log.d("FaceAnalysis", "Left Eyebrow Height: ${scaledEyebrowHeight.toInt()} pixels")
        Log.d("FaceAnalysis", "Left Eyebrow Width: ${scaledEyebrowWidth.toInt()} pixels")
        Log.d("FaceAnalysis", "Left Eyebrow Symmetry Score: ${leftEyebrowHeightForSymmetry}")


        val rightEyebrowBottom = rightEyebrowContour.minByOrNull { it.x }
        val rightEyebrowEnd = rightEyebrowContour.maxByOrNull { it.x }
        val rightEyebrowTop = rightEyebrowContour.maxByOrNull { it.y }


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
        // (100 - 6) * 0.7 = 65.8, which is reported as 65 after toInt.
        val combinedEyebrowSymmetryScore = Math.abs(100-abs(leftEyebrowHeightForSymmetry - sdgfg )) * 0.7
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

    private fun setTitle() {
        val keyType = isfromsymmetric ?: return

        val drawable = when (keyType) {
            ISFROMSYMMETRIC.ISFROM_EYEBROW -> {
                binding!!.txtTitle.text = "Eyebrows score"
                binding!!.txtDesc.text = "All above details are given for eyebrows"
                binding!!.txtSubTitle.text = "Eyebrows"
                binding!!.txtSubTitle.compoundDrawables
                binding!!.txtDes1.text = "Left eyebrow width"
                binding!!.txtDes2.text = "Right eyebrow width"
                binding!!.txtDes3.text = "Left eyebrow end to right eyebrow start distance"
                binding!!.txtDes4.text = "Left eyebrow start to right eyebrow end distance"
                ContextCompat.getDrawable(this@SelectedFaceSymmetryActivity, R.drawable.eyebrow_icon)!!
            }

            ISFROMSYMMETRIC.ISFROM_EYES -> {
                binding!!.txtTitle.text = "Eyes score"
                binding!!.txtDesc.text = "All above details are given for eyes"
                binding!!.txtSubTitle.text = "Eyes"
                binding!!.txtDes1.text = "Left eye width"
                binding!!.txtDes2.text = "Right eye width"
                binding!!.txtDes3.text = "Left eye end to right eye start distance"
                binding!!.txtDes4.text = "Left eye start to right eye end distance"
                ContextCompat.getDrawable(this@SelectedFaceSymmetryActivity, R.drawable.eye_icon)!!
            }

            ISFROMSYMMETRIC.ISFROM_LIPS -> {
                binding!!.txtTitle.text = "Lips score"
                binding!!.txtDesc.text = "All above details are given for lips"
                binding!!.txtSubTitle.text = "Lips"
                binding!!.txtDes1.text = "Lip width"
                binding!!.txtDes2.text = "Lip height"
                binding!!.txtDes3.text = "Left distance from face to lip"
                binding!!.txtDes4.text = "Right distance from face to lip"
                ContextCompat.getDrawable(this@SelectedFaceSymmetryActivity, R.drawable.lip_icon)!!
            }
            ISFROMSYMMETRIC.ISFROM_NOSE -> {
                binding!!.txtTitle.text = "Nose score"
                binding!!.txtDesc.text = "All above details are given for nose"
                binding!!.txtSubTitle.text = "Nose"
                binding!!.txtDes1.text = "Left nose width"
                binding!!.txtDes2.text = "Right nose width"
                binding!!.txtDes3.text = "Total Nose width"
                binding!!.txtDes4.text = "Nose height"
                ContextCompat.getDrawable(this@SelectedFaceSymmetryActivity, R.drawable.nose_icon)!!
            }
            else -> null
        }
        // setCompoundDrawables draws using the drawable's own bounds, so they must be set first or
        // the icon has no size. ISFROM_FACE leaves the title views unchanged.
        drawable?.let {
            it.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            binding!!.txtSubTitle.setCompoundDrawables(it, null, null, null)
        }
    }

    /**
     * Fills the result panel and shows the share and download buttons. i1..i4 go to txt1..txt4,
     * which sit under the txtDes1..txtDes4 labels set in setTitle, so callers must pass the values
     * in label order.
     */
    private fun updateData(score: Int, i1: Int, i2: Int, i3: Int, i4: Int, value: String) {
        // Touches views, so this must run on the main thread. The ML Kit success listeners in
        // onCreate call it there, since Task listeners run on the main thread by default.
        binding!!.medalLl.visibility = View.VISIBLE
        binding!!.llComplement.visibility = View.VISIBLE
        binding!!.facebeautyScore.text = this.symmetricScore.toString()
        Log.d("XYZ","  symmetricScore::"+symmetricScore)
        // The status word comes from getSymmetricalStatus for the current part, with the part name
        // on the second line.
        binding!!.faceadjective.text = getSymmetricalStatus(this.symmetricScore) + "\n" + value
        binding!!.txt1.text = i1.toString()
        binding!!.txt2.text = i2.toString()
        binding!!.txt3.text = i3.toString()
        binding!!.txt4.text = i4.toString()
        binding!!.sharebtn.visibility = View.VISIBLE
        binding!!.downloadbtn.visibility = View.VISIBLE

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivitySelectedFaceSymmetryBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        setUpEdgeToEdge(findViewById(R.id.main), window)
        Tvg.change(binding?.facebeautyScore, intArrayOf(Color.parseColor("#FFEDC0"), Color.parseColor("#FFD12C")))
        Tvg.change(binding?.txtSubTitle,intArrayOf(

            Color.parseColor("#2DB8B4"),
            Color.parseColor("#71DAD5"),
            Color.parseColor("#C0CD8C"),
            Color.parseColor("#FFB65A"),
            Color.parseColor("#F87389")))
        binding?.txt1?.let {
            Tvg.change(it,intArrayOf(
                Color.parseColor("#FFEDC0"),
                Color.parseColor("#FFD12C")
                ))
        }
        binding?.txt2?.let {
            Tvg.change(it,intArrayOf(
                Color.parseColor("#FFEDC0"),
                Color.parseColor("#FFD12C")

            ))
        }
        binding?.txt3?.let {
            Tvg.change(it,intArrayOf(
                Color.parseColor("#FFEDC0"),
                Color.parseColor("#FFD12C")
                ))
        }
        binding?.txt4?.let {
            Tvg.change(it,intArrayOf(

                Color.parseColor("#FFEDC0"),
                Color.parseColor("#FFD12C")


            ))
        }
        binding?.backbtn?.setOnClickListener { this.onBackClicked(this, it) }
        binding?.sharebtn?.setOnClickListener { this.onShareClicked(this, it) }
        binding?.downloadbtn?.setOnClickListener { this.onDownloadClicked(this, it) }
        if (intent != null && intent.hasExtra("MAINFACEANALYZER_STRINGPATH")) {
            this@SelectedFaceSymmetryActivity.path = this.intent.getStringExtra("MAINFACEANALYZER_STRINGPATH")
            this.isFrom = this.intent.getStringExtra("ISFROM_SYMMETRIC")
            // This enum drives the titles, the drawing and the status words. If it is missing, the
            // titles stay unset and drawSelectedContours throws, which is caught.
            this.isfromsymmetric = this.intent.getSerializableExtra("ISFROM_SYMMETRIC") as ISFROMSYMMETRIC?
            this.isFromGallery = this.intent.getBooleanExtra("ISFROM_GALLERY", true)
            this.symmetricScore = this.intent.getIntExtra("SymmetricScore", 0)

            Log.e("TEST_MY", "face_analysis: " + this.path)
            setTitle()
            // Both caches are skipped, so a different image written to the same path is not served
            // stale.
            Glide.with(this@SelectedFaceSymmetryActivity).load(path?.let { Uri.parse(it) })
                .placeholder(R.drawable.placeholder)
                .fitCenter().diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .apply(RequestOptions.errorOf(R.drawable.face_image))
                .into(binding!!.faceImage)
            // The 5x5 override loads a tiny copy that blurImageView scales up to fill the view,
            // under the same no-cache rule.
            Glide.with(this@SelectedFaceSymmetryActivity).load(path?.let { Uri.parse(it) })
                .override(5,5)
                .error(R.drawable.placeholder)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .centerCrop()
                .skipMemoryCache(true)
                .into(binding!!.blurImageView)

            // prepareBitmap runs on the IO dispatcher, and the bitmap field is read back on Main
            // after it returns.
            CoroutineScope(Dispatchers.Main).launch {
                withContext(Dispatchers.IO) {
                    prepareBitmap(this@SelectedFaceSymmetryActivity)
                }

                if (bitmap != null) {
                    // Keeps a mutable copy. beautyscorebitmap points at the same bitmap object,
                    // which detection and nose scoring both read.
                    templateBitmapCopy = bitmap!!.copy(Bitmap.Config.ARGB_8888, true)
                    beautyscorebitmap = bitmap
                } else {
                    Log.e("TEST_MY", "face_analysis_bitmap:--else ")
                    Toast.makeText(this@SelectedFaceSymmetryActivity, "Empty bitmap", Toast.LENGTH_SHORT).show()
                    onFinishOperation()
                }
                // Checked again so that nothing runs after the finish path above.
                if (bitmap != null) {
                    // Both landmark and contour modes are needed. The scoring code reads contours
                    // with getContour and, for the whole face, landmarks with getLandmark, often
                    // through !!. Those calls throw when the detector is built without them.
                    FaceAnalysisActivity.highAccuracyOpts = FaceDetectorOptions.Builder()
                        .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_ACCURATE)
                        .setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_ALL)
                        .setContourMode(FaceDetectorOptions.CONTOUR_MODE_ALL)
                        .build()

                    val detector = FaceDetection.getClient(FaceAnalysisActivity.highAccuracyOpts)

                    try {
                        beautyscorebitmap?.let {
                            // Bitmap.config can be null for some formats, so ARGB_8888 is the
                            // fallback for this blank bitmap of the same size.
                            tempBitmap = Bitmap.createBitmap(it.width, it.height, it.config ?: Bitmap.Config.ARGB_8888)
                        }
                    } catch (e: Exception) {
                        Log.e("TAG", "fail: " + e.message)
                        e.printStackTrace()
                    }

                    // Rotation 0 means the bitmap is taken as already upright.
                    var inputImage = InputImage.fromBitmap(beautyscorebitmap!!, 0)
                    image = inputImage
                    val client = PoseDetection.getClient(PoseDetectorOptions.Builder()
                        .setDetectorMode(PoseDetectorOptions.SINGLE_IMAGE_MODE)
                        .build())

                    if (image != null) {
                        client.process(image!!)
                            .addOnSuccessListener { pose ->
                                val landmarks = pose.allPoseLandmarks
                                // Extremes over all pose landmarks: hipY keeps the smallest y and
                                // noseTipY the largest, while the two x values keep the smallest
                                // and largest x.
                                var leftShoulderX = Float.MAX_VALUE
                                var rightShoulderX = Float.MIN_VALUE
                                var noseTipY = Float.MIN_VALUE
                                var hipY = Float.MAX_VALUE
                                for (landmark in landmarks) {
                                    leftShoulderX = minOf(leftShoulderX, landmark.position.x)
                                    hipY = minOf(hipY, landmark.position.y)
                                    rightShoulderX =
                                            maxOf(rightShoulderX, landmark.position.x)
                                    noseTipY =
                                            maxOf(noseTipY, landmark.position.y)
                                }
                                if (beautyscorebitmap != null) {
                                    val width = beautyscorebitmap!!.width
                                    Log.d("XYZ", "  width of bitmap::" + width)

                                    // Allows 180 px of headroom above and 30 px side margins, each
                                    // clamped to the image.
                                    val top = maxOf(hipY - 180.0f, 0.0f) // Ensure it doesn't go negative
                                    val left = maxOf(leftShoulderX - 30.0f, 0.0f) // Ensure it doesn't go negative
                                    val right = minOf(rightShoulderX + 30.0f, beautyscorebitmap!!.width.toFloat()) // Ensure it doesn't exceed width
                                    val bottom = noseTipY

                                    val boundingBox = RectF(left, top, right, bottom)

                                    val croppedBitmap = beautyscorebitmap
                                    if (croppedBitmap != null) {
                                        Log.e("XYZ", "croppedBitmap width: ${croppedBitmap.width}")
                                        binding!!.faceImage.setImageBitmap(croppedBitmap)
                                        inputImage = InputImage.fromBitmap(croppedBitmap, 0)
                                        detector.process(inputImage).addOnSuccessListener { faces ->
                                            for (face in faces) {
                                                Log.e("TAG", "onSuccess: " + faces.size)

                                                // Overlays and scores are produced only when exactly
                                                // one face is found. With two or more faces the loop
                                                // still runs, but nothing is drawn and the panel
                                                // keeps its earlier content.
                                                if (faces.size <= 1 && faces.size != 0) {
                                                    if (faces.size == 1) {
                                                        Log.e("TAG", "onSuccess: " + faces.size)
                                                        // Any exception from drawing or scoring is caught
                                                        // here, such as a missing contour read through !! or
                                                        // a null isfromsymmetric. In that case the image
                                                        // stays as the plain bitmap set just above.
                                                        try {
                                                            var toShow = drawSelectedContours(face, croppedBitmap)
                                                            // Shows the overlay on the main looper 200 ms after
                                                            // the plain bitmap set above.
                                                            Handler(Looper.getMainLooper()).postDelayed({
                                                                binding?.faceImage?.setImageBitmap(toShow)
                                                            }, 200)
                                                        } catch (e: Exception) {
                                                            Log.e("TAG", "onSuccess  exception: " + e.message)
                                                        }
                                                    }
                                                }

                                            }

                                        }.addOnFailureListener { e ->
                                            Log.e("TAG", "onFailure: " + e.message)
                                        }
                                    } else {
                                        Log.e("XYZ", "croppedBitmap is  null: ")
                                    }

                                }
                            }
                            .addOnFailureListener { e ->
                                Log.e("PoseDetection", "Pose detection failed", e)
                            }
                    }

                } else {
                    Log.e("TEST_MY", "face_analysis_bitmap:--ekse ")
                    Toast.makeText(this@SelectedFaceSymmetryActivity, "Empty bitmap", Toast.LENGTH_SHORT).show()
                    onFinishOperation()
                }
            }
        }
    }
    /**
     * Divides by density and truncates, so 20 at density 2.75 gives 7.
     */
    fun pxToDp(px: Int, context: Context): Int {
        return (px / context.resources.displayMetrics.density).toInt()
    }
}
