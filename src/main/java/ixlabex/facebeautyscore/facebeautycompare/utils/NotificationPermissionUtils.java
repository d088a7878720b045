/*
 * Checks whether the app may change Do Not Disturb policy and, if it may not, sends the user to
 * the system settings screen that grants that access.
 */
package ixlabex.facebeautyscore.facebeautycompare.utils;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

public class NotificationPermissionUtils {

    /**
     * Passed to startActivityForResult so the activity can recognise the return from that settings
     * screen.
     */
    public static final int PERMISSION_REQUEST_NOTIFICATION_POLICY_ACCESS = 1001;

    /**
     * Returns true only when access is already granted. false means the settings screen was
     * opened, and the caller can check again later with isNotificationPolicyAccessGranted.
     */
    public static boolean checkAndRequestNotificationPolicyAccess(Activity activity) {
        if (isNotificationPolicyAccessGranted(activity)) {
            // Permission is already granted
            return true;
        } else {
            // Request the permission
            requestNotificationPolicyAccess(activity);
            return false;
        }
    }

    public static boolean isNotificationPolicyAccessGranted(Context context) {
        NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
        return notificationManager.isNotificationPolicyAccessGranted();
    }

    public static void requestNotificationPolicyAccess(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
        activity.startActivityForResult(intent, PERMISSION_REQUEST_NOTIFICATION_POLICY_ACCESS);
    }
}
