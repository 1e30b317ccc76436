/*
 * Supplies Config objects by combining Android Resources with DebugPreferences, both taken from
 * providers when get runs. create wraps the providers, get resolves them in constructor order, and
 * newInstance performs the construction.
 */
package com.calnenor.app.util;

import android.content.res.Resources;

import com.calnenor.app.data.preference.DebugPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Marked Singleton with no qualifiers. This class builds a new Config on every get, which leaves
 * the single shared instance to the component.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class Config_Factory implements Factory<Config> {
  private final Provider<Resources> resourcesProvider;

  private final Provider<DebugPreferences> debugPreferencesProvider;

  public Config_Factory(Provider<Resources> resourcesProvider,
      Provider<DebugPreferences> debugPreferencesProvider) {
    this.resourcesProvider = resourcesProvider;
    this.debugPreferencesProvider = debugPreferencesProvider;
  }

  @Override
  public Config get() {
    return newInstance(resourcesProvider.get(), debugPreferencesProvider.get());
  }

  public static Config_Factory create(Provider<Resources> resourcesProvider,
      Provider<DebugPreferences> debugPreferencesProvider) {
    return new Config_Factory(resourcesProvider, debugPreferencesProvider);
  }

  public static Config newInstance(Resources resources, DebugPreferences debugPreferences) {
    // The argument order here must match the Config constructor: Resources first, then
    // DebugPreferences.
    return new Config(resources, debugPreferences);
  }
}
