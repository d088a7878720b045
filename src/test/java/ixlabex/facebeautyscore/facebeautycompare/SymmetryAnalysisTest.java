/*
 * Runs the symmetry analysis end to end on drawn pictures and checks the result screen. A premium
 * user with a mirror-symmetric face gets part scores. The test recomputes their total, checks the
 * status word chosen from that total, and checks that saving writes a JPEG file. A free user gets
 * the pro panel, whose button opens the subscription screen. A picture with no face shows the
 * not-valid text and no score. NATIVE graphics mode means drawn bitmaps hold real pixels.
 */
package ixlabex.facebeautyscore.facebeautycompare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.io.FileInputStream;
import java.time.Duration;
import java.util.Arrays;

import ixlabex.facebeautyscore.facebeautycompare.activities.DrawnFaces;
import ixlabex.facebeautyscore.facebeautycompare.activities.SubscriptionPlanActivity;
import ixlabex.facebeautyscore.facebeautycompare.activities.SymmetryAnalysisActivity;
import ixlabex.facebeautyscore.facebeautycompare.databinding.ActivitySymmetryAnalysisBinding;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SymmetryAnalysisTest {

    /** Home's symmetry card, a gallery pick and crop, the loading screen, then the symmetry screen. */
    private static SymmetryAnalysisActivity symmetryOf(Bitmap picture, boolean premium) throws Exception {
        // The calls nest so that each screen feeds the next: home, then the picker opened from
        // cvSymmetry, then the picked and cropped picture, then the analysis screen of the
        // requested class.
        return AppFlow.analyze(AppFlow.pickAndCrop(AppFlow.openPicker(AppFlow.startHome(premium), R.id.cvSymmetry),
                picture), SymmetryAnalysisActivity.class);
    }

    /** Waits for {@code view} to show, letting the screen's 200 ms wait pass. */
    private static void waitShown(View view) {
        // Each probe advances the main looper clock by 50 ms, so a 200 ms wait is over within
        // about four probes; returning the view reports it shown, and null reports it not shown
        // yet.
        AppFlow.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return view.getVisibility() == View.VISIBLE ? view : null;
        });
    }

    @Test
    public void drawnFaceShowsTotalStatusWordAndPartScoresAndSaveWritesJpeg() throws Exception {
        // DrawnFaces.picture(400, 400, 300, 200) draws one face 300 px high centred at x 200, the
        // middle of the picture, so its left and right halves mirror each other.
        SymmetryAnalysisActivity symmetry = symmetryOf(DrawnFaces.picture(400, 400, 300, 200), true);
        ActivitySymmetryAnalysisBinding b = symmetry.getBinding();
        waitShown(b.medalLl);
        assertEquals(View.VISIBLE, b.llDetails.getVisibility());
        // The total is the four part scores summed and divided by 3, three quarters of that above 100.
        int sum = 0;
        for (TextView part : Arrays.asList(b.txtEyebrowScore, b.txtEyesScore, b.txtNoseScore, b.txtLipsScore)) {
            // Each part score text must be a plain integer, or parseInt throws and the test fails.
            sum += Integer.parseInt(part.getText().toString());
        }
        // The drawn face is mirror-symmetric, so its brows reach the eyebrow bands from 80 up.
        assertTrue(b.txtEyebrowScore.getText().toString(), Integer.parseInt(b.txtEyebrowScore.getText().toString()) > 79);
        // The division is integer division: a sum of 390 gives 130, which is above 100, so the
        // total is Math.round(130 * 0.75f) = Math.round(97.5f) = 98; a sum of 270 gives 90, which
        // is kept as it is.
        int total = sum / 3 > 100 ? Math.round(sum / 3 * 0.75f) : sum / 3;
        assertEquals(String.valueOf(total), b.facebeautyScore.getText().toString());
        assertEquals(String.valueOf(total), b.txtFaceScore.getText().toString());
        String[] words = {"Nice", "Cute", "Charming", "Impressive", "Dazzling"};
        // The total is capped at 99, and its tens digit minus 5, floored at 0, picks the word: 98
        // gives 4, Dazzling; 73 gives 2, Charming; any total below 60 gives Nice.
        assertEquals(words[Math.max(0, Math.min(total, 99) / 10 - 5)], b.faceadjective.getText().toString());

        b.downloadbtn.performClick();
        // The save is seen through the paths Robolectric's media scanner shadow records; the test
        // takes the first path that ends in .jpg.
        String saved = AppFlow.waitFor(() -> ShadowMediaScannerConnection.getSavedPaths().stream()
                .filter(path -> path.endsWith(".jpg")).findFirst().orElse(null));
        byte[] head = new byte[2];
        try (FileInputStream in = new FileInputStream(saved)) {
            assertEquals(2, in.read(head));
        }
        // Deleting the file before the byte checks means a failing check still leaves no file
        // behind.
        new File(saved).delete();
        // FF D8 is the JPEG start-of-image marker, so the saved bytes are a JPEG and not some
        // other image format.
        assertEquals((byte) 0xFF, head[0]);
        assertEquals((byte) 0xD8, head[1]);
    }

    @Test
    public void freeUserGetsTheProPanelInsteadOfPartScores() throws Exception {
        SymmetryAnalysisActivity symmetry = symmetryOf(DrawnFaces.picture(400, 400, 300, 200), false);
        ActivitySymmetryAnalysisBinding b = symmetry.getBinding();
        waitShown(b.medalLl);
        // For a free user the part scores stay GONE and the pro panel shows in their place.
        assertEquals(View.GONE, b.llDetails.getVisibility());
        assertEquals(View.VISIBLE, b.llPro.getVisibility());
        b.btnGetPremium.performClick();
        assertEquals(SubscriptionPlanActivity.class.getName(),
                shadowOf(symmetry).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pictureWithoutFaceShowsNoScore() throws Exception {
        // No face centres are passed, so the picture is only the blue background.
        SymmetryAnalysisActivity symmetry = symmetryOf(DrawnFaces.picture(400, 400, 0), true);
        ActivitySymmetryAnalysisBinding b = symmetry.getBinding();
        waitShown(b.txtNotValid);
        // With no face, the score text stays empty and the result scroll view is never made
        // visible.
        assertEquals("", b.facebeautyScore.getText().toString());
        assertNotEquals(View.VISIBLE, b.slScrollView.getVisibility());
    }
}
