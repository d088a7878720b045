package ixlabex.facebeautyscore.facebeautycompare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.Supplier;

import ixlabex.facebeautyscore.facebeautycompare.Enums.ISFROMSYMMETRIC;
import ixlabex.facebeautyscore.facebeautycompare.activities.SubscriptionPlanActivity;
import ixlabex.facebeautyscore.facebeautycompare.activities.SymmetryAnalysisActivity;
import ixlabex.facebeautyscore.facebeautycompare.databinding.ActivitySymmetryAnalysisBinding;
import ixlabex.facebeautyscore.facebeautycompare.utils.SubscriptionManager;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SymmetryAnalysisTest {

    /** A skin-coloured oval on a plain background, dark eyes and brows, red lips. */
    static Bitmap drawnFace() {
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(90, 140, 200));
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(225, 175, 140));
        canvas.drawOval(100, 60, 300, 340, paint);
        paint.setColor(Color.rgb(30, 25, 20));
        canvas.drawOval(145, 160, 185, 180, paint);
        canvas.drawOval(215, 160, 255, 180, paint);
        canvas.drawRect(140, 140, 190, 148, paint);
        canvas.drawRect(210, 140, 260, 148, paint);
        paint.setColor(Color.rgb(200, 30, 40));
        canvas.drawOval(165, 260, 235, 285, paint);
        return bitmap;
    }

    private static <T> T waitFor(Supplier<T> check) {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            T value = check.get();
            if (value != null) {
                return value;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }

    private static SymmetryAnalysisActivity open(Bitmap picture, boolean premium) throws Exception {
        android.content.Context context = ApplicationProvider.getApplicationContext();
        com.google.mlkit.common.sdkinternal.MlKitContext.initializeIfNeeded(context);
        SubscriptionManager.getInstance(context).setPremium(premium);
        File file = new File(context.getCacheDir(), "symmetry_picture.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(context, SymmetryAnalysisActivity.class)
                .putExtra("ISFROM_SYMMETRIC", ISFROMSYMMETRIC.ISFROM_FACE)
                .putExtra("ISFROM_GALLERY", true)
                .putExtra("IS_USER_CROPPED", true)
                .putExtra("MAINFACEANALYZER_STRINGPATH", Uri.fromFile(file).toString());
        return Robolectric.buildActivity(SymmetryAnalysisActivity.class, intent).setup().visible().get();
    }

    @Test
    public void drawnFaceShowsScoreStatusAndPartScoresAndSavesJpeg() throws Exception {
        SymmetryAnalysisActivity symmetry = open(drawnFace(), true);
        ActivitySymmetryAnalysisBinding b = symmetry.getBinding();
        waitFor(() -> b.medalLl.getVisibility() == View.VISIBLE ? true : null);
        // The total is the four part scores summed and divided by 3, three quarters of that above 100.
        int sum = 0;
        for (TextView part : Arrays.asList(b.txtEyebrowScore, b.txtEyesScore, b.txtNoseScore, b.txtLipsScore)) {
            sum += Integer.parseInt(part.getText().toString());
        }
        int total = sum / 3 > 100 ? Math.round(sum / 3 * 0.75f) : sum / 3;
        assertEquals(String.valueOf(total), b.facebeautyScore.getText().toString());
        assertEquals(String.valueOf(total), b.txtFaceScore.getText().toString());
        String[] words = {"Nice", "Cute", "Charming", "Impressive", "Dazzling"};
        assertEquals(words[Math.max(0, Math.min(total, 99) / 10 - 5)], b.faceadjective.getText().toString());
        assertEquals(View.VISIBLE, b.llDetails.getVisibility());

        b.downloadbtn.performClick();
        String saved = waitFor(() -> ShadowMediaScannerConnection.getSavedPaths().stream().filter(p -> p.endsWith(".jpg")).findFirst().orElse(null));
        byte[] head = new byte[3];
        try (FileInputStream in = new FileInputStream(saved)) {
            assertEquals(3, in.read(head));
        }
        assertEquals((byte) 0xFF, head[0]);
        assertEquals((byte) 0xD8, head[1]);
        new File(saved).delete();
    }

    @Test
    public void freeUserGetsTheProPanelInsteadOfPartScores() throws Exception {
        SymmetryAnalysisActivity symmetry = open(drawnFace(), false);
        ActivitySymmetryAnalysisBinding b = symmetry.getBinding();
        waitFor(() -> b.medalLl.getVisibility() == View.VISIBLE ? true : null);
        assertEquals(View.GONE, b.llDetails.getVisibility());
        assertEquals(View.VISIBLE, b.llPro.getVisibility());
        b.btnGetPremium.performClick();
        assertEquals(SubscriptionPlanActivity.class.getName(), shadowOf(symmetry).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pictureWithoutFaceShowsNoScore() throws Exception {
        Bitmap plain = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        plain.eraseColor(Color.rgb(90, 140, 200));
        SymmetryAnalysisActivity symmetry = open(plain, true);
        ActivitySymmetryAnalysisBinding b = symmetry.getBinding();
        waitFor(() -> b.txtNotValid.getVisibility() == View.VISIBLE ? true : null);
        assertEquals("", b.facebeautyScore.getText().toString());
        assertNotEquals(View.VISIBLE, b.slScrollView.getVisibility());
    }
}
