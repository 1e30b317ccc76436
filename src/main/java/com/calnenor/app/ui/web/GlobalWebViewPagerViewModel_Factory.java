/*
 * Dagger factory that builds GlobalWebViewPagerViewModel from four providers. The generated
 * component obtains it through create, and each get() resolves every provider and passes the
 * results to newInstance, which calls the constructor in the same argument order.
 */
package com.calnenor.app.ui.web;

import com.calnenor.app.data.preference.AuthPreferences;
import com.calnenor.app.data.preference.DebugPreferences;
import com.calnenor.app.data.rest.GlobalRepository;
import com.calnenor.app.util.ui.navigation.AppBarRenderer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class GlobalWebViewPagerViewModel_Factory implements Factory<GlobalWebViewPagerViewModel> {
  private final Provider<AppBarRenderer> appBarRendererProvider;

  private final Provider<DebugPreferences> debugPreferencesProvider;

  // Typed AuthPreferences; the credential naming carries through to the constructor parameter but
  // adds no separate type.
  private final Provider<AuthPreferences> authCredentialPreferencesProvider;

  private final Provider<GlobalRepository> repositoryProvider;

  public GlobalWebViewPagerViewModel_Factory(Provider<AppBarRenderer> appBarRendererProvider,
      Provider<DebugPreferences> debugPreferencesProvider,
      Provider<AuthPreferences> authCredentialPreferencesProvider,
      Provider<GlobalRepository> repositoryProvider) {
    this.appBarRendererProvider = appBarRendererProvider;
    this.debugPreferencesProvider = debugPreferencesProvider;
    this.authCredentialPreferencesProvider = authCredentialPreferencesProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GlobalWebViewPagerViewModel get() {
    // Builds a new view model on every call and resolves all four providers each time; the factory
    // holds no instance between calls.
    return newInstance(appBarRendererProvider.get(), debugPreferencesProvider.get(), authCredentialPreferencesProvider.get(), repositoryProvider.get());
  }

  // Only stores the providers; nothing is resolved until get() runs, so a binding that fails to
  // provide shows up at first use rather than here.
  public static GlobalWebViewPagerViewModel_Factory create(
      Provider<AppBarRenderer> appBarRendererProvider,
      Provider<DebugPreferences> debugPreferencesProvider,
      Provider<AuthPreferences> authCredentialPreferencesProvider,
      Provider<GlobalRepository> repositoryProvider) {
    return new GlobalWebViewPagerViewModel_Factory(appBarRendererProvider, debugPreferencesProvider, authCredentialPreferencesProvider, repositoryProvider);
  }

  // Static construction path that needs no providers; the argument order must stay in step with
  // the view model's constructor.
  public static GlobalWebViewPagerViewModel newInstance(AppBarRenderer appBarRenderer,
      DebugPreferences debugPreferences, AuthPreferences authCredentialPreferences,
      GlobalRepository repository) {
    return new GlobalWebViewPagerViewModel(appBarRenderer, debugPreferences, authCredentialPreferences, repository);
  }
}
