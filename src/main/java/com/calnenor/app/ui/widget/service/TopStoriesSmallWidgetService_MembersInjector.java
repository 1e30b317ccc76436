/*
 * Completes a TopStoriesSmallWidgetService after construction by setting its
 * topStoriesSmallPreferences and picasso fields. create stores the providers. injectMembers
 * obtains one value from each provider and passes it to the matching static method, which writes
 * the field directly, so both fields must be package-visible. The static methods also allow a
 * single field to be injected from a value obtained elsewhere.
 */
package com.calnenor.app.ui.widget.service;

import com.squareup.picasso.Picasso;
import com.calnenor.app.ui.widget.preference.TopStoriesSmallPreferences;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class TopStoriesSmallWidgetService_MembersInjector implements MembersInjector<TopStoriesSmallWidgetService> {
  private final Provider<TopStoriesSmallPreferences> topStoriesSmallPreferencesProvider;

  private final Provider<Picasso> picassoProvider;

  public TopStoriesSmallWidgetService_MembersInjector(
      Provider<TopStoriesSmallPreferences> topStoriesSmallPreferencesProvider,
      Provider<Picasso> picassoProvider) {
    this.topStoriesSmallPreferencesProvider = topStoriesSmallPreferencesProvider;
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<TopStoriesSmallWidgetService> create(
      Provider<TopStoriesSmallPreferences> topStoriesSmallPreferencesProvider,
      Provider<Picasso> picassoProvider) {
    return new TopStoriesSmallWidgetService_MembersInjector(topStoriesSmallPreferencesProvider, picassoProvider);
  }

  /**
   * Asks both providers for values every time. Nothing is cached, so identity across services
   * follows the providers' scoping, and a second call overwrites both fields.
   */
  @Override
  public void injectMembers(TopStoriesSmallWidgetService instance) {
    // Preferences are set first, then Picasso. With a null instance, this line throws
    // NullPointerException after the preferences provider has been queried and before Picasso is
    // requested.
    injectTopStoriesSmallPreferences(instance, topStoriesSmallPreferencesProvider.get());
    injectPicasso(instance, picassoProvider.get());
  }

  /**
   * Plain field assignment with no null check. The annotation names the field being written.
   */
  @InjectedFieldSignature("com.calnenor.app.ui.widget.service.TopStoriesSmallWidgetService.picasso")
  public static void injectPicasso(TopStoriesSmallWidgetService instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  /**
   * Stores the preferences object exactly as given into the field named by the annotation.
   */
  @InjectedFieldSignature("com.calnenor.app.ui.widget.service.TopStoriesSmallWidgetService.topStoriesSmallPreferences")
  public static void injectTopStoriesSmallPreferences(TopStoriesSmallWidgetService instance,
      TopStoriesSmallPreferences topStoriesSmallPreferences) {
    instance.topStoriesSmallPreferences = topStoriesSmallPreferences;
  }
}
