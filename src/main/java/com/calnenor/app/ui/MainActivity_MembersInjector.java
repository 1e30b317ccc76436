/*
 * Populates eight injected fields of a MainActivity for Dagger. Each field has its own Provider
 * held in a final field. injectMembers asks each provider for a value in a fixed order and passes
 * it to a matching public static setter, and each setter is one direct assignment. The setters can
 * also be called one by one, and create simply forwards its eight arguments to the constructor.
 */
package com.calnenor.app.ui;

import com.calnenor.app.data.preference.CategoryPreferences;
import com.calnenor.app.domain.AppUpdateManager;
import com.calnenor.app.domain.GlobalIntentManager;
import com.calnenor.app.usecase.analytics.AnalyticsManager;
import com.calnenor.app.util.Assets;
import com.calnenor.app.util.Config;
import com.calnenor.app.util.ui.navigation.AppBarRenderer;
import com.calnenor.app.util.ui.viewmodel.ViewModelFactory;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * There is one provider per injected field; all eight are set once in the constructor and never
   * replaced.
   */
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<Assets> assetsProvider;

  private final Provider<Config> configProvider;

  private final Provider<AppBarRenderer> appBarRendererProvider;

  private final Provider<GlobalIntentManager> intentManagerProvider;

  private final Provider<AppUpdateManager> appUpdateManagerProvider;

  private final Provider<CategoryPreferences> categoryPreferencesProvider;

  /**
   * Stores the providers without calling them, so no dependency is produced until injectMembers
   * runs.
   */
  public MainActivity_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider, Provider<Assets> assetsProvider,
      Provider<Config> configProvider, Provider<AppBarRenderer> appBarRendererProvider,
      Provider<GlobalIntentManager> intentManagerProvider,
      Provider<AppUpdateManager> appUpdateManagerProvider,
      Provider<CategoryPreferences> categoryPreferencesProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.assetsProvider = assetsProvider;
    this.configProvider = configProvider;
    this.appBarRendererProvider = appBarRendererProvider;
    this.intentManagerProvider = intentManagerProvider;
    this.appUpdateManagerProvider = appUpdateManagerProvider;
    this.categoryPreferencesProvider = categoryPreferencesProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider, Provider<Assets> assetsProvider,
      Provider<Config> configProvider, Provider<AppBarRenderer> appBarRendererProvider,
      Provider<GlobalIntentManager> intentManagerProvider,
      Provider<AppUpdateManager> appUpdateManagerProvider,
      Provider<CategoryPreferences> categoryPreferencesProvider) {
    // Forwards the providers unchanged, giving callers a static route with the same parameter
    // order as the constructor.
    return new MainActivity_MembersInjector(viewModelFactoryProvider, analyticsManagerProvider, assetsProvider, configProvider, appBarRendererProvider, intentManagerProvider, appUpdateManagerProvider, categoryPreferencesProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Each get() runs at injection time in this order: view model factory, analytics, assets,
    // config, app bar renderer, intent manager, update manager, category preferences. If any
    // provider throws, the fields before it are already set and the rest keep their old values.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectAssets(instance, assetsProvider.get());
    injectConfig(instance, configProvider.get());
    injectAppBarRenderer(instance, appBarRendererProvider.get());
    injectIntentManager(instance, intentManagerProvider.get());
    injectAppUpdateManager(instance, appUpdateManagerProvider.get());
    // Category preferences are set last, so MainActivity code that reads any of these fields must
    // run after injectMembers has returned.
    injectCategoryPreferences(instance, categoryPreferencesProvider.get());
  }

  @InjectedFieldSignature("com.calnenor.app.ui.MainActivity.viewModelFactory")
  public static void injectViewModelFactory(MainActivity instance,
      ViewModelFactory viewModelFactory) {
    // There is no null check, so a null value is stored as is.
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.calnenor.app.ui.MainActivity.analyticsManager")
  public static void injectAnalyticsManager(MainActivity instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  @InjectedFieldSignature("com.calnenor.app.ui.MainActivity.assets")
  public static void injectAssets(MainActivity instance, Assets assets) {
    instance.assets = assets;
  }

  @InjectedFieldSignature("com.calnenor.app.ui.MainActivity.config")
  public static void injectConfig(MainActivity instance, Config config) {
    instance.config = config;
  }

  @InjectedFieldSignature("com.calnenor.app.ui.MainActivity.appBarRenderer")
  public static void injectAppBarRenderer(MainActivity instance, AppBarRenderer appBarRenderer) {
    instance.appBarRenderer = appBarRenderer;
  }

  @InjectedFieldSignature("com.calnenor.app.ui.MainActivity.intentManager")
  public static void injectIntentManager(MainActivity instance, GlobalIntentManager intentManager) {
    // This is the activity's own intentManager field, separate from the
    // GlobalAppUpdateDialogFragment field of the same name.
    instance.intentManager = intentManager;
  }

  @InjectedFieldSignature("com.calnenor.app.ui.MainActivity.appUpdateManager")
  public static void injectAppUpdateManager(MainActivity instance,
      AppUpdateManager appUpdateManager) {
    instance.appUpdateManager = appUpdateManager;
  }

  @InjectedFieldSignature("com.calnenor.app.ui.MainActivity.categoryPreferences")
  public static void injectCategoryPreferences(MainActivity instance,
      CategoryPreferences categoryPreferences) {
    instance.categoryPreferences = categoryPreferences;
  }
}
