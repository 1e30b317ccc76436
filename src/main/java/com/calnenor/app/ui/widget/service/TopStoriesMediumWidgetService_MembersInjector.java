/*
 * Injects topStoriesMediumPreferences and picasso into a TopStoriesMediumWidgetService that
 * already exists. create binds the two providers to a new injector. injectMembers pulls one value
 * from each provider per call and hands it to a static method that assigns the field directly, so
 * the fields must be visible inside this package. Either static method can also be called alone
 * with a ready value.
 */
package com.calnenor.app.ui.widget.service;

import com.squareup.picasso.Picasso;
import com.calnenor.app.ui.widget.preference.TopStoriesMediumPreferences;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class TopStoriesMediumWidgetService_MembersInjector implements MembersInjector<TopStoriesMediumWidgetService> {
  private final Provider<TopStoriesMediumPreferences> topStoriesMediumPreferencesProvider;

  private final Provider<Picasso> picassoProvider;

  public TopStoriesMediumWidgetService_MembersInjector(
      Provider<TopStoriesMediumPreferences> topStoriesMediumPreferencesProvider,
      Provider<Picasso> picassoProvider) {
    this.topStoriesMediumPreferencesProvider = topStoriesMediumPreferencesProvider;
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<TopStoriesMediumWidgetService> create(
      Provider<TopStoriesMediumPreferences> topStoriesMediumPreferencesProvider,
      Provider<Picasso> picassoProvider) {
    return new TopStoriesMediumWidgetService_MembersInjector(topStoriesMediumPreferencesProvider, picassoProvider);
  }

  /**
   * Provider values are fetched on every call, so re-injecting a service replaces both fields.
   * Sharing across services depends entirely on the providers' scoping.
   */
  @Override
  public void injectMembers(TopStoriesMediumWidgetService instance) {
    // Preferences go in before Picasso regardless of the order the static methods appear in below.
    // A null instance fails here with NullPointerException.
    injectTopStoriesMediumPreferences(instance, topStoriesMediumPreferencesProvider.get());
    injectPicasso(instance, picassoProvider.get());
  }

  /**
   * Assigns the Picasso reference unchanged. A null argument simply leaves the field null.
   */
  @InjectedFieldSignature("com.calnenor.app.ui.widget.service.TopStoriesMediumWidgetService.picasso")
  public static void injectPicasso(TopStoriesMediumWidgetService instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  /**
   * The annotation identifies the target field. The preferences object is stored exactly as
   * received.
   */
  @InjectedFieldSignature("com.calnenor.app.ui.widget.service.TopStoriesMediumWidgetService.topStoriesMediumPreferences")
  public static void injectTopStoriesMediumPreferences(TopStoriesMediumWidgetService instance,
      TopStoriesMediumPreferences topStoriesMediumPreferences) {
    instance.topStoriesMediumPreferences = topStoriesMediumPreferences;
  }
}
