/*
 * Holds face-analysis state in public static fields and works on it through static methods of an
 * activity class. getBeautyRatio builds detector options, wraps the input photo as an InputImage
 * and draws a copy of it into tempBitmap. topFaceCoordinates reads that copy to move TFY, so it
 * must run after getBeautyRatio and after mouthWidth, TFY and NBX hold landmark values. getRate
 * turns twelve measurements into one score, and the Max, Min and normalize helpers reduce arrays
 * or map a ratio onto a 0 to 100 bell curve. All results live in shared static fields, so a new
 * call overwrites the previous photo's values.
 */
package ixlabex.facebeautyscore.facebeautycompare.Classes;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.PersistableBundle;

import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.FaceDetectorOptions;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

/**
 * Its only instance method delegates to the superclass; everything else is static and shared by
 * every caller in the process.
 */
public class BeautyRatio extends AppCompatActivity {
    /**
     * Built afresh by each getBeautyRatio call with fast performance mode and all landmarks and
     * contours.
     */
    public static FaceDetectorOptions highAccuracyOpts;
    /**
     * Wraps the bitmap last passed to getBeautyRatio, with rotation 0.
     */
    public static InputImage image;
    /**
     * Allocated by getBeautyRatio at the input's size and config and returned from it; that method
     * draws nothing onto it.
     */
    public static Bitmap finalImage;
    /**
     * Pixel copy of the input photo; topFaceCoordinates samples brightness from it, so it must be
     * filled before that method runs.
     */
    public static Bitmap tempBitmap;
    /**
     * Draws onto tempBitmap; getBeautyRatio uses it once to copy the input photo in.
     */
    public static Canvas canvas;
    public static float faceWidth = 1, faceHeight = 1;
    public static double goldenRatioReference = 2;

    //Percentage
    public static float percentage_face_symmetry, percentage_nose_symmetry, percentage_eyeBrows_symmetry, percentage_eyes_symmetry, percentage_mouth_symmetry;
    public static float percentage_mouthWidth_noseWidth;
    public static float percentage_introcular_noseWidth;
    public static float percentage_noseWidth_introcular;
    public static float percentage_noseWidth_noseMouth;
    public static float percentage_noseWidth_mouthHeight;
    public static float percentage_mouthwidth_introcular;
    public static float percentage_introcular_noseMouth;
    public static float percentage_introcular_LipHeight;
    public static float percentage_lipHeight_noseMouth;
    public static float percentage_facetopEyebrows_eyebrowsNose;
    public static float percentage_faceHeight_faceWidth;
    public static float percentage_noseJaw_mouthJaw;
    public static float percentage_facetopEyebrows_noseJaw;
    public static float percentage_eyebrowsNose_noseJaw;
    public static float percentage_rightEyeWidth_leftEyeWidth;
    public static float percentage_mouthWidth_noseWidthBy1_5;
    public static float percentage_faceWidth_noseWidthBy4;
    public static float percentage_underEye_noseWidth;
    public static float percentage_underEye_introcular;
    public static float percentage_upperLipJaw_noseWidth;
    public static float percentage_upperLipJaw_introcular;

    public static float beautyScore_faceSymmetry, beautyScore_neoClassicalCanons, beautyScore_goldenRatio, average_beauty_score;

    /**
     * Coordinates default to 1 rather than 0. Of these, topFaceCoordinates reads TFY as its
     * starting row and NBX as its centre column, and writes a new TFY back.
     */
    public static float TFX = 1, TFY = 1, MMY = 1, MEY = 1, LMY = 1, LNX = 1, RNX = 1, LEBY = 1, REBY = 1, LFY = 1,
            LMX = 1, RMX = 1, RMY = 1, NTY = 1, RFX = 1, RFY = 1,
            NBX = 1, NBY = 1, mouth_faceBottom = 1, nose_faceBottom = 1, nose_bottom__mouth_middle = 1,
            eye_left_width = 1, eye_right_width = 1, eyes_faceBottom = 1, topFace_eyes = 1, eyes_mouth = 1, eyes_noseBase = 1, LMTY = 1,
            BMY = 1, LMBY = 1, BMX = 1, BFY = 1, BFX = 1, LFX = 1, LEMY = 1, REMY = 1, LETY = 1, RETY = 1;

