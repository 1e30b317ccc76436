/*
 * Dagger factory for BurgerMenuViewModel that keeps one provider per constructor dependency, six
 * in all. get resolves them in constructor order and hands the values to newInstance, which calls
 * the constructor. The static create and newInstance let callers build the factory or the view
 * model without calling either constructor directly.
 */
package com.calnenor.app.ui.menu;

import com.google.gson.Gson;
import com.calnenor.app.data.preference.MenuPrefernces;
import com.calnenor.app.data.rest.GlobalRepository;
import com.calnenor.app.domain.auth.AuthManager;
import com.calnenor.app.usecase.menu.MenuViewHolderFactory;
import com.calnenor.app.util.ui.navigation.AppBarRenderer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BurgerMenuViewModel_Factory implements Factory<BurgerMenuViewModel> {
  private final Provider<AppBarRenderer> appBarRendererProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<MenuViewHolderFactory> viewHolderFactoryProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<MenuPrefernces> menuPreferencesProvider;

  private final Provider<GlobalRepository> repositoryProvider;

  /**
   * The constructor stores the providers only; no dependency is resolved until get is called.
   */
  public BurgerMenuViewModel_Factory(Provider<AppBarRenderer> appBarRendererProvider,
      Provider<Gson> gsonProvider, Provider<MenuViewHolderFactory> viewHolderFactoryProvider,
      Provider<AuthManager> authManagerProvider, Provider<MenuPrefernces> menuPreferencesProvider,
      Provider<GlobalRepository> repositoryProvider) {
    this.appBarRendererProvider = appBarRendererProvider;
    this.gsonProvider = gsonProvider;
    this.viewHolderFactoryProvider = viewHolderFactoryProvider;
    this.authManagerProvider = authManagerProvider;
    this.menuPreferencesProvider = menuPreferencesProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public BurgerMenuViewModel get() {
    // A new view model is built on every call. A provider that throws stops creation before the
    // constructor runs, after the providers before it in the list have already been asked.
    return newInstance(appBarRendererProvider.get(), gsonProvider.get(), viewHolderFactoryProvider.get(), authManagerProvider.get(), menuPreferencesProvider.get(), repositoryProvider.get());
  }

  public static BurgerMenuViewModel_Factory create(
      Provider<AppBarRenderer> appBarRendererProvider, Provider<Gson> gsonProvider,
      Provider<MenuViewHolderFactory> viewHolderFactoryProvider,
      Provider<AuthManager> authManagerProvider, Provider<MenuPrefernces> menuPreferencesProvider,
      Provider<GlobalRepository> repositoryProvider) {
    return new BurgerMenuViewModel_Factory(appBarRendererProvider, gsonProvider, viewHolderFactoryProvider, authManagerProvider, menuPreferencesProvider, repositoryProvider);
  }

  /**
   * All six parameter types differ, so passing them in the wrong order fails to compile rather
   * than miswiring silently.
   */
  public static BurgerMenuViewModel newInstance(AppBarRenderer appBarRenderer, Gson gson,
      MenuViewHolderFactory viewHolderFactory, AuthManager authManager,
      MenuPrefernces menuPreferences, GlobalRepository repository) {
    return new BurgerMenuViewModel(appBarRenderer, gson, viewHolderFactory, authManager, menuPreferences, repository);
  }
}
