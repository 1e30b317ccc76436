/*
 * Turns RootModule's DisplayMetrics method into a Factory that needs Resources. The module and a
 * Resources provider are stored at construction. Each get() obtains Resources first and passes it
 * to the static provide method, which calls the module and null-checks the result.
 */
package com.calnenor.app.di.module;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Records singleton scope. Each get() reads the Resources provider and calls the module method
 * again; the component caches it.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class RootModule_ProvideDisplayMetrics$Upstream_2_2_6_97_productionReleaseFactory implements Factory<DisplayMetrics> {
  private final RootModule module;

  private final Provider<Resources> resourcesProvider;

  public RootModule_ProvideDisplayMetrics$Upstream_2_2_6_97_productionReleaseFactory(RootModule module,
      Provider<Resources> resourcesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public DisplayMetrics get() {
    // The Resources provider is asked on every call before the module runs, so both are reached
    // once per get().
    return provideDisplayMetrics$Upstream_2_2_6_97_productionRelease(module, resourcesProvider.get());
  }

  public static RootModule_ProvideDisplayMetrics$Upstream_2_2_6_97_productionReleaseFactory create(
      RootModule module,
      Provider<Resources> resourcesProvider) {
    return new RootModule_ProvideDisplayMetrics$Upstream_2_2_6_97_productionReleaseFactory(module, resourcesProvider);
  }

  public static DisplayMetrics provideDisplayMetrics$Upstream_2_2_6_97_productionRelease(RootModule module,
      Resources resources) {
    // Whatever the module derives from the given Resources is returned unless it is null, which
    // throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideDisplayMetrics$Upstream_2_2_6_97_productionRelease(resources));
  }
}
