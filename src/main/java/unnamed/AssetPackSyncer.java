/*
 * Keeps the set of active asset packs in sync in the background. setActive stores the new flag
 * through the settings object and triggers syncActivePacks only when the flag switches from off to
 * on. The sync runs on the executor from assetPackExecutorProvider: a task built from
 * assetPackStateProvider and the service's F() result delivers its list to the service's c method,
 * and failures are logged under the "AssetPackManager" tag.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

public final class AssetPackSyncer {
    public final xj5 assetPackService;
    public final ps5 assetPackLocator;
    public final ih5 assetPackStateProvider;
    public final ej5 assetPackSettings;
    public final mj5 assetPackStorage;
    public final wf5 assetPackDownloader;
   public final cq5 assetPackNotifier;
   public final uo5 assetPackRequester;
   public final fm5 stateUpdater;
   public final ih5 assetPackExecutorProvider;
   public final Handler mainHandler=new Handler(Looper.getMainLooper());
   public final static p86 LOG;

   static {
      LOG=new p86("AssetPackManager");
   }
   public AssetPackSyncer(xj5 assetPackService, ih5 assetPackStateProvider, ej5 assetPackSettings, mj5 assetPackStorage, wf5 assetPackDownloader, cq5 assetPackNotifier, uo5 assetPackRequester, fm5 stateUpdater, ih5 assetPackExecutorProvider, ps5 assetPackLocator) {
      this.assetPackService = assetPackService;
      this.assetPackStateProvider = assetPackStateProvider;
      this.assetPackSettings = assetPackSettings;
      this.assetPackStorage = assetPackStorage;
      this.assetPackDownloader = assetPackDownloader;
      this.assetPackNotifier = assetPackNotifier;
      this.assetPackRequester = assetPackRequester;
      this.stateUpdater = stateUpdater;
      this.assetPackExecutorProvider = assetPackExecutorProvider;
      this.assetPackLocator = assetPackLocator;
   }

   public static fm5 getStateUpdater(AssetPackSyncer syncer) {
      return syncer.stateUpdater;
   }

   public final void setActive(boolean active) {
      ej5 settings = this.assetPackSettings;
      // Read before c(active) overwrites it; syncing only when it was false and active is true
      // means repeated setActive(true) calls sync once.
      boolean wasActive = settings.e();
      settings.c(active);
      if (active && !wasActive) {
         this.syncActivePacks();
      }

   }

   public final void syncActivePacks() {
      ((Executor)this.assetPackExecutorProvider.a()).execute(() -> {
         // Everything here, including building the task, runs on that executor and off the
         // caller's thread.
         hn4 task = ((mr6) this.assetPackStateProvider.a()).c(this.assetPackService.F());
         Executor executor = (Executor) this.assetPackExecutorProvider.a();
         xj5 service = this.assetPackService;
         // Fails here rather than inside the success callback that captures service.
         Objects.requireNonNull(service);
         task.g(executor, packs -> service.c((List) packs))
               .e((Executor) this.assetPackExecutorProvider.a(), error -> LOG.e(String.format("Could not sync active asset packs. %s", error)));
      });
   }
}
