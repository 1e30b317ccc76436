/*
 * Fills the three dependency fields of a LatestNewsLargeWidget: its repository, its large-widget
 * preferences and its analytics manager. The constructor, or create, stores one Provider for each
 * field. injectMembers asks each provider for a value and passes it to the matching static inject
 * method, which writes it straight onto the widget. These are plain field writes from this
 * package, so the widget's fields must not be private. Every call to injectMembers overwrites all
 * three fields.
 */
package com.calnenor.app.ui.widget;

import com.calnenor.app.data.rest.GlobalRepository;
import com.calnenor.app.ui.widget.preference.LatestNewsLargePreferences;
import com.calnenor.app.usecase.analytics.AnalyticsManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class LatestNewsLargeWidget_MembersInjector implements MembersInjector<LatestNewsLargeWidget> {
  /**
   * Providers are held instead of values, so nothing is fetched until injectMembers runs, and then
   * each provider is asked once per call. Whether repeated calls return the same object depends on
   * how the provider is bound.
   */
  private final Provider<GlobalRepository> repositoryProvider;

  private final Provider<LatestNewsLargePreferences> latestLargePreferencesProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public LatestNewsLargeWidget_MembersInjector(Provider<GlobalRepository> repositoryProvider,
      Provider<LatestNewsLargePreferences> latestLargePreferencesProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.latestLargePreferencesProvider = latestLargePreferencesProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<LatestNewsLargeWidget> create(
      Provider<GlobalRepository> repositoryProvider,
      Provider<LatestNewsLargePreferences> latestLargePreferencesProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new LatestNewsLargeWidget_MembersInjector(repositoryProvider, latestLargePreferencesProvider, analyticsManagerProvider);
  }

  @Override
  public void injectMembers(LatestNewsLargeWidget instance) {
    // Fields are written in this order. If a later provider's get throws, the fields before it are
    // already set and the rest keep their old values.
    injectRepository(instance, repositoryProvider.get());
    injectLatestLargePreferences(instance, latestLargePreferencesProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  @InjectedFieldSignature("com.calnenor.app.ui.widget.LatestNewsLargeWidget.repository")
  public static void injectRepository(LatestNewsLargeWidget instance, GlobalRepository repository) {
    instance.repository = repository;
  }

  @InjectedFieldSignature("com.calnenor.app.ui.widget.LatestNewsLargeWidget.latestLargePreferences")
  public static void injectLatestLargePreferences(LatestNewsLargeWidget instance,
      LatestNewsLargePreferences latestLargePreferences) {
    instance.latestLargePreferences = latestLargePreferences;
  }

  @InjectedFieldSignature("com.calnenor.app.ui.widget.LatestNewsLargeWidget.analyticsManager")
  public static void injectAnalyticsManager(LatestNewsLargeWidget instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
