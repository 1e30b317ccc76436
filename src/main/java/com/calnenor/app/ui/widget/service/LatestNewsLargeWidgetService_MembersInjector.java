/*
 * Fills the latestNewsLargePreferences and picasso fields of a LatestNewsLargeWidgetService that
 * already exists. injectMembers pulls one value from each provider and passes it to the matching
 * static inject method, which writes the field directly, so both fields must be reachable from
 * this package. The static methods can also be called individually with values obtained elsewhere,
 * and create is the usual way to build the injector from its two providers.
 */
package com.calnenor.app.ui.widget.service;

import com.squareup.picasso.Picasso;
import com.calnenor.app.ui.widget.preference.LatestNewsLargePreferences;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class LatestNewsLargeWidgetService_MembersInjector implements MembersInjector<LatestNewsLargeWidgetService> {
  private final Provider<LatestNewsLargePreferences> latestNewsLargePreferencesProvider;

  private final Provider<Picasso> picassoProvider;

  public LatestNewsLargeWidgetService_MembersInjector(
      Provider<LatestNewsLargePreferences> latestNewsLargePreferencesProvider,
      Provider<Picasso> picassoProvider) {
    this.latestNewsLargePreferencesProvider = latestNewsLargePreferencesProvider;
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<LatestNewsLargeWidgetService> create(
      Provider<LatestNewsLargePreferences> latestNewsLargePreferencesProvider,
      Provider<Picasso> picassoProvider) {
    return new LatestNewsLargeWidgetService_MembersInjector(latestNewsLargePreferencesProvider, picassoProvider);
  }

  /**
   * Calls get() on both providers on every invocation. Whether repeated injections share one
   * preferences object or one Picasso therefore depends on how those providers are scoped, not on
   * this class.
   */
  @Override
  public void injectMembers(LatestNewsLargeWidgetService instance) {
    // Preferences are assigned before Picasso. With a null instance, the first provider is still
    // queried, then the assignment throws NullPointerException before either field is set.
    injectLatestNewsLargePreferences(instance, latestNewsLargePreferencesProvider.get());
    injectPicasso(instance, picassoProvider.get());
  }

  /**
   * The annotation names the exact target field. The value is stored as given, with no null check.
   */
  @InjectedFieldSignature("com.calnenor.app.ui.widget.service.LatestNewsLargeWidgetService.latestNewsLargePreferences")
  public static void injectLatestNewsLargePreferences(LatestNewsLargeWidgetService instance,
      LatestNewsLargePreferences latestNewsLargePreferences) {
    instance.latestNewsLargePreferences = latestNewsLargePreferences;
  }

  @InjectedFieldSignature("com.calnenor.app.ui.widget.service.LatestNewsLargeWidgetService.picasso")
  public static void injectPicasso(LatestNewsLargeWidgetService instance, Picasso picasso) {
    instance.picasso = picasso;
  }
}
