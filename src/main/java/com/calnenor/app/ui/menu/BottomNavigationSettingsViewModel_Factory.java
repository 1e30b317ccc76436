/*
 * Dagger factory that builds a BottomNavigationSettingsViewModel from its single
 * BottomNavigationPreferences dependency. get resolves the provider and passes the value to
 * newInstance, which calls the constructor.
 */
package com.calnenor.app.ui.menu;

import com.calnenor.app.data.preference.BottomNavigationPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BottomNavigationSettingsViewModel_Factory implements Factory<BottomNavigationSettingsViewModel> {
  private final Provider<BottomNavigationPreferences> bottomNavigationPreferencesProvider;

  public BottomNavigationSettingsViewModel_Factory(
      Provider<BottomNavigationPreferences> bottomNavigationPreferencesProvider) {
    this.bottomNavigationPreferencesProvider = bottomNavigationPreferencesProvider;
  }

  @Override
  public BottomNavigationSettingsViewModel get() {
    // Each call to get builds a new view model, so any reuse must come from whoever calls this
    // factory.
    return newInstance(bottomNavigationPreferencesProvider.get());
  }

  public static BottomNavigationSettingsViewModel_Factory create(
      Provider<BottomNavigationPreferences> bottomNavigationPreferencesProvider) {
    return new BottomNavigationSettingsViewModel_Factory(bottomNavigationPreferencesProvider);
  }

  /**
   * This constructs the view model directly from an already-resolved preferences object, with no
   * provider involved.
   */
  public static BottomNavigationSettingsViewModel newInstance(
      BottomNavigationPreferences bottomNavigationPreferences) {
    return new BottomNavigationSettingsViewModel(bottomNavigationPreferences);
  }
}
