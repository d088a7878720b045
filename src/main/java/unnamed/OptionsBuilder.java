/*
 * Collects request options, a result callback, a callback executor and a scheduler through chained
 * setters, then passes itself to ProcessingRequest on build. The static accessors read each field
 * back from a given builder.
 */
package unnamed;

/** Builder class for {@link ProcessingRequest}. */
public final class OptionsBuilder {
  public RequestOptions options;

  public ResultCallback callback;

  public CallbackExecutor executor;

  public TaskScheduler scheduler;

  public OptionsBuilder() {}

  public static TaskScheduler schedulerOf(OptionsBuilder builder) {
    return builder.scheduler;
  }

  public static CallbackExecutor executorOf(OptionsBuilder builder) {
    return builder.executor;
  }

  public static ResultCallback callbackOf(OptionsBuilder builder) {
    return builder.callback;
  }

  public static RequestOptions optionsOf(OptionsBuilder builder) {
    return builder.options;
  }

  /**
   * Each setter overwrites the previous value and returns this so calls can be chained; fields
   * never set stay null.
   */
  public final OptionsBuilder setExecutor(CallbackExecutor executor) {
    this.executor = executor;
    return this;
  }

  public final OptionsBuilder setCallback(ResultCallback callback) {
    this.callback = callback;
    return this;
  }

  public final OptionsBuilder setScheduler(TaskScheduler scheduler) {
    this.scheduler = scheduler;
    return this;
  }

  public final OptionsBuilder setOptions(
      RequestOptions options) {
    this.options = options;
    return this;
  }

  /**
   * Creates a {@link ProcessingRequest} with the data in this builder.
   */
  public final ProcessingRequest build() {
    // The builder itself is handed over, and no field is checked here.
    return new ProcessingRequest(this, null);
  }
}
