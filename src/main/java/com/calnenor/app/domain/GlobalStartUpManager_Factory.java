/*
 * Assembles a GlobalStartUpManager from four collaborators: category preferences, the global
 * repository, the auth manager and the subscription manager. Each is held as a Provider and
 * resolved only when get() is called, after which newInstance passes them to the constructor in a
 * fixed order. The empty qualifier metadata shows that none of these inputs carries a qualifier
 * annotation.
 */
package com.calnenor.app.domain;

import com.calnenor.app.data.preference.CategoryPreferences;
import com.calnenor.app.data.rest.GlobalRepository;
import com.calnenor.app.domain.auth.AuthManager;
import com.calnenor.app.domain.subscription.SubscriptionManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.calnenor.app.di.util.ActivityScope")
@QualifierMetadata
@DaggerGenerated
public final class GlobalStartUpManager_Factory implements Factory<GlobalStartUpManager> {
  private final Provider<CategoryPreferences> categoryPreferencesProvider;

  private final Provider<GlobalRepository> repositoryProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  public GlobalStartUpManager_Factory(Provider<CategoryPreferences> categoryPreferencesProvider,
      Provider<GlobalRepository> repositoryProvider, Provider<AuthManager> authManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider) {
    this.categoryPreferencesProvider = categoryPreferencesProvider;
    this.repositoryProvider = repositoryProvider;
    this.authManagerProvider = authManagerProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
  }

  /**
   * Providers are queried left to right, and if one throws, the later ones are not called and no
   * manager is created. Fresh values are requested on every call.
   */
  @Override
  public GlobalStartUpManager get() {
    return newInstance(categoryPreferencesProvider.get(), repositoryProvider.get(), authManagerProvider.get(), subscriptionManagerProvider.get());
  }

  public static GlobalStartUpManager_Factory create(
      Provider<CategoryPreferences> categoryPreferencesProvider,
      Provider<GlobalRepository> repositoryProvider, Provider<AuthManager> authManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider) {
    return new GlobalStartUpManager_Factory(categoryPreferencesProvider, repositoryProvider, authManagerProvider, subscriptionManagerProvider);
  }

  /**
   * Parameters go to the constructor by position, so their order here must mirror both get() and
   * the constructor signature.
   */
  public static GlobalStartUpManager newInstance(CategoryPreferences categoryPreferences,
      GlobalRepository repository, AuthManager authManager,
      SubscriptionManager subscriptionManager) {
    return new GlobalStartUpManager(categoryPreferences, repository, authManager, subscriptionManager);
  }
}
