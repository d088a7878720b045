/*
 * Looks up the Android CameraManager system service from the given context once, at construction,
 * and keeps it in a public field for callers.
 */
package unnamed;

import android.content.Context;
import android.hardware.camera2.CameraManager;

public class CameraManagerProvider implements CameraProvider {
   public final CameraManager cameraManager;

   public CameraManagerProvider(Context context) {
      this.cameraManager = context.getSystemService(CameraManager.class);
   }
}
