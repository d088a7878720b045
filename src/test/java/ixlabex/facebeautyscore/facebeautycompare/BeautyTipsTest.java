/*
 * Walks the tips screens as a user does, with AppFlow setting the premium state at startup and
 * tapItem waiting for list rows to bind before tapping them. The free test reads the cut first tip
 * and saves the card into a temporary external folder, then checks the file is real JPEG. The
 * premium test checks that the whole first tip shows instead. Expected tip text comes from the
 * listfairskin resource array, so the assertions follow edits to it.
 */
package ixlabex.facebeautyscore.facebeautycompare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ixlabex.facebeautyscore.facebeautycompare.activities.BeautyTipsActivity;
import ixlabex.facebeautyscore.facebeautycompare.activities.BeautyTips_Detail_Activity;
import ixlabex.facebeautyscore.facebeautycompare.activities.BeautyTips_Sub_Activity;
import ixlabex.facebeautyscore.facebeautycompare.activities.HomeActivity;

import java.io.File;
import java.io.FileInputStream;
import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 16: Home's tips card -> tip categories -> a category's topics -> the tip carousel (premium gate, save). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class BeautyTipsTest {
    /**
     * A fresh folder for each test, deleted afterwards; only the free test mounts it as external
     * storage.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static void tapItem(RecyclerView list, int position) {
        // Rows bind only after the main looper runs a layout pass, so the holder is null until
        // waitFor sees it.
        AppFlow.waitFor(() -> list.findViewHolderForAdapterPosition(position));
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.layoutCardRoot).performClick();
    }

    /** Home's tips card -> category 0 -> topic 0 ("Fair Skin") -> its tips; returns the detail screen. */
    private BeautyTips_Detail_Activity openFairSkinTips(boolean premium) {
        HomeActivity home = AppFlow.startHome(premium);
        home.findViewById(R.id.card_five).performClick();
        BeautyTipsActivity tips = AppFlow.next(home);
        RecyclerView categories = tips.findViewById(R.id.recyclerview);
        tapItem(categories, 0);
        // Counted after the tap, once the list has bound: eight categories, of which row 0 is
        // headed "Face" on the next screen.
        assertEquals(8, categories.getAdapter().getItemCount());

        BeautyTips_Sub_Activity sub = AppFlow.next(tips);
        assertEquals("Face", ((TextView) sub.findViewById(R.id.headertxt)).getText().toString());
        RecyclerView topics = sub.findViewById(R.id.recyclerview);
        tapItem(topics, 0);
        // Five topics under Face; row 0 leads to the "Fair Skin Tips" screen.
        assertEquals(5, topics.getAdapter().getItemCount());

        BeautyTips_Detail_Activity detail = AppFlow.next(sub);
        TextView count = detail.findViewById(R.id.tvcount);
        // The counter is filled after the screen starts, so this waits until it has text before
        // callers read it.
        AppFlow.waitFor(() -> count.getText().length() > 0 ? count : null);
        return detail;
    }

    @Test
    public void freeUserGetsCutTipsAndSavesJpeg() throws Exception {
        // Registers the temp folder as an external storage root, so getExternalMediaDirs below
        // resolves inside it.
        ShadowEnvironment.addExternalDir(tmp.newFolder("storage", "emulated", "0").getPath());
        String[] fairSkin = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.listfairskin);

        BeautyTips_Detail_Activity detail = openFairSkinTips(false);
        assertEquals("Fair Skin Tips", ((TextView) detail.findViewById(R.id.headertxt)).getText().toString());
        // The counter shows the first tip against the array size; with 12 tips it would read "Tips
        // : 1/12".
        assertEquals("Tips : 1/" + fairSkin.length, ((TextView) detail.findViewById(R.id.tvcount)).getText().toString());

        View card = ((RecyclerView) detail.findViewById(R.id.recyclerview)).findViewHolderForAdapterPosition(0).itemView;
        TextView cut = card.findViewById(R.id.tipsdetail);
        AppFlow.waitFor(() -> cut.getText().length() > 0 ? cut : null);
        String shown = cut.getText().toString();
        assertTrue(shown, shown.endsWith("... Buy premium to read more"));
        // The free card must show only a cut start with the premium suffix, never the whole first
        // tip.
        assertFalse(shown.contains(fairSkin[0]));
        assertEquals(View.GONE, card.findViewById(R.id.tipsdetail_after).getVisibility());

        // The buttons ignore taps within a second of the last one (the clock starts at 0).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        detail.findViewById(R.id.downloadbtn).performClick();
        // The save lands in a folder_name subfolder of the first external media directory.
        File media = detail.getExternalMediaDirs()[0];
        File folder = new File(media, detail.getString(R.string.folder_name));
        // The saved-to-gallery toast marks the end of the save; waitFor gives up after about ten
        // seconds.
        AppFlow.waitFor(() -> detail.getString(R.string.savedgallery).equals(ShadowToast.getTextOfLatestToast()) ? detail : null);
        // Exactly one file, so one tap must write exactly once.
        assertEquals(1, folder.list().length);
        File saved = folder.listFiles()[0];
        assertTrue(saved.getName().endsWith(".jpg"));
        byte[] head = new byte[2];
        try (FileInputStream in = new FileInputStream(saved)) {
            assertEquals(2, in.read(head));
        }
        // The first two bytes must be the JPEG start marker, so the content is JPEG and not only
        // the name.
        assertEquals((byte) 0xFF, head[0]);
        assertEquals((byte) 0xD8, head[1]);
    }

    @Test
    public void premiumUserReadsWholeTip() throws Exception {
        String[] fairSkin = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.listfairskin);

        BeautyTips_Detail_Activity detail = openFairSkinTips(true);
        View card = ((RecyclerView) detail.findViewById(R.id.recyclerview)).findViewHolderForAdapterPosition(0).itemView;
        TextView whole = card.findViewById(R.id.tipsdetail_after);
        // A premium card shows the whole first tip in tipsdetail_after and hides the cut view.
        assertEquals(View.VISIBLE, whole.getVisibility());
        assertEquals(fairSkin[0], whole.getText().toString());
        assertEquals(View.GONE, card.findViewById(R.id.tipsdetail).getVisibility());
    }
}
