/*
 * An activity that loads one photo, runs ML Kit pose detection and then face detection on it, and
 * draws guide lines for one selected feature (eyes, eyebrows, nose, lips or whole face) onto a
 * copy of the image. onCreate reads the image path, the feature enum, a gallery flag and a
 * precomputed score from the intent, sets the labels, and loads the bitmap on the IO dispatcher.
 * Back on the main thread it chains pose detection into face detection. When exactly one face is
 * found, drawSelectedContours picks a draw method from isfromsymmetric, and most of those methods
 * then call a per-feature scoring method from BaseSymmetryActivity. updateData later fills the
 * result views, and the share and download buttons act on the finished screen.
 */
package ixlabex.facebeautyscore.facebeautycompare.activities

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.ScrollView
import android.widget.Toast

import androidx.activity.enableEdgeToEdge
import androidx.core.content.ContextCompat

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

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kotlin.jvm.internal.Ref

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.round
import kotlin.math.sqrt

class SelectedFaceSymmetryActivity : BaseSymmetryActivity() {
    /**
     * Default label. onCreate overwrites it with the string stored under the "ISFROM_SYMMETRIC"
     * extra.
     */
    private var isFrom: String? = "ISFROM_FACE"
    private var isFromGallery = true
    /**
     * Comes from the "SymmetricScore" intent extra and defaults to 0. updateData shows this field,
     * not its own score argument.
     */
    private var symmetricScore: Int = 0

    /**
     * Source photo. onCreate checks it right after loadBitmapFromPath runs and leaves the screen
     * if it is still null. drawEyeSymmetric dereferences it with !!.
     */
    var bitmap: Bitmap? = null
    var binding: ActivitySelectedFaceSymmetryBinding? = null
    var image: InputImage? = null
    var path: String? = null
    /**
     * A mutable ARGB_8888 copy of bitmap, made once loading succeeds.
     */
    private var templateBitmapCopy: Bitmap? = null
    /**
     * A blank bitmap with the same size and config as beautyscorebitmap. It is created before
     * detection starts.
     */
    private var tempBitmap: Bitmap? = null

    // return the distance between the two input points
    private fun calculateDistance(point1: PointF, point2: PointF): Float {
        // Euclidean distance, squared in Double and narrowed back to Float. For example, (0,0) and
        // (3,4) give 5.
        return sqrt((point1.x - point2.x).toDouble().pow(2.0) + (point1.y - point2.y).toDouble()
            .pow(2.0)).toFloat()
    }

    /**
     * Only forwards the face and bitmap to rightEybrowScore.
     */
    private fun calculateEyebrowDistances(face: Face, bitmap: Bitmap) {
        rightEybrowScore(face, bitmap)
    }

    /**
     * Compares the eye-to-eye span with the cheek-to-cheek span. Each landmark is read with !!, so
     * the face must come from a detector run with landmarks enabled, or this throws
     * NullPointerException. For example, eyes 60 px apart and cheeks 80 px apart give 75.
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

    private fun calculateSymmetry(dist1: Float, dist2: Float): Float {
        // Ratio of the shorter span to the longer, as a percentage. For 60 and 80: 1 - 20/80 =
        // 0.75, which returns 75. Equal spans give 100. Two zero spans give 0/0, which is NaN.
        val score = 1 - abs(dist1 - dist2) / maxOf(dist1, dist2)
        return score * 100
    }

    /**
     * Clamps the box to the bitmap before cutting. Float coordinates are truncated with toInt. For
     * example, a 400x300 bitmap and the box (-10, 20, 450, 200) give left 0, top 20, right 400,
     * bottom 200, so the crop is 400x180.
     */
    private fun cropBitmap(bitmap: Bitmap, boundingBox: RectF): Bitmap {
        val left = max(boundingBox.left.toInt(), 0)
        val top = max(boundingBox.top.toInt(), 0)
        val right = min(boundingBox.right.toInt(), bitmap.width)
        val bottom = min(boundingBox.bottom.toInt(), bitmap.height)

        val width = max(0, right - left)
        val height = max(0, bottom - top)

        // A box that misses the bitmap, or has no area after clamping, returns the same bitmap
        // instance rather than a new one.
        if (width == 0 || height == 0) {
            Log.e("cropBitmap", "Invalid bounding box, returning original bitmap")
            return bitmap
        }
        return Bitmap.createBitmap(bitmap, left, top, width, height)
    }

