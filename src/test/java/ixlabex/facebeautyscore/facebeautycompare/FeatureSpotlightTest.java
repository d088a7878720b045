/*
 * Checks the feature spotlight screen in two ways. A drawn face, reached through Home's spotlight
 * card, the picker, the crop and the loading screen, must show a best-feature badge, a matching
 * title and three scored chips. A plain picture with no face, opened on the screen directly with
 * the extras the picker flow passes, must show only the empty state and let the user leave. Both
 * tests wait on the screen's views, since detection finishes after setup.
 */
package ixlabex.facebeautyscore.facebeautycompare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.google.mlkit.common.sdkinternal.MlKitContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import ixlabex.facebeautyscore.facebeautycompare.Enums.HomeActivity_Enum;
import ixlabex.facebeautyscore.facebeautycompare.activities.DrawnFaces;
import ixlabex.facebeautyscore.facebeautycompare.activities.FaceAnalysisLoadingActivity;
import ixlabex.facebeautyscore.facebeautycompare.activities.FeatureSpotlightActivity;
import ixlabex.facebeautyscore.facebeautycompare.activities.MainFaceAnalyzerActivity;

/** Feature spotlight: the best feature of the one face in the photo, or the empty state. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeatureSpotlightTest {

    @Test
    public void drawnFaceShowsWinnerAndThreeChips() throws Exception {
        MainFaceAnalyzerActivity picker = AppFlow.openPicker(AppFlow.startHome(false), R.id.card_feature_spotlight);
        FaceAnalysisLoadingActivity loading = AppFlow.pickAndCrop(picker, DrawnFaces.picture(600, 600, 400, 300));
        FeatureSpotlightActivity spotlight = AppFlow.analyze(loading, FeatureSpotlightActivity.class);
        TextView badge = spotlight.findViewById(R.id.spotlight_badge);
        // The lambda yields null until the badge gets its "Best feature: " text, which marks the
        // result as ready.
        AppFlow.waitFor(() -> badge.getText().toString().startsWith("Best feature: ") ? badge : null);

        assertEquals(View.VISIBLE, spotlight.findViewById(R.id.result_content).getVisibility());
        assertEquals(View.GONE, spotlight.findViewById(R.id.empty_state).getVisibility());
        // The feature name is whatever follows the badge prefix; the title and the first chip must
        // name the same one.
        String winner = badge.getText().toString().substring("Best feature: ".length());
        assertEquals("Spotlight on your " + winner, text(spotlight, R.id.spotlight_title));
        // Chips read "<feature> <score>", highest first; the first is the winner.
        int last = 101;
        // last starts at 101, so any first score up to 100 passes; each later chip may equal but
        // not exceed the one before, as in 88, 74, 74. Splitting on a space needs a feature name
        // with no space, so that chip[1] is the score.
        for (int id : new int[]{R.id.primary_chip, R.id.secondary_chip, R.id.tertiary_chip}) {
            String[] chip = text(spotlight, id).split(" ");
            int score = Integer.parseInt(chip[1]);
            assertTrue(score <= last && score > 0);
            last = score;
        }
        assertTrue(text(spotlight, R.id.primary_chip).startsWith(winner + " "));
    }

    @Test
    public void pictureWithoutFaceShowsEmptyState() throws Exception {
        // One flat colour with nothing drawn on it, so no face can be found.
        Bitmap plain = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        plain.eraseColor(Color.rgb(70, 110, 160));
        FeatureSpotlightActivity spotlight = open(plain);
        View empty = spotlight.findViewById(R.id.empty_state);
        // The lambda yields null until the empty state becomes visible once detection has failed.
        AppFlow.waitFor(() -> empty.getVisibility() == View.VISIBLE ? empty : null);

        assertEquals(View.GONE, spotlight.findViewById(R.id.result_content).getVisibility());
        // The empty state view itself carries the failure text.
        assertEquals(spotlight.getString(R.string.feature_spotlight_failed), text(spotlight, R.id.empty_state));
        spotlight.findViewById(R.id.try_another_btn).performClick();
        // Try another closes the spotlight screen.
        assertTrue(spotlight.isFinishing());
    }

    private static FeatureSpotlightActivity open(Bitmap picture) throws Exception {
        // ML Kit's shared context is set up before the screen is built, since its detection needs
        // it; the call leaves an existing context as it is.
        MlKitContext.initializeIfNeeded(RuntimeEnvironment.getApplication());
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "spotlight.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Uses the same extras the picker flow sends: the file URI as a string, the crop flag set,
        // and the spotlight card.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeatureSpotlightActivity.class)
                .putExtra("MAINFACEANALYZER_STRINGPATH", Uri.fromFile(file).toString())
                .putExtra("IS_USER_CROPPED", true)
                .putExtra("INTENT_FROMHOMEONE", HomeActivity_Enum.IS_CARD_FEATURE_SPOTLIGHT);
        // setup() takes the screen through create, start and resume, so its analysis begins here.
        return Robolectric.buildActivity(FeatureSpotlightActivity.class, intent).setup().get();
    }

    private static String text(FeatureSpotlightActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
