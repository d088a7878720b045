/*
 * Drives Home's third card into the face verification screen and fills its two picture slots
 * through the bottom sheet and the document picker. It then checks one of three outcomes: the
 * similarity screen, the two-face beauty compare screen, or the refusal when a slot holds no face
 * or two faces. Test pictures are drawn in code by face(), saved as PNG files in the activity's
 * cache folder and handed back as file URIs, so each result depends only on the drawn shapes. A
 * refusal finishes the verification screen, so a second case needs a freshly opened one.
 */
package ixlabex.facebeautyscore.facebeautycompare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Locale;

import ixlabex.facebeautyscore.facebeautycompare.activities.FaceVerificationActivity;
import ixlabex.facebeautyscore.facebeautycompare.activities.HomeActivity;
import ixlabex.facebeautyscore.facebeautycompare.activities.TwoFaceCompareBeautyActivity;
import ixlabex.facebeautyscore.facebeautycompare.activities.TwoFaceSimilarityActivity;

/** Face verification (job 12) and two-face beauty compare (job 13), from Home's card_three. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FaceVerificationTest {

    @Test
    public void samePhotoMatchesNearFullyAndTwoFacesLess() throws IOException {
        FaceVerificationActivity verification = openVerification();
        // A photo-sized template takes the landmark job longer than the small second picture takes to load.
        Uri face = save(verification, "a.png", Bitmap.createScaledBitmap(face(60, 45, 210), 1600, 2000, true));
        // Both slots get the same URI, so the template is compared with itself and the match must
        // come out above 99 percent.
        fill(verification, face, face);
        assertTrue(similarity(verification) > 99);

        // The second slot is refilled with a face whose eyes each sit 20 further from the middle
        // and 20 higher, and whose mouth is 30 wider, so the match must stay between 0 and 95
        // percent.
        fill(verification, face, save(verification, "b.png", face(80, 60, 190)));
        float other = similarity(verification);
        assertTrue("similarity " + other, other > 0 && other < 95);
    }

    @Test
    public void twoFacesGetTwoScoresAndAWinner() throws IOException {
        FaceVerificationActivity verification = openVerification();
        fill(verification, save(verification, "a.png", face(60, 45, 210)), save(verification, "b.png", face(80, 60, 190)));
        // start() asserts that the Compare tap launched the compare screen before returning it.
        TwoFaceCompareBeautyActivity compare = start(verification, R.id.btn_compare, TwoFaceCompareBeautyActivity.class);
        // The lambda yields null until the compare screen's root layout turns visible, the sign
        // that both scores are on screen.
        AppFlow.waitFor(() -> compare.findViewById(R.id.rootll).getVisibility() == View.VISIBLE ? compare : null);

        String top = ((TextView) compare.findViewById(R.id.facebeauty_beautyscore)).getText().toString();
        String bottom = ((TextView) compare.findViewById(R.id.facebeauty_beautyscore2)).getText().toString();
        assertTrue(bottom, bottom.endsWith("/10"));
        // Float.parseFloat reads only a dot as the decimal mark, so both scores must be written
        // with one here.
        float winner = Float.parseFloat(top);
        // The second score carries a "/10" suffix, so "6.4/10" becomes 6.4 before parsing.
        float second = Float.parseFloat(bottom.replace("/10", ""));
        // The winner is shown on top: it must be strictly above the second score, which must be
        // above zero, and it may not exceed 10.
        assertTrue(top + " over " + bottom, winner > second && second > 0 && winner <= 10);
        assertEquals(compare.getString(R.string.twocompare_winner), ((TextView) compare.findViewById(R.id.winnertxt)).getText().toString());
    }

    @Test
    public void commaDecimalLocaleStillComparesTwoFaces() throws IOException {
        // The default locale is process-wide, so the old one is kept and restored in finally to
        // leave later tests unaffected.
        Locale locale = Locale.getDefault();
        // German formatting writes decimals with a comma (6,4 rather than 6.4), and the compare
        // screen must still reach its result and show the second score ending in "/10".
        Locale.setDefault(Locale.GERMANY);
        try {
            FaceVerificationActivity verification = openVerification();
            fill(verification, save(verification, "a.png", face(60, 45, 210)), save(verification, "b.png", face(80, 60, 190)));
            TwoFaceCompareBeautyActivity compare = start(verification, R.id.btn_compare, TwoFaceCompareBeautyActivity.class);
            AppFlow.waitFor(() -> compare.findViewById(R.id.rootll).getVisibility() == View.VISIBLE ? compare : null);
            String bottom = ((TextView) compare.findViewById(R.id.facebeauty_beautyscore2)).getText().toString();
            assertTrue(bottom, bottom.endsWith("/10"));
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void photoWithNoFaceOrTwoFacesIsRefused() throws IOException {
        FaceVerificationActivity verification = openVerification();
        Uri face = save(verification, "a.png", face(60, 45, 210));
        // A 400 by 500 picture in the face background colour alone, with no oval drawn, so
        // detection has no face to find.
        Bitmap empty = Bitmap.createBitmap(400, 500, Bitmap.Config.ARGB_8888);
        empty.eraseColor(Color.rgb(40, 60, 120));
        fill(verification, face, save(verification, "empty.png", empty));
        refused(verification, R.string.nofacefound);

        // The refused screen has finished, so the second case opens a new one.
        verification = openVerification();
        // Twice the width of one face picture, so copies drawn at x 0 and x 400 sit side by side
        // without overlapping.
        Bitmap two = Bitmap.createBitmap(800, 500, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(two);
        canvas.drawBitmap(face(60, 45, 210), 0, 0, null);
        canvas.drawBitmap(face(60, 45, 210), 400, 0, null);
        // The a.png file written for the first screen is still in the cache folder and is reused
        // for the first slot.
        fill(verification, face, save(verification, "two.png", two));
        refused(verification, R.string.morethan1facefound);
    }

    private static FaceVerificationActivity openVerification() {
        HomeActivity home = AppFlow.startHome(false);
        // Home ignores taps within a second of the last accepted one (start: 0).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // card_three leads to verification, and AppFlow.next returns the activity Home started.
        home.findViewById(R.id.card_three).performClick();
        return AppFlow.next(home);
    }

    /** Fills both slots through each card's bottom sheet, Gallery, and the document picker's answer. */
    private static void fill(FaceVerificationActivity verification, Uri first, Uri second) {
        // card_one fills the template preview and card_two the comparison preview, so the argument
        // order decides which picture is the template.
        pick(verification, R.id.card_one, R.id.tempPreview, first);
        pick(verification, R.id.card_two, R.id.compPreview, second);
    }

    private static void pick(FaceVerificationActivity verification, int card, int preview, Uri picture) {
        ImageView slot = verification.findViewById(preview);
        // Clearing the preview first makes the wait below end on the new picture, not on one left
        // by an earlier pick of the same slot, as in the first test.
        slot.setImageDrawable(null);
        verification.findViewById(card).performClick();
        // The bottom sheet is the latest dialog, and its Gallery entry starts the document picker
        // for a result.
        ShadowDialog.getLatestDialog().findViewById(R.id.cardgallery).performClick();
        ShadowActivity shadow = shadowOf(verification);
        ShadowActivity.IntentForResult open = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, open.intent.getAction());
        // The picker is listed among started activities too; take it off that list as well.
        shadow.getNextStartedActivity();
        // Hands the picture URI back as the picker's successful result, as the system would after
        // a choice.
        shadow.receiveResult(open.intent, Activity.RESULT_OK, new Intent().setData(picture));
        // The picture loads after the result arrives, so this waits until the slot holds a
        // drawable again.
        AppFlow.waitFor(slot::getDrawable);
    }

    /** Taps Verify and returns the percentage the similarity screen shows. */
    private static float similarity(FaceVerificationActivity verification) {
        TwoFaceSimilarityActivity similarity = start(verification, R.id.btn_verify, TwoFaceSimilarityActivity.class);
        TextView result = similarity.findViewById(R.id.resulttxt);
        // As on a device, the main thread takes each result as soon as it is posted (no pause between turns).
        for (long end = System.currentTimeMillis() + 10_000; result.getText().length() == 0 && System.currentTimeMillis() < end; ) {
            // The wall-clock bound ends the loop after ten seconds, so an empty result fails the
            // asserts below instead of hanging.
            shadowOf(Looper.getMainLooper()).idle();
        }
        String text = result.getText().toString();
        String prefix = similarity.getString(R.string.match);
        assertTrue(text, text.startsWith(prefix) && text.endsWith("%"));
        // Strips the prefix and the trailing "%": for a text of the prefix followed by "87.5%",
        // the substring from the prefix's length to one before the end is "87.5".
        return Float.parseFloat(text.substring(prefix.length(), text.length() - 1));
    }

    private static <T extends Activity> T start(FaceVerificationActivity verification, int button, Class<T> target) {
        verification.findViewById(button).performClick();
        // peekNextStartedActivity leaves the intent on the started list; the lambda yields null
        // until the tap has started something.
        Intent intent = AppFlow.waitFor(() -> shadowOf(verification).peekNextStartedActivity());
        assertEquals(target.getName(), intent.getComponent().getClassName());
        return AppFlow.next(verification);
    }

    private static void refused(FaceVerificationActivity verification, int message) {
        verification.findViewById(R.id.btn_verify).performClick();
        // The refusal finishes the verification screen; once it does, the latest toast must carry
        // the given message.
        AppFlow.waitFor(() -> verification.isFinishing() ? verification : null);
        assertEquals(verification.getString(message), ShadowToast.getTextOfLatestToast());
    }

    private static Uri save(Activity activity, String name, Bitmap picture) throws IOException {
        // A repeated name in the same cache folder overwrites the earlier file.
        File file = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the saved file keeps the drawn pixels exactly; the quality
            // argument does not change a PNG.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** A skin-coloured oval on a plain background, eyes {@code eyeGap} from the middle at height eyeY, brows, red lips. */
    private static Bitmap face(float eyeGap, float mouthHalfWidth, float eyeY) {
        // The face oval spans x 80 to 320 and y 70 to 430, centred on x 200.
        Bitmap bitmap = Bitmap.createBitmap(400, 500, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        c.drawColor(Color.rgb(40, 60, 120));
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(Color.rgb(224, 172, 138));
        c.drawOval(80, 70, 320, 430, p);
        p.setColor(Color.rgb(30, 20, 15));
        // side takes -1 then 1: with eyeGap 60 the eyes centre at x 140 and 260, each 44 by 20,
        // with an 8-high brow bar 30 to 38 above it.
        for (int side = -1; side <= 1; side += 2) {
            float x = 200 + side * eyeGap;
            c.drawOval(x - 22, eyeY - 10, x + 22, eyeY + 10, p);
            c.drawRect(x - 28, eyeY - 38, x + 28, eyeY - 30, p);
        }
        p.setColor(Color.rgb(200, 30, 40));
        // Lips span y 340 to 366, centred on x 200; mouthHalfWidth 45 runs them from x 155 to 245.
        c.drawOval(200 - mouthHalfWidth, 340, 200 + mouthHalfWidth, 366, p);
        return bitmap;
    }
}
