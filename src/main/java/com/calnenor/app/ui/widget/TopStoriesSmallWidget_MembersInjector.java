/*
 * Gives a TopStoriesSmallWidget its repository, small-widget preferences and analytics manager. It
 * stores three Providers at construction and resolves them inside injectMembers, one get per
 * provider per call. Each value is then handed to a static method that assigns the matching widget
 * field directly. The static methods are public, so one field can be set alone without touching
 * the providers. The field writes require those widget fields to be reachable from this package.
 */
package com.calnenor.app.ui.widget;

import com.calnenor.app.data.rest.GlobalRepository;
import com.calnenor.app.ui.widget.preference.TopStoriesSmallPreferences;
import com.calnenor.app.usecase.analytics.AnalyticsManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class TopStoriesSmallWidget_MembersInjector implements MembersInjector<TopStoriesSmallWidget> {
  private final Provider<GlobalRepository> repositoryProvider;

  private final Provider<TopStoriesSmallPreferences> topStoriesSmallPreferencesProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * No null checks are made here. A null provider fails only later, inside injectMembers.
   */
  public TopStoriesSmallWidget_MembersInjector(Provider<GlobalRepository> repositoryProvider,
      Provider<TopStoriesSmallPreferences> topStoriesSmallPreferencesProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.topStoriesSmallPreferencesProvider = topStoriesSmallPreferencesProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<TopStoriesSmallWidget> create(
      Provider<GlobalRepository> repositoryProvider,
      Provider<TopStoriesSmallPreferences> topStoriesSmallPreferencesProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new TopStoriesSmallWidget_MembersInjector(repositoryProvider, topStoriesSmallPreferencesProvider, analyticsManagerProvider);
  }

  @Override
  public void injectMembers(TopStoriesSmallWidget instance) {
    // Values are fetched and written one at a time, so a failing provider leaves the earlier
    // fields set and the later ones unchanged.
    injectRepository(instance, repositoryProvider.get());
    injectTopStoriesSmallPreferences(instance, topStoriesSmallPreferencesProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  @InjectedFieldSignature("com.calnenor.app.ui.widget.TopStoriesSmallWidget.repository")
  public static void injectRepository(TopStoriesSmallWidget instance, GlobalRepository repository) {
    instance.repository = repository;
  }

  @InjectedFieldSignature("com.calnenor.app.ui.widget.TopStoriesSmallWidget.topStoriesSmallPreferences")
  public static void injectTopStoriesSmallPreferences(TopStoriesSmallWidget instance,
      TopStoriesSmallPreferences topStoriesSmallPreferences) {
    instance.topStoriesSmallPreferences = topStoriesSmallPreferences;
  }

  @InjectedFieldSignature("com.calnenor.app.ui.widget.TopStoriesSmallWidget.analyticsManager")
  public static void injectAnalyticsManager(TopStoriesSmallWidget instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
