/*
 * Sets the latestNewsSmallPreferences and picasso fields of a LatestNewsSmallWidgetService that
 * was constructed elsewhere. injectMembers obtains one value from each stored provider and
 * delegates to two static methods that assign the fields directly; this requires the fields to be
 * visible within the package. The static methods also let a caller inject a single field with a
 * value it already holds.
 */
package com.calnenor.app.ui.widget.service;

import com.squareup.picasso.Picasso;
import com.calnenor.app.ui.widget.preference.LatestNewsSmallPreferences;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class LatestNewsSmallWidgetService_MembersInjector implements MembersInjector<LatestNewsSmallWidgetService> {
  private final Provider<LatestNewsSmallPreferences> latestNewsSmallPreferencesProvider;

  private final Provider<Picasso> picassoProvider;

  public LatestNewsSmallWidgetService_MembersInjector(
      Provider<LatestNewsSmallPreferences> latestNewsSmallPreferencesProvider,
      Provider<Picasso> picassoProvider) {
    this.latestNewsSmallPreferencesProvider = latestNewsSmallPreferencesProvider;
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<LatestNewsSmallWidgetService> create(
      Provider<LatestNewsSmallPreferences> latestNewsSmallPreferencesProvider,
      Provider<Picasso> picassoProvider) {
    return new LatestNewsSmallWidgetService_MembersInjector(latestNewsSmallPreferencesProvider, picassoProvider);
  }

  /**
   * Both providers are consulted every time this runs. Whether services receive a shared
   * preferences object or Picasso is decided by the providers, since nothing is cached here.
   */
  @Override
  public void injectMembers(LatestNewsSmallWidgetService instance) {
    // Order is preferences, then Picasso. If instance is null, the exception occurs on this
    // assignment, so neither field is set and picassoProvider is never queried.
    injectLatestNewsSmallPreferences(instance, latestNewsSmallPreferencesProvider.get());
    injectPicasso(instance, picassoProvider.get());
  }

  /**
   * Direct field write with no validation. The annotation records which field is the target.
   */
  @InjectedFieldSignature("com.calnenor.app.ui.widget.service.LatestNewsSmallWidgetService.latestNewsSmallPreferences")
  public static void injectLatestNewsSmallPreferences(LatestNewsSmallWidgetService instance,
      LatestNewsSmallPreferences latestNewsSmallPreferences) {
    instance.latestNewsSmallPreferences = latestNewsSmallPreferences;
  }

  @InjectedFieldSignature("com.calnenor.app.ui.widget.service.LatestNewsSmallWidgetService.picasso")
  public static void injectPicasso(LatestNewsSmallWidgetService instance, Picasso picasso) {
    instance.picasso = picasso;
  }
}
