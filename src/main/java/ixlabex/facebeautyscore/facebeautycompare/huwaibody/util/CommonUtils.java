package ixlabex.facebeautyscore.facebeautycompare.huwaibody.util;

import android.content.Context;

public class CommonUtils {

    /**
     * Converts dp to whole pixels for the screen density, rounding to the nearest pixel.
     */
    public static int dp2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }
}
