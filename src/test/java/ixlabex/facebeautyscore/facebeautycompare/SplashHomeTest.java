/*
 * Checks how the premium flag shapes the home screen, which each test reaches through
 * AppFlow.startHome with the premium state as its only argument. A free user sees the premium
 * banner and the ad container, and a premium user sees neither. A third test swaps in a shadow of
 * AppUpdateManagerFactory. Its manager reports an immediate update but throws as soon as the
 * update flow is started, and the test checks that home still comes up with the free layout.
 */
package ixlabex.facebeautyscore.facebeautycompare;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import ixlabex.facebeautyscore.facebeautycompare.activities.HomeActivity;

@RunWith(RobolectricTestRunner.class)
public class SplashHomeTest {

    @Test
    public void freeUserReachesHomeWithPremiumBannerAndAdSlot() {
        // With premium false, both the banner and the ad frame must be exactly VISIBLE, not merely
        // left out of GONE.
        HomeActivity home = AppFlow.startHome(false);
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_premium).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.flAds).getVisibility());
    }

    @Test
    public void premiumUserSeesNeitherBannerNorAdSlot() {
        // With premium true, both views must be GONE rather than INVISIBLE, so they take no layout
        // space at all.
        HomeActivity home = AppFlow.startHome(true);
        assertEquals(View.GONE, home.findViewById(R.id.ll_premium).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.flAds).getVisibility());
    }

    /**
     * The shadow takes effect only because the Play Core appupdate package is listed as
     * instrumented; Robolectric shadows apply only to instrumented classes, so without that
     * setting the real factory would run.
     */
    @Test
    @Config(shadows = SplashHomeTest.UpdateFlowThatThrows.class, instrumentedPackages = "com.google.android.play.core.appupdate")
    public void updateFlowThatFailsToStartStillLeadsHome() {
        // Reaching a home screen with the banner shown means the exception thrown while starting
        // the update flow did not stop the app on its way to home.
        assertEquals(View.VISIBLE, AppFlow.startHome(false).findViewById(R.id.ll_premium).getVisibility());
    }

    /** An immediate update is offered, but starting its flow throws. */
    @Implements(AppUpdateManagerFactory.class)
    public static class UpdateFlowThatThrows {
        @Implementation
        protected static AppUpdateManager create(Context context) {
            // The anonymous subclass keeps FakeAppUpdateManager's handling of update state and
            // overrides only the call that starts the flow.
            FakeAppUpdateManager manager = new FakeAppUpdateManager(context) {
                @Override
                public boolean startUpdateFlowForResult(AppUpdateInfo info, ActivityResultLauncher<IntentSenderRequest> launcher,
                                                        AppUpdateOptions options) {
                    throw new IllegalStateException("update flow failed to start");
                }
            };
            // Marking version code 2 as available with the IMMEDIATE type gives the app an update
            // to start, so it reaches startUpdateFlowForResult and the throw above.
            manager.setUpdateAvailable(2, AppUpdateType.IMMEDIATE);
            return manager;
        }
    }
}
