/*
 * Declares a full-screen ad that can be shown on an `Activity` and report events through a
 * callback. Its nested singleton `Loader` pulls a coroutine launcher and root component from the
 * global `ComponentHolder`. It then builds a per-request interstitial load component and launches
 * a `LoadFullScreenAdTask` that reports back through the given `AdLoadCallback`.
 */
package unnamed;

import ads_mobile_sdk.AdLoadComponent;
import ads_mobile_sdk.AdType;
import ads_mobile_sdk.ComponentHolder;
import ads_mobile_sdk.CoroutineLauncher;
import ads_mobile_sdk.FullScreenAdLoader;
import ads_mobile_sdk.LoadFullScreenAdTask;
import ads_mobile_sdk.SdkComponent;

import android.app.Activity;

public interface FullScreenAd extends Ad {
  Loader LOADER = Loader.INSTANCE;

  void show(Activity activity);

  void setAdEventCallback(AdEventCallback adEventCallback);

  public static final class Loader {
    public static final Loader INSTANCE = new Loader();

    public final void loadAd(AdRequest adRequest, AdLoadCallback adLoadCallback) {
      // The two `getClass` calls throw `NullPointerException` for a null request or callback
      // before any component is built or task launched.
      adRequest.getClass();
      adLoadCallback.getClass();
      CoroutineLauncher launcher = (CoroutineLauncher) ((SdkComponent) ComponentHolder.getComponent()).launcherProvider.get();
      SdkComponent component = ((SdkComponent) ComponentHolder.getComponent()).rootComponent;
      AdType adType = AdType.INTERSTITIAL;
      // Loads an interstitial through a dedicated component and launches the load task.
      FullScreenAdLoader loader = (FullScreenAdLoader) new AdLoadComponent(component, adRequest, adRequest, adType, Boolean.FALSE, Boolean.FALSE).adLoaderProvider.get();
      launcher.launch((Function2) new LoadFullScreenAdTask(loader, adLoadCallback, null));
    }
  }
}
