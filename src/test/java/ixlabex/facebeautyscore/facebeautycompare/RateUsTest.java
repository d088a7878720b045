/*
 * Tests the rate dialog that Home opens from its rate button: star taps sent as real touch events,
 * the Rate, Close, Later and Never buttons, and what each writes to the "app_rater" preferences.
 * It also calls RateUsUtils directly to raise the automatic prompt and to show that Never stops
 * it. openFromHome must run first in each test, since it sets the home field that prefs() reads.
 */
package ixlabex.facebeautyscore.facebeautycompare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ixlabex.facebeautyscore.facebeautycompare.activities.HomeActivity;
import ixlabex.facebeautyscore.facebeautycompare.utils.RateUsUtils;

/** Home's rate button: the rate dialog's stars, feedback, Later, Never and the review request. */
@RunWith(RobolectricTestRunner.class)
public class RateUsTest {

    private HomeActivity home;

    private Dialog openFromHome() {
        home = AppFlow.startHome(false);
        home.findViewById(R.id.ratebtn).performClick();
        // Runs the posted work so the dialog is showing before it is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** A tap on star `stars` of five, as the user would. */
    private static void tapStar(Dialog dialog, int stars) {
        View bar = dialog.findViewById(R.id.ratingBar);
        // Aims at the centre of the chosen star: on a 500-pixel bar, star 2 gives 500 × 1.5 / 5 =
        // 150.
        float x = bar.getWidth() * (stars - 0.5f) / 5;
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same place and time form a tap, and the rating bar takes its
        // rating from the touch position.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private SharedPreferences prefs() {
        // Mode 0 is MODE_PRIVATE.
        return home.getSharedPreferences("app_rater", 0);
    }

    @Test
    public void twoStarsShowFeedbackAndCountARating() {
        Dialog dialog = openFromHome();
        tapStar(dialog, 2);
        dialog.findViewById(R.id.txtRate).performClick();

        assertEquals(View.VISIBLE, dialog.findViewById(R.id.txtFeedback).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.ratingViewLin).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.closeLin).getVisibility());
        // The default of 1 means a 2 here can only come from a stored value.
        assertEquals(2, prefs().getInt("rate_count", 1));
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.txtClose).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void fiveStarsGoToReviewWhichClosesWithoutAStore() {
        Dialog dialog = openFromHome();
        tapStar(dialog, 5);
        dialog.findViewById(R.id.txtRate).performClick();
        // Lets the review request finish, which closes the dialog.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        assertEquals(View.GONE, dialog.findViewById(R.id.txtFeedback).getVisibility());
        // The five-star path never writes rate_count.
        assertFalse(prefs().contains("rate_count"));
    }

    @Test
    public void laterAndNeverWriteTheirPrefsAndClose() {
        Dialog dialog = openFromHome();
        // Home's button asks outright, so Never is hidden there.
        assertEquals(View.GONE, dialog.findViewById(R.id.txtNever).getVisibility());
        dialog.findViewById(R.id.txtLater).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(prefs().getBoolean("later_click", false));

        // commit() writes at once, so the check below sees empty preferences.
        prefs().edit().clear().commit();
        // The automatic prompt offers Never; after it, automatic prompts stop.
        assertTrue(new RateUsUtils().initRating(home).check(home, true));
        Dialog automatic = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, automatic.findViewById(R.id.txtNever).getVisibility());
        automatic.findViewById(R.id.txtNever).performClick();
        assertFalse(automatic.isShowing());
        assertTrue(prefs().getBoolean("never_show", false));
        // After Never, check returns false, so no automatic prompt is shown.
        assertFalse(new RateUsUtils().initRating(home).check(home, true));
    }
}
