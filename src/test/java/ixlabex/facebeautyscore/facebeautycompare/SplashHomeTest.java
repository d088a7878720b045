package ixlabex.facebeautyscore.facebeautycompare;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ixlabex.facebeautyscore.facebeautycompare.activities.HomeActivity;

@RunWith(RobolectricTestRunner.class)
public class SplashHomeTest {

    @Test
    public void freeUserReachesHomeWithPremiumBannerAndAdSlot() {
        HomeActivity home = AppFlow.startHome(false);
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_premium).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.flAds).getVisibility());
    }

    @Test
    public void premiumUserSeesNeitherBannerNorAdSlot() {
        HomeActivity home = AppFlow.startHome(true);
        assertEquals(View.GONE, home.findViewById(R.id.ll_premium).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.flAds).getVisibility());
    }
}
