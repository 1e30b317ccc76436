/*
 * Dagger members injector that sets GlobalWebViewPagerFragment's debugPreferences field.
 * injectMembers takes a value from the provider and passes it to the static setter, which the
 * component can also call directly.
 */
package com.calnenor.app.ui.web;

import com.calnenor.app.data.preference.DebugPreferences;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class GlobalWebViewPagerFragment_MembersInjector implements MembersInjector<GlobalWebViewPagerFragment> {
  private final Provider<DebugPreferences> debugPreferencesProvider;

  public GlobalWebViewPagerFragment_MembersInjector(
      Provider<DebugPreferences> debugPreferencesProvider) {
    this.debugPreferencesProvider = debugPreferencesProvider;
  }

  public static MembersInjector<GlobalWebViewPagerFragment> create(
      Provider<DebugPreferences> debugPreferencesProvider) {
    return new GlobalWebViewPagerFragment_MembersInjector(debugPreferencesProvider);
  }

  @Override
  public void injectMembers(GlobalWebViewPagerFragment instance) {
    // The provider is queried on each injection, so a fragment that is recreated receives whatever
    // instance the binding's scope yields at that moment.
    injectDebugPreferences(instance, debugPreferencesProvider.get());
  }

  @InjectedFieldSignature("com.calnenor.app.ui.web.GlobalWebViewPagerFragment.debugPreferences")
  public static void injectDebugPreferences(GlobalWebViewPagerFragment instance,
      DebugPreferences debugPreferences) {
    // Writes the field directly, so it must be visible to this package.
    instance.debugPreferences = debugPreferences;
  }
}
