/*
 * Dagger members injector that fills the GlobalInterface field of a WebFrontFragment. create wraps
 * a provider, and injectMembers asks that provider for an instance on every call and writes it
 * straight into the fragment's field.
 */
package com.calnenor.app.ui.front;

import com.calnenor.app.util.ui.web.GlobalInterface;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class WebFrontFragment_MembersInjector implements MembersInjector<WebFrontFragment> {
  private final Provider<GlobalInterface> globalInterfaceProvider;

  public WebFrontFragment_MembersInjector(Provider<GlobalInterface> globalInterfaceProvider) {
    this.globalInterfaceProvider = globalInterfaceProvider;
  }

  public static MembersInjector<WebFrontFragment> create(
      Provider<GlobalInterface> globalInterfaceProvider) {
    return new WebFrontFragment_MembersInjector(globalInterfaceProvider);
  }

  @Override
  public void injectMembers(WebFrontFragment instance) {
    // A fresh get() happens on each injection, so whether fragments share one GlobalInterface
    // depends on how the provider is bound, not on this class.
    injectGlobalInterface(instance, globalInterfaceProvider.get());
  }

  @InjectedFieldSignature("com.calnenor.app.ui.front.WebFrontFragment.globalInterface")
  public static void injectGlobalInterface(WebFrontFragment instance,
      GlobalInterface globalInterface) {
    // This writes the field directly, so the fragment's field must not be private.
    instance.globalInterface = globalInterface;
  }
}
