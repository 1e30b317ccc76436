/*
 * Dagger factory for EpaperViewModel, built from a GlobalRepository and an AuthPreferences. get
 * resolves both providers, repository first, and hands them to newInstance, which calls the
 * constructor.
 */
package com.calnenor.app.ui.menu;

import com.calnenor.app.data.preference.AuthPreferences;
import com.calnenor.app.data.rest.GlobalRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EpaperViewModel_Factory implements Factory<EpaperViewModel> {
  private final Provider<GlobalRepository> restRepositoryProvider;

  private final Provider<AuthPreferences> authCredentialPreferencesProvider;

  public EpaperViewModel_Factory(Provider<GlobalRepository> restRepositoryProvider,
      Provider<AuthPreferences> authCredentialPreferencesProvider) {
    this.restRepositoryProvider = restRepositoryProvider;
    this.authCredentialPreferencesProvider = authCredentialPreferencesProvider;
  }

  @Override
  public EpaperViewModel get() {
    // Every call returns a new view model; any caching belongs to the caller.
    return newInstance(restRepositoryProvider.get(), authCredentialPreferencesProvider.get());
  }

  public static EpaperViewModel_Factory create(
      Provider<GlobalRepository> restRepositoryProvider,
      Provider<AuthPreferences> authCredentialPreferencesProvider) {
    return new EpaperViewModel_Factory(restRepositoryProvider, authCredentialPreferencesProvider);
  }

  /**
   * This constructs the view model directly from resolved dependencies. The two parameter types
   * differ, so swapped arguments fail to compile.
   */
  public static EpaperViewModel newInstance(GlobalRepository restRepository,
      AuthPreferences authCredentialPreferences) {
    return new EpaperViewModel(restRepository, authCredentialPreferences);
  }
}
