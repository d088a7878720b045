/*
 * Detects exactly one face in a bitmap with ML Kit and scores five facial features from its
 * contour geometry, each measured against the face bounding box. Every score is built from helpers
 * that map a ratio, offset or left/right pair onto 0–100, and then averaged with zero scores
 * dropped. The features are ranked, and the best one plus the top three reach the caller through
 * Callback as localized text. A null bitmap, zero or several faces, an exception while scoring, or
 * a detector failure all report the same failure string. A detector is created per call and closed
 * in both listeners.
 */
package ixlabex.facebeautyscore.facebeautycompare.featurehighlight;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;

import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceContour;
import com.google.mlkit.vision.face.FaceDetection;
import com.google.mlkit.vision.face.FaceDetector;
import com.google.mlkit.vision.face.FaceDetectorOptions;

import ixlabex.facebeautyscore.facebeautycompare.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FeatureSpotlightAnalyzer {

    /**
     * Type ids used only to choose the body text for the winning feature.
     */
    private static final int FEATURE_EYES = 0;
    private static final int FEATURE_BROWS = 1;
    private static final int FEATURE_NOSE = 2;
    private static final int FEATURE_LIPS = 3;
    private static final int FEATURE_CHIN = 4;

    private final Context context;

    public FeatureSpotlightAnalyzer(Context context) {
        this.context = context;
    }

    /**
     * For a null bitmap onFailure runs before analyze returns; otherwise it or onSuccess is called
     * later from the detection task listeners.
     */
    public interface Callback {
        void onSuccess(FeatureSpotlightResult result);
        void onFailure(String message);
    }

    /**
     * The title is formatted with the winner's label, and topMetrics holds up to three metrics in
     * descending score order.
     */
    public static class FeatureSpotlightResult {
        public final String title;
        public final String body;
        public final FeatureMetric winner;
        public final List<FeatureMetric> topMetrics;

        public FeatureSpotlightResult(
                String title,
                String body,
                FeatureMetric winner,
                List<FeatureMetric> topMetrics
        ) {
            this.title = title;
            this.body = body;
            this.winner = winner;
            this.topMetrics = topMetrics;
        }
    }

    /**
     * A score lies in 0–100, because every scorer clamps its result.
     */
    public static class FeatureMetric {
        public final String label;
        public final float score;

        public FeatureMetric(String label, float score) {
            this.label = label;
            this.score = score;
        }
    }

    public void analyze(
            Bitmap bitmap,
            Callback callback
    ) {
        if (bitmap == null) {
            callback.onFailure(context.getString(R.string.feature_spotlight_failed));
            return;
        }

        // Contour mode supplies the point lists that all scoring reads.
        FaceDetector detector = FaceDetection.getClient(
                new FaceDetectorOptions.Builder()
                        .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_ACCURATE)
                        .setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_ALL)
                        .setContourMode(FaceDetectorOptions.CONTOUR_MODE_ALL)
                        .setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_ALL)
                        .build()
        );

        // Rotation 0 treats the bitmap as already upright.
        detector.process(InputImage.fromBitmap(bitmap, 0))
                .addOnSuccessListener(faces -> {
                    try {
                        // Exactly one face is required, so group photos fail rather than picking
                        // one face.
                        if (faces == null || faces.isEmpty() || faces.size() > 1) {
                            callback.onFailure(context.getString(R.string.feature_spotlight_failed));
                            return;
                        }

                        Face face = faces.get(0);
                        FeatureSpotlightResult result = buildSpotlightResult(face);
                        callback.onSuccess(result);
                    } catch (Exception e) {
                        callback.onFailure(context.getString(R.string.feature_spotlight_failed));
                    } finally {
                        detector.close();
                    }
                })
                .addOnFailureListener(e -> {
                    detector.close();
                    callback.onFailure(context.getString(R.string.feature_spotlight_failed));
                });
    }

    /**
     * Scores each feature from its contours relative to the face box, sorts them, and builds the
     * result from the highest score.
     */
    private FeatureSpotlightResult buildSpotlightResult(Face face) {
        Rect bounds = face.getBoundingBox();

        List<PointF> leftEye = getContourPoints(face, FaceContour.LEFT_EYE);
        List<PointF> rightEye = getContourPoints(face, FaceContour.RIGHT_EYE);
        List<PointF> leftBrow = getContourPoints(face, FaceContour.LEFT_EYEBROW_TOP);
        List<PointF> rightBrow = getContourPoints(face, FaceContour.RIGHT_EYEBROW_TOP);
        List<PointF> noseBottom = getContourPoints(face, FaceContour.NOSE_BOTTOM);
        List<PointF> noseBridge = getContourPoints(face, FaceContour.NOSE_BRIDGE);
        List<PointF> upperLip = getContourPoints(face, FaceContour.UPPER_LIP_TOP);
        List<PointF> lowerLip = getContourPoints(face, FaceContour.LOWER_LIP_BOTTOM);
        // The FACE contour is the whole face outline, which scoreChin reads as its shape.
        List<PointF> chin = getContourPoints(face, FaceContour.FACE);

        // Keeping the box at least one pixel wide and tall keeps the width and height ratios
        // finite.
        float width = Math.max(1f, bounds.width());
        float height = Math.max(1f, bounds.height());
        float centerX = bounds.exactCenterX();

        float eyesScore = scoreEyes(leftEye, rightEye, width);
        float browsScore = scoreBrows(leftBrow, rightBrow, leftEye, rightEye, width);
        float noseScore = scoreNose(noseBottom, noseBridge, centerX, width, height);
        float lipsScore = scoreLips(upperLip, lowerLip, centerX, width, height);
        float chinScore = scoreChin(chin, lowerLip, centerX, width, height);

        List<MetricCandidate> candidates = new ArrayList<>();
        candidates.add(new MetricCandidate(FEATURE_EYES, context.getString(R.string.feature_spotlight_eyes), eyesScore));
        candidates.add(new MetricCandidate(FEATURE_BROWS, context.getString(R.string.feature_spotlight_brows), browsScore));
        candidates.add(new MetricCandidate(FEATURE_NOSE, context.getString(R.string.feature_spotlight_nose), noseScore));
        candidates.add(new MetricCandidate(FEATURE_LIPS, context.getString(R.string.feature_spotlight_lips), lipsScore));
        candidates.add(new MetricCandidate(FEATURE_CHIN, context.getString(R.string.feature_spotlight_chin), chinScore));

        // Sorts in descending order. The sort is stable, so tied scores keep the insertion order:
        // eyes, brows, nose, lips, chin.
        Collections.sort(candidates, (a, b) -> Float.compare(b.score, a.score));

        MetricCandidate winner = candidates.get(0);

        List<FeatureMetric> topMetrics = new ArrayList<>();
        // Five candidates always exist, so this takes the top three.
        for (int i = 0; i < Math.min(3, candidates.size()); i++) {
            topMetrics.add(new FeatureMetric(candidates.get(i).label, candidates.get(i).score));
        }

        return new FeatureSpotlightResult(
                context.getString(R.string.feature_spotlight_title_format, winner.label),
                getBodyForFeature(winner.type),
                new FeatureMetric(winner.label, winner.score),
                topMetrics
        );
    }

    /**
     * Carries the type id alongside the label so that the winner's body text can be found after
     * sorting.
     */
    public static class MetricCandidate {
        final int type;
        final String label;
        final float score;

        public MetricCandidate(int type, String label, float score) {
            this.type = type;
            this.label = label;
            this.score = score;
        }
    }

    /**
     * Any type not matched above, including FEATURE_CHIN, gets the chin body.
     */
    private String getBodyForFeature(int type) {
        if (type == FEATURE_EYES) {
            return context.getString(R.string.feature_spotlight_body_eyes);
        }
        if (type == FEATURE_BROWS) {
            return context.getString(R.string.feature_spotlight_body_brows);
        }
        if (type == FEATURE_NOSE) {
            return context.getString(R.string.feature_spotlight_body_nose);
        }
        if (type == FEATURE_LIPS) {
            return context.getString(R.string.feature_spotlight_body_lips);
        }
        return context.getString(R.string.feature_spotlight_body_chin);
    }

    /**
     * Returns an empty list instead of null, so the scorers see a missing contour as zero extent.
     */
    private List<PointF> getContourPoints(Face face, int type) {
        if (face.getContour(type) != null && face.getContour(type).getPoints() != null) {
            return face.getContour(type).getPoints();
        }
        return new ArrayList<>();
    }

    /**
     * Averages left/right eye width symmetry, eye spacing against 0.38 of face width, and each
     * eye's height-to-width ratio against 0.34. For example, eye centres 76 px apart on a 200 px
     * face give a ratio of 0.38 and a spacing score of 100, while 95 px gives 0.475 and a score of
     * 65.
     */
    private float scoreEyes(List<PointF> leftEye, List<PointF> rightEye, float width) {
        float leftEyeWidth = contourWidth(leftEye);
        float rightEyeWidth = contourWidth(rightEye);

        float eyeWidthSymmetry = balanceScore(leftEyeWidth, rightEyeWidth);

        float eyeSpacingRatio = safeDiv(
                Math.abs(averageX(rightEye, 0f) - averageX(leftEye, 0f)),
                width
        );
        float eyeSpacingScore = ratioTargetScore(eyeSpacingRatio, 0.38f);

        float leftAspectScore = ratioTargetScore(safeDiv(contourHeight(leftEye), leftEyeWidth), 0.34f);
        float rightAspectScore = ratioTargetScore(safeDiv(contourHeight(rightEye), rightEyeWidth), 0.34f);

        return averageScores(
                eyeWidthSymmetry,
                eyeSpacingScore,
                averageScores(leftAspectScore, rightAspectScore)
        );
    }

    /**
     * Averages brow width symmetry, the balance of each brow's vertical gap to its eye, and
     * combined brow width against 0.42 of face width.
     */
    private float scoreBrows(
            List<PointF> leftBrow,
            List<PointF> rightBrow,
            List<PointF> leftEye,
            List<PointF> rightEye,
            float width
    ) {
        float browWidthLeft = contourWidth(leftBrow);
        float browWidthRight = contourWidth(rightBrow);

        float widthSymmetry = balanceScore(browWidthLeft, browWidthRight);

        // A missing contour falls back to y 0, so the gap becomes the other contour's average y.
        float leftBrowToEye = Math.abs(averageY(leftBrow, 0f) - averageY(leftEye, 0f));
        float rightBrowToEye = Math.abs(averageY(rightBrow, 0f) - averageY(rightEye, 0f));
        float heightBalance = balanceScore(leftBrowToEye, rightBrowToEye);

        float intensityScore = ratioTargetScore(
                safeDiv(browWidthLeft + browWidthRight, width),
                0.42f
        );

        return averageScores(widthSymmetry, heightBalance, intensityScore);
    }

    /**
     * Averages the horizontal centring of the bridge and the bottom, nose width against 0.22 of
     * face width, and combined bridge-plus-bottom height against 0.25 of face height.
     */
    private float scoreNose(
            List<PointF> noseBottom,
            List<PointF> noseBridge,
            float centerX,
            float width,
            float height
    ) {
        // Falling back to the box centre makes a missing contour count as perfectly centred.
        float noseBridgeCenterX = averageX(noseBridge, centerX);
        float noseBottomCenterX = averageX(noseBottom, centerX);

        // Offsets are measured against half the face width, so a nose a quarter-width off centre
        // gives a ratio of 0.5 and a score of 40.
        float bridgeAlignmentScore = centeredScore(noseBridgeCenterX, centerX, width / 2f);
        float bottomAlignmentScore = centeredScore(noseBottomCenterX, centerX, width / 2f);

        float noseWidthScore = ratioTargetScore(
                safeDiv(contourWidth(noseBottom), width),
                0.22f
        );

        float noseLengthScore = ratioTargetScore(
                safeDiv(contourHeight(noseBridge) + contourHeight(noseBottom), height),
                0.25f
        );

        return averageScores(
                averageScores(bridgeAlignmentScore, bottomAlignmentScore),
                noseWidthScore,
                noseLengthScore
        );
    }

    /**
     * Averages upper-lip centring, the wider lip contour against 0.38 of face width, and combined
     * lip heights against 0.11 of face height.
     */
    private float scoreLips(
            List<PointF> upperLip,
            List<PointF> lowerLip,
            float centerX,
            float width,
            float height
    ) {
        float upperCenterX = averageX(upperLip, centerX);

        float centerScore = centeredScore(upperCenterX, centerX, width / 2f);

        float lipWidthScore = ratioTargetScore(
                safeDiv(Math.max(contourWidth(upperLip), contourWidth(lowerLip)), width),
                0.38f
        );

        float lipHeightScore = ratioTargetScore(
                safeDiv(contourHeight(upperLip) + contourHeight(lowerLip), height),
                0.11f
        );

        return averageScores(centerScore, lipWidthScore, lipHeightScore);
    }

    /**
     * Uses the extent of the face outline, together with the lower lip's position relative to the
     * outline's vertical midpoint.
     */
    private float scoreChin(
            List<PointF> chin,
            List<PointF> lowerLip,
            float centerX,
            float width,
            float height
    ) {
        if (chin == null || chin.isEmpty()) {
            return 0f;
        }

        float minY = Float.MAX_VALUE;
        float maxY = Float.MIN_VALUE;
        float minX = Float.MAX_VALUE;
        float maxX = Float.MIN_VALUE;

        for (PointF point : chin) {
            minY = Math.min(minY, point.y);
            maxY = Math.max(maxY, point.y);
            minX = Math.min(minX, point.x);
            maxX = Math.max(maxX, point.x);
        }

        float chinHeight = maxY - minY;
        float chinWidth = maxX - minX;

        // For example, an outline from y 100 to 300 gives midY 200 and height 200. A lower lip at
        // y 250 gives a verticalBalance of 50, a ratio of 0.25 and a heightScore of 100.
        float midY = (minY + maxY) / 2f;
        float lowerLipY = averageY(lowerLip, midY);

        float verticalBalance = Math.abs(midY - lowerLipY);

        float heightScore = ratioTargetScore(safeDiv(verticalBalance, chinHeight), 0.25f);
        float widthScore = ratioTargetScore(safeDiv(chinWidth, width), 0.85f);
        float centerScore = centeredScore((minX + maxX) / 2f, centerX, width / 2f);
        float balanceScore = ratioTargetScore(safeDiv(verticalBalance, chinWidth), 0.3f);

        return averageScores(heightScore, widthScore, centerScore, balanceScore);
    }

    /**
     * Returns the mean x, or the fallback when there are no points, so each caller picks what a
     * missing contour means.
     */
    private float averageX(List<PointF> points, float fallback) {
        if (points == null || points.isEmpty()) {
            return fallback;
        }

        float sum = 0f;
        for (PointF point : points) {
            sum += point.x;
        }
        return sum / points.size();
    }

    private float averageY(List<PointF> points, float fallback) {
        if (points == null || points.isEmpty()) {
            return fallback;
        }

        float sum = 0f;
        for (PointF point : points) {
            sum += point.y;
        }
        return sum / points.size();
    }

    /**
     * Gives the horizontal extent of the points, or 0 for none. Starting at -Float.MAX_VALUE lets
     * negative coordinates count.
     */
    private float contourWidth(List<PointF> points) {
        if (points == null || points.isEmpty()) {
            return 0f;
        }

        float minX = Float.MAX_VALUE;
        float maxX = -Float.MAX_VALUE;

        for (PointF point : points) {
            minX = Math.min(minX, point.x);
            maxX = Math.max(maxX, point.x);
        }

        return Math.max(0f, maxX - minX);
    }

    private float contourHeight(List<PointF> points) {
        if (points == null || points.isEmpty()) {
            return 0f;
        }

        float minY = Float.MAX_VALUE;
        float maxY = -Float.MAX_VALUE;

        for (PointF point : points) {
            minY = Math.min(minY, point.y);
            maxY = Math.max(maxY, point.y);
        }

        return Math.max(0f, maxY - minY);
    }

    /**
     * Scores how close two sizes are. For example, 40 and 30 give a diffRatio of 0.25 and a score
     * of 70. A gap of 5/6 of the larger value or more scores 0, as do two non-positive values.
     */
    private float balanceScore(float value1, float value2) {
        float max = Math.max(value1, value2);
        if (max <= 0f) {
            return 0f;
        }

        float diffRatio = Math.abs(value1 - value2) / max;
        return clamp(100f - diffRatio * 120f);
    }

    /**
     * Scores 100 at the centre, falling linearly to 0 at 5/6 of halfWidth away.
     */
    private float centeredScore(float point, float center, float halfWidth) {
        if (halfWidth <= 0f) {
            return 0f;
        }

        float distanceRatio = Math.abs(point - center) / halfWidth;
        return clamp(100f - distanceRatio * 120f);
    }

    /**
     * Scores 100 at the target, falling to 0 once the ratio is off by about 71% of the target. For
     * example, 0.30 against 0.38 gives about 70.5. A non-positive ratio, which is what safeDiv
     * returns for a zero base, scores 0.
     */
    private float ratioTargetScore(float ratio, float target) {
        if (ratio <= 0f || target <= 0f) {
            return 0f;
        }

        float diffRatio = Math.abs(ratio - target) / target;
        return clamp(100f - diffRatio * 140f);
    }

    /**
     * Averages only positive, finite scores, so zero scores from missing contours are left out
     * rather than pulling the mean down. For example, (100, 0, 40) gives 70, and an all-zero input
     * gives 0.
     */
    private float averageScores(float... scores) {
        float sum = 0f;
        int count = 0;

        for (float score : scores) {
            if (!Float.isNaN(score) && !Float.isInfinite(score) && score > 0f) {
                sum += clamp(score);
                count++;
            }
        }

        return count == 0 ? 0f : clamp(sum / count);
    }

    /**
     * Returns 0 for a near-zero base, and ratioTargetScore then scores that 0.
     */
    private float safeDiv(float value, float base) {
        if (Math.abs(base) < 0.0001f) {
            return 0f;
        }
        return value / base;
    }

    /**
     * Keeps every score within 0–100.
     */
    private float clamp(float value) {
        return Math.max(0f, Math.min(100f, value));
    }
}
