/*
 * Supplies a LatestNewsSmallWidget with its repository, small-widget preferences and analytics
 * manager. It keeps three Providers given at construction and resolves them only when
 * injectMembers is called. injectMembers then passes each resolved value to a static method that
 * assigns one widget field. Nothing here reads the fields back or checks for null values, so
 * whatever the providers return, null included, ends up on the widget.
 */
package com.calnenor.app.ui.widget;

import com.calnenor.app.data.rest.GlobalRepository;
import com.calnenor.app.ui.widget.preference.LatestNewsSmallPreferences;
import com.calnenor.app.usecase.analytics.AnalyticsManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class LatestNewsSmallWidget_MembersInjector implements MembersInjector<LatestNewsSmallWidget> {
  private final Provider<GlobalRepository> repositoryProvider;

  private final Provider<LatestNewsSmallPreferences> latestNewsSmallPreferencesProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * Only stores the providers; no value is requested here.
   */
  public LatestNewsSmallWidget_MembersInjector(Provider<GlobalRepository> repositoryProvider,
      Provider<LatestNewsSmallPreferences> latestNewsSmallPreferencesProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.latestNewsSmallPreferencesProvider = latestNewsSmallPreferencesProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<LatestNewsSmallWidget> create(
      Provider<GlobalRepository> repositoryProvider,
      Provider<LatestNewsSmallPreferences> latestNewsSmallPreferencesProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new LatestNewsSmallWidget_MembersInjector(repositoryProvider, latestNewsSmallPreferencesProvider, analyticsManagerProvider);
  }

  @Override
  public void injectMembers(LatestNewsSmallWidget instance) {
    // Each get is called exactly once per injectMembers call. Injecting the same widget twice
    // fetches fresh values from all three providers and replaces the earlier ones.
    injectRepository(instance, repositoryProvider.get());
    injectLatestNewsSmallPreferences(instance, latestNewsSmallPreferencesProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  @InjectedFieldSignature("com.calnenor.app.ui.widget.LatestNewsSmallWidget.repository")
  public static void injectRepository(LatestNewsSmallWidget instance, GlobalRepository repository) {
    instance.repository = repository;
  }

  @InjectedFieldSignature("com.calnenor.app.ui.widget.LatestNewsSmallWidget.latestNewsSmallPreferences")
  public static void injectLatestNewsSmallPreferences(LatestNewsSmallWidget instance,
      LatestNewsSmallPreferences latestNewsSmallPreferences) {
    instance.latestNewsSmallPreferences = latestNewsSmallPreferences;
  }

  @InjectedFieldSignature("com.calnenor.app.ui.widget.LatestNewsSmallWidget.analyticsManager")
  public static void injectAnalyticsManager(LatestNewsSmallWidget instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
