/*
 * Drives the subscription screen and the premium dialog from a free user's home screen. The first
 * test follows the banner to SubscriptionPlanActivity. It checks that buying only raises the
 * install toast and starts no activity, and that restoring neither closes the screen nor makes the
 * user premium. The second test shows the premium dialog and checks that its image button
 * dismisses it and opens the subscription screen.
 */
package ixlabex.facebeautyscore.facebeautycompare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ixlabex.facebeautyscore.facebeautycompare.activities.HomeActivity;
import ixlabex.facebeautyscore.facebeautycompare.activities.SubscriptionPlanActivity;
import ixlabex.facebeautyscore.facebeautycompare.utils.PremiumDialog;
import ixlabex.facebeautyscore.facebeautycompare.utils.SubscriptionManager;

/** The subscription screen and the premium dialog: with no store on the machine the user stays free. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest {

    @Test
    public void buyAndRestoreLeaveAFreeUserFree() {
        HomeActivity home = AppFlow.startHome(false);
        View premiumBanner = home.findViewById(R.id.ll_premium);
        assertEquals(View.VISIBLE, premiumBanner.getVisibility());
        premiumBanner.performClick();
        // Under Robolectric the click only records the intent and starts nothing, so the plan
        // screen is built by hand from that intent on the next step.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(SubscriptionPlanActivity.class.getName(), intent.getComponent().getClassName());

        SubscriptionPlanActivity plan = Robolectric.buildActivity(SubscriptionPlanActivity.class, intent).setup().get();
        // Advancing the main looper two seconds lets posted and delayed work run before the layout
        // is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // No product details arrived, so the price text stays as laid out.
        assertEquals(View.GONE, plan.findViewById(R.id.freetrailterms).getVisibility());

        plan.findViewById(R.id.btnActive).performClick();
        // Buying must end at this toast, and the null next activity shows that no purchase screen
        // was opened.
        assertEquals(plan.getString(R.string.play_install_or_not), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(plan).getNextStartedActivity());

        plan.findViewById(R.id.txtRestorePurchase).performClick();
        // Restore gets the same two seconds of looper time before the screen's finishing state and
        // the stored premium flag are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(plan.isFinishing());
        assertFalse(SubscriptionManager.getInstance(plan).isPremium());
    }

    @Test
    public void premiumDialogButtonOpensSubscription() {
        HomeActivity home = AppFlow.startHome(false);
        PremiumDialog dialog = new PremiumDialog(home, home.getString(R.string.beauty_score_text));
        dialog.show();
        // Idling the main looper lets the dialog finish showing, so its views exist and can be
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();

        dialog.findViewById(R.id.img_premium).performClick();
        // The dialog must already be dismissed when the subscription screen is opened from home.
        assertFalse(dialog.isShowing());
        assertEquals(SubscriptionPlanActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
