/*
 * Checks the group-photo path that crops, scores and ranks every face. The screen is reached
 * either from home's fourth card or by opening MultifaceCompareActivity directly with a photo URI
 * extra. One test expects three crops from a three-face picture and a result list in descending
 * score order whose second row is titled 1st and shows its medal. Another recreates the screen
 * while a photo read is held back by a latch, and checks that the static result list ends with
 * each face exactly once. A single-face photo must be refused with a toast.
 */
package ixlabex.facebeautyscore.facebeautycompare.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.mlkit.common.sdkinternal.MlKitContext;

import ixlabex.facebeautyscore.facebeautycompare.AppFlow;
import ixlabex.facebeautyscore.facebeautycompare.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Multi-face ranking (job 14): from Home's card four, every face of one photo is cropped, scored and ranked. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MultifaceCompareTest {

    @Test
    public void threeFacesGiveThreeCropsRankedWithScores() throws Exception {
        HomeActivity home = AppFlow.startHome(false);
        MainFaceAnalyzerActivity picker = AppFlow.openPicker(home, R.id.card_four);
        // The picture is 900 x 900 with three faces 150 px high, centred at x 250, 450 and 650, so
        // no two faces overlap.
        FaceAnalysisLoadingActivity loading = AppFlow.pickAndCrop(picker, DrawnFaces.picture(900, 900, 150, 250, 450, 650));
        MultifaceCompareActivity crops = AppFlow.analyze(loading, MultifaceCompareActivity.class);
        RecyclerView grid = crops.findViewById(R.id.rvCroppedImages);
        // The wait ends once the crop grid holds exactly three items, one for each drawn face.
        AppFlow.waitFor(() -> grid.getAdapter().getItemCount() == 3 ? grid : null);

        crops.findViewById(R.id.btCompare).performClick();
        Intent compare = shadowOf(crops).getNextStartedActivity();
        assertEquals(MultifaceCompareResultActivity.class.getName(), compare.getComponent().getClassName());
        // visible() attaches the window so the RecyclerView lays out its rows, without which
        // findViewHolderForAdapterPosition would return null.
        MultifaceCompareResultActivity result = Robolectric.buildActivity(MultifaceCompareResultActivity.class, compare).setup().visible().get();
        RecyclerView ranked = result.findViewById(R.id.rvCroppedImages);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, ranked.getAdapter().getItemCount());
        // Starting at Float.MAX_VALUE lets the first row pass; after that each score may not
        // exceed the one before, so the list is ranked highest first.
        float last = Float.MAX_VALUE;
        for (int i = 0; i < 3; i++) {
            RecyclerView.ViewHolder row = ranked.findViewHolderForAdapterPosition(i);
            // The score is read from the row's tvAge view and must parse as a float.
            float score = Float.parseFloat(((TextView) row.itemView.findViewById(R.id.tvAge)).getText().toString());
            // 1 and 2 are the screen's markers for a crop it could not measure.
            assertTrue("score " + score, score > 2 && score <= last);
            last = score;
        }
        View second = ranked.findViewHolderForAdapterPosition(1).itemView;
        assertTrue(((TextView) second.findViewById(R.id.tvtitleresult)).getText().toString().startsWith("1st"));
        assertEquals(View.VISIBLE, second.findViewById(R.id.iv_medal).getVisibility());
    }

    @Test
    public void turningTheScreenWhileThePhotoLoadsKeepsEachFaceOnce() throws Exception {
        File file = save(DrawnFaces.picture(900, 900, 150, 250, 450, 650));
        // Robolectric's content resolver shadow serves this URI from the supplier registered
        // below, so the test decides when the stream opens.
        Uri photo = Uri.parse("content://slow.photos/group.png");
        CountDownLatch turned = new CountDownLatch(1);
        // The supplier waits on the latch, so the activity's read of the photo cannot finish until
        // the latch is released after the recreate.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(photo, () -> {
            try {
                turned.await();
                return new FileInputStream(file);
            } catch (Exception e) {
                // An interrupted wait or a missing file is turned into a test failure.
                throw new AssertionError(e);
            }
        });
        ActivityController<MultifaceCompareActivity> controller = Robolectric.buildActivity(MultifaceCompareActivity.class,
                new Intent().putExtra("MAINFACEANALYZER_STRINGPATH", photo.toString())).setup();
        // The dialog is captured before recreating, so it is the one shown by the first instance.
        Dialog pleaseWait = ShadowDialog.getLatestDialog();
        controller.recreate();
        // Recreating must leave that dialog dismissed rather than still showing.
        assertFalse(pleaseWait.isShowing());
        // The latch is released only after the recreate, so both instances' loads are still
        // waiting and finish afterwards.
        turned.countDown();
        // Both the first screen's load and the new screen's run to their end.
        for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // tempResultListData is static and shared by both instances, so a face added twice would
        // show up as more than three entries.
        assertEquals(3, MultifaceCompareActivity.tempResultListData.size());
    }

    @Test
    public void oneFaceIsRefused() throws Exception {
        // The picture is 600 x 300 with a single face 200 px high centred at x 300.
        MultifaceCompareActivity crops = open(DrawnFaces.picture(600, 300, 200, 300));
        // The test waits for the screen to finish itself before checking which toast explained the
        // refusal.
        AppFlow.waitFor(() -> crops.isFinishing() ? crops : null);
        assertEquals(crops.getString(R.string.plaseselectvalidphoto), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Opens the screen directly with the saved photo's file URI in the MAINFACEANALYZER_STRINGPATH
     * extra, without going through home and the picker.
     */
    private static MultifaceCompareActivity open(Bitmap picture) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MultifaceCompareActivity.class)
                .putExtra("MAINFACEANALYZER_STRINGPATH", Uri.fromFile(save(picture)).toString());
        return Robolectric.buildActivity(MultifaceCompareActivity.class, intent).setup().get();
    }

    private static File save(Bitmap picture) throws Exception {
        // ML Kit's context is set up before any screen runs detection; initializeIfNeeded does
        // nothing when it is already set up.
        MlKitContext.initializeIfNeeded(RuntimeEnvironment.getApplication());
        // Every call writes the same cache file name, so each save overwrites the previous
        // picture.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "group.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless and Android ignores the quality value for it, so the saved file
            // holds exactly the drawn pixels.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
