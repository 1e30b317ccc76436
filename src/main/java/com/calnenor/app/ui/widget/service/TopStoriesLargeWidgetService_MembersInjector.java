/*
 * Supplies a TopStoriesLargeWidgetService instance with its topStoriesLargePreferences and picasso
 * fields after construction. create keeps the two providers. injectMembers resolves each provider
 * once per call and passes the values to static inject methods that assign the fields directly,
 * which is why those fields must be package-visible. The static methods can be invoked
 * independently for single-field injection.
 */
package com.calnenor.app.ui.widget.service;

import com.squareup.picasso.Picasso;
import com.calnenor.app.ui.widget.preference.TopStoriesLargePreferences;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class TopStoriesLargeWidgetService_MembersInjector implements MembersInjector<TopStoriesLargeWidgetService> {
  private final Provider<TopStoriesLargePreferences> topStoriesLargePreferencesProvider;

  private final Provider<Picasso> picassoProvider;

  public TopStoriesLargeWidgetService_MembersInjector(
      Provider<TopStoriesLargePreferences> topStoriesLargePreferencesProvider,
      Provider<Picasso> picassoProvider) {
    this.topStoriesLargePreferencesProvider = topStoriesLargePreferencesProvider;
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<TopStoriesLargeWidgetService> create(
      Provider<TopStoriesLargePreferences> topStoriesLargePreferencesProvider,
      Provider<Picasso> picassoProvider) {
    return new TopStoriesLargeWidgetService_MembersInjector(topStoriesLargePreferencesProvider, picassoProvider);
  }

  /**
   * The static methods below are declared with Picasso first, but this method decides the real
   * order: preferences, then Picasso.
   */
  @Override
  public void injectMembers(TopStoriesLargeWidgetService instance) {
    // A null instance throws NullPointerException at this assignment, after
    // topStoriesLargePreferencesProvider.get() has run but before picassoProvider is touched.
    injectTopStoriesLargePreferences(instance, topStoriesLargePreferencesProvider.get());
    injectPicasso(instance, picassoProvider.get());
  }

  /**
   * Stores the given Picasso as is. Calling this again replaces the earlier value.
   */
  @InjectedFieldSignature("com.calnenor.app.ui.widget.service.TopStoriesLargeWidgetService.picasso")
  public static void injectPicasso(TopStoriesLargeWidgetService instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  /**
   * Writes the preferences object into the field named by the annotation, with no null check.
   */
  @InjectedFieldSignature("com.calnenor.app.ui.widget.service.TopStoriesLargeWidgetService.topStoriesLargePreferences")
  public static void injectTopStoriesLargePreferences(TopStoriesLargeWidgetService instance,
      TopStoriesLargePreferences topStoriesLargePreferences) {
    instance.topStoriesLargePreferences = topStoriesLargePreferences;
  }
}
