/*
 * Tests the feature list and a feature's reading, once for a free user through the whole AppFlow
 * path and once for a premium user who opens the list straight on a cropped file. tapFeature is
 * shared: it waits for the chosen row, checks its name against facefeaturearray, taps it and waits
 * for the reading text. The free test also scans the shown image for the white outline with
 * whiteRows. The premium flag lives in SubscriptionManager, so the premium test sets it back to
 * free in finally.
 */
package ixlabex.facebeautyscore.facebeautycompare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.mlkit.common.sdkinternal.MlKitContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import ixlabex.facebeautyscore.facebeautycompare.activities.DrawnFaces;
import ixlabex.facebeautyscore.facebeautycompare.activities.FaceAnalysisLoadingActivity;
import ixlabex.facebeautyscore.facebeautycompare.activities.FaceFeatureListActivity;
import ixlabex.facebeautyscore.facebeautycompare.activities.FaceFeaturesActivity;
import ixlabex.facebeautyscore.facebeautycompare.activities.MainFaceAnalyzerActivity;
import ixlabex.facebeautyscore.facebeautycompare.activities.SubscriptionPlanActivity;
import ixlabex.facebeautyscore.facebeautycompare.utils.SubscriptionManager;

/** Face features reading: the list of five features, then the chosen feature's reading. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class FaceFeaturesTest {

    /** A free user taps "Lips": the lips are outlined, and the text is cut with the premium label. */
    @Test
    public void freeUserGetsLipsOutlinedAndCutText() throws Exception {
        MainFaceAnalyzerActivity picker = AppFlow.openPicker(AppFlow.startHome(false), R.id.card_two);
        FaceAnalysisLoadingActivity loading = AppFlow.pickAndCrop(picker, DrawnFaces.picture(600, 600, 400, 300));
        // Position 1 of the feature list is Lips, as the header check below confirms.
        FaceFeaturesActivity reading = tapFeature(AppFlow.analyze(loading, FaceFeatureListActivity.class), 1);

        assertEquals("Lips", ((TextView) reading.findViewById(R.id.headertxt)).getText().toString());
        // The white outline lies around the mouth, well below the eyes.
        Bitmap shown = ((BitmapDrawable) ((ImageView) reading.findViewById(R.id.face_image)).getDrawable()).getBitmap();
        // Holds the top fraction, the bottom fraction and the count of white pixels.
        float[] white = whiteRows(shown);
        assertTrue("no outline drawn", white[2] > 0);
        // White rows must lie between 60% and 85% of the height; for a 600-row bitmap that is rows
        // 361 to 509.
        assertTrue("outline above the mouth", white[0] > 0.6f && white[1] < 0.85f);

        TextView full = reading.findViewById(R.id.faceFeatures_after_premium);
        TextView cut = reading.findViewById(R.id.faceFeatures);
        assertEquals(View.GONE, full.getVisibility());
        assertEquals(View.VISIBLE, cut.getVisibility());
        // The hidden full view still holds the chosen text, which must be one entry of data_lips.
        String text = full.getText().toString();
        assertTrue(array(R.array.data_lips).contains(text));
        String shownText = cut.getText().toString();
        assertTrue(shownText, shownText.endsWith("... Buy premium to read more"));
        // The suffix is 28 characters; removing it leaves the visible start of the text.
        String start = shownText.substring(0, shownText.length() - "... Buy premium to read more".length());
        // The visible start must be a prefix of the full text, more than 100 characters shorter,
        // and fit in four lines.
        assertTrue(text.startsWith(start));
        assertTrue(start.length() < text.length() - 100);
        assertTrue(cut.getLineCount() <= 4);

        // The label opens the subscription screen and shows nothing more.
        ClickableSpan[] label = ((Spanned) cut.getText()).getSpans(0, shownText.length(), ClickableSpan.class);
        assertEquals(1, label.length);
        // Calling onClick directly acts as a tap on the label.
        label[0].onClick(cut);
        Intent next = shadowOf(reading).getNextStartedActivity();
        assertEquals(SubscriptionPlanActivity.class.getName(), next.getComponent().getClassName());
        // The cut text must be unchanged after the tap: the label does not expand it.
        assertEquals(shownText, cut.getText().toString());
    }

    /** A premium user (made so by this test) taps "Nose" on the list of a cropped face and reads the whole text. */
    @Test
    public void premiumUserReadsWholeText() throws Exception {
        // No startHome here, so the premium flag is set directly; finally puts it back to free.
        SubscriptionManager.getInstance(RuntimeEnvironment.getApplication()).setPremium(true);
        try {
            // ML Kit is set up by hand because startHome is not called.
            MlKitContext.initializeIfNeeded(RuntimeEnvironment.getApplication());
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                DrawnFaces.picture(400, 400, 300, 200).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // The path extra is a file URI string, and IS_USER_CROPPED marks the face as already
            // cropped.
            Intent open = new Intent(RuntimeEnvironment.getApplication(), FaceFeatureListActivity.class)
                    .putExtra("MAINFACEANALYZER_STRINGPATH", Uri.fromFile(file).toString())
                    .putExtra("IS_USER_CROPPED", true);
            FaceFeaturesActivity reading = tapFeature(
                    Robolectric.buildActivity(FaceFeatureListActivity.class, open).setup().get(), 4);
            TextView full = reading.findViewById(R.id.faceFeatures_after_premium);
            assertEquals(View.VISIBLE, full.getVisibility());
            assertEquals(View.GONE, reading.findViewById(R.id.faceFeatures).getVisibility());
            assertTrue(array(R.array.data_nose).contains(full.getText().toString()));
            assertFalse(full.getText().toString().contains("Buy premium"));
        } finally {
            SubscriptionManager.getInstance(RuntimeEnvironment.getApplication()).setPremium(false);
        }
    }

    /** Taps the feature at {@code pos} of the feature list and waits for its reading. */
    private static FaceFeaturesActivity tapFeature(FaceFeatureListActivity list, int pos) {
        RecyclerView grid = list.findViewById(R.id.recyclerview);
        RecyclerView.ViewHolder row = AppFlow.waitFor(() -> {
            // Each poll also moves the clock 20 ms, so work the list posts with a delay can run;
            // waitFor's own idle does not move the clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return grid.findViewHolderForAdapterPosition(pos);
        });
        // The row's tvAge label must show the facefeaturearray entry at the same position.
        assertEquals(array(R.array.facefeaturearray).get(pos),
                ((TextView) row.itemView.findViewById(R.id.tvAge)).getText().toString());
        row.itemView.findViewById(R.id.layoutCardRoot).performClick();

        FaceFeaturesActivity reading = AppFlow.next(list);
        TextView full = reading.findViewById(R.id.faceFeatures_after_premium);
        // The reading text is filled after the screen starts, so this waits for it.
        AppFlow.waitFor(() -> full.getText().length() > 0 ? full : null);
        // Another 100 ms of clock lets work posted with a short delay run before callers check the
        // views.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return reading;
    }

    private static List<String> array(int id) {
        return Arrays.asList(RuntimeEnvironment.getApplication().getResources().getStringArray(id));
    }

    /** Top and bottom row (as fractions of the height) of the white pixels, and their count. */
    private static float[] whiteRows(Bitmap bitmap) {
        // -1 marks that no white row has been found yet; with no white pixels both fractions come
        // out negative and the count is 0.
        int top = -1, bottom = -1, count = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                int c = bitmap.getPixel(x, y);
                // A pixel counts as white only if all three channels exceed 245.
                if (Color.red(c) > 245 && Color.green(c) > 245 && Color.blue(c) > 245) {
                    if (top < 0) {
                        top = y;
                    }
                    bottom = y;
                    count++;
                }
            }
        }
        // Fractions of the height: top row 372 of 600 gives 0.62.
        return new float[]{(float) top / bitmap.getHeight(), (float) bottom / bitmap.getHeight(), count};
    }
}
