/*
 * Assembles an AnalyticsManager from six dependencies held as providers: general info, the event
 * repository, the cloud manager, a date formatter, a timer and a scheduler provider. On each get()
 * the factory resolves every provider and passes the results, in that fixed order, to the module's
 * provideAnalyticsManager, then rejects a null result. The providers are resolved only inside
 * get(), so neither construction nor create() builds any of the dependencies.
 */
package com.estimote.indoorsdk.dagger.indoor_manager;

import com.estimote.indoorsdk.analytics.AnalyticsEventRepository;
import com.estimote.indoorsdk.analytics.AnalyticsManager;
import com.estimote.indoorsdk.analytics.GeneralInfo;
import com.estimote.indoorsdk.cloud.analytics.AnalyticsCloudManager;
import com.estimote.indoorsdk.common.threading.SchedulerProvider;
import com.estimote.indoorsdk.common.time.DateFormatter;
import com.estimote.indoorsdk.common.time.Timer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_ProvideAnalyticsManagerFactory
    implements Factory<AnalyticsManager> {
  private final AnalyticsModule module;

  private final Provider<GeneralInfo> generalInfoProvider;

  private final Provider<AnalyticsEventRepository> analyticsEventRepositoryProvider;

  private final Provider<AnalyticsCloudManager> analyticsCloudManagerProvider;

  private final Provider<DateFormatter> dateFormatterProvider;

  private final Provider<Timer> timerProvider;

  private final Provider<SchedulerProvider> schedulersProvider;

  /**
   * The asserts run only when the JVM enables assertions. Otherwise a null argument is stored
   * silently and surfaces as a NullPointerException on the first get().
   */
  public AnalyticsModule_ProvideAnalyticsManagerFactory(
      AnalyticsModule module,
      Provider<GeneralInfo> generalInfoProvider,
      Provider<AnalyticsEventRepository> analyticsEventRepositoryProvider,
      Provider<AnalyticsCloudManager> analyticsCloudManagerProvider,
      Provider<DateFormatter> dateFormatterProvider,
      Provider<Timer> timerProvider,
      Provider<SchedulerProvider> schedulersProvider) {
    assert module != null;
    this.module = module;
    assert generalInfoProvider != null;
    this.generalInfoProvider = generalInfoProvider;
    assert analyticsEventRepositoryProvider != null;
    this.analyticsEventRepositoryProvider = analyticsEventRepositoryProvider;
    assert analyticsCloudManagerProvider != null;
    this.analyticsCloudManagerProvider = analyticsCloudManagerProvider;
    assert dateFormatterProvider != null;
    this.dateFormatterProvider = dateFormatterProvider;
    assert timerProvider != null;
    this.timerProvider = timerProvider;
    assert schedulersProvider != null;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public AnalyticsManager get() {
    // Java evaluates the arguments left to right, so the providers are asked in declaration order,
    // once per get() call. Two get() calls therefore produce two managers, and they share
    // dependencies only if the bound providers reuse instances. The argument order must match the
    // parameter order of provideAnalyticsManager.
    return Preconditions.checkNotNull(
        module.provideAnalyticsManager(
            generalInfoProvider.get(),
            analyticsEventRepositoryProvider.get(),
            analyticsCloudManagerProvider.get(),
            dateFormatterProvider.get(),
            timerProvider.get(),
            schedulersProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equivalent to the constructor. It only stores the module and providers and
   * resolves nothing.
   */
  public static Factory<AnalyticsManager> create(
      AnalyticsModule module,
      Provider<GeneralInfo> generalInfoProvider,
      Provider<AnalyticsEventRepository> analyticsEventRepositoryProvider,
      Provider<AnalyticsCloudManager> analyticsCloudManagerProvider,
      Provider<DateFormatter> dateFormatterProvider,
      Provider<Timer> timerProvider,
      Provider<SchedulerProvider> schedulersProvider) {
    return new AnalyticsModule_ProvideAnalyticsManagerFactory(
        module,
        generalInfoProvider,
        analyticsEventRepositoryProvider,
        analyticsCloudManagerProvider,
        dateFormatterProvider,
        timerProvider,
        schedulersProvider);
  }
}
