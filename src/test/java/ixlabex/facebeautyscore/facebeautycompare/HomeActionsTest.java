/*
 * Exercises Home's share and privacy buttons and the notification permission check that stands in
 * front of a card. Each test reads what Home started from Robolectric's record of started
 * activities and permission requests, rather than from real screens.
 */
package ixlabex.facebeautyscore.facebeautycompare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.webkit.WebView;

import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import ixlabex.facebeautyscore.facebeautycompare.activities.BeautyTipsActivity;
import ixlabex.facebeautyscore.facebeautycompare.activities.HomeActivity;
import ixlabex.facebeautyscore.facebeautycompare.activities.PrivacyPolicyActivity;

/** Home's own buttons: share the app, privacy policy, and the notification gate in front of every card. */
@RunWith(RobolectricTestRunner.class)
public class HomeActionsTest {

    @Test
    public void shareOpensChooserWithAppNameAndStoreLink() {
        HomeActivity home = AppFlow.startHome(false);
        home.findViewById(R.id.sharebtn).performClick();
        // A second tap within a second is dropped.
        home.findViewById(R.id.sharebtn).performClick();

        ShadowActivity shadow = shadowOf(home);
        // Sharing starts a chooser that wraps the actual ACTION_SEND intent in EXTRA_INTENT.
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String appName = home.getString(R.string.app_name);
        // The subject is the app name; the body must contain both the name and the app's store
        // page address.
        assertEquals(appName, send.getStringExtra(Intent.EXTRA_SUBJECT));
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains(appName));
        assertTrue(text, text.contains("https://play.google.com/store/apps/details?id=ixlabex.facebeautyscore.facebeautycompare"));
        // Nothing else was started, which shows the second tap was dropped.
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void privacyPageLoadsItsAsset() throws Exception {
        HomeActivity home = AppFlow.startHome(false);
        home.findViewById(R.id.privacybtn).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(PrivacyPolicyActivity.class.getName(), intent.getComponent().getClassName());

        // The privacy screen is built from the very intent Home sent, so any extras Home set reach
        // it.
        PrivacyPolicyActivity privacy = Robolectric.buildActivity(PrivacyPolicyActivity.class, intent).setup().get();
        WebView web = privacy.findViewById(R.id.privacypolicyweb);
        // The WebView must be pointed at the bundled asset URL, and the asset itself must exist
        // and read as an HTML page.
        assertEquals("file:///android_asset/privacypolicy.html", shadowOf(web).getLastLoadedUrl());
        try (InputStream page = privacy.getAssets().open("privacypolicy.html")) {
            assertTrue(new String(page.readAllBytes(), "UTF-8").contains("<html"));
        }
    }

    @Test
    public void cardWaitsForNotificationPermission() {
        HomeActivity home = AppFlow.startHome(false);
        ShadowActivity shadow = shadowOf(home);
        // With POST_NOTIFICATIONS denied, a card tap must ask for the permission instead of
        // opening the card.
        shadowOf(home.getApplication()).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);

        home.findViewById(R.id.card_five).performClick();
        // The only thing started is the system's permission request.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadow.getNextStartedActivity().getAction());
        // No card screen was started alongside the permission request.
        assertNull(shadow.getNextStartedActivity());
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        // The request must use code 123 and ask for the notification permission first.
        assertEquals(123, request.requestCode);
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0]);

        // Once the permission is granted, the same tap goes straight to the tips screen.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        home.findViewById(R.id.card_five).performClick();
        assertEquals(BeautyTipsActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }
}
