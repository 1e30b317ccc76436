/*
 * Injects a LatestNewsMediumPreferences and a Picasso into an existing
 * LatestNewsMediumWidgetService. create stores the two providers. injectMembers draws one value
 * from each provider and routes it through a static inject method that assigns the service's field
 * directly, so both fields need package visibility. Either static method may be used alone when
 * the value is already available.
 */
package com.calnenor.app.ui.widget.service;

import com.squareup.picasso.Picasso;
import com.calnenor.app.ui.widget.preference.LatestNewsMediumPreferences;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class LatestNewsMediumWidgetService_MembersInjector implements MembersInjector<LatestNewsMediumWidgetService> {
  private final Provider<LatestNewsMediumPreferences> latestNewsMediumPreferencesProvider;

  private final Provider<Picasso> picassoProvider;

  public LatestNewsMediumWidgetService_MembersInjector(
      Provider<LatestNewsMediumPreferences> latestNewsMediumPreferencesProvider,
      Provider<Picasso> picassoProvider) {
    this.latestNewsMediumPreferencesProvider = latestNewsMediumPreferencesProvider;
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<LatestNewsMediumWidgetService> create(
      Provider<LatestNewsMediumPreferences> latestNewsMediumPreferencesProvider,
      Provider<Picasso> picassoProvider) {
    return new LatestNewsMediumWidgetService_MembersInjector(latestNewsMediumPreferencesProvider, picassoProvider);
  }

  /**
   * Each call fetches new values from both providers. Injecting the same service twice overwrites
   * both fields with whatever the providers return the second time.
   */
  @Override
  public void injectMembers(LatestNewsMediumWidgetService instance) {
    // The preferences field is written first and picasso second. A null instance throws
    // NullPointerException at this first assignment, after the provider has already been asked for
    // a value.
    injectLatestNewsMediumPreferences(instance, latestNewsMediumPreferencesProvider.get());
    injectPicasso(instance, picassoProvider.get());
  }

  /**
   * Writes the value into the field named in the annotation exactly as passed, so a null value
   * leaves the field null.
   */
  @InjectedFieldSignature("com.calnenor.app.ui.widget.service.LatestNewsMediumWidgetService.latestNewsMediumPreferences")
  public static void injectLatestNewsMediumPreferences(LatestNewsMediumWidgetService instance,
      LatestNewsMediumPreferences latestNewsMediumPreferences) {
    instance.latestNewsMediumPreferences = latestNewsMediumPreferences;
  }

  @InjectedFieldSignature("com.calnenor.app.ui.widget.service.LatestNewsMediumWidgetService.picasso")
  public static void injectPicasso(LatestNewsMediumWidgetService instance, Picasso picasso) {
    instance.picasso = picasso;
  }
}
