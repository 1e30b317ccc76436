/*
 * Injects a TopStoriesLargeWidget with a repository, its large-widget preferences and an analytics
 * manager. It holds a Provider for each and, when injectMembers runs, pulls one value from each in
 * a fixed order. Each value goes through a static setter that writes the widget field directly, so
 * the fields must be visible within the package. A second injectMembers call replaces all three
 * values.
 */
package com.calnenor.app.ui.widget;

import com.calnenor.app.data.rest.GlobalRepository;
import com.calnenor.app.ui.widget.preference.TopStoriesLargePreferences;
import com.calnenor.app.usecase.analytics.AnalyticsManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class TopStoriesLargeWidget_MembersInjector implements MembersInjector<TopStoriesLargeWidget> {
  /**
   * Each final provider field is set once, in the constructor, and is read only in injectMembers.
   */
  private final Provider<GlobalRepository> repositoryProvider;

  private final Provider<TopStoriesLargePreferences> topStoriesLargePreferencesProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public TopStoriesLargeWidget_MembersInjector(Provider<GlobalRepository> repositoryProvider,
      Provider<TopStoriesLargePreferences> topStoriesLargePreferencesProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.topStoriesLargePreferencesProvider = topStoriesLargePreferencesProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<TopStoriesLargeWidget> create(
      Provider<GlobalRepository> repositoryProvider,
      Provider<TopStoriesLargePreferences> topStoriesLargePreferencesProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new TopStoriesLargeWidget_MembersInjector(repositoryProvider, topStoriesLargePreferencesProvider, analyticsManagerProvider);
  }

  @Override
  public void injectMembers(TopStoriesLargeWidget instance) {
    // The order here is repository, then preferences, then analytics. If one provider throws, the
    // fields after it are left untouched.
    injectRepository(instance, repositoryProvider.get());
    injectTopStoriesLargePreferences(instance, topStoriesLargePreferencesProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  @InjectedFieldSignature("com.calnenor.app.ui.widget.TopStoriesLargeWidget.repository")
  public static void injectRepository(TopStoriesLargeWidget instance, GlobalRepository repository) {
    instance.repository = repository;
  }

  /**
   * The annotation string names the exact widget field this method writes. It must match the
   * field's name if that field is renamed.
   */
  @InjectedFieldSignature("com.calnenor.app.ui.widget.TopStoriesLargeWidget.topStoriesLargePreferences")
  public static void injectTopStoriesLargePreferences(TopStoriesLargeWidget instance,
      TopStoriesLargePreferences topStoriesLargePreferences) {
    instance.topStoriesLargePreferences = topStoriesLargePreferences;
  }

  @InjectedFieldSignature("com.calnenor.app.ui.widget.TopStoriesLargeWidget.analyticsManager")
  public static void injectAnalyticsManager(TopStoriesLargeWidget instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
