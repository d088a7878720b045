/*
 * Keeps a single premium flag in the "subscription_pref" preferences behind one lazily created,
 * process-wide instance.
 */
package ixlabex.facebeautyscore.facebeautycompare.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SubscriptionManager {

    private static final String PREF_NAME = "subscription_pref";
    private static final String KEY_IS_PREMIUM = "is_premium";

    private static SubscriptionManager instance;
    private SharedPreferences sharedPreferences;

    private SubscriptionManager(Context context) {
        sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * synchronized keeps two threads from each creating their own instance.
     */
    public static synchronized SubscriptionManager getInstance(Context context) {
        if (instance == null) {
            // Keeps the application context, so the instance holds no activity and every caller
            // shares one preferences object.
            instance = new SubscriptionManager(context.getApplicationContext());
        }
        return instance;
    }

    public boolean isPremium() {
        // false when the flag has never been set.
        return sharedPreferences.getBoolean(KEY_IS_PREMIUM, false);
    }

    public void setPremium(boolean isPremium) {
        // apply writes to disk in the background, but isPremium sees the new value at once.
        sharedPreferences.edit().putBoolean(KEY_IS_PREMIUM, isPremium).apply();
    }
}
