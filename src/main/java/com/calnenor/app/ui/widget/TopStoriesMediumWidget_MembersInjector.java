/*
 * Wires a TopStoriesMediumWidget with a repository, medium-widget preferences and an analytics
 * manager. The three Providers passed to create or the constructor are kept unresolved until
 * injectMembers. injectMembers then fetches one value from each and hands it to a static method
 * that performs a single direct field assignment. The widget fields must be accessible from this
 * package for those assignments to compile. Repeating injectMembers overwrites all three fields.
 */
package com.calnenor.app.ui.widget;

import com.calnenor.app.data.rest.GlobalRepository;
import com.calnenor.app.ui.widget.preference.TopStoriesMediumPreferences;
import com.calnenor.app.usecase.analytics.AnalyticsManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class TopStoriesMediumWidget_MembersInjector implements MembersInjector<TopStoriesMediumWidget> {
  /**
   * Holding a Provider lets the value be produced at injection time instead of when this injector
   * is built.
   */
  private final Provider<GlobalRepository> repositoryProvider;

  private final Provider<TopStoriesMediumPreferences> topStoriesMediumPreferencesProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public TopStoriesMediumWidget_MembersInjector(Provider<GlobalRepository> repositoryProvider,
      Provider<TopStoriesMediumPreferences> topStoriesMediumPreferencesProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.topStoriesMediumPreferencesProvider = topStoriesMediumPreferencesProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<TopStoriesMediumWidget> create(
      Provider<GlobalRepository> repositoryProvider,
      Provider<TopStoriesMediumPreferences> topStoriesMediumPreferencesProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new TopStoriesMediumWidget_MembersInjector(repositoryProvider, topStoriesMediumPreferencesProvider, analyticsManagerProvider);
  }

  @Override
  public void injectMembers(TopStoriesMediumWidget instance) {
    // A null instance still triggers the repository provider's get before injectRepository throws
    // NullPointerException on the field write.
    injectRepository(instance, repositoryProvider.get());
    injectTopStoriesMediumPreferences(instance, topStoriesMediumPreferencesProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  @InjectedFieldSignature("com.calnenor.app.ui.widget.TopStoriesMediumWidget.repository")
  public static void injectRepository(TopStoriesMediumWidget instance, GlobalRepository repository) {
    instance.repository = repository;
  }

  @InjectedFieldSignature("com.calnenor.app.ui.widget.TopStoriesMediumWidget.topStoriesMediumPreferences")
  public static void injectTopStoriesMediumPreferences(TopStoriesMediumWidget instance,
      TopStoriesMediumPreferences topStoriesMediumPreferences) {
    instance.topStoriesMediumPreferences = topStoriesMediumPreferences;
  }

  @InjectedFieldSignature("com.calnenor.app.ui.widget.TopStoriesMediumWidget.analyticsManager")
  public static void injectAnalyticsManager(TopStoriesMediumWidget instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
