/*
 * Sets the authManager field of a BaseDialogFragment for Dagger field injection. The instance
 * holds one Provider, and each injectMembers call asks it for a value and hands that value to the
 * public static setter. Other injectors can call that setter directly to fill the same inherited
 * field.
 */
package com.calnenor.app.ui;

import com.calnenor.app.domain.auth.AuthManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class BaseDialogFragment_MembersInjector implements MembersInjector<BaseDialogFragment> {
  private final Provider<AuthManager> authManagerProvider;

  public BaseDialogFragment_MembersInjector(Provider<AuthManager> authManagerProvider) {
    this.authManagerProvider = authManagerProvider;
  }

  public static MembersInjector<BaseDialogFragment> create(
      Provider<AuthManager> authManagerProvider) {
    return new BaseDialogFragment_MembersInjector(authManagerProvider);
  }

  @Override
  public void injectMembers(BaseDialogFragment instance) {
    // Asks the provider on every call, since nothing is cached in this class.
    injectAuthManager(instance, authManagerProvider.get());
  }

  @InjectedFieldSignature("com.calnenor.app.ui.BaseDialogFragment.authManager")
  public static void injectAuthManager(BaseDialogFragment instance, AuthManager authManager) {
    instance.authManager = authManager;
  }
}
