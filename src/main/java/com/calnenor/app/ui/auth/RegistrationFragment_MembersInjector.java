/*
 * Dagger members injector that sets the loginCredentialPreferences field of a
 * RegistrationFragment. Its shape matches the login fragment's injector. create wraps a
 * LoginCredentialPreferences provider, and injectMembers resolves that provider once per call
 * before passing the result to the static setter. The setter can be called directly to assign any
 * value.
 */
package com.calnenor.app.ui.auth;

import com.calnenor.app.data.preference.LoginCredentialPreferences;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class RegistrationFragment_MembersInjector implements MembersInjector<RegistrationFragment> {
  private final Provider<LoginCredentialPreferences> loginCredentialPreferencesProvider;

  public RegistrationFragment_MembersInjector(
      Provider<LoginCredentialPreferences> loginCredentialPreferencesProvider) {
    this.loginCredentialPreferencesProvider = loginCredentialPreferencesProvider;
  }

  public static MembersInjector<RegistrationFragment> create(
      Provider<LoginCredentialPreferences> loginCredentialPreferencesProvider) {
    return new RegistrationFragment_MembersInjector(loginCredentialPreferencesProvider);
  }

  @Override
  public void injectMembers(RegistrationFragment instance) {
    // One provider lookup happens per injected fragment. Whether two fragments share preferences
    // depends on the provider's binding.
    injectLoginCredentialPreferences(instance, loginCredentialPreferencesProvider.get());
  }

  @InjectedFieldSignature("com.calnenor.app.ui.auth.RegistrationFragment.loginCredentialPreferences")
  public static void injectLoginCredentialPreferences(RegistrationFragment instance,
      LoginCredentialPreferences loginCredentialPreferences) {
    // This writes the field directly from the same package, so the field must not be private or
    // the assignment will not compile.
    instance.loginCredentialPreferences = loginCredentialPreferences;
  }
}
