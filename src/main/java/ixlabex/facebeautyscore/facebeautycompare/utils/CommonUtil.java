/*
 * Stateless device helpers: checking whether a package is installed, deciding whether the device
 * counts as locked, and fitting a root view to the system bars for edge-to-edge drawing. The
 * methods share no state and need no call order.
 */
package ixlabex.facebeautyscore.facebeautycompare.utils;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.PowerManager;
import android.util.Log;
import android.view.View;
import android.view.Window;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

public class CommonUtil {
    public boolean isAppInstalled(Context context, String packageName) {
        PackageManager pm =context.getPackageManager();

        try {
            // Only whether the lookup succeeds matters; the returned info is discarded, and a
            // missing package lands in the catch as false.
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public boolean isDeviceLocked(Context context) {
        boolean isLocked = false;

        // First we check the locked state
        KeyguardManager myKM = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        // A keyguard in restricted input mode counts as locked straight away, so the power check
        // below is skipped.
        boolean keyPassWordActive = myKM.inKeyguardRestrictedInputMode();
        isLocked = keyPassWordActive;

        if (!isLocked) {
            // If password is active, this check is not necessary
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // Otherwise a non-interactive device, such as one with the screen off, is also
            // reported as locked even without a keyguard.
            boolean inactive = !powerManager.isInteractive();
            isLocked = inactive;
        }
        Log.d("MyStartServiceReceiver",
                String.format("Now device is %s.", isLocked ? "locked" : "unlocked"));
        return isLocked;
    }


    public void setUpEdgeToEdge(Window window,View root) {
        // Pads the root by the system bar insets so content is not drawn under the status or
        // navigation bars. The insets are returned unconsumed so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(root, (v, windowInsets) -> {
            Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(insets.left, insets.top, insets.right, insets.bottom);
            return windowInsets;
        });

        WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        if (windowInsetsController != null) {
            // Light bar appearance makes the system draw dark status and navigation bar icons,
            // suited to a light background.
            windowInsetsController.setAppearanceLightStatusBars(true);
            windowInsetsController.setAppearanceLightNavigationBars(true);
        }

        // setNavigationBarContrastEnforced exists only from Android 10 (API 29), hence the version
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.setNavigationBarContrastEnforced(true);
        }

    }
}
