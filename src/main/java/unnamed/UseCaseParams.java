/*
 * Bundles the seven collaborators that a use case is configured with. Any null is rejected at
 * construction, and every collaborator except the context is exposed through a getter.
 */
package unnamed;

import java.util.Objects;

public final class UseCaseParams {
  public final UseCaseContext context;
  public final SessionConfig sessionConfig;
  public final UseCaseRequest.Builder requestFactory;
  public final OutputDispatcher outputDispatcher;
  public final BaseProcessor processor;
  public final EventTracker tracker;
  public final Callbacks.Listener listener;

  public UseCaseParams(
      UseCaseContext context,
      SessionConfig sessionConfig,
      UseCaseRequest.Builder requestFactory,
      OutputDispatcher outputDispatcher,
      BaseProcessor processor,
      EventTracker tracker,
      Callbacks.Listener listener) {
    // All checks run before any field is assigned, so a null argument stops construction before
    // the object holds any values.
    Objects.requireNonNull(context);
    Objects.requireNonNull(sessionConfig);
    Objects.requireNonNull(requestFactory);
    Objects.requireNonNull(outputDispatcher);
    Objects.requireNonNull(processor);
    Objects.requireNonNull(tracker);
    Objects.requireNonNull(listener);
    this.context = context;
    this.sessionConfig = sessionConfig;
    this.requestFactory = requestFactory;
    this.outputDispatcher = outputDispatcher;
    this.processor = processor;
    this.tracker = tracker;
    this.listener = listener;
  }

  public final SessionConfig getSessionConfig() {
    return this.sessionConfig;
  }

  public final UseCaseRequest.Builder getRequestFactory() {
    return this.requestFactory;
  }

  public final OutputDispatcher getOutputDispatcher() {
    return this.outputDispatcher;
  }

  public final Processor getProcessor() {
    BaseProcessor baseProcessor = this.processor;
    Objects.requireNonNull(baseProcessor);
    // The processor is stored as a BaseProcessor but returned as a Processor. A processor that
    // does not implement Processor throws ClassCastException here on every call.
    return (Processor) baseProcessor;
  }

  public final EventTracker getTracker() {
    return this.tracker;
  }

  public final Callbacks.Listener getListener() {
    return this.listener;
  }
}