    /**
     * mouthWidth sets every step size in topFaceCoordinates; values below 20 make its band step 0.
     */
    public static float mouthWidth = 1, mouthMinX = 1, mouthMaxX = 1;
    public static float LEOX = 1, LEIX = 1, REIX = 1, REOX = 1, lip_upper_max_Y = 1, lip_upper_min_Y = 1, lip_lower_max_y = 1, lip_lower_min_y = 1;
    public static int New_TFX = 1, New_TFY = 1;

    public static float lip_upper_thickness = 1, lip_lower_thickness = 1, eye_eye_outside = 1, eye_inner_left_face = 1, eye_inner_right_face = 1, eye_nose = 1, eye_middle_y = 1;
    public static float noseWidth = 1;
    public static int colorPixel;

    //Top face coordinates
    public static int sumTopFace1 = 1, sumTopFace2 = 1, sumTopFace3 = 1, sumTopFace4 = 1, sumTopFace5 = 1, sumTopFace6 = 1, sumTopFace7 = 1, sumTopFace8 = 1, sumTopFace9 = 1, sumTopFace10 = 1, sumTopFace11 = 1, sumTopFace12 = 1;
    /**
     * Reset and refilled by each topFaceCoordinates call: each sum is the total grey level of one
     * band and each average is that sum over a divisor shared by all twelve bands.
     */
    public static int averageSumTopFace1 = 1, averageSumTopFace2 = 1, averageSumTopFace3 = 1, averageSumTopFace4 = 1, averageSumTopFace5 = 1, averageSumTopFace6 = 1, averageSumTopFace7 = 1, averageSumTopFace8 = 1, averageSumTopFace9 = 1, averageSumTopFace10 = 1, averageSumTopFace11 = 1, averageSumTopFace12 = 1;
    public static Integer[] diffAverageSumTopFace = new Integer[11];
    /**
     * Height step of the sampled bands, set to mouthWidth / 20 on each topFaceCoordinates call;
     * every band spans two steps.
     */
    public static int topFaceSampleX = 1;

    //Shape Analysis----
    public static double eyePercentage, mouthPercentage, lipsPercentage, chinPercentage, nosePercentage, foreheadPercentage, noseWidth_lengthRatioPercentage, noseBase_lipWidthRatioPercentage;
    public static String eyeMouthShapeString, chinShapeString, noseShapeString, mouthShapeString, foreheadShapeString;
    public static boolean isFaceInclined = false;
    //Shape Analysis----

    //Head Euler Angles X, Y, Z
    public static float HeadEulerAngleX, HeadEulerAngleY, HeadEulerAngleZ;