    /**
     * Draws the contour as an open polyline with the paint's current style and color. A null or
     * empty list draws nothing.
     */
    private fun drawContourLine(canvas: Canvas, points: List<PointF>?, paint: Paint) {
        if (points.isNullOrEmpty()) return
        val path = Path()
        path.moveTo(points[0].x, (points[0].y))
        // The loop starts at index 0 again, so the first segment has zero length. The path is
        // never closed back to the first point.
        for (point in points) {
            path.lineTo(point.x, (point.y))
        }
        canvas.drawPath(path, paint)
    }

    /**
     * In preview mode, draws both eye outlines, a U-shaped bracket under each eye, and two
     * horizontal lines that join each eye to its eyebrow. The scoring call at the end runs whether
     * or not isPreview is set.
     */
    private fun drawEyeSymmetric(
        face: Face,
        canvas: Canvas,
        paint: Paint,
        originalWidth: Float,
        isPreview: Boolean
    ) {
        if (isPreview) {
            face.getContour(FaceContour.LEFT_EYE)?.points?.also { points ->
                drawContourLine(canvas, points, paint)
            }
            face.getContour(FaceContour.RIGHT_EYE)?.points?.also { points ->
                drawContourLine(canvas, points, paint)
            }

            // Minimum and maximum x for each eye come from its contour. The bracket's vertical
            // sides sit 2 px outside those extremes.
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
                    // The bracket hangs below the eye and is as deep as the eye's padded height.
                    // For y from 100 to 120: bottomY is 122 and extendedBottomY is 122 + (122 -
                    // 98) = 146.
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
            // The line is drawn at the eye point's y, whatever the eyebrow point's y is, so it
            // stays horizontal.
            if (leftEyeInnermost != null && rightEyeInnermost != null) {
                val horizontalY = leftEyeInnermost.y
                canvas.drawLine(leftEyeInnermost.x, horizontalY, rightEyeInnermost.x, horizontalY, paint)
            }

            // horizontal line from the outer end of the left eyebrow to the outer end of the left eye
            val leftEyeInnerMost11 = face.getContour(FaceContour.LEFT_EYE)?.points?.minByOrNull { it.x }
            // Mirrors the right side using the smallest x of the left eye and of the left eyebrow
            // top. The line runs from the eyebrow's x to the eye's x at the eye point's height.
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
        // The bitmap field must be non-null here. The local bitmap passed to drawSelectedContours
        // is not used for this call.
        calculateEyesSymmetryScore(face, bitmap!!)
    }

    /**
     * Draws two brackets over the eyebrows in preview mode, then scores through rightEybrowScore.
     * If either eyebrow contour is missing, the method returns before drawing or scoring anything.
     */
    private fun drawEyebrowSymmetric(
        face: Face,
        canvas: Canvas,
        paint: Paint,
        bitmap: Bitmap,
        isPreview: Boolean
    ) {
        val leftEyebrowContour = face.getContour(FaceContour.LEFT_EYEBROW_TOP)?.points
        val rightEyebrowContour = face.getContour(FaceContour.RIGHT_EYEBROW_TOP)?.points
        if (leftEyebrowContour == null || rightEyebrowContour == null) return
        if (isPreview) {
            // Uses the last point of each eyebrow-top contour, so both lists must be non-empty or
            // indexing throws.
            val leftStartPoint = leftEyebrowContour[leftEyebrowContour.size - 1]
            val rightEndPoint = rightEyebrowContour[rightEyebrowContour.size - 1]

            val averageY = (leftStartPoint.y + rightEndPoint.y) / 2f

            // Image y grows downward, so topHorizontalY lies below the average eyebrow height.
            // pxToDp divides by density, so at density 2.5, pxToDp(20) is 8 and pxToDp(8) is 3.
            val topHorizontalY = averageY + pxToDp(20, this)
            val bottomHorizontalY = averageY - pxToDp(8, this)
            canvas.drawLine(leftStartPoint.x, topHorizontalY, leftStartPoint.x, bottomHorizontalY, paint)
            canvas.drawLine(rightEndPoint.x, topHorizontalY, rightEndPoint.x, bottomHorizontalY, paint)
            canvas.drawLine(leftStartPoint.x, topHorizontalY, rightEndPoint.x, topHorizontalY, paint)
        }

        if (isPreview) {
            // The second bracket spans the leftmost point of the left eyebrow and the rightmost
            // point of the right eyebrow. Its bar sits above them.
            val leftEyebrowTopPoint = leftEyebrowContour.minByOrNull { it.x } ?: leftEyebrowContour[0]
            val rightEyebrowTopPoint = rightEyebrowContour.maxByOrNull { it.x } ?: rightEyebrowContour[0]

            val averageEyebrowY = (leftEyebrowTopPoint.y + rightEyebrowTopPoint.y) / 2f
            // At density 2: pxToDp(30) is 15, so the bar lies 15 px above the average eyebrow y,
            // and the sides reach 4 px below it.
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

        // Scoring runs in every mode once both eyebrow contours exist.
        rightEybrowScore(face, bitmap)

    }


    /**
     * A variant that uses fixed pixel offsets instead of density-scaled ones. It also adds a
     * vertical face-centre line.
     */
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
            val leftEyebrowTopPoint = leftEyebrowContour.minByOrNull { it.x } ?: leftEyebrowContour.first()
            val rightEyebrowTopPoint = rightEyebrowContour.maxByOrNull { it.x } ?: rightEyebrowContour.first()

            val averageEyebrowY = (leftEyebrowTopPoint.y + rightEyebrowTopPoint.y) / 2f
            // These offsets are raw pixels: 30 above the average eyebrow y and 10 below it.
            val eyebrowTopLineY = averageEyebrowY - 30f
            val eyebrowTopLineYBottom = averageEyebrowY + 10f

            // Draw the eyebrow symmetry lines
            if (isPreview) {
                // Setting the color changes the shared paint, so every later draw with this paint
                // uses the new color.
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
                    paint.color = Color.YELLOW
                    // The vertical line sits midway in x between the contour point with the
                    // smallest y (the topmost in image coordinates) and the last nose-bridge
                    // point.
                    val midX = (faceLowestPoint.x + noseBortPoint.x) / 2f
                    canvas.drawLine(midX, faceLowestPoint.y, midX, noseBortPoint.y, paint)

                }
            }
        }

