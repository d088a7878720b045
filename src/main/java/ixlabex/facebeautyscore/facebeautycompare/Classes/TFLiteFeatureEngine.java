/*
 * Runs three on-device TensorFlow Lite models over one face bitmap to estimate age, gender and
 * emotion, and reports the results through a callback. The constructor memory-maps each model from
 * assets into its own Interpreter. A model that fails to load leaves its field null, and that
 * estimate is skipped. analyzeFaceFeatures queues the work on a single worker thread. There, each
 * estimator resizes and normalizes the bitmap to its model's input shape, runs inference and turns
 * the raw output into a value, with a default used when an estimator throws. release queues the
 * closing of the interpreters behind pending analyses and then shuts the worker down, so it must
 * be the last call.
 */
package ixlabex.facebeautyscore.facebeautycompare.Classes;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.tensorflow.lite.DataType;
import org.tensorflow.lite.Interpreter;
import org.tensorflow.lite.support.common.FileUtil;
import org.tensorflow.lite.support.common.ops.NormalizeOp;
import org.tensorflow.lite.support.image.ImageProcessor;
import org.tensorflow.lite.support.image.TensorImage;
import org.tensorflow.lite.support.image.ops.ResizeOp;
import org.tensorflow.lite.support.tensorbuffer.TensorBuffer;

/**
 * TensorFlow Lite Feature Engine
 * Uses TFLite models for: Age, Gender, and Emotion detection
 */
public class TFLiteFeatureEngine {
    private static final String TAG = "TFLiteFeatureEngine";

    /**
     * Each interpreter stays null when its model fails to load in loadModels, and
     * analyzeFaceFeatures checks for null before using it. All three are run and closed only on
     * the worker thread.
     */
    private Interpreter ageInterpreter;
    private Interpreter genderInterpreter;
    private Interpreter emotionInterpreter;
    /**
     * Single-thread executor: analyses run one at a time in submission order, so no interpreter is
     * ever run concurrently.
     */
    private ExecutorService executorService;

    // Model file names in assets
    private static final String MODEL_AGE = "model_age_q.tflite";
    private static final String MODEL_GENDER = "model_gender_q.tflite";
    private static final String MODEL_EMOTION = "fer_model.tflite";

    /**
     * Both methods are invoked on the worker thread, not on the caller's thread. When a model is
     * missing or its estimator fails, age is -1, gender is "Unknown" and emotion is "Neutral". The
     * three flags are always false.
     */
    public interface FeatureAnalysisCallback {
        void onAnalysisComplete(int age, String gender, String emotion, boolean isWearingGlasses, boolean isWearingMask, boolean isEating);
        void onFailure(Exception e);
    }

