/*
 * Checks the beauty score screen in three ways. The first test drives the whole user path through
 * AppFlow on a drawn face and checks the score, its wording band, the free-user premium views, the
 * fallback attributes and the saved JPEG card. Two tests start the screen directly through
 * analyse, once with a face-free picture and once under a comma-decimal locale. The last two call
 * BeautyRatio's static helpers with no screen at all.
 */
package ixlabex.facebeautyscore.facebeautycompare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.google.mlkit.common.sdkinternal.MlKitContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import ixlabex.facebeautyscore.facebeautycompare.Classes.BeautyRatio;
import ixlabex.facebeautyscore.facebeautycompare.activities.DrawnFaces;
import ixlabex.facebeautyscore.facebeautycompare.activities.FaceAnalysisActivity;
import ixlabex.facebeautyscore.facebeautycompare.activities.FaceAnalysisLoadingActivity;
import ixlabex.facebeautyscore.facebeautycompare.activities.MainFaceAnalyzerActivity;
import ixlabex.facebeautyscore.facebeautycompare.activities.SubscriptionPlanActivity;

/** Job 8: the face beauty score screen (Home card_one, after pick, crop and loading). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FaceBeautyScoreTest {

    /** Starts the score screen on {@code picture}, as the loading screen does. */
    private static FaceAnalysisActivity analyse(Bitmap picture) throws Exception {
        // analyse skips startHome, so it sets up ML Kit itself.
        Context context = ApplicationProvider.getApplicationContext();
        MlKitContext.initializeIfNeeded(context);
        File file = new File(context.getCacheDir(), "crop.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picture goes in as a file URI string, marked as already cropped by the user.
        Intent intent = new Intent(context, FaceAnalysisActivity.class)
                .putExtra("MAINFACEANALYZER_STRINGPATH", Uri.fromFile(file).toString())
                .putExtra("IS_USER_CROPPED", true);
        return Robolectric.buildActivity(FaceAnalysisActivity.class, intent).setup().get();
    }

    @Test
    public void drawnFaceGetsAScoreInItsBandAndTheCardSavesAsJpeg() throws Exception {
        MainFaceAnalyzerActivity picker = AppFlow.openPicker(AppFlow.startHome(false), R.id.card_one);
        FaceAnalysisLoadingActivity loading = AppFlow.pickAndCrop(picker, DrawnFaces.picture(600, 600, 400, 300));
        FaceAnalysisActivity screen = AppFlow.analyze(loading, FaceAnalysisActivity.class);
        TextView score = screen.findViewById(R.id.facebeauty_beautyscore);
        // The score arrives after the analysis runs, so this waits until it reads like "7.3/10".
        String text = AppFlow.waitFor(
                () -> score.getText().toString().endsWith("/10") ? score.getText().toString() : null);
        // The number before the slash is parsed: "7.3/10" gives 7.3, which must lie strictly
        // between 0 and 10.
        float value = Float.parseFloat(text.substring(0, text.indexOf('/')));
        assertTrue(text, value > 0 && value < 10);
        // Below 4 is ugly, below 7 good, below 8 pretty, below 9 attractive, else perfect; 7.3
        // picks pretty.
        int band = value < 4 ? R.string.facefeatures_ugly : value < 7 ? R.string.facefeatures_good
                : value < 8 ? R.string.facefeatures_pretty : value < 9 ? R.string.facefeatures_attractive
                : R.string.facefeatures_perfect;
        assertEquals(screen.getString(band), ((TextView) screen.findViewById(R.id.youlook)).getText().toString());
        // The lips bar shows the mouth's symmetry, as the upper-face and eyes bars show theirs.
        assertEquals(new DecimalFormat("0.0").format(BeautyRatio.percentage_mouth_symmetry) + "%",
                ((TextView) screen.findViewById(R.id.lipsymmetry)).getText().toString());

        // A free user: the medal and adjective stay behind the premium views.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.medal_ll_premium).getVisibility());
        // The free path keeps the adjective hidden, and the premium image opens the subscription
        // plans.
        assertEquals(View.GONE, screen.findViewById(R.id.faceadjective).getVisibility());
        screen.findViewById(R.id.img_premium).performClick();
        assertEquals(SubscriptionPlanActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // No age, gender or emotion model: the attribute analysis still ends, with unknown values.
        TextView gender = screen.findViewById(R.id.facebeauty_gender);
        // Gender is set once the attribute step ends; it must read "Unknown" rather than stay
        // empty.
        AppFlow.waitFor(() -> gender.getText().length() > 0 ? gender : null);
        assertEquals("Unknown", gender.getText().toString());

        // Mounted just before the save, so the saved folder is looked up under this root.
        File media = ShadowEnvironment.addExternalDir("storage/emulated/0");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.findViewById(R.id.downloadbtn).performClick();
        // Any toast ends the wait, so a different message fails the next assertion instead of
        // timing out.
        AppFlow.waitFor(ShadowToast::getTextOfLatestToast);
        assertEquals(screen.getString(R.string.savedgallery), ShadowToast.getTextOfLatestToast());
        // The file lands in Android/media/<package>/<folder_name> under the mounted root and must
        // be the only one there.
        File[] saved = new File(media, "Android/media/" + screen.getPackageName() + "/"
                + screen.getString(R.string.folder_name)).listFiles();
        assertEquals(1, saved.length);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decoding only the bounds reads the type and size from the file header without loading
        // the pixels.
        options.inJustDecodeBounds = true;
        try (FileInputStream in = new FileInputStream(saved[0])) {
            BitmapFactory.decodeStream(in, null, options);
        }
        assertEquals("image/jpeg", options.outMimeType);
        // The saved width must match the laid-out card, so the card is saved at its on-screen
        // width.
        assertEquals(screen.findViewById(R.id.layoutCardRoot).getWidth(), options.outWidth);
    }

    @Test
    public void pictureWithoutFaceShowsNoFaceFoundAndLeaves() throws Exception {
        Bitmap picture = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888);
        // A flat pale blue fill gives the detector no face to find.
        picture.eraseColor(Color.rgb(200, 220, 240));
        FaceAnalysisActivity screen = analyse(picture);
        // With no face the screen finishes itself and leaves the no-face toast as the latest one.
        AppFlow.waitFor(() -> screen.isFinishing() ? screen : null);
        assertEquals(screen.getString(R.string.nofacefound), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void commaDecimalLocaleStillGetsAScore() throws Exception {
        Locale locale = Locale.getDefault();
        // German formats decimals with a comma; the test passes only if a "/10" score still
        // appears.
        Locale.setDefault(Locale.GERMANY);
        try {
            FaceAnalysisActivity screen = analyse(DrawnFaces.picture(600, 600, 400, 300));
            TextView score = screen.findViewById(R.id.facebeauty_beautyscore);
            AppFlow.waitFor(() -> score.getText().toString().endsWith("/10") ? score : null);
        } finally {
            // Restores the old default so later tests in the same JVM format numbers as before.
            Locale.setDefault(locale);
        }
    }

    @Test
    public void rateScoresEachRatioAgainstItsOwnTarget() {
        // A full target-width off costs the same whether the ratio's target is 1.2 (f) or 1.0 (d).
        float fOff = BeautyRatio.getRate(0.6f, 1.4f, 0.6f, 1f, 1f, 2.4f, 1f, 1f, 1.618f, 1f, 1f, 0f);
        float dOff = BeautyRatio.getRate(0.6f, 1.4f, 0.6f, 2f, 1f, 1.2f, 1f, 1f, 1.618f, 1f, 1f, 0f);
        assertEquals(9.5f, dOff, 1e-4f);
        // Both miss by one target width, so both must give 9.5.
        assertEquals(dOff, fOff, 1e-4f);
    }

    @Test
    public void maxArrayAndMinArrayGiveTheLargestAndSmallest() {
        // Repeated values return that value, for the largest as for the smallest.
        assertEquals(7f, BeautyRatio.maxArray(new ArrayList<>(Arrays.asList(5f, 3f, 7f))), 0f);
        assertEquals(3f, BeautyRatio.maxArray(new ArrayList<>(Arrays.asList(3f, 3f))), 0f);
        assertEquals(1f, BeautyRatio.minArray(new ArrayList<>(Arrays.asList(3f, 5f, 1f))), 0f);
        assertEquals(3f, BeautyRatio.minArray(new ArrayList<>(Arrays.asList(3f, 3f))), 0f);
        // Max over an Integer array of equal values returns that value too.
        assertEquals(5, (int) BeautyRatio.Max(new Integer[]{5, 5, 5}));
    }
}
