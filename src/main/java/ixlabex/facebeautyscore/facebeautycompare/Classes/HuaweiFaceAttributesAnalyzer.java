/*
 * Runs Huawei ML Kit face analysis on one or two bitmaps and reports the attributes of the largest
 * detected face through a callback. analyze builds an ordered list of candidate bitmaps: each
 * given bitmap, then a copy upscaled to a 640-pixel short side when it is smaller, then a copy
 * downscaled to a 1280-pixel long side when it is larger. analyzeCandidate tries the candidates
 * one at a time, and its task listeners call it again with the next index when no face is found,
 * conversion throws or the task fails. Every attempt creates its own analyzer and releases it when
 * its task finishes. toResult turns the chosen MLFace into an immutable FaceAttributesResult,
 * using -1 for missing values and fixed thresholds for the gender, emotion and yes/no flags.
 */
package ixlabex.facebeautyscore.facebeautycompare.Classes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Log;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.face.MLFace;
import com.huawei.hms.mlsdk.face.MLFaceAnalyzer;
import com.huawei.hms.mlsdk.face.MLFaceAnalyzerSetting;
import com.huawei.hms.mlsdk.face.MLFaceEmotion;
import com.huawei.hms.mlsdk.face.MLFaceFeature;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class HuaweiFaceAttributesAnalyzer {

    private static final String TAG = "HuaweiFaceAttributes";
    /**
     * A bitmap whose short side is below this gets an upscaled extra candidate, e.g. 480x360
     * scales by 640/360 to 853x640.
     */
    private static final int MIN_ATTRIBUTE_DIMENSION = 640;
    /**
     * A bitmap whose long side is above this gets a downscaled extra candidate, e.g. 4000x3000
     * scales by 0.32 to 1280x960.
     */
    private static final int RETRY_MAX_DIMENSION = 1280;

    /**
     * The outcome of analyze arrives from the ML Kit task listeners, except when there are no
     * candidates; then onFailure is called synchronously inside analyze.
     */
    public interface Callback {
        void onSuccess(FaceAttributesResult result);

        void onFailure(Exception exception);
    }

    /**
     * Immutable snapshot of one face; probabilities lie in 0 to 1 or are -1 when missing, and age
     * is -1 when the face has no feature data.
     */
    public static final class FaceAttributesResult {
        private final int age;
        private final String gender;
        private final float genderProbability;
        private final String emotion;
        private final float smileProbability;
        private final boolean smiling;
        private final boolean hasGlasses;
        private final float glassesProbability;
        private final boolean hasHat;
        private final float hatProbability;
        private final boolean hasMustache;
        private final float mustacheProbability;
        private final float leftEyeOpenProbability;
        private final float rightEyeOpenProbability;
        private final float rotationX;
        private final float rotationY;
        private final float rotationZ;

        public FaceAttributesResult(int age, String gender, float genderProbability, String emotion,
                float smileProbability, boolean smiling, boolean hasGlasses, float glassesProbability,
                boolean hasHat, float hatProbability, boolean hasMustache, float mustacheProbability,
                float leftEyeOpenProbability, float rightEyeOpenProbability, float rotationX, float rotationY,
                float rotationZ) {
            this.age = age;
            this.gender = gender;
            this.genderProbability = genderProbability;
            this.emotion = emotion;
            this.smileProbability = smileProbability;
            this.smiling = smiling;
            this.hasGlasses = hasGlasses;
            this.glassesProbability = glassesProbability;
            this.hasHat = hasHat;
            this.hatProbability = hatProbability;
            this.hasMustache = hasMustache;
            this.mustacheProbability = mustacheProbability;
            this.leftEyeOpenProbability = leftEyeOpenProbability;
            this.rightEyeOpenProbability = rightEyeOpenProbability;
            this.rotationX = rotationX;
            this.rotationY = rotationY;
            this.rotationZ = rotationZ;
        }

        // Compares every component of the result.
        public final boolean fieldsEqual(Object other) {
            // instanceof also rejects null, so comparing with null returns false without a
            // separate check.
            if (other instanceof FaceAttributesResult) {
                FaceAttributesResult result = (FaceAttributesResult) other;
                if (smiling == result.smiling && hasGlasses == result.hasGlasses && hasHat == result.hasHat
                        && hasMustache == result.hasMustache && age == result.age
                        && genderProbability == result.genderProbability
                        && smileProbability == result.smileProbability
                        && glassesProbability == result.glassesProbability
                        && hatProbability == result.hatProbability
                        && mustacheProbability == result.mustacheProbability
                        && leftEyeOpenProbability == result.leftEyeOpenProbability
                        && rightEyeOpenProbability == result.rightEyeOpenProbability
                        && rotationX == result.rotationX
                        && rotationY == result.rotationY && rotationZ == result.rotationZ
                        && Objects.equals(gender, result.gender) && Objects.equals(emotion, result.emotion)) {
                    return true;
                }
            }
            return false;
        }

        // Component values in declaration order, used by toString().
        public final Object[] fieldValues() {
            // The order here must match the semicolon-separated names in toString, because that
            // method pairs the two arrays by index.
            return new Object[]{age, gender, genderProbability, emotion, smileProbability, smiling, hasGlasses,
                    glassesProbability, hasHat, hatProbability, hasMustache, mustacheProbability,
                    leftEyeOpenProbability, rightEyeOpenProbability, rotationX, rotationY, rotationZ};
        }

        @Override
        public final boolean equals(Object other) {
            return fieldsEqual(other);
        }

        @Override
        public final int hashCode() {
            // Hashes the same seventeen components that fieldsEqual compares.
            return Objects.hash(smiling, hasGlasses, hasHat, hasMustache, age, genderProbability,
                    smileProbability, glassesProbability, hatProbability, mustacheProbability,
                    leftEyeOpenProbability, rightEyeOpenProbability, rotationX, rotationY, rotationZ, gender,
                    emotion);
        }

        @Override
        public final String toString() {
            // Splitting on ';' yields seventeen names aligned with fieldValues(); adding or
            // reordering a component means changing both in the same position.
            String[] names = "age;gender;genderProbability;emotion;smileProbability;smiling;hasGlasses;glassesProbability;hasHat;hatProbability;hasMustache;mustacheProbability;leftEyeOpenProbability;rightEyeOpenProbability;rotationX;rotationY;rotationZ".split(";");
            Object[] values = fieldValues();
            StringBuilder text = new StringBuilder(FaceAttributesResult.class.getSimpleName()).append('[');
            for (int i = 0; i < names.length; i++) {
                // Builds text such as FaceAttributesResult[age=25, gender=Male, ...], with no
                // separator before the first entry.
                text.append(i == 0 ? "" : ", ").append(names[i]).append('=').append(values[i]);
            }
            return text.append(']').toString();
        }

        public int age() {
            return age;
        }

        public String gender() {
            return gender;
        }

        public float genderProbability() {
            return genderProbability;
        }

        public String emotion() {
            return emotion;
        }

        public float smileProbability() {
            return smileProbability;
        }

        public boolean smiling() {
            return smiling;
        }

        public boolean hasGlasses() {
            return hasGlasses;
        }

        public float glassesProbability() {
            return glassesProbability;
        }

        public boolean hasHat() {
            return hasHat;
        }

        public float hatProbability() {
            return hatProbability;
        }

        public boolean hasMustache() {
            return hasMustache;
        }

        public float mustacheProbability() {
            return mustacheProbability;
        }

        public float leftEyeOpenProbability() {
            return leftEyeOpenProbability;
        }

        public float rightEyeOpenProbability() {
            return rightEyeOpenProbability;
        }

        public float rotationX() {
            return rotationX;
        }

        public float rotationY() {
            return rotationY;
        }

        public float rotationZ() {
            return rotationZ;
        }
    }

    /**
     * Unchecked type used for the cases with no usable bitmap or no detected face; it is passed to
     * onFailure, not thrown to the caller of analyze.
     */
    public static class NoFaceDetectedException extends IllegalStateException {
        public NoFaceDetectedException(String message) {
            super(message);
        }
    }

    private final Context appContext;

    public HuaweiFaceAttributesAnalyzer(Context context) {
        appContext = context.getApplicationContext();
    }

    public void analyze(Bitmap originalBitmap, Callback callback) {
        // With a null aligned bitmap only the original and its resized copies are tried.
        analyze(originalBitmap, null, callback);
    }

    public void analyze(Bitmap originalBitmap, Bitmap alignedBitmap, Callback callback) {
        // Try the original image first, then fall back to the aligned image.
        List<Bitmap> candidates = buildBitmapCandidates(originalBitmap, alignedBitmap);
        // The list can be empty only when no non-null bitmap was given.
        analyzeInternal(candidates, callback);
    }

    private void analyzeInternal(final List<Bitmap> candidates, final Callback callback) {
        if (candidates.isEmpty()) {
            callback.onFailure(new NoFaceDetectedException(
                    "Huawei ML Kit did not receive a valid bitmap."));
            return;
        }

        // Starts at the first candidate with no earlier failure recorded.
        analyzeCandidate(candidates, 0, callback, null);
    }

    private void analyzeCandidate(final List<Bitmap> candidates, final int candidateIndex,
            final Callback callback, final Exception fallbackFailure) {
        Log.d(TAG, "analyzeCandidate()");
        // Once every candidate is used up, the failure from the most recent attempt is reported;
        // the generic message covers a null one.
        if (candidateIndex >= candidates.size()) {
            if (fallbackFailure != null) {
                callback.onFailure(fallbackFailure);
                return;
            }
            callback.onFailure(new NoFaceDetectedException(
                    "Huawei ML Kit did not detect a face."));
            return;
        }

        Bitmap candidateBitmap = candidates.get(candidateIndex);
        Log.d(TAG, "Huawei candidate " + candidateIndex + ": "
                + candidateBitmap.getWidth() + "x" + candidateBitmap.getHeight());
        // A fresh analyzer is created for each candidate with the same fixed settings, and both
        // listeners below release it.
        final MLFaceAnalyzer analyzer = MLAnalyzerFactory.getInstance().getFaceAnalyzer(
                new MLFaceAnalyzerSetting.Factory()
                        .setFeatureType(1)
                        .setPerformanceType(2)
                        .setTracingAllowed(true)
                        .setMinFaceProportion(0.05f)
                        .create());
        MLFrame frame = MLFrame.fromBitmap(candidateBitmap);
        Task<List<MLFace>> task = analyzer.asyncAnalyseFrame(frame);
        // An empty result moves on with an exception naming this index, so if no candidate shows a
        // face the callback gets the one for the last index.
        task.addOnSuccessListener(faces -> {
            try {
                if (faces == null || faces.isEmpty()) {
                    Log.d(TAG, "faces is null or empty");
                    analyzeCandidate(candidates, candidateIndex + 1, callback, new NoFaceDetectedException(
                            "Huawei ML Kit did not detect a face in candidate " + candidateIndex));
                } else {
                    // With several faces only the one with the largest bounding box is reported.
                    MLFace face = selectPrimaryFace(faces);
                    callback.onSuccess(toResult(face));
                }
            } catch (Exception exception) {
                Log.d(TAG, "analyzeCandidate()");
                analyzeCandidate(candidates, candidateIndex + 1, callback, exception);
            } finally {
                Log.d(TAG, "releaseAnalyzer()");
                releaseAnalyzer(analyzer);
            }
        }).addOnFailureListener(exception -> {
            // The analyzer is released before moving on, and the task's exception becomes the
            // recorded failure.
            releaseAnalyzer(analyzer);
            analyzeCandidate(candidates, candidateIndex + 1, callback, exception);
        });
    }

    /**
     * Order is the original, its upscaled copy, its downscaled copy, then the same for the aligned
     * bitmap, so the list holds up to six bitmaps.
     */
    private List<Bitmap> buildBitmapCandidates(Bitmap originalBitmap, Bitmap alignedBitmap) {
        List<Bitmap> candidates = new ArrayList<>();
        addBitmapCandidate(candidates, originalBitmap);
        // The aligned bitmap is skipped when it is the same instance as the original, which avoids
        // analyzing identical candidates twice.
        addBitmapCandidate(candidates, alignedBitmap == originalBitmap ? null : alignedBitmap);
        return candidates;
    }

    private void addBitmapCandidate(List<Bitmap> candidates, Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }

        candidates.add(bitmap);

        // Both copies can be added for an extreme aspect ratio: 2000x300 gives an upscaled
        // 4267x640 and a downscaled 1280x192.
        Bitmap upscaledRetry = createUpscaledRetryBitmap(bitmap);
        if (upscaledRetry != null) {
            candidates.add(upscaledRetry);
        }

        Bitmap retryBitmap = createRetryBitmap(bitmap);
        if (retryBitmap != null) {
            candidates.add(retryBitmap);
        }
    }

    private Bitmap createUpscaledRetryBitmap(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        int minDimension = Math.min(width, height);
        // The check on zero or negative sizes also prevents dividing by zero below.
        if (minDimension <= 0 || minDimension >= MIN_ATTRIBUTE_DIMENSION) {
            return null;
        }

        float scale = MIN_ATTRIBUTE_DIMENSION / (float) minDimension;
        // Math.max keeps each side at least 1, since a scaled bitmap needs positive dimensions.
        int scaledWidth = Math.max(1, Math.round(width * scale));
        int scaledHeight = Math.max(1, Math.round(height * scale));
        return Bitmap.createScaledBitmap(source, scaledWidth, scaledHeight, true);
    }

    private Bitmap createRetryBitmap(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        int maxDimension = Math.max(width, height);
        // Width and height are checked separately because a positive long side does not prove the
        // short side is positive.
        if (maxDimension <= RETRY_MAX_DIMENSION || width <= 0 || height <= 0) {
            return null;
        }

        float scale = RETRY_MAX_DIMENSION / (float) maxDimension;
        int scaledWidth = Math.max(1, Math.round(width * scale));
        int scaledHeight = Math.max(1, Math.round(height * scale));
        return Bitmap.createScaledBitmap(source, scaledWidth, scaledHeight, true);
    }

    /**
     * Requires a non-empty list, which the caller ensures; the strict comparison keeps the earlier
     * face on equal areas.
     */
    private MLFace selectPrimaryFace(List<MLFace> faces) {
        MLFace primaryFace = faces.get(0);
        int primaryArea = getFaceArea(primaryFace);

        for (int index = 1; index < faces.size(); index++) {
            MLFace candidate = faces.get(index);
            int candidateArea = getFaceArea(candidate);
            if (candidateArea > primaryArea) {
                primaryFace = candidate;
                primaryArea = candidateArea;
            }
        }
        return primaryFace;
    }

    private int getFaceArea(MLFace face) {
        // A face without a border counts as area 0, so it wins only if no face has a positive
        // area.
        Rect bounds = face.getBorder();
        if (bounds == null) {
            return 0;
        }
        // Math.max turns the negative area of an inverted rectangle into 0.
        return Math.max(0, bounds.width() * bounds.height());
    }

    private FaceAttributesResult toResult(MLFace face) {
        // Either part may be null; every value taken from a null part becomes -1, and a -1
        // probability makes the matching yes/no flag false.
        MLFaceFeature features = face.getFeatures();
        MLFaceEmotion emotion = face.getEmotions();
        float smileProbability = emotion != null ? normalizeProbability(emotion.getSmilingProbability()) : -1f;
        float leftEyeOpenProbability = features != null
                ? normalizeProbability(features.getLeftEyeOpenProbability())
                : -1f;
        float rightEyeOpenProbability = features != null
                ? normalizeProbability(features.getRightEyeOpenProbability())
                : -1f;
        // hasGlasses and glassesProbability both come from the sunglasses probability.
        float glassesProbability = features != null ? normalizeProbability(features.getSunGlassProbability())
                : -1f;
        float hatProbability = features != null ? normalizeProbability(features.getHatProbability()) : -1f;
        float mustacheProbability = features != null
                ? normalizeProbability(features.getMoustacheProbability())
                : -1f;
        // The same clamped value gives both the gender label and the stored gender probability.
        float genderProbability = features != null
                ? normalizeProbability(features.getSexProbability())
                : -1f;

        if (features != null) {
            Log.d("FaceAnalysisActivity", "   real leftEyeOpenProbability:: " + features.getLeftEyeOpenProbability());
            Log.d("FaceAnalysisActivity", "   real rightEyeOpenProbability:: " + features.getRightEyeOpenProbability());
        }
        // Smiling needs a probability of at least 0.72, while glasses, hat and mustache need 0.5;
        // e.g. a smile probability of 0.7 gives smiling false.
        return new FaceAttributesResult(
                features != null ? features.getAge() : -1,
                mapGender(genderProbability),
                genderProbability,
                mapEmotion(emotion),
                smileProbability,
                smileProbability >= 0.72f,
                glassesProbability >= 0.5f,
                glassesProbability,
                hatProbability >= 0.5f,
                hatProbability,
                mustacheProbability >= 0.5f,
                mustacheProbability,
                leftEyeOpenProbability,
                rightEyeOpenProbability,
                face.getRotationAngleX(),
                face.getRotationAngleY(),
                face.getRotationAngleZ());
    }

    /**
     * NaN, infinities and negative values all become the -1 marker; values above 1 are clamped, so
     * 1.3 gives 1 and -0.2 gives -1.
     */
    private float normalizeProbability(float value) {
        if (Float.isNaN(value) || Float.isInfinite(value)) {
            return -1f;
        }
        if (value < 0f) {
            return -1f;
        }
        if (value > 1f) {
            return 1f;
        }
        return value;
    }

    /**
     * For example 0.5 gives "Female", 0.49 gives "Male" and the -1 marker gives "Not found".
     */
    private String mapGender(float probability) {
        if (probability < 0f) {
            return "Not found";
        }
        return probability >= 0.5f ? "Female" : "Male";
    }

    /**
     * Starts with Neutral at the neutral probability; each later emotion replaces the current best
     * only when strictly higher, and a final best below 0.30 is reported as Neutral.
     */
    private String mapEmotion(MLFaceEmotion emotion) {
        Log.d("MLEmotion", "  emotion::" + emotion);
        if (emotion == null) {
            return "Not found";
        }
        String bestLabel = "Neutral";

        float neutralProbability = normalizeProbability(emotion.getNeutralProbability());
        // The happy score is the smiling probability, the same value toResult stores as
        // smileProbability.
        float happyProbability = normalizeProbability(emotion.getSmilingProbability());
        float angryProbability = normalizeProbability(emotion.getAngryProbability());
        float disgustProbability = normalizeProbability(emotion.getDisgustProbability());
        float fearProbability = normalizeProbability(emotion.getFearProbability());
        float sadProbability = normalizeProbability(emotion.getSadProbability());
        float surpriseProbability = normalizeProbability(emotion.getSurpriseProbability());
        Log.d("MLEmotion", "  neutralProbability::" + neutralProbability);
        Log.d("MLEmotion", "  happyProbability::" + happyProbability);
        Log.d("MLEmotion", "  angryProbability::" + angryProbability);
        Log.d("MLEmotion", "  disgustProbability::" + disgustProbability);
        Log.d("MLEmotion", "  fearProbability::" + fearProbability);
        Log.d("MLEmotion", "  sadProbability::" + sadProbability);
        Log.d("MLEmotion", "  surpriseProbability::" + surpriseProbability);
        float bestProbability = neutralProbability;
        // Happy needs at least 0.60 and clear margins: with neutral 0.55 it needs 0.63, and with
        // sad 0.55 it needs 0.67.
        if (happyProbability >= 0.60f
                && happyProbability >= neutralProbability + 0.08f
                && happyProbability >= sadProbability + 0.12f) {
            bestLabel = "Happy";
            bestProbability = happyProbability;
        }
        bestLabel = selectBetterEmotion(bestLabel, bestProbability, "Angry", angryProbability);
        // The probability is updated only when the label switched to this emotion, keeping label
        // and probability in step for the next comparison.
        bestProbability = "Angry".equals(bestLabel) ? angryProbability : bestProbability;
        bestLabel = selectBetterEmotion(bestLabel, bestProbability, "Disgust", disgustProbability);
        bestProbability = "Disgust".equals(bestLabel) ? disgustProbability : bestProbability;
        bestLabel = selectBetterEmotion(bestLabel, bestProbability, "Fear", fearProbability);
        bestProbability = "Fear".equals(bestLabel) ? fearProbability : bestProbability;
        bestLabel = selectBetterEmotion(bestLabel, bestProbability, "Sad", sadProbability);
        bestProbability = "Sad".equals(bestLabel) ? sadProbability : bestProbability;
        // Surprise below 0.45 is passed as -1, so it cannot win; e.g. 0.44 loses even against
        // neutral 0.2.
        bestLabel = selectBetterEmotion(bestLabel, bestProbability, "Surprised",
                surpriseProbability >= 0.45f ? surpriseProbability : -1f);
        bestProbability = "Surprised".equals(bestLabel) ? surpriseProbability : bestProbability;
        Log.d("MLEmotion", "  bestLabel::" + bestLabel);
        Log.d("MLEmotion", "  bestProbability::" + bestProbability);
        // For example neutral 0.25, happy 0.3 and angry 0.28 fail the happy test, make Angry best
        // at 0.28, and return Neutral.
        return bestProbability < 0.30f ? "Neutral" : bestLabel;
    }

    private String selectBetterEmotion(String currentLabel, float currentProbability,
            String candidateLabel, float candidateProbability) {
        // On a tie the current label stays, so emotions checked earlier win ties.
        if (candidateProbability <= currentProbability) {
            return currentLabel;
        }
        return candidateLabel;
    }

    /**
     * stop is tried first and an IOException from it does not stop destroy from running.
     */
    private void releaseAnalyzer(MLFaceAnalyzer analyzer) {
        if (analyzer == null) {
            return;
        }
        try {
            analyzer.stop();
        } catch (IOException ignored) {
            // No-op, analyzer will still be released.
        }
        analyzer.destroy();
    }
}
