/*
 * Compares faces by the geometry of MediaPipe face landmarks. A template image and each later
 * image are run through a FaceLandmarker, turned into a 240-value unit vector, and scored by
 * cosine similarity raised to the 60th power. Calls go initializeMediaPipeFaceLandmarker first,
 * then setTemplateFace, then compareWithTemplate, with release last. The template and compare jobs
 * run on one single-thread executor and capture the landmarker when they are queued. They share
 * templateEmbedding, which only that worker writes and reads, and results come back through
 * EmbeddingListener and SimilarityListener.
 */
package ixlabex.facebeautyscore.facebeautycompare.Classes;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.google.mediapipe.framework.image.BitmapImageBuilder;
import com.google.mediapipe.framework.image.MPImage;
import com.google.mediapipe.tasks.core.BaseOptions;
import com.google.mediapipe.tasks.vision.core.RunningMode;
import com.google.mediapipe.tasks.vision.facelandmarker.FaceLandmarker;
import com.google.mediapipe.tasks.vision.facelandmarker.FaceLandmarkerResult;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FaceEmbeddingHelper {
    private static final String TAG = "FaceEmbeddingHelper";
    private static final String MODEL_FILE = "face_landmarker.task";


    private FaceLandmarker faceLandmarker;
    private Context context;
    /**
     * Only initializeMediaPipeFaceLandmarker sets this. While it is false, both public jobs report
     * failure straight away on the caller's thread instead of queueing.
     */
    private boolean isModelLoaded = false;
    /**
     * The unit-length template vector. It is null until a template job finds a face, and then kept
     * until another template job finds one.
     */
    private float[] templateEmbedding;
    private List<?> templateLandmarks; // Store actual landmarks, not embedding
    // One worker for both jobs, so a comparison runs after the template job queued before it.
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public interface EmbeddingListener {
        void onSuccess(boolean success);
        void onFailure(Exception e);
    }

    public interface SimilarityListener {
        void onSuccess(float similarity);
        void onNoFaceFound();
        void onFailure(Exception e);
    }

    /**
     * Constructor - Initialize helper
     */
    public FaceEmbeddingHelper(Context context) {
        this.context = context;
    }

    public void release() {
        // The field is cleared at once so later calls don't capture this landmarker, while jobs
        // already queued still hold their own reference.
        final FaceLandmarker landmarker = faceLandmarker;
        if (landmarker != null) {
            faceLandmarker = null;
            // Closed on the worker, after any jobs already queued have finished with it.
            executor.execute(() -> {
                try {
                    landmarker.close();
                    Log.d(TAG, "FaceLandmarker closed");
                } catch (Exception e) {
                    Log.e(TAG, "Error closing FaceLandmarker", e);
                }
            });
        }
    }

    /**
     * Set the template face for comparison
     */
    public void setTemplateFace(Bitmap templateBitmap, EmbeddingListener listener) {
        // This early failure is reported on the calling thread, not on the worker.
        if (!isModelLoaded) {
            listener.onFailure(new Exception("MediaPipe FaceLandmarker not initialized. Place "
                    + MODEL_FILE + " in app/src/main/assets/"));
            return;
        }

        // Both jobs share one single-thread executor, and the listener is invoked on that worker
        // thread rather than the main thread. UI updates must be posted.
        final FaceLandmarker landmarker = faceLandmarker;
        executor.execute(() -> {
            try {
                // Detect face landmarks in template image
                MPImage mpImage = new BitmapImageBuilder(templateBitmap).build();

                FaceLandmarkerResult result = landmarker.detect(mpImage);

                // When no face is found, the earlier template stays in place and the listener gets
                // success false rather than a failure.
                if (result.faceLandmarks().isEmpty()) {
                    listener.onSuccess(false);
                    return;
                }

                // setNumFaces(1) caps detection at one face, so index 0 is the only face.
                List<?> landmarks = result.faceLandmarks().get(0);

                templateLandmarks = landmarks; // Store landmarks for template
                templateEmbedding = extractEmbeddingFrom468Landmarks(landmarks);

                listener.onSuccess(true);
                Log.d(TAG, "Template face set successfully with "
                        + landmarks.size() + " landmarks");
            } catch (Exception e) {
                Log.e(TAG, "Error setting template face", e);
                listener.onFailure(e);
            }
        });
    }

    /**
     * Calculate important facial distances for more robust features
     */
    private float[][] calculateKeyDistances(float[][] points) {
        // Calculate distances between key facial features
        // Indices based on MediaPipe face mesh topology

        float[][] keyFeatures = new float[5][];

        // Eye distance (inter-ocular distance)
        if (points.length > 373) {
            // Each feature is guarded by a point count; with too few points it becomes 0 instead
            // of indexing past the array.
            float leftEyeX = (points[33][0] + points[133][0]) / 2;   // Left eye center
            float leftEyeY = (points[33][1] + points[133][1]) / 2;
            float rightEyeX = (points[362][0] + points[263][0]) / 2; // Right eye center
            float rightEyeY = (points[362][1] + points[263][1]) / 2;

            float eyeDistance = (float) Math.sqrt(
                    Math.pow(rightEyeX - leftEyeX, 2) +
                            Math.pow(rightEyeY - leftEyeY, 2)
            );
            keyFeatures[0] = new float[]{eyeDistance};
        } else {
            keyFeatures[0] = new float[]{0};
        }

        // Nose height
        if (points.length > 200) {
            float noseTop = points[1][1];
            float noseBottom = (points[13][1] + points[14][1]) / 2;
            float noseHeight = Math.abs(noseBottom - noseTop);
            keyFeatures[1] = new float[]{noseHeight};
        } else {
            keyFeatures[1] = new float[]{0};
        }

        // Face width
        if (points.length > 454) {
            float faceLeft = points[234][0];
            float faceRight = points[454][0];
            float faceWidth = Math.abs(faceRight - faceLeft);
            keyFeatures[2] = new float[]{faceWidth};
        } else {
            keyFeatures[2] = new float[]{0};
        }

        // Fixed filler features
        keyFeatures[3] = new float[]{points.length > 0 ? 1.0f : 0.5f};
        // Features 3 and 4 are constants: 1.0 when any point exists, and 0.5. Each call therefore
        // yields five single-value features.
        keyFeatures[4] = new float[]{0.5f};

        return keyFeatures;
    }

    /**
     * Calculate cosine similarity between two embeddings
     */
    private float cosineSimilarity(float[] vecA, float[] vecB) {
        float dotProduct = 0;
        float normA = 0;
        float normB = 0;

        // Both vectors passed here are 240 long, and the loop runs over vecA's length.
        for (int i = 0; i < vecA.length; i++) {
            dotProduct += vecA[i] * vecB[i];
            normA += vecA[i] * vecA[i];
            normB += vecB[i] * vecB[i];
        }

        normA = (float) Math.sqrt(normA);
        normB = (float) Math.sqrt(normB);

        // An all-zero vector, such as the one returned for empty landmarks, scores 0 instead of
        // dividing by zero.
        if (normA == 0 || normB == 0) {
            return 0;
        }

        return dotProduct / (normA * normB);
    }

    /**
     * Compare face with template and return similarity percentage
     */
    public void compareWithTemplate(Bitmap faceBitmap, SimilarityListener listener) {
        if (!isModelLoaded) {
            listener.onFailure(new Exception("MediaPipe FaceLandmarker not initialized. Place "
                    + MODEL_FILE + " in app/src/main/assets/"));
            return;
        }

        final FaceLandmarker landmarker = faceLandmarker;
        executor.execute(() -> {
            try {
                // This stays null until some template job has found a face; until then each
                // comparison reports this failure.
                if (templateEmbedding == null) {
                    listener.onFailure(new Exception("Template face not set"));
                    return;
                }

                // Detect face landmarks in current face
                MPImage mpImage = new BitmapImageBuilder(faceBitmap).build();

                FaceLandmarkerResult result = landmarker.detect(mpImage);

                if (result.faceLandmarks().isEmpty()) {
                    listener.onNoFaceFound();
                    return;
                }

                // Get current face landmarks
                List<?> currentLandmarks = result.faceLandmarks().get(0);

                // Extract embedding from current face
                float[] currentEmbedding = extractEmbeddingFrom468Landmarks(currentLandmarks);

                // Calculate cosine similarity
                float similarity = cosineSimilarity(templateEmbedding, currentEmbedding);

                // Convert to percentage (0-1 range for valid results)
                float percentage = (float) (Math.pow(similarity,60));

                // Ensure percentage is in valid range
                percentage = Math.max(0, Math.min(1.0f, percentage));

                // The 60th power stretches small differences: a similarity of 0.99 gives about
                // 0.55 and 0.95 gives about 0.05. The clamp above keeps the result between 0 and
                // 1.
                Log.d(TAG, "Similarity score: " + percentage);
                listener.onSuccess(percentage);
            } catch (Exception e) {
                Log.e(TAG, "Error comparing with template", e);
                listener.onFailure(e);
            }
        });
    }

    /**
     * Loads the model from the app's assets on the calling thread, and it must succeed before the
     * other public methods do any work. A failure is only logged and leaves isModelLoaded false.
     */
    public void initializeMediaPipeFaceLandmarker() {
        try {
            BaseOptions baseOptions = BaseOptions.builder()
                    .setModelAssetPath("face_landmarker.task")
                    .build();

            // IMAGE mode makes detect a blocking call on one still image, which is how the worker
            // jobs call it.
            FaceLandmarker.FaceLandmarkerOptions options =
                    FaceLandmarker.FaceLandmarkerOptions.builder()
                            .setBaseOptions(baseOptions)
                            .setNumFaces(1)
                            .setRunningMode(RunningMode.IMAGE)
                            .build();

            faceLandmarker = FaceLandmarker.createFromOptions(context, options);
            isModelLoaded = true;

            Log.d(TAG, "MediaPipe FaceLandmarker initialized successfully with 468 landmarks");
        } catch (Exception e) {
            isModelLoaded = false;
            Log.e(TAG, "Failed to initialize MediaPipe FaceLandmarker. Place face_landmarker.task in assets/", e);
        }
    }

    /**
     * Extract embedding from MediaPipe 468 facial landmarks
     */
    private float[] extractEmbeddingFrom468Landmarks(List<?> landmarks) {
        // Empty input returns 240 zeros without normalising, which cosineSimilarity scores as 0.
        if (landmarks.isEmpty()) {
            Log.w(TAG, "No landmarks detected");
            return new float[240];
        }

        Log.d(TAG, "Processing " + landmarks.size() + " landmarks for embedding");

        // Get all landmark coordinates
        float[][] allPoints = new float[landmarks.size()][3];  // x, y, z

        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE;
        float minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        float minZ = Float.MAX_VALUE, maxZ = -Float.MAX_VALUE;

        // Extract all landmark points
        for (int i = 0; i < landmarks.size(); i++) {
            try {
                Object landmarkObj = landmarks.get(i);
                // Coordinates are read by reflection on methods named x, y and z. A landmark whose
                // read fails keeps 0 for all three values and is left out of the min and max.
                float x = (float) landmarkObj.getClass().getMethod("x").invoke(landmarkObj);
                float y = (float) landmarkObj.getClass().getMethod("y").invoke(landmarkObj);
                float z = (float) landmarkObj.getClass().getMethod("z").invoke(landmarkObj);

                allPoints[i][0] = x;
                allPoints[i][1] = y;
                allPoints[i][2] = z;

                minX = Math.min(minX, x);
                maxX = Math.max(maxX, x);
                minY = Math.min(minY, y);
                maxY = Math.max(maxY, y);
                minZ = Math.min(minZ, z);
                maxZ = Math.max(maxZ, z);
            } catch (Exception e) {
                Log.w(TAG, "Error accessing landmark at index " + i);
            }
        }

        // Normalize coordinates
        float rangeX = maxX - minX;
        float rangeY = maxY - minY;
        float rangeZ = maxZ - minZ;

        for (int i = 0; i < allPoints.length; i++) {
            // Per-axis min-max scaling maps each coordinate into 0 to 1; an x of 0.4 with an x
            // range of 0.3 to 0.5 becomes about 0.5. The 1e-6 avoids dividing by zero when an axis
            // is flat.
            allPoints[i][0] = (allPoints[i][0] - minX) / (rangeX + 1e-6f);
            allPoints[i][1] = (allPoints[i][1] - minY) / (rangeY + 1e-6f);
            allPoints[i][2] = (allPoints[i][2] - minZ) / (rangeZ + 1e-6f);
        }

        // 240 values (80 points × 3)
        float[] embedding = new float[240];

        // Use 80 landmark points for embedding
        int numPointsToUse = Math.min(80, landmarks.size());
        // For n of at least 80 landmarks, step is n/80 rounded down, so at least 80 points are
        // visited and the first 80 fill all 240 slots. With 468 landmarks, step is 5 and indices 0
        // to 395 are used. Below 80 landmarks, step is 1 and every point is used.
        int step = Math.max(1, landmarks.size() / numPointsToUse);

        int idx = 0;
        for (int i = 0; i < landmarks.size() && idx < 240; i += step) {
            // A point is written only when all three of its values fit.
            if (idx + 2 < 240) {
                embedding[idx++] = allPoints[i][0];  // x
                embedding[idx++] = allPoints[i][1];  // y
                embedding[idx++] = allPoints[i][2];  // z
            }
        }

        // Add key facial structure distances if space available
        float[][] distances = calculateKeyDistances(allPoints);
        // Distance features fit only when fewer than 80 landmarks were sampled. With 10 landmarks,
        // the points fill 30 slots, the five features take slots 30 to 34, and the rest stay 0.
        for (int i = 0; i < distances.length && idx < 240; i++) {
            for (int j = 0; j < distances[i].length && idx < 240; j++) {
                embedding[idx++] = distances[i][j];
            }
        }

        // Normalize embedding to unit vector
        return normalizeEmbedding(embedding);
    }

    /**
     * Divides each value by the length plus 1e-6, giving a unit vector and leaving an all-zero
     * input at zero. Since both compared vectors pass through here, the norms in cosineSimilarity
     * are close to 1.
     */
    private float[] normalizeEmbedding(float[] embedding) {
        float magnitude = 0f;
        for (float v : embedding) magnitude += v * v;
        magnitude = (float) Math.sqrt(magnitude);

        float[] result = new float[embedding.length];
        for (int i = 0; i < embedding.length; i++) {
            result[i] = embedding[i] / (magnitude + 1e-6f);
        }

        return result;
    }



}