    /**
     * Loads all models synchronously on the calling thread before returning. Model load failures
     * are logged, not thrown.
     */
    public TFLiteFeatureEngine(Context context) {
        executorService = Executors.newSingleThreadExecutor();
        loadModels(context);
    }
    private Bitmap convertToGrayscale(Bitmap bitmap) {
        if (bitmap == null) return null;
        
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        
        // Use BT.601 luma formula: Gray = 0.299*R + 0.587*G + 0.114*B
        // Create grayscale array
        float[][] grayscale = new float[height][width];
        
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int pixel = bitmap.getPixel(x, y);
                
                // Extract RGB values
                int r = (pixel >> 16) & 0xFF;
                int g = (pixel >> 8) & 0xFF;
                int b = pixel & 0xFF;
                
                // Apply grayscale conversion using BT.601 formula
                float gray = 0.299f * r + 0.587f * g + 0.114f * b;
                
                // Normalize to [0.0, 1.0]
                grayscale[y][x] = gray / 255.0f;
            }
        }
        
        // Create new bitmap with grayscale values replicated to RGB
        Bitmap grayscaleBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int gray = Math.round(grayscale[y][x] * 255.0f);
                int grayPixel = (gray << 16) | (gray << 8) | gray;
                grayscaleBitmap.setPixel(x, y, grayPixel);
            }
        }
        
        Log.d(TAG, "Converted bitmap to grayscale: " + width + "x" + height);
        return grayscaleBitmap;
    }

    /**
     * Scales the face to 200x200 and packs it as row-major interleaved RGB floats in [0,1] for the
     * model's [1,200,200,3] FLOAT32 input. It reads back one float and scales it to years, and the
     * fallback chain below keeps the result within 0..120. Errors are logged and rethrown, so
     * analyzeFaceFeatures reports -1.
     */
    private int estimateAge(Bitmap faceBitmap) {
        try {
            Log.d(TAG, "Starting age estimation...");
            Log.d(TAG, "Input bitmap for age: " + faceBitmap.getWidth() + "x" + faceBitmap.getHeight());
            
            // Validate input bitmap
            if (faceBitmap.getWidth() <= 0 || faceBitmap.getHeight() <= 0) {
                Log.e(TAG, "Invalid input bitmap for age estimation");
                return 25; // Return default age
            }
            
            // Ensure bitmap is resized to exactly 200x200
            Bitmap resizedBitmap = Bitmap.createScaledBitmap(faceBitmap, 200, 200, true);
            
            float[] rgbArray = new float[200 * 200 * 3];
            int[] pixels = new int[200 * 200];
            // The stride of 200 equals the row width, so pixels fills row by row with no padding.
            resizedBitmap.getPixels(pixels, 0, 200, 0, 0, 200, 200);
            
            int idx = 0;
            for (int y = 0; y < 200; y++) {
                for (int x = 0; x < 200; x++) {
                    int pixel = pixels[y * 200 + x];
                    // Normalize RGB to [0, 1] range
                    rgbArray[idx++] = ((pixel >> 16) & 0xFF) / 255.0f; // R
                    rgbArray[idx++] = ((pixel >> 8) & 0xFF) / 255.0f;  // G
                    rgbArray[idx++] = (pixel & 0xFF) / 255.0f;         // B
                }
            }
            
            Log.d(TAG, "Age input RGB created: " + resizedBitmap.getWidth() + "x" + resizedBitmap.getHeight());
            Log.d(TAG, "RGB flat array size: " + rgbArray.length + " floats = " + (rgbArray.length * 4) + " bytes");
            
            // Create input tensor [1, 200, 200, 3] as FLOAT32
            int[] inputShape = new int[]{1, 200, 200, 3};
            TensorBuffer inputBuffer = TensorBuffer.createFixedSize(inputShape, DataType.FLOAT32);
            // rgbArray's 200*200*3 = 120000 floats match the fixed [1,200,200,3] shape exactly.
            inputBuffer.loadArray(rgbArray);
            
            TensorBuffer outputBuffer = TensorBuffer.createFixedSize(new int[]{1, 1}, DataType.FLOAT32);
            
            // Run inference
            ageInterpreter.run(inputBuffer.getBuffer(), outputBuffer.getBuffer());
            
            float[] outputArray = outputBuffer.getFloatArray();
            Log.d(TAG, "Age model raw output: " + outputArray[0]);
            Log.d(TAG, "Age model all outputs: " + Arrays.toString(outputArray));
            
            // Convert normalized output to age
            float ageFloat = outputArray[0] * 116.0f;
            int age = Math.round(ageFloat);
            
            Log.d(TAG, "Age calculation: " + outputArray[0] + " * 116 = " + ageFloat + " -> " + age);
            
            // If age is unrealistic (negative or > 120), try alternative scales
            if (age < 0 || age > 120) {
                Log.w(TAG, "Age out of range: " + age + ", using fallback scaling");
                // Try different scales: 100, 80, 50
                float[] scales = {100.0f, 80.0f, 50.0f};
                for (float scale : scales) {
                    int testAge = Math.round(outputArray[0] * scale);
                    if (testAge >= 0 && testAge <= 120) {
                        age = testAge;
                        Log.d(TAG, "Using alternative scale " + scale + ": " + outputArray[0] + " * " + scale + " = " + age);
                        break;
                    }
                }
            }
            
            // Fall back to the default age if still out of range
            if (age < 0 || age > 120) {
                Log.w(TAG, "Age out of valid range: " + age + ", using default");
                age = 25;
            }
            
            // Special handling for babies (0-3 years)
            if (age >= 0 && age <= 3) {
                Log.d(TAG, "Baby detected! Age: " + age + " years");
            }
            
            Log.d(TAG, "Final age result: " + age);
            return age;
            
        } catch (Exception e) {
            Log.e(TAG, "Error in age estimation", e);
            throw e;
        }
    }

    /**
     * Feeds a 48x48 single-channel luminance image to the emotion model and picks the highest of 8
     * scores. It then applies threshold rules that can replace a weak Happy or Surprised with Sad
     * or Neutral, and maps any top score under 0.2 to Neutral. Errors are logged and rethrown, and
     * the caller substitutes Neutral.
     */
    private String estimateEmotion(Bitmap faceBitmap) {
        try {
            Log.d(TAG, "Starting emotion estimation...");
            
            // Model input: (1, 48, 48, 1), grayscale normalized [0,1]
            Bitmap grayscaleBitmap = Bitmap.createScaledBitmap(faceBitmap, 48, 48, true);
            
            // A 4-D Java array is passed straight to run, matching the [1,48,48,1] input without a
            // TensorBuffer.
            float[][][][] inputArray = new float[1][48][48][1];
            
            for (int y = 0; y < 48; y++) {
                for (int x = 0; x < 48; x++) {
                    int pixel = grayscaleBitmap.getPixel(x, y);
                    // Normalize to [0,1] then convert to grayscale
                    float r = ((pixel >> 16) & 0xFF) / 255.0f;
                    float g = ((pixel >> 8) & 0xFF) / 255.0f;
                    float b = (pixel & 0xFF) / 255.0f;
                    // The BT.601 luma weights sum to 1, so gray stays in [0,1] for normalized
                    // channels.
                    float gray = 0.299f * r + 0.587f * g + 0.114f * b;
                    inputArray[0][y][x][0] = gray;
                }
            }
            
            Log.d(TAG, "Emotion input array created: 48x48x1 grayscale (FLOAT32 normalized)");
            
            // The model outputs 8 emotion classes
            int numClasses = 8;
            // The output buffer holds exactly 8 floats, which the label array and the fixed-index
            // log line below rely on.
            TensorBuffer outputBuffer = TensorBuffer.createFixedSize(new int[]{1, numClasses}, DataType.FLOAT32);
            
            Log.d(TAG, "Running emotion inference...");
            
            // Run TFLite inference
            emotionInterpreter.run(inputArray, outputBuffer.getBuffer());
            Log.d(TAG, "Emotion inference completed");
            
            float[] emotionScores = outputBuffer.getFloatArray();
            Log.d(TAG, "Raw emotion outputs: ");
            for (int i = 0; i < emotionScores.length; i++) {
                Log.d(TAG, "  Output[" + i + "] = " + emotionScores[i]);
            }
            
            // Emotion labels in model output order
            String[] emotions = {"Neutral", "Happy", "Surprised", "Sad", 
                               "Anger", "Disgust", "Fear", "Contempt"};
            
            // Check which emotion has highest probability
            float maxConfidence = emotionScores[0];
            int maxIndex = 0;
            
            // The strict > keeps the lowest index on ties, so an exact tie between Neutral and any
            // other class picks Neutral.
            for (int i = 1; i < emotionScores.length; i++) {
                if (emotionScores[i] > maxConfidence) {
                    maxConfidence = emotionScores[i];
                    maxIndex = i;
                }
            }
            
            Log.d(TAG, String.format("Emotion probabilities - Neutral: %.3f, Happy: %.3f, Surprised: %.3f, Sad: %.3f, Anger: %.3f, Disgust: %.3f, Fear: %.3f, Contempt: %.3f",
                emotionScores[0], emotionScores[1], emotionScores[2], emotionScores[3], 
                emotionScores[4], emotionScores[5], emotionScores[6], emotionScores[7]));
            Log.d(TAG, "Detected emotion: " + emotions[maxIndex] + " (confidence: " + maxConfidence + ")");
            
            // If all outputs are very low, there might be an issue with the model
            if (maxConfidence < 0.01f) {
                Log.w(TAG, "WARNING: All emotion probabilities are very low, model may not be working correctly");
            }

            // Bias thresholds
            // - Require higher confidence for Happy
            // - Slightly de-bias Surprised
            // - Prefer Sad or Neutral over a weak Happy when close
            float highHappyThreshold = 0.55f;    // Require at least 55% for Happy
            float sadNeutralMargin = 0.03f;      // Prefer Sad/Neutral if within 3% of Happy
            float emotionMinimum = 0.2f;         // Minimum confidence to avoid forcing wrong choice

            // If top is Happy but below high threshold, and Sad or Neutral is within margin of Happy
            if (maxIndex == 1 && emotionScores[1] < highHappyThreshold) {
                float happy = emotionScores[1];
                float sad = emotionScores[3];
                float neutral = emotionScores[0];
                if (sad >= (happy - sadNeutralMargin) && sad >= emotionMinimum) {
                    return "Sad";
                }
                if (neutral >= (happy - sadNeutralMargin)) {
                    return "Neutral";
                }
                // Otherwise keep Happy if it truly dominates
            }

            // Slight bias reduction for Surprised: prefer Sad when close
            int surprisedIndex = 2;
            int sadIndex = 3;
            // The same pattern applies to a Surprised score under 0.45: Surprised 0.40 with Sad
            // 0.38 returns Sad, while Sad 0.30 keeps Surprised.
            if (maxIndex == surprisedIndex && emotionScores[surprisedIndex] < 0.45f) {
                float surprised = emotionScores[surprisedIndex];
                float sad = emotionScores[sadIndex];
                if (sad >= (surprised - 0.03f) && sad >= emotionMinimum) {
                    return "Sad";
                }
            }

            // If the model isn't confident enough overall, default to Neutral
            if (maxConfidence < emotionMinimum) {
                return emotions[0]; // Neutral
            }
            
            return emotions[maxIndex];
            
        } catch (Exception e) {
            Log.e(TAG, "Error in emotion estimation", e);
            throw e; // Re-throw to be caught by outer catch block
        }
    }

    /**
     * Resizes the face bilinearly to 128x128 and divides each channel by 255 through the
     * support-library ImageProcessor, then compares the two output probabilities. Equal
     * probabilities give Female because the comparison is strict.
     */
    private String estimateGender(Bitmap faceBitmap) {
        try {
            Log.d(TAG, "Starting gender estimation...");
            
            // Model input: 128x128x3, requires normalized [0,1]
            ImageProcessor imageProcessor = new ImageProcessor.Builder()
                .add(new ResizeOp(128, 128, ResizeOp.ResizeMethod.BILINEAR))
                .add(new NormalizeOp(0.0f, 255.0f)) // Normalize to [0,1]
                .build();
            
            TensorImage tensorImage = new TensorImage(DataType.FLOAT32);
            // Loading happens before processing, so the resize and normalization run on the bitmap
            // at its original size.
            tensorImage.load(faceBitmap);
            tensorImage = imageProcessor.process(tensorImage);
            
            Log.d(TAG, "Gender input tensor processed: " + tensorImage.getWidth() + "x" + tensorImage.getHeight());
            
            // Model output: 1x2 vector [male_prob, female_prob]
            TensorBuffer outputBuffer = TensorBuffer.createFixedSize(new int[]{1, 2}, DataType.FLOAT32);
            
            // Run TFLite inference
            genderInterpreter.run(tensorImage.getBuffer(), outputBuffer.getBuffer());
            
            float[] genderScores = outputBuffer.getFloatArray();
            float maleProb = genderScores[0];
            float femaleProb = genderScores[1];
            
            Log.d(TAG, "Gender probabilities - Male: " + maleProb + ", Female: " + femaleProb);
            
            String result = maleProb > femaleProb ? "Male" : "Female";
            Log.d(TAG, "Gender result: " + result);
            return result;
            
        } catch (Exception e) {
            Log.e(TAG, "Error in gender estimation", e);
            throw e; // Re-throw to be caught by outer catch block
        }
    }

    /**
     * Each model loads in its own try block, so one missing asset does not stop the others from
     * loading, and a failed load leaves that interpreter null. Every interpreter uses 4 CPU
     * threads for inference.
     */
    private void loadModels(Context context) {
        // Load age model
        try {
            MappedByteBuffer ageModel = FileUtil.loadMappedFile(context, MODEL_AGE);
            Interpreter.Options options = new Interpreter.Options();
            options.setNumThreads(4);
            ageInterpreter = new Interpreter(ageModel, options);
            Log.d(TAG, "Age model loaded successfully");
        } catch (IOException e) {
            Log.e(TAG, "Failed to load Age model", e);
        }

        // Load gender model
        try {
            MappedByteBuffer genderModel = FileUtil.loadMappedFile(context, MODEL_GENDER);
            Interpreter.Options options = new Interpreter.Options();
            options.setNumThreads(4);
            genderInterpreter = new Interpreter(genderModel, options);
            Log.d(TAG, "Gender model loaded successfully");
        } catch (IOException e) {
            Log.e(TAG, "Failed to load Gender model", e);
        }

        // Load emotion model
        try {
            MappedByteBuffer emotionModel = FileUtil.loadMappedFile(context, MODEL_EMOTION);
            Interpreter.Options options = new Interpreter.Options();
            options.setNumThreads(4);
            emotionInterpreter = new Interpreter(emotionModel, options);
            Log.d(TAG, "Emotion model loaded successfully");
        } catch (IOException e) {
            Log.e(TAG, "Failed to load Emotion model", e);
        }
    }

    /**
     * Analyze face features: age, gender, and emotion
     * Note: glasses, mask, and eating flags are always reported as false
     */
    public void analyzeFaceFeatures(Bitmap faceBitmap, FeatureAnalysisCallback callback) {
        // Everything below runs on the worker thread, and the callback is invoked there too, so
        // any UI updates it makes need to be posted to the main thread.
        executorService.execute(() -> {
            try {
                Log.d(TAG, "Starting face feature analysis...");
                // A null bitmap throws here, inside the outer try, so it ends in onFailure rather
                // than in the per-model defaults.
                Log.d(TAG, "Input bitmap size: " + faceBitmap.getWidth() + "x" + faceBitmap.getHeight());
                Log.d(TAG, "Age interpreter available: " + (ageInterpreter != null));
                Log.d(TAG, "Gender interpreter available: " + (genderInterpreter != null));
                Log.d(TAG, "Emotion interpreter available: " + (emotionInterpreter != null));
                
                // Analyze age with safety check
                int age = -1; // Default value for unknown age
                if (ageInterpreter != null) {
                    // Each estimator has its own try, so a failure in one still lets the others
                    // run and report.
                    try {
                        age = estimateAge(faceBitmap);
                        Log.d(TAG, "Age estimation successful: " + age);
                    } catch (Exception e) {
                        Log.e(TAG, "Error in age estimation", e);
                        age = -1; // Keep unknown value
                    }
                } else {
                    Log.w(TAG, "Age interpreter is null, skipping age estimation");
                }

                // Analyze gender with safety check
                String gender = "Unknown";
                if (genderInterpreter != null) {
                    try {
                        gender = estimateGender(faceBitmap);
                        Log.d(TAG, "Gender estimation successful: " + gender);
                    } catch (Exception e) {
                        Log.e(TAG, "Error in gender estimation", e);
                        gender = "Unknown";
                    }
                } else {
                    Log.w(TAG, "Gender interpreter is null, skipping gender estimation");
                }

                // Analyze emotion with safety check
                String emotion = "Neutral";
                if (emotionInterpreter != null) {
                    try {
                        emotion = estimateEmotion(faceBitmap);
                        Log.d(TAG, "Emotion estimation successful: " + emotion);
                    } catch (Exception e) {
                        Log.e(TAG, "Error in emotion estimation", e);
                        emotion = "Neutral";
                    }
                } else {
                    Log.w(TAG, "Emotion interpreter is null, skipping emotion estimation");
                }

                Log.d(TAG, "Final results - Age: " + age + ", Gender: " + gender + ", Emotion: " + emotion);

                // Glasses, mask, and eating are not detected
                callback.onAnalysisComplete(age, gender, emotion, false, false, false);

            } catch (Exception e) {
                Log.e(TAG, "Error analyzing face features", e);
                // Reached only for errors outside the three per-model blocks, such as a null
                // bitmap or an exception thrown by onAnalysisComplete itself.
                callback.onFailure(e);
            }
        });
    }

    /**
     * A second call finds the executor already shut down and does nothing. Analyses submitted
     * after release are rejected by the shut-down executor, whose execute throws
     * RejectedExecutionException.
     */
    public void release() {
        Runnable closeInterpreters = () -> {
            if (ageInterpreter != null) {
                ageInterpreter.close();
            }
            if (genderInterpreter != null) {
                genderInterpreter.close();
            }
            if (emotionInterpreter != null) {
                emotionInterpreter.close();
            }
        };
        if (executorService == null) {
            closeInterpreters.run();
        } else if (!executorService.isShutdown()) {
            // Closed on the worker thread after any analysis already submitted has finished.
            executorService.execute(closeInterpreters);
            // shutdown lets the queued close task run and the worker thread then end; it does not
            // wait for either.
            executorService.shutdown();
        }
    }
}
