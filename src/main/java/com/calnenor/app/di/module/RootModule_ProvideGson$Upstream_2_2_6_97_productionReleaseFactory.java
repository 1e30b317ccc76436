/*
 * Exposes RootModule's Gson method as a Factory. The stored module is called through the static
 * provide method, which throws on a null result.
 */
package com.calnenor.app.di.module;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Records singleton scope. Each get() calls the module method again, so one shared Gson depends
 * on the component's caching.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class RootModule_ProvideGson$Upstream_2_2_6_97_productionReleaseFactory implements Factory<Gson> {
  private final RootModule module;

  public RootModule_ProvideGson$Upstream_2_2_6_97_productionReleaseFactory(RootModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    // Reaches the module on every call, with no stored instance here.
    return provideGson$Upstream_2_2_6_97_productionRelease(module);
  }

  public static RootModule_ProvideGson$Upstream_2_2_6_97_productionReleaseFactory create(
      RootModule module) {
    return new RootModule_ProvideGson$Upstream_2_2_6_97_productionReleaseFactory(module);
  }

  public static Gson provideGson$Upstream_2_2_6_97_productionRelease(RootModule module) {
    // checkNotNullFromProvides turns a null Gson from the module into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideGson$Upstream_2_2_6_97_productionRelease());
  }
}