    /**
     * Only delegates to the superclass; no field is set up here, because the analysis is driven
     * through the static methods.
     */
    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    /**
     * Prepares shared state for later analysis and returns finalImage; the stroke paints created
     * below are local and are not used outside this method.
     */
    public static Bitmap getBeautyRatio(final Bitmap bitmap) {

        highAccuracyOpts =
                new FaceDetectorOptions.Builder()
                        .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_FAST)
                        .setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_ALL)
                        .setContourMode(FaceDetectorOptions.CONTOUR_MODE_ALL)
                        .build();
        Paint Dark_Blue = new Paint();
        Dark_Blue.setStrokeWidth(2);
        Dark_Blue.setColor(Color.CYAN);
        Dark_Blue.setStyle(Paint.Style.STROKE);

        Paint Red = new Paint();
        Red.setStrokeWidth(1.5f);
        Red.setColor(Color.RED);
        Red.setStyle(Paint.Style.STROKE);

        Paint black = new Paint();
        black.setStrokeWidth(1.5f);
        black.setColor(Color.BLACK);
        black.setStyle(Paint.Style.STROKE);

        Paint PurplePaint = new Paint();
        PurplePaint.setStrokeWidth(1.5f);
        PurplePaint.setColor(Color.argb(255, 178, 84, 253));
        PurplePaint.setStyle(Paint.Style.STROKE);

        // Both bitmaps copy the input's width, height and config. An exception here is printed and
        // not rethrown, so execution continues to the canvas setup.
        try {
            finalImage = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
            tempBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        }catch (Exception e){
            e.printStackTrace();
        }
        // Drawing the input at the origin with no paint makes tempBitmap a pixel-for-pixel copy
        // that later sampling can read.
        canvas = new Canvas(tempBitmap);
        canvas.drawBitmap(bitmap, 0, 0, null);

        // Rotation 0 means the detector treats the bitmap as already upright.
        image = InputImage.fromBitmap(bitmap, 0);
        return finalImage;
    }

    /* Average beauty score calculation */
    public static float getRate(float a, float b, float c, float d, float e, float f, float g, float h, float i, float j, float k, float l) {
        // Each of the first nine inputs scores 10 minus 9 times its relative distance from a
        // target (0.6, 1.4, 0.6, 1.0, 1.0, 1.2, 1.0, 1.0, 1.618). For example a = 0.66 gives |0.6
        // - 0.66| = 0.06, then 0.06 * 0.9 / 0.6 * 10 = 0.9, so n = 9.1.
        float n = 10 - (Math.abs(0.6f - a) * 0.9f / 0.6f) * 10;
        float o = 10 - (Math.abs(1.4f - b) * 0.9f / 1.4f) * 10;
        float p = 10 - (Math.abs(0.6f - c) * 0.9f / 0.6f) * 10;
        float q = 10 - (Math.abs(1.0f - d) * 0.9f / 1.0f) * 10;
        float r = 10 - (Math.abs(1.0f - e) * 0.9f / 1.0f) * 10;
        float s = 10 - (Math.abs(1.2f - f) * 0.9f / 1.2f) * 10;
        float t = 10 - (Math.abs(1.0f - g) * 0.9f / 1.0f) * 10;
        float u = 10 - (Math.abs(1.0f - h) * 0.9f / 1.0f) * 10;
        float v = 10 - (Math.abs(1.618f - i) * 0.9f / 1.618f) * 10;

        // A part score falls below 0 once its input is more than 10/9 of its target away from it;
        // clamping keeps one wild ratio from pulling the mean below its share.
        n = n < 0 ? 0 : n;
        o = o < 0 ? 0 : o;
        p = p < 0 ? 0 : p;
        q = q < 0 ? 0 : q;
        r = r < 0 ? 0 : r;
        s = s < 0 ? 0 : s;
        t = t < 0 ? 0 : t;
        u = u < 0 ? 0 : u;
        v = v < 0 ? 0 : v;

        // Penalty from j, k and l, all scaled by |j + k|. Example: j = 10, k = 12, l = 2 gives
        // 2/22*5 + 2/22*2 ≈ 0.455 + 0.182 ≈ 0.64. If j + k is 0, float division yields infinity or
        // NaN instead of throwing.
        float w = Math.abs(j - k) / Math.abs((j + k)) * 5 + Math.abs(l) / Math.abs((j + k)) * 2;

        // The mean of the nine clamped part scores, minus the penalty, plus a fixed 0.5 lift;
        // there is no lower bound, so a large penalty can make the result negative.
        float rOverall =
                ((n + o + p + q + r + s + t + u + v) / 9f) - w + 0.5f;
        // Only the top is capped, at 9.99; a NaN result fails the comparison and is returned as
        // NaN.
        return rOverall > 9.99f ? 9.99f : rOverall;
    }

    /* Top face coordinates */
    public static void topFaceCoordinates() {
        // Twelve slots, though only indices 0 to 10 are computed below; index 11 keeps 0, which
        // cannot exceed the others because each computed value is an absolute value.
        Integer[] diffSumTopFace = new Integer[12];

        diffSumTopFace[0] = diffSumTopFace[1] = 0;
        diffSumTopFace[2] = diffSumTopFace[3] = 0;
        diffSumTopFace[4] = diffSumTopFace[5] = 0;
        diffSumTopFace[6] = diffSumTopFace[7] = 0;
        diffSumTopFace[8] = diffSumTopFace[9] = 0;
        diffSumTopFace[10] = diffSumTopFace[11] = 0;

        sumTopFace1 = sumTopFace2 = sumTopFace3 = sumTopFace4 = sumTopFace5 = sumTopFace6 = 0;
        sumTopFace7 = sumTopFace8 = sumTopFace9 = sumTopFace10 = sumTopFace11 = sumTopFace12 = 0;

        // Half width of the sampled strip around the nose base and vertical offset of the first sample
        int find = (int) (mouthWidth / 10);
        // Starting offset below TFY, in pixels. With mouthWidth 100 this gives half-width 10,
        // offset 33 and step 5.
        int offset = (int) (mouthWidth / 3);

        //Sample X track
        topFaceSampleX = (int) (mouthWidth / 20);

        Paint Green = new Paint();
        Green.setStrokeWidth(2);
        Green.setColor(Color.RED);
        Green.setStyle(Paint.Style.STROKE);

        // Example: TFY 200 and NBX 150 with mouthWidth 100 give baseY 233 and columns 140 to 160
        // for every band.
        int topY = (int) TFY;
        int centerX = (int) NBX;
        int baseY = topY + offset;
        // sample_X is used only to build the averaging divisor below.
        int alphaEachPixel = 0, sample_X = (int) (mouthWidth / 5);

        //Sample sum
        for (int x = centerX - find; x <= centerX + find; x++) {
            // Each band runs upward, from row baseY - 2k*step to baseY - 2(k+1)*step for band k;
            // with the example, band 1 covers rows 223 down to 213 and band 12 covers 113 down to
            // 103. If a band crosses above row 0, Math.abs folds the bounds and the loop may cover
            // a single row or none, leaving that band's sum at or near 0.
            for (int y = Math.abs(baseY - topFaceSampleX * 2); y >= Math.abs(baseY - topFaceSampleX * 4); y--) {
                // getPixel throws IllegalArgumentException for a column or row outside the bitmap,
                // so the bands must fit inside tempBitmap.
                int colorPixel = tempBitmap.getPixel(x, y);
                alphaEachPixel = Color.alpha(colorPixel);
                int redEachPixel = Color.red(colorPixel);
                int blueEachPixel = Color.blue(colorPixel);
                int greenEachPixel = Color.green(colorPixel);
                // Brightness is the integer mean of red, green and blue; alpha does not take part.
                int averageEachPixel = (redEachPixel + blueEachPixel + greenEachPixel) / 3;
                sumTopFace1 += averageEachPixel;
            }
        }
        // Example divisor: 20 * 5 = 100, while the band itself holds 21 columns by 11 rows.
        // Because all twelve bands share this divisor, their averages stay on one scale for
        // comparison.
        int counting = sample_X * topFaceSampleX;
        // When mouthWidth is under 20 the step is 0 and the product is 0, so the divisor becomes 1
        // to avoid integer division by zero.
        if (counting <= 0) {
            counting = 1;
        }

        averageSumTopFace1 = sumTopFace1 / counting;
        for (int x = centerX - find; x <= centerX + find; x++) {
            for (int y = Math.abs(baseY - topFaceSampleX * 4); y >= Math.abs(baseY - topFaceSampleX * 6); y--) {
                int colorPixel = tempBitmap.getPixel(x, y);
                alphaEachPixel = Color.alpha(colorPixel);
                int redEachPixel = Color.red(colorPixel);
                int blueEachPixel = Color.blue(colorPixel);
                int greenEachPixel = Color.green(colorPixel);
                int averageEachPixel = (redEachPixel + blueEachPixel + greenEachPixel) / 3;
                sumTopFace2 += averageEachPixel;
            }
        }
        averageSumTopFace2 = sumTopFace2 / counting;
        for (int x = centerX - find; x <= centerX + find; x++) {
            for (int y = Math.abs(baseY - topFaceSampleX * 6); y >= Math.abs(baseY - topFaceSampleX * 8); y--) {
                int colorPixel = tempBitmap.getPixel(x, y);
                alphaEachPixel = Color.alpha(colorPixel);
                int redEachPixel = Color.red(colorPixel);
                int blueEachPixel = Color.blue(colorPixel);
                int greenEachPixel = Color.green(colorPixel);
                int averageEachPixel = (redEachPixel + blueEachPixel + greenEachPixel) / 3;
                sumTopFace3 += averageEachPixel;
            }
        }
        averageSumTopFace3 = sumTopFace3 / counting;
        for (int x = centerX - find; x <= centerX + find; x++) {
            for (int y = Math.abs(baseY - topFaceSampleX * 8); y >= Math.abs(baseY - topFaceSampleX * 10); y--) {
                int colorPixel = tempBitmap.getPixel(x, y);
                alphaEachPixel = Color.alpha(colorPixel);
                int redEachPixel = Color.red(colorPixel);
                int blueEachPixel = Color.blue(colorPixel);
                int greenEachPixel = Color.green(colorPixel);
                int averageEachPixel = (redEachPixel + blueEachPixel + greenEachPixel) / 3;
                sumTopFace4 += averageEachPixel;
            }
        }
        averageSumTopFace4 = sumTopFace4 / counting;
        for (int x = centerX - find; x <= centerX + find; x++) {
            for (int y = Math.abs(baseY - topFaceSampleX * 10); y >= Math.abs(baseY - topFaceSampleX * 12); y--) {
                int colorPixel = tempBitmap.getPixel(x, y);
                alphaEachPixel = Color.alpha(colorPixel);
                int redEachPixel = Color.red(colorPixel);
                int blueEachPixel = Color.blue(colorPixel);
                int greenEachPixel = Color.green(colorPixel);
                int averageEachPixel = (redEachPixel + blueEachPixel + greenEachPixel) / 3;
                sumTopFace5 += averageEachPixel;
            }
        }
        averageSumTopFace5 = sumTopFace5 / counting;
        for (int x = centerX - find; x <= centerX + find; x++) {
            for (int y = Math.abs(baseY - topFaceSampleX * 12); y >= Math.abs(baseY - topFaceSampleX * 14); y--) {
                int colorPixel = tempBitmap.getPixel(x, y);
                alphaEachPixel = Color.alpha(colorPixel);
                int redEachPixel = Color.red(colorPixel);
                int blueEachPixel = Color.blue(colorPixel);
                int greenEachPixel = Color.green(colorPixel);
                int averageEachPixel = (redEachPixel + blueEachPixel + greenEachPixel) / 3;
                sumTopFace6 += averageEachPixel;
            }
        }
        averageSumTopFace6 = sumTopFace6 / counting;
        for (int x = centerX - find; x <= centerX + find; x++) {
            for (int y = Math.abs(baseY - topFaceSampleX * 14); y >= Math.abs(baseY - topFaceSampleX * 16); y--) {
                int colorPixel = tempBitmap.getPixel(x, y);
                alphaEachPixel = Color.alpha(colorPixel);
                int redEachPixel = Color.red(colorPixel);
                int blueEachPixel = Color.blue(colorPixel);
                int greenEachPixel = Color.green(colorPixel);
                int averageEachPixel = (redEachPixel + blueEachPixel + greenEachPixel) / 3;
                sumTopFace7 += averageEachPixel;
            }
        }
        averageSumTopFace7 = sumTopFace7 / counting;
        for (int x = centerX - find; x <= centerX + find; x++) {
            for (int y = Math.abs(baseY - topFaceSampleX * 16); y >= Math.abs(baseY - topFaceSampleX * 18); y--) {
                int colorPixel = tempBitmap.getPixel(x, y);
                alphaEachPixel = Color.alpha(colorPixel);
                int redEachPixel = Color.red(colorPixel);
                int blueEachPixel = Color.blue(colorPixel);
                int greenEachPixel = Color.green(colorPixel);
                int averageEachPixel = (redEachPixel + blueEachPixel + greenEachPixel) / 3;
                sumTopFace8 += averageEachPixel;
            }
        }
        averageSumTopFace8 = sumTopFace8 / counting;
        for (int x = centerX - find; x <= centerX + find; x++) {
            for (int y = Math.abs(baseY - topFaceSampleX * 18); y >= Math.abs(baseY - topFaceSampleX * 20); y--) {
                int colorPixel = tempBitmap.getPixel(x, y);
                alphaEachPixel = Color.alpha(colorPixel);
                int redEachPixel = Color.red(colorPixel);
                int blueEachPixel = Color.blue(colorPixel);
                int greenEachPixel = Color.green(colorPixel);
                int averageEachPixel = (redEachPixel + blueEachPixel + greenEachPixel) / 3;
                sumTopFace9 += averageEachPixel;
            }
        }
        averageSumTopFace9 = sumTopFace9 / counting;
        for (int x = centerX - find; x <= centerX + find; x++) {
            for (int y = Math.abs(baseY - topFaceSampleX * 20); y >= Math.abs(baseY - topFaceSampleX * 22); y--) {
                int colorPixel = tempBitmap.getPixel(x, y);
                alphaEachPixel = Color.alpha(colorPixel);
                int redEachPixel = Color.red(colorPixel);
                int blueEachPixel = Color.blue(colorPixel);
                int greenEachPixel = Color.green(colorPixel);
                int averageEachPixel = (redEachPixel + blueEachPixel + greenEachPixel) / 3;
                sumTopFace10 += averageEachPixel;
            }
        }
        averageSumTopFace10 = sumTopFace10 / counting;
        for (int x = centerX - find; x <= centerX + find; x++) {
            for (int y = Math.abs(baseY - topFaceSampleX * 22); y >= Math.abs(baseY - topFaceSampleX * 24); y--) {
                int colorPixel = tempBitmap.getPixel(x, y);
                alphaEachPixel = Color.alpha(colorPixel);
                int redEachPixel = Color.red(colorPixel);
                int blueEachPixel = Color.blue(colorPixel);
                int greenEachPixel = Color.green(colorPixel);
                int averageEachPixel = (redEachPixel + blueEachPixel + greenEachPixel) / 3;
                sumTopFace11 += averageEachPixel;
            }
        }
        averageSumTopFace11 = sumTopFace11 / counting;
        for (int x = centerX - find; x <= centerX + find; x++) {
            for (int y = Math.abs(baseY - topFaceSampleX * 24); y >= Math.abs(baseY - topFaceSampleX * 26); y--) {
                int colorPixel = tempBitmap.getPixel(x, y);
                alphaEachPixel = Color.alpha(colorPixel);
                int redEachPixel = Color.red(colorPixel);
                int blueEachPixel = Color.blue(colorPixel);
                int greenEachPixel = Color.green(colorPixel);
                int averageEachPixel = (redEachPixel + blueEachPixel + greenEachPixel) / 3;
                sumTopFace12 += averageEachPixel;
            }
        }
        averageSumTopFace12 = sumTopFace12 / counting;

        // Each inner sum telescopes, so slot 0 is |avg3 - avg1| / 2 and slots 1 to 9 are |avg(k+3)
        // - avg(k+1)|, the brightness change across a band; slot 10 compares only the last two
        // bands.
        diffSumTopFace[0] = Math.abs((averageSumTopFace2 - averageSumTopFace1) + (averageSumTopFace3 - averageSumTopFace2)) / 2;
        diffSumTopFace[1] = Math.abs((averageSumTopFace3 - averageSumTopFace2) + (averageSumTopFace4 - averageSumTopFace3));
        diffSumTopFace[2] = Math.abs((averageSumTopFace4 - averageSumTopFace3) + (averageSumTopFace5 - averageSumTopFace4));
        diffSumTopFace[3] = Math.abs((averageSumTopFace5 - averageSumTopFace4) + (averageSumTopFace6 - averageSumTopFace5));
        diffSumTopFace[4] = Math.abs((averageSumTopFace6 - averageSumTopFace5) + (averageSumTopFace7 - averageSumTopFace6));
        diffSumTopFace[5] = Math.abs((averageSumTopFace7 - averageSumTopFace6) + (averageSumTopFace8 - averageSumTopFace7));
        diffSumTopFace[6] = Math.abs((averageSumTopFace8 - averageSumTopFace7) + (averageSumTopFace9 - averageSumTopFace8));
        diffSumTopFace[7] = Math.abs((averageSumTopFace9 - averageSumTopFace8) + (averageSumTopFace10 - averageSumTopFace9));
        diffSumTopFace[8] = Math.abs((averageSumTopFace10 - averageSumTopFace9) + (averageSumTopFace11 - averageSumTopFace10));
        diffSumTopFace[9] = Math.abs((averageSumTopFace11 - averageSumTopFace10) + (averageSumTopFace12 - averageSumTopFace11));
        diffSumTopFace[10] = Math.abs((averageSumTopFace12 - averageSumTopFace11));

        // TFY becomes the row tied to the first slot holding the largest change: slot 0 maps to
        // TFY + step, slot 1 to TFY, and slot k from 2 to 10 maps to TFY - 2(k-1)*step. Example:
        // with step 5, a maximum in slot 4 moves TFY from 200 to 170. Since the maximum is always
        // one of the slots, some branch always assigns TFY.
        if (Max(diffSumTopFace) - diffSumTopFace[0] == 0)
            TFY = Math.abs((topY + topFaceSampleX));
        else if (Max(diffSumTopFace) - diffSumTopFace[1] == 0)
            TFY = Math.abs((topY));
        else if (Max(diffSumTopFace) - diffSumTopFace[2] == 0)
            TFY = Math.abs((topY - topFaceSampleX * 2));
        else if (Max(diffSumTopFace) - diffSumTopFace[3] == 0)
            TFY = Math.abs((topY - topFaceSampleX * 4));
        else if (Max(diffSumTopFace) - diffSumTopFace[4] == 0)
            TFY = Math.abs((topY - topFaceSampleX * 6));
        else if (Max(diffSumTopFace) - diffSumTopFace[5] == 0)
            TFY = Math.abs((topY - topFaceSampleX * 8));
        else if (Max(diffSumTopFace) - diffSumTopFace[6] == 0)
            TFY = Math.abs((topY - topFaceSampleX * 10));
        else if (Max(diffSumTopFace) - diffSumTopFace[7] == 0)
            TFY = Math.abs((topY - topFaceSampleX * 12));
        else if (Max(diffSumTopFace) - diffSumTopFace[8] == 0)
            TFY = Math.abs((topY - topFaceSampleX * 14));
        else if (Max(diffSumTopFace) - diffSumTopFace[9] == 0)
            TFY = Math.abs((topY - topFaceSampleX * 16));
        else if (Max(diffSumTopFace) - diffSumTopFace[10] == 0)
            TFY = Math.abs((topY - topFaceSampleX * 18));

    }

    /* Max method */
    public static Integer Max(Integer[] arr) {
        // Scans adjacent pairs and keeps the larger of a pair when it is at least the running
        // maximum. The running value is always an array element no larger than the true maximum,
        // and the true maximum wins at the pair where it first appears, so the result is the
        // array's largest value.
        int max = arr[0];
        int temp = max;
        // Stops one short because each step reads arr[i + 1]; a one-element array returns arr[0]
        // and an empty one throws.
        for (int i = 0; i < arr.length - 1; i++) {
            temp =
                    arr[i] > arr[i + 1] && arr[i] >= max
                            ? arr[i]
                            : arr[i + 1] > arr[i] && arr[i + 1] >= max ? arr[i + 1] : temp;
            // Equal neighbours leave temp unchanged, which is harmless because the earlier copy of
            // that value was already considered.
            max = temp;
        }
        return max;
    }

    /* Min method */
    public static Float Min(float[] arr) {
        // Mirror of the pairwise Max scan with the comparisons reversed, returning the smallest
        // value; an empty array throws.
        float min = arr[0];
        float temp = min;
        for (int i = 0; i < arr.length - 1; i++) {
            temp =
                    arr[i] < arr[i + 1] && arr[i] <= min
                            ? arr[i]
                            : arr[i + 1] < arr[i] && arr[i + 1] <= min ? arr[i + 1] : temp;
            min = temp;
        }
        return min;
    }

    /* Max method */
    public static Float Max(float[] arr) {
        // Same pairwise scan as the Integer version, for a float array.
        float max = arr[0];
        float temp = max;
        for (int i = 0; i < arr.length - 1; i++) {
            temp =
                    arr[i] > arr[i + 1] && arr[i] >= max
                            ? arr[i]
                            : arr[i + 1] > arr[i] && arr[i + 1] >= max ? arr[i + 1] : temp;
            max = temp;
        }
        return max;
    }

    /* Max method */
    public static float maxArray(ArrayList arr) {
        // Elements of any type are converted through toString and parsed as floats, so an element
        // whose text is not a number throws NumberFormatException; a null element or an empty list
        // also throws.
        float max = Float.parseFloat(arr.get(0).toString());
        float temp = max;
        for (int i = 0; i < arr.size() - 1; i++) {
            temp =
                    Float.parseFloat(arr.get(i).toString()) > Float.parseFloat(arr.get(i + 1).toString())
                            && Float.parseFloat(arr.get(i).toString()) >= max
                            ? Float.parseFloat(arr.get(i).toString())
                            : Float.parseFloat(arr.get(i).toString()) < Float.parseFloat(arr.get(i + 1).toString()) && Float.parseFloat(arr.get(i + 1).toString()) >= max
                            ? Float.parseFloat(arr.get(i + 1).toString()) : temp;
            max = temp;
        }
        return max;
    }

    /* Min method */
    public static float minArray(ArrayList arr) {
        // Pairwise minimum scan over the parsed float values, with the same element rules as
        // maxArray.
        float min = Float.parseFloat(arr.get(0).toString());
        float temp = min;
        for (int i = 0; i < arr.size() - 1; i++) {
            temp =
                    Float.parseFloat(arr.get(i).toString()) < Float.parseFloat(arr.get(i + 1).toString())
                            && Float.parseFloat(arr.get(i).toString()) <= min
                            ? Float.parseFloat(arr.get(i).toString())
                            : Float.parseFloat(arr.get(i).toString()) > Float.parseFloat(arr.get(i + 1).toString()) && Float.parseFloat(arr.get(i + 1).toString()) <= min
                            ? Float.parseFloat(arr.get(i + 1).toString()) : temp;
            min = temp;
        }
        return min;
    }

    /**
     * Multiplies by 1000, truncates toward zero, then divides by 100, which yields ten times the
     * input cut to two decimals: 1.2345 becomes 1234, then 12.34.
     */
    public static float twoDigits(float number) {
        return (float) ((int) (number * 1000) / 100.0);
    }

    /**
     * Gaussian bell curve peaking at 100 when the value is 1.618 and falling on both sides: 2.618
     * gives e^-1 * 100 ≈ 36.8. The result is never negative.
     */
    public static float normalizeGoldenRatioValue(float value) {
        return (float) (Math.exp(-Math.pow(value - 1.618, 2))) * 100;
    }

    /**
     * Same bell curve centred on 1 instead: 1.5 gives e^-0.25 * 100 ≈ 77.9.
     */
    public static float normalizeValue(float value) {
        return (float) (Math.exp(-Math.pow(value - 1, 2))) * 100;
    }

    /**
     * Bell curve centred on the given reference, so the output is 100 only when ave equals value
     * and shrinks as they differ; a difference of 1 gives about 36.8.
     */
    public static float normalizeTwoFactors(float ave, double value) {
        return (float) (Math.exp(-Math.pow(ave - value, 2))) * 100;
    }
}
