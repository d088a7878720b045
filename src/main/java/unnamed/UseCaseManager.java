/*
 * Holds the collaborators of a named use case and derives a tracker, an analytics instance, a
 * cache and a dependency set that also contains the owner. Its factory field turns a request
 * builder into a request through settings. awaitTasks resets the session and flushes the tracker
 * while holding lock, then waits for a snapshot of pendingTasks outside the lock. It returns
 * either the suspension marker or a unit result.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public final class UseCaseManager {

  public final UseCaseSettings settings;
  public final Repository repository;
  public final Scheduler scheduler;
  public final Store store;
  public final Lifecycle lifecycle;
  public final Set<Object> dependencies;
  public final Owner owner;
  public final Monitor monitor;
  public final ValueSupplier initializer;
  public final ValueSupplier loader;
  public final ValueSupplier supplier;
  public final Clock clock;
  public final MetadataProvider metadataProvider;
  public final Logger logger;
  public final UseCaseName name;

  /**
   * Guards the reset, flush and copy in awaitTasks. Java monitors are reentrant, so peekTicket can
   * take the lock again from inside reset while awaitTasks already holds it.
   */
  public final Object lock = new Object();
  public final Set<Object> pendingOps = new LinkedHashSet<>();
  public final Set<Object> activeOps = new LinkedHashSet<>();
  public boolean started = true;
  public boolean enabled = true;
  public final Set<Object> allDependencies;
  public final Set<Object> useCases = new LinkedHashSet<>();
  public final Tracker tracker;
  public final Analytics analytics;
  public final Cache cache;
  /**
   * Casts its argument to UseCaseRequest.Builder, so an argument of any other type fails with
   * ClassCastException.
   */
  public final UnaryFunction factory =
      builder -> createRequest(UseCaseManager.this, (UseCaseRequest.Builder) builder);
  public final List<Object> pendingTasks = new ArrayList<>();

  public UseCaseManager(
      UseCaseSettings settings,
      Repository repository,
      Scheduler scheduler,
      Store store,
      Lifecycle lifecycle,
      Set<Object> dependencies,
      Owner owner,
      Monitor monitor,
      ValueSupplier initializer,
      ValueSupplier loader,
      ValueSupplier supplier,
      Clock clock,
      MetadataProvider metadataProvider,
      Logger logger,
      UseCaseName name,
      Context context,
      Config config) {
    this.settings = Objects.requireNonNull(settings);
    this.repository = Objects.requireNonNull(repository);
    this.scheduler = Objects.requireNonNull(scheduler);
    this.store = Objects.requireNonNull(store);
    this.lifecycle = Objects.requireNonNull(lifecycle);
    this.dependencies = Objects.requireNonNull(dependencies);
    this.owner = Objects.requireNonNull(owner);
    this.monitor = Objects.requireNonNull(monitor);
    this.initializer = Objects.requireNonNull(initializer);
    this.loader = Objects.requireNonNull(loader);
    this.supplier = Objects.requireNonNull(supplier);
    this.clock = Objects.requireNonNull(clock);
    this.metadataProvider = Objects.requireNonNull(metadataProvider);
    this.logger = Objects.requireNonNull(logger);
    this.name = Objects.requireNonNull(name);
    // context and config are used only to build tracker and analytics below, and are not stored.
    Objects.requireNonNull(context);
    Objects.requireNonNull(config);

    this.tracker =
        new Tracker.Builder(metadataProvider, config)
            .build();
    this.analytics =
        new Analytics(
            context,
            metadataProvider.getMetadata(),
            clock,
            AnalyticsMode.DEFAULT);
    this.cache = new Cache(metadataProvider.getMetadata());
    // the owner is always part of the dependency set
    Set set = CollectionUtils.toMutableSet((Iterable) dependencies);
    // Adding an owner that is already present leaves the set unchanged.
    set.add(owner);
    this.allDependencies = set;
  }

  public static UseCaseRequest createRequest(UseCaseManager manager, UseCaseRequest.Builder builder) {
    Objects.requireNonNull(builder);
    return manager.settings.buildRequest(builder);
  }

  public final Object awaitTasks(ContinuationHandle continuation) {
    final List pendingTasksCopy;
    synchronized (lock) {
      // reset runs under the lock and before tracker.flush, so both finish before the task list is
      // copied.
      reset();

      tracker.flush();

      // A copy is taken under the lock so the tasks can be awaited outside of it.
      pendingTasksCopy = CollectionUtils.toList((Iterable) pendingTasks);
    }

    Object result = AwaitUtils.awaitAll((Collection) pendingTasksCopy, continuation);
    // The suspension marker is passed through so that the caller suspends. Any other result is
    // replaced by UnitResult.INSTANCE.
    return (result == CoroutineUtils.getCoroutineSuspended()) ? result : UnitResult.INSTANCE;
  }

  public final void reset() {
    this.resolveSession();
    // Casts the supplier's value to Session before releasing it in the repository. A value of
    // another type throws ClassCastException.
    this.repository.releaseSession((Session) this.supplier.get());
    this.peekTicket();
  }

  public final UseCaseDependency resolveSession() {
    return null;
  }

  public final SyncToken peekTicket() {
    // Entering the lock waits for any holder to release it.
    synchronized (this.lock) {
    }
    return null;
  }

  @Override
  public String toString() {
    return "UseCaseManager<" + this.name + '>';
  }
}
