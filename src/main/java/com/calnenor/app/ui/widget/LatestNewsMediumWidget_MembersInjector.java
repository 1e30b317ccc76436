package com.calnenor.app.ui.widget;

import com.calnenor.app.data.rest.GlobalRepository;
import com.calnenor.app.ui.widget.preference.LatestNewsMediumPreferences;
import com.calnenor.app.usecase.analytics.AnalyticsManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class LatestNewsMediumWidget_MembersInjector implements MembersInjector<LatestNewsMediumWidget> {
  private final Provider<GlobalRepository> repositoryProvider;

  private final Provider<LatestNewsMediumPreferences> latestNewsMediumPreferencesProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public LatestNewsMediumWidget_MembersInjector(Provider<GlobalRepository> repositoryProvider,
      Provider<LatestNewsMediumPreferences> latestNewsMediumPreferencesProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.latestNewsMediumPreferencesProvider = latestNewsMediumPreferencesProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  /**
   * create only forwards to the constructor and checks nothing. A null provider shows up as a
   * NullPointerException only when injectMembers calls get on it.
   */
  public static MembersInjector<LatestNewsMediumWidget> create(
      Provider<GlobalRepository> repositoryProvider,
      Provider<LatestNewsMediumPreferences> latestNewsMediumPreferencesProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new LatestNewsMediumWidget_MembersInjector(repositoryProvider, latestNewsMediumPreferencesProvider, analyticsManagerProvider);
  }

  @Override
  public void injectMembers(LatestNewsMediumWidget instance) {
    // If instance is null, the repository provider's get still runs first, because arguments are
    // evaluated before the call. The NullPointerException is thrown afterwards, at the field write
    // in injectRepository.
    injectRepository(instance, repositoryProvider.get());
    injectLatestNewsMediumPreferences(instance, latestNewsMediumPreferencesProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  @InjectedFieldSignature("com.calnenor.app.ui.widget.LatestNewsMediumWidget.repository")
  public static void injectRepository(LatestNewsMediumWidget instance, GlobalRepository repository) {
    instance.repository = repository;
  }

  @InjectedFieldSignature("com.calnenor.app.ui.widget.LatestNewsMediumWidget.latestNewsMediumPreferences")
  public static void injectLatestNewsMediumPreferences(LatestNewsMediumWidget instance,
      LatestNewsMediumPreferences latestNewsMediumPreferences) {
    instance.latestNewsMediumPreferences = latestNewsMediumPreferences;
  }

  @InjectedFieldSignature("com.calnenor.app.ui.widget.LatestNewsMediumWidget.analyticsManager")
  public static void injectAnalyticsManager(LatestNewsMediumWidget instance,
      AnalyticsManager analyticsManager) {
    // Analytics is written last, so it is the only field still unset if an earlier provider fails
    // during injectMembers.
    instance.analyticsManager = analyticsManager;
  }
}
