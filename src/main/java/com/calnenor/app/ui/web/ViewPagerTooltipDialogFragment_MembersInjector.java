/*
 * Dagger members injector for ViewPagerTooltipDialogFragment that fills an inherited authManager
 * field and the class's own debugPreferences field. injectMembers resolves both providers and
 * writes each field through a static setter.
 */
package com.calnenor.app.ui.web;

import com.calnenor.app.data.preference.DebugPreferences;
import com.calnenor.app.domain.auth.AuthManager;
import com.calnenor.app.ui.BaseDialogFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class ViewPagerTooltipDialogFragment_MembersInjector implements MembersInjector<ViewPagerTooltipDialogFragment> {
  private final Provider<AuthManager> authManagerProvider;

  private final Provider<DebugPreferences> debugPreferencesProvider;

  public ViewPagerTooltipDialogFragment_MembersInjector(Provider<AuthManager> authManagerProvider,
      Provider<DebugPreferences> debugPreferencesProvider) {
    this.authManagerProvider = authManagerProvider;
    this.debugPreferencesProvider = debugPreferencesProvider;
  }

  public static MembersInjector<ViewPagerTooltipDialogFragment> create(
      Provider<AuthManager> authManagerProvider,
      Provider<DebugPreferences> debugPreferencesProvider) {
    return new ViewPagerTooltipDialogFragment_MembersInjector(authManagerProvider, debugPreferencesProvider);
  }

  @Override
  public void injectMembers(ViewPagerTooltipDialogFragment instance) {
    // The inherited field is set through BaseDialogFragment's generated injector before this
    // class's own field, so a base-class field is written before the subclass field.
    BaseDialogFragment_MembersInjector.injectAuthManager(instance, authManagerProvider.get());
    injectDebugPreferences(instance, debugPreferencesProvider.get());
  }

  @InjectedFieldSignature("com.calnenor.app.ui.web.ViewPagerTooltipDialogFragment.debugPreferences")
  public static void injectDebugPreferences(ViewPagerTooltipDialogFragment instance,
      DebugPreferences debugPreferences) {
    // Writes the field directly with no null check, so a null from the provider is stored as is.
    instance.debugPreferences = debugPreferences;
  }
}
