/*
 * Answers whether the app runs as an instant app, caching the answer per application context; the
 * method is synchronized so the two cache fields stay consistent across threads.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.common.util.PlatformVersion;

public class InstantAppDetector {
   public static Context cachedContext;
   public static Boolean cachedResult;

   public static synchronized boolean isInstantApp(Context context) {
      Context appContext = context.getApplicationContext();
      // Recomputes on first use, or when a different application context is passed.
      if (cachedContext == null || cachedContext != appContext || cachedResult == null) {
         cachedResult = null;
         if (PlatformVersion.isAtLeastO()) {
            cachedResult = appContext.getPackageManager().isInstantApp();
         } else {
            try {
               // Before Android O the answer depends only on whether this runtime class can be
               // loaded.
               context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
               cachedResult = true;
            } catch (ClassNotFoundException e) {
               cachedResult = false;
            }
         }

         cachedContext = appContext;
      }

      return cachedResult;
   }
}