        // Calculate eyebrow score
        rightEybrowScore(face, bitmap)
    }

    /**
     * Draws nothing when either end is null, so a missing landmark only drops that one segment.
     */
    private fun drawLineBetween(canvas: Canvas, start: PointF?, end: PointF?, paint: Paint) {
        if (start != null && end != null) {
            canvas.drawLine((start.x), (start.y), (end.x), (end.y), paint)
        }
    }

    /**
     * In preview mode, draws the four lip contours, horizontal lines out to the eyes, a vertical
     * centre line and a line across the lower lip. Lip scoring always runs afterwards.
     */
    private fun drawLipsSymmetric(
        face: Face,
        canvas: Canvas,
        paint: Paint,
        bitmap: Bitmap,
        isPreview: Boolean
    ) {

        if (isPreview) {
            // Changes the shared paint, so later draws in this call use yellow.
            paint.color = Color.YELLOW
            // Code for lip contour drawing
            face.getContour(FaceContour.UPPER_LIP_TOP)?.points?.also { drawContourLine(canvas, it, paint) }
            face.getContour(FaceContour.LOWER_LIP_BOTTOM)?.points?.also { drawContourLine(canvas, it, paint) }
            face.getContour(FaceContour.UPPER_LIP_BOTTOM)?.points?.also { drawContourLine(canvas, it, paint) }
            face.getContour(FaceContour.LOWER_LIP_TOP)?.points?.also { drawContourLine(canvas, it, paint) }

            // Runs from the leftmost upper-lip-bottom point out to the x of the leftmost left-eye
            // point, at the lip point's height.
            val innerLeftLip = face.getContour(FaceContour.UPPER_LIP_BOTTOM)?.points?.minByOrNull { it.x }
            val outerLeftLip = face.getContour(FaceContour.LEFT_EYE)?.points?.minByOrNull { it.x }
            if (innerLeftLip != null && outerLeftLip != null) {
                canvas.drawLine(innerLeftLip.x, innerLeftLip.y, outerLeftLip.x, innerLeftLip.y, paint)
            }
            // The mirror line uses the rightmost lower-lip-top point and the rightmost right-eye
            // point.
            val innerRightLip = face.getContour(FaceContour.LOWER_LIP_TOP)?.points?.maxByOrNull { it.x }
            val outerRightLip = face.getContour(FaceContour.RIGHT_EYE)?.points?.maxByOrNull { it.x }
            if (innerRightLip != null && outerRightLip != null) {
                canvas.drawLine(innerRightLip.x, innerRightLip.y, outerRightLip.x, innerRightLip.y, paint)
            }

            // vertical center line from just above the lowest face point to the end of the nose bridge
            val faceContourPoints = face.getContour(FaceContour.FACE)?.points
            // The largest y on the face contour is the lowest point in the image, so this is the
            // chin.
            val lowerLineAllPoint =
                if (!faceContourPoints.isNullOrEmpty()) faceContourPoints.maxByOrNull { it.y } else null
            val noseBridgePoints = face.getContour(FaceContour.NOSE_BRIDGE)?.points
            val noseBridgeEnd =
                if (!noseBridgePoints.isNullOrEmpty()) noseBridgePoints[noseBridgePoints.size - 1] else null
            val forReduction = 30f
            if (lowerLineAllPoint != null && noseBridgeEnd != null) {
                paint.color = Color.YELLOW
                val midX = (lowerLineAllPoint.x + noseBridgeEnd.x) / 2
                // The start sits 30 px above the chin and is clamped at 0. A chin at y 900 starts
                // the line at 870, and one at y 20 starts it at 0.
                val startY = if (lowerLineAllPoint.y - forReduction < 0) 0f else lowerLineAllPoint.y - forReduction
                canvas.drawLine(midX, startY, midX, noseBridgeEnd.y, paint)
            }

            // horizontal line at the same height, spanning the lower lip
            val lowerLipPoints = face.getContour(FaceContour.LOWER_LIP_BOTTOM)?.points
            val lowerLipFirst = lowerLipPoints?.firstOrNull()
            val lowerLipLast = lowerLipPoints?.lastOrNull()

            if (lowerLipFirst != null && lowerLipLast != null && lowerLineAllPoint != null) {
                // This line uses the same 30 px offset, but without the clamp at 0.
                val lineY = lowerLineAllPoint.y - forReduction
                canvas.drawLine(lowerLipFirst.x, lineY, lowerLipLast.x, lineY, paint)
            }
        }
        // Called in every mode, so scoring never depends on isPreview.
        calculateLipSymmetryScore(face, bitmap)
    }

    /**
     * In preview mode, draws a horizontal line across the nose base and a vertical line down the
     * nose bridge. Both end 5 px above the top of the upper lip. noseSymmertyDetail always runs
     * afterwards.
     */
    private fun drawNoseSymmetric(
        face: Face, canvas: Canvas, paint: Paint, isPreview: Boolean
    ) {
        if (isPreview) {
            val allPointFromNose = face.getContour(FaceContour.NOSE_BOTTOM)?.points
            val allPointFromUpperlip = face.getContour(FaceContour.UPPER_LIP_TOP)?.points

            if (!allPointFromNose.isNullOrEmpty() && !allPointFromUpperlip.isNullOrEmpty()) {
                // Despite their names, these are the leftmost and rightmost points of the
                // nose-bottom contour.
                val highestPoint = allPointFromNose.minByOrNull { it.x }
                val lowestPoint = allPointFromNose.maxByOrNull { it.x }

                if (highestPoint != null && lowestPoint != null) {
                    val faceMaxY = allPointFromUpperlip.minByOrNull { it.y }?.y ?: 0f
                    // The smallest y on the upper-lip-top contour is its highest point. The line
                    // sits 5 px above it. The fallback of 0 cannot apply, because the list was
                    // checked as non-empty.
                    val y = faceMaxY - 5f

                    canvas.drawLine(highestPoint.x, y, lowestPoint.x, y, paint)
                }
            }


            val noseBridgePoints = face.getContour(FaceContour.NOSE_BRIDGE)?.points
            if (!noseBridgePoints.isNullOrEmpty() && !allPointFromUpperlip.isNullOrEmpty()) {
                // The vertical line keeps the x of the first bridge point and runs from that point
                // down to the same height as the horizontal line.
                val first = noseBridgePoints.first()
                val moreDistancPoint = allPointFromUpperlip.minByOrNull { it.y }
                val faceX = first.x
                val faceMaxY = moreDistancPoint?.y ?: 0f
                val calculatedFaceMaxY = faceMaxY - 5f
                canvas.drawLine(faceX, first.y, faceX, calculatedFaceMaxY, paint)
            }
        }
        // Nose scoring runs even without preview.
        noseSymmertyDetail(face)
    }

    /**
     * Draws a web of lines and dot markers between chosen contour points for the whole-face view,
     * and logs a point sum and the landmark symmetry score. No scoring method is called from here.
     */
    private fun drawRightSideFaceLines(canvas: Canvas, face: Face, originalWidth: Float) {
        val screenDensity = resources.displayMetrics.density
        // Stroke width scales with the image width and is divided by density. A 1080 px wide image
        // at density 2.75 gives 8.64 / 2.75 ≈ 3.14 px.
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
        // Points are picked by fixed contour index. getOrNull yields null when a contour is
        // shorter than the index.
        val jawPoint = face.getContour(FaceContour.FACE)?.points?.getOrNull(9)
        // The mouthCorner names hold the first and last NOSE_BRIDGE points.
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
        // This is the number of face-contour points, and it is only logged.
        val faceNoseTopRight = face.getContour(FaceContour.FACE)?.points?.size

        Log.d("XYZ", "  ::" + faceNoseTopRight)
        // Besides keeping the right-eye points, this draws their outline.
        val leftEyeBottomPoints =
            face.getContour(FaceContour.RIGHT_EYE)?.points?.also { points ->
                drawContourLine(canvas, points, paintLine)
            }
        val leftEyeBottomLeft = leftEyeBottomPoints?.maxByOrNull { it.x }
        // Average x of the right-eye points, with each x truncated to Int before summing, paired
        // with the y of the lowest point. For x values 100.7, 110.2 and 120.9: 100 + 110 + 120 =
        // 330, and 330 / 3 = 110.
        val faceCenterX = leftEyeBottomPoints?.takeIf { it.isNotEmpty() }?.let { points ->
            val maxYPoint = points.maxByOrNull { it.y }
            val totalX = points.sumOf { it.x.toInt() }
            val averageX = totalX / points.size
            maxYPoint?.let { PointF((averageX).toFloat(), it.y) }
        }

        paintLine.color = Color.YELLOW
        // Each call skips pairs with a null end, so the line web tolerates missing points.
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

        // Fourteen points, used both for the sum and for the dot markers.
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
            // Every point is dereferenced with !!, so one missing point throws here, before any
            // dot is drawn. The exception then reaches the try/catch in onCreate's face-detection
            // listener.
            symmetricalPointTotal += (point!!.x + point.y).toInt()
        }
        Log.d("XYZ", "   symmetricalPointTotal::" + symmetricalPointTotal)
        Log.d("XYZ", "   faceWidth::" + symmetricalPointTotal)

        // Used only for logging. It requires the eye and cheek landmarks, which the detector
        // options in onCreate request.
        Log.d("XYZ", "Face score:" + calculateFaceSymmetryScore(face).toInt())

        for ((index, point) in symmetricalPoints.withIndex()) {
            if (point != null) {
                paintCircle.color = Color.RED
                // A red dot of radius 4×thickness with a smaller yellow dot on top gives a yellow
                // centre with a red rim.
                canvas.drawCircle((point.x), point.y, (4 * lineThickness) / screenDensity, paintCircle)
                paintCircle.color = Color.YELLOW
                canvas.drawCircle((point.x), (point.y), (2 * lineThickness) / screenDensity, paintCircle)
            }
        }

        CoroutineScope(Dispatchers.Main).launch {
        }
    }

    /**
     * Returns an annotated copy of the bitmap. The argument itself is never drawn on.
     */
    private fun drawSelectedContours(face: Face, bitmap: Bitmap): Bitmap {
        // Canvas needs a mutable bitmap, so the drawing goes onto an ARGB_8888 mutable copy.
        val mutableBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(mutableBitmap)
        val paint = Paint().apply {
            color = Color.YELLOW
            // Same width-scaled stroke as drawRightSideFaceLines. For 1080 px at density 3, it is
            // 2.88 px.
            strokeWidth = (0.008f * bitmap.width) / resources.displayMetrics.density
            style = Paint.Style.STROKE
            color = Color.YELLOW
        }
        // A null isfromsymmetric throws here. The else branch returns the plain copy. The face
        // branch draws lines but calls no scoring method.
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
     * Renders the whole scroll content, not just the visible part, by sizing the bitmap to the
     * summed child heights and drawing the ScrollView into it.
     */
    fun getScrollViewScreenshot(scrollView: ScrollView): Bitmap {
        var totalHeight = 0
        for (i in 0 until scrollView.childCount) {
            totalHeight += scrollView.getChildAt(i).height
        }
        // Bitmap.createBitmap throws IllegalArgumentException if the width or summed height is 0,
        // for example before layout.
        val bitmap = Bitmap.createBitmap(scrollView.width, totalHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        scrollView.draw(canvas)
        return bitmap
    }

    // cap the symmetry score at 100
    private fun normalizeSymmetryScore(score: Float): Float {
        // Clamps to 100 and leaves lower values unchanged.
        return minOf(score, 100f)
    }

    private fun onFinishOperation() {
        // Closes the screen through the same path as the back button.
        this.onBackPressedDispatcher.onBackPressed()
    }

    private fun onShareClicked(activity: SelectedFaceSymmetryActivity, it: View?) {
        // Runs the suspend share helper on the main dispatcher.
        CoroutineScope(Dispatchers.Main).launch { shareScrollViewScreenshot(activity) }
    }

    private fun onDownloadClicked(activity: SelectedFaceSymmetryActivity, it: View?) {
        // The fresh BooleanRef starts as false.
        CoroutineScope(Dispatchers.Main).launch { saveAndNotify(activity, Ref.BooleanRef()) }
    }

    private fun onBackClicked(activity: SelectedFaceSymmetryActivity, it: View?) {
        activity.onBackPressedDispatcher.onBackPressed()
    }


    /**
     * Sets the titles, labels and subtitle icon for the selected feature. A null selection returns
     * at once, and the face view matches no case, so it keeps the layout's texts and gets no icon.
     */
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
        // setCompoundDrawables draws nothing unless bounds are set, so the icon gets its intrinsic
        // size first.
        drawable?.let {
            it.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            binding!!.txtSubTitle.setCompoundDrawables(it, null, null, null)
        }
    }

    /**
     * Shows the result panels and buttons. The number shown is the symmetricScore field, and the
     * status text combines getSymmetricalStatus with value. i1 to i4 fill the four detail figures.
     */
    override fun updateData(score: Int, i1: Int, i2: Int, i3: Int, i4: Int, value: String) {
        binding!!.medalLl.visibility = View.VISIBLE
        binding!!.llComplement.visibility = View.VISIBLE
        binding!!.facebeautyScore.text = this.symmetricScore.toString()
        Log.d("XYZ","  symmetricScore::"+symmetricScore)
        binding!!.faceadjective.text = getSymmetricalStatus(this.symmetricScore) + "\n" + value
        binding!!.txt1.text = i1.toString()
        binding!!.txt2.text = i2.toString()
        binding!!.txt3.text = i3.toString()
        binding!!.txt4.text = i4.toString()
        binding!!.sharebtn.visibility = View.VISIBLE
        binding!!.downloadbtn.visibility = View.VISIBLE

    }

    /**
     * The order matters: bind and set the content view first, then style and wire the views.
     * Loading only starts when the path extra is present.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivitySelectedFaceSymmetryBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        setUpEdgeToEdge(findViewById(R.id.main), window)
        // Tvg.change is given a color list for each text view: two colors for the score and
        // figures, five for the subtitle.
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
        // The lambdas pass this activity and the clicked view on to the handlers.
        binding?.backbtn?.setOnClickListener { this.onBackClicked(this, it) }
        binding?.sharebtn?.setOnClickListener { this.onShareClicked(this, it) }
        binding?.downloadbtn?.setOnClickListener { this.onDownloadClicked(this, it) }
        // Without the "MAINFACEANALYZER_STRINGPATH" extra, the screen shows only its static
        // layout.
        if (intent != null && intent.hasExtra("MAINFACEANALYZER_STRINGPATH")) {
            this@SelectedFaceSymmetryActivity.path = this.intent.getStringExtra("MAINFACEANALYZER_STRINGPATH")
            this.isFrom = this.intent.getStringExtra("ISFROM_SYMMETRIC")
            this.isfromsymmetric = this.intent.getSerializableExtra("ISFROM_SYMMETRIC") as ISFROMSYMMETRIC?
            this.isFromGallery = this.intent.getBooleanExtra("ISFROM_GALLERY", true)
            this.symmetricScore = this.intent.getIntExtra("SymmetricScore", 0)

            Log.e("TEST_MY", "face_analysis: " + this.path)
            setTitle()
            loadFaceImages(path, binding!!.faceImage, binding!!.blurImageView)

            // Loading runs on the IO dispatcher. The code after withContext resumes on the main
            // thread, so view updates and Toasts below are made on it.
            CoroutineScope(Dispatchers.Main).launch {
                withContext(Dispatchers.IO) {
                    loadBitmapFromPath(this@SelectedFaceSymmetryActivity)
                }

                // beautyscorebitmap refers to the same object as bitmap. It is the image both
                // detectors and the drawing use.
                if (bitmap != null) {
                    templateBitmapCopy = bitmap!!.copy(Bitmap.Config.ARGB_8888, true)
                    beautyscorebitmap = bitmap
                } else {
                    Log.e("TEST_MY", "face_analysis_bitmap:--else ")
                    Toast.makeText(this@SelectedFaceSymmetryActivity, "Empty bitmap", Toast.LENGTH_SHORT).show()
                    onFinishOperation()
                    return@launch
                }
                if (bitmap != null) {
                    // Accurate mode with all landmarks and contours, written to
                    // FaceAnalysisActivity's shared options field before the client is built from
                    // it.
                    FaceAnalysisActivity.highAccuracyOpts = FaceDetectorOptions.Builder()
                        .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_ACCURATE)
                        .setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_ALL)
                        .setContourMode(FaceDetectorOptions.CONTOUR_MODE_ALL)
                        .build()

                    val detector = FaceDetection.getClient(FaceAnalysisActivity.highAccuracyOpts)

                    try {
                        // A failure while allocating the blank bitmap is only logged, so detection
                        // still proceeds.
                        beautyscorebitmap?.let {
                            tempBitmap = Bitmap.createBitmap(it.width, it.height, it.config ?: Bitmap.Config.ARGB_8888)
                        }
                    } catch (e: Exception) {
                        Log.e("TAG", "fail: " + e.message)
                        e.printStackTrace()
                    }

                    // Rotation 0 treats the bitmap as already upright.
                    var inputImage = InputImage.fromBitmap(beautyscorebitmap!!, 0)
                    image = inputImage
                    val client = PoseDetection.getClient(PoseDetectorOptions.Builder()
                        .setDetectorMode(PoseDetectorOptions.SINGLE_IMAGE_MODE)
                        .build())

                    if (image != null) {
                        client.process(image!!)
                            .addOnSuccessListener { pose ->
                                val landmarks = pose.allPoseLandmarks
                                var leftShoulderX = Float.MAX_VALUE
                                var rightShoulderX = Float.MIN_VALUE
                                var noseTipY = Float.MIN_VALUE
                                var hipY = Float.MAX_VALUE
                                // Despite their names, these are the extremes over every pose
                                // landmark: smallest and largest x, smallest y (stored as hipY)
                                // and largest y (stored as noseTipY).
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

                                    // For landmarks spanning x 100–600 and y 250–900 in a 640 px
                                    // wide image, the box is left 70, top 70, right 630, bottom
                                    // 900.
                                    val top = maxOf(hipY - 180.0f, 0.0f) // Ensure it doesn't go negative
                                    val left = maxOf(leftShoulderX - 30.0f, 0.0f) // Ensure it doesn't go negative
                                    val right = minOf(rightShoulderX + 30.0f, beautyscorebitmap!!.width.toFloat()) // Ensure it doesn't exceed width
                                    val bottom = noseTipY

                                    val boundingBox = RectF(left, top, right, bottom)

                                    // Face detection runs on beautyscorebitmap unchanged, and it
                                    // is shown before the overlay arrives.
                                    val croppedBitmap = beautyscorebitmap
                                    if (croppedBitmap != null) {
                                        Log.e("XYZ", "croppedBitmap width: ${croppedBitmap.width}")
                                        binding!!.faceImage.setImageBitmap(croppedBitmap)
                                        inputImage = InputImage.fromBitmap(croppedBitmap, 0)
                                        // Face detection only starts after pose detection
                                        // succeeds.
                                        detector.process(inputImage).addOnSuccessListener { faces ->
                                            for (face in faces) {
                                                Log.e("TAG", "onSuccess: " + faces.size)

                                                // Drawing happens only when exactly one face was
                                                // found. With several faces, nothing is drawn.
                                                if (faces.size <= 1 && faces.size != 0) {
                                                    if (faces.size == 1) {
                                                        Log.e("TAG", "onSuccess: " + faces.size)
                                                        try {
                                                            var toShow = drawSelectedContours(face, croppedBitmap)
                                                            // Drawing runs on the listener thread, and the
                                                            // finished bitmap is posted to the main looper with
                                                            // a 200 ms delay.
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
                                        }.addOnCompleteListener { detector.close() }
                                    } else {
                                        Log.e("XYZ", "croppedBitmap is  null: ")
                                    }

                                }
                            }
                            .addOnFailureListener { e ->
                                Log.e("PoseDetection", "Pose detection failed", e)
                                // When pose detection fails, face detection never starts, so its
                                // detector is closed here instead.
                                detector.close()
                            }
                            .addOnCompleteListener { client.close() }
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
     * Divides by the screen density and truncates. For example, 20 at density 3 returns 6.
     */
    fun pxToDp(px: Int, context: Context): Int {
        return (px / context.resources.displayMetrics.density).toInt()
    }
}
