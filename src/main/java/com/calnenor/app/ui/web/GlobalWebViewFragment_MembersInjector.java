/*
 * Dagger members injector that sets GlobalWebViewFragment's globalInterface field once the
 * fragment exists: injectMembers takes one instance from the provider and hands it to the static
 * setter, which writes the field directly.
 */
package com.calnenor.app.ui.web;

import com.calnenor.app.util.ui.web.GlobalInterface;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class GlobalWebViewFragment_MembersInjector implements MembersInjector<GlobalWebViewFragment> {
  private final Provider<GlobalInterface> globalInterfaceProvider;

  public GlobalWebViewFragment_MembersInjector(Provider<GlobalInterface> globalInterfaceProvider) {
    this.globalInterfaceProvider = globalInterfaceProvider;
  }

  public static MembersInjector<GlobalWebViewFragment> create(
      Provider<GlobalInterface> globalInterfaceProvider) {
    return new GlobalWebViewFragment_MembersInjector(globalInterfaceProvider);
  }

  @Override
  public void injectMembers(GlobalWebViewFragment instance) {
    // get() runs on every injection, so whether fragments share one GlobalInterface depends on the
    // provider's binding scope, not on this class.
    injectGlobalInterface(instance, globalInterfaceProvider.get());
  }

  @InjectedFieldSignature("com.calnenor.app.ui.web.GlobalWebViewFragment.globalInterface")
  public static void injectGlobalInterface(GlobalWebViewFragment instance,
      GlobalInterface globalInterface) {
    instance.globalInterface = globalInterface;
  }
}
