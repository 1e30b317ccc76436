/*
 * Fills the two injected fields of a GlobalAppUpdateDialogFragment. The class keeps one Provider
 * per field, and injectMembers pulls a value from each and assigns it. It sets the authManager
 * inherited from BaseDialogFragment first, then intentManager. The create method and the
 * constructor are interchangeable ways to build it.
 */
package com.calnenor.app.ui;

import com.calnenor.app.domain.GlobalIntentManager;
import com.calnenor.app.domain.auth.AuthManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class GlobalAppUpdateDialogFragment_MembersInjector implements MembersInjector<GlobalAppUpdateDialogFragment> {
  private final Provider<AuthManager> authManagerProvider;

  private final Provider<GlobalIntentManager> intentManagerProvider;

  public GlobalAppUpdateDialogFragment_MembersInjector(
      Provider<AuthManager> authManagerProvider,
      Provider<GlobalIntentManager> intentManagerProvider) {
    this.authManagerProvider = authManagerProvider;
    this.intentManagerProvider = intentManagerProvider;
  }

  public static MembersInjector<GlobalAppUpdateDialogFragment> create(
      Provider<AuthManager> authManagerProvider,
      Provider<GlobalIntentManager> intentManagerProvider) {
    return new GlobalAppUpdateDialogFragment_MembersInjector(authManagerProvider, intentManagerProvider);
  }

  @Override
  public void injectMembers(GlobalAppUpdateDialogFragment instance) {
    // The inherited field is set through BaseDialogFragment_MembersInjector's static setter, so
    // any change to that field must keep that method in step.
    BaseDialogFragment_MembersInjector.injectAuthManager(instance, authManagerProvider.get());
    injectIntentManager(instance, intentManagerProvider.get());
  }

  @InjectedFieldSignature("com.calnenor.app.ui.GlobalAppUpdateDialogFragment.intentManager")
  public static void injectIntentManager(GlobalAppUpdateDialogFragment instance,
      GlobalIntentManager intentManager) {
    // Direct assignment requires intentManager to be visible from this package, so it cannot be
    // private.
    instance.intentManager = intentManager;
  }
}
