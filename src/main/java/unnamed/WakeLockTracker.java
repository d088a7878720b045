/*
 * Creates wake locks whose tag is "WorkManager: " plus the given id and records each one with its
 * tag in the shared k55.a map, so that logHeldWakeLocks can later report the locks that are still
 * held.
 */
package unnamed;

import android.content.Context;
import android.os.PowerManager;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class WakeLockTracker {
   public static final String TAG;

   public static final void logHeldWakeLocks() {
      // Copies the map while holding its lock, then checks and logs outside the lock so other
      // threads are not blocked meanwhile.
      LinkedHashMap locks = new LinkedHashMap();
      synchronized(k55.a) {
         locks.putAll(k55.a.a());
      }

      Iterator iterator = locks.entrySet().iterator();

      while(iterator.hasNext()) {
         Map.Entry it = (Map.Entry)iterator.next();
         PowerManager.WakeLock lock = (PowerManager.WakeLock)it.getKey();
         String tag = (String)it.getValue();
         // Null keys are skipped, and only locks still held are reported.
         if (lock != null && lock.isHeld()) {
            rm2.e().k(TAG, "WakeLock held for " + tag);
         }
      }

   }

   public static final PowerManager.WakeLock newWakeLock(Context context, String workSpecId) {
      // "power" is the PowerManager system service name.
      Object systemService = context.getApplicationContext().getSystemService("power");
      PowerManager powerManager = (PowerManager)systemService;
      String tagWithPrefix = "WorkManager: " + workSpecId;
      PowerManager.WakeLock wakeLock = powerManager.newWakeLock(1, tagWithPrefix);
      synchronized(k55.a) {
         k55.a.a().put(wakeLock, tagWithPrefix);
      }

      return wakeLock;
   }

   static {
      String tag = rm2.i("WakeLocks");
      TAG = tag;
   }
}
