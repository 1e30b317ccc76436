/*
 * Dagger members injector that sets the loginCredentialPreferences field of a LoginFragment.
 * create wraps a LoginCredentialPreferences provider. injectMembers fetches one instance from that
 * provider per call and passes it to the static setter. The setter can also be used on its own to
 * supply any value, for example a substitute in tests.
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
public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  private final Provider<LoginCredentialPreferences> loginCredentialPreferencesProvider;

  public LoginFragment_MembersInjector(
      Provider<LoginCredentialPreferences> loginCredentialPreferencesProvider) {
    this.loginCredentialPreferencesProvider = loginCredentialPreferencesProvider;
  }

  public static MembersInjector<LoginFragment> create(
      Provider<LoginCredentialPreferences> loginCredentialPreferencesProvider) {
    return new LoginFragment_MembersInjector(loginCredentialPreferencesProvider);
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    // The provider is asked on each injection; whether instances are shared depends on its
    // binding, not on this class.
    injectLoginCredentialPreferences(instance, loginCredentialPreferencesProvider.get());
  }

  @InjectedFieldSignature("com.calnenor.app.ui.auth.LoginFragment.loginCredentialPreferences")
  public static void injectLoginCredentialPreferences(LoginFragment instance,
      LoginCredentialPreferences loginCredentialPreferences) {
    // This is a direct field assignment from the same package, so the field must stay non-private.
    instance.loginCredentialPreferences = loginCredentialPreferences;
  }
}
