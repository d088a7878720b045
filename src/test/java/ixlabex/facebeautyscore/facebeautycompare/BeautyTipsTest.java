package ixlabex.facebeautyscore.facebeautycompare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ixlabex.facebeautyscore.facebeautycompare.activities.BeautyTipsActivity;
import ixlabex.facebeautyscore.facebeautycompare.activities.BeautyTips_Detail_Activity;
import ixlabex.facebeautyscore.facebeautycompare.activities.BeautyTips_Sub_Activity;
import ixlabex.facebeautyscore.facebeautycompare.utils.SubscriptionManager;

import java.io.File;
import java.io.FileInputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 16: tip categories -> a category's topics -> the tip carousel (premium gate, save). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class BeautyTipsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Tasks run call() on a worker thread and post their result to the main looper. */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private static <T extends Activity> T openNext(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().visible().get();
    }

    private static void tapItem(RecyclerView list, int position) throws InterruptedException {
        idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.layoutCardRoot).performClick();
    }

    /** Category 0 -> topic 0 ("Fair Skin") -> its tips; returns the detail screen. */
    private BeautyTips_Detail_Activity openFairSkinTips() throws InterruptedException {
        BeautyTipsActivity tips = Robolectric.buildActivity(BeautyTipsActivity.class).setup().visible().get();
        RecyclerView categories = tips.findViewById(R.id.recyclerview);
        tapItem(categories, 0);
        assertEquals(8, categories.getAdapter().getItemCount());

        BeautyTips_Sub_Activity sub = openNext(tips, BeautyTips_Sub_Activity.class);
        assertEquals("Face", ((TextView) sub.findViewById(R.id.headertxt)).getText().toString());
        RecyclerView topics = sub.findViewById(R.id.recyclerview);
        tapItem(topics, 0);
        assertEquals(5, topics.getAdapter().getItemCount());

        BeautyTips_Detail_Activity detail = openNext(sub, BeautyTips_Detail_Activity.class);
        TextView count = detail.findViewById(R.id.tvcount);
        idleUntil(() -> count.getText().length() > 0);
        return detail;
    }

    @Test
    public void freeUserGetsCutTipsAndSavesJpeg() throws Exception {
        SubscriptionManager.getInstance(RuntimeEnvironment.getApplication()).setPremium(false);
        ShadowEnvironment.addExternalDir(tmp.newFolder("storage", "emulated", "0").getPath());
        String[] fairSkin = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.listfairskin);

        BeautyTips_Detail_Activity detail = openFairSkinTips();
        assertEquals("Fair Skin Tips", ((TextView) detail.findViewById(R.id.headertxt)).getText().toString());
        assertEquals("Tips : 1/" + fairSkin.length, ((TextView) detail.findViewById(R.id.tvcount)).getText().toString());

        View card = ((RecyclerView) detail.findViewById(R.id.recyclerview)).findViewHolderForAdapterPosition(0).itemView;
        TextView cut = card.findViewById(R.id.tipsdetail);
        idleUntil(() -> cut.getText().length() > 0);
        String shown = cut.getText().toString();
        assertTrue(shown, shown.endsWith("... Buy premium to read more"));
        assertFalse(shown.contains(fairSkin[0]));
        assertEquals(View.GONE, card.findViewById(R.id.tipsdetail_after).getVisibility());

        // The buttons ignore taps within a second of the last one (the clock starts at 0).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        detail.findViewById(R.id.downloadbtn).performClick();
        File media = detail.getExternalMediaDirs()[0];
        File folder = new File(media, detail.getString(R.string.folder_name));
        idleUntil(() -> detail.getString(R.string.savedgallery).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, folder.list().length);
        File saved = folder.listFiles()[0];
        assertTrue(saved.getName().endsWith(".jpg"));
        byte[] head = new byte[2];
        try (FileInputStream in = new FileInputStream(saved)) {
            assertEquals(2, in.read(head));
        }
        assertEquals((byte) 0xFF, head[0]);
        assertEquals((byte) 0xD8, head[1]);
    }

    @Test
    public void premiumUserReadsWholeTip() throws Exception {
        SubscriptionManager.getInstance(RuntimeEnvironment.getApplication()).setPremium(true);
        String[] fairSkin = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.listfairskin);

        BeautyTips_Detail_Activity detail = openFairSkinTips();
        View card = ((RecyclerView) detail.findViewById(R.id.recyclerview)).findViewHolderForAdapterPosition(0).itemView;
        TextView whole = card.findViewById(R.id.tipsdetail_after);
        assertEquals(View.VISIBLE, whole.getVisibility());
        assertEquals(fairSkin[0], whole.getText().toString());
        assertEquals(View.GONE, card.findViewById(R.id.tipsdetail).getVisibility());
    }
}
