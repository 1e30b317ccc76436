/*
 * Turns RootModule's CookieManager method into a Factory. The module is held from construction,
 * and each get() reaches it through the static provide method with a null check.
 */
package com.calnenor.app.di.module;

import android.webkit.CookieManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Records singleton scope. Each get() calls the module method again; the component caches it.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class RootModule_ProvideCookieManager$Upstream_2_2_6_97_productionReleaseFactory implements Factory<CookieManager> {
  private final RootModule module;

  public RootModule_ProvideCookieManager$Upstream_2_2_6_97_productionReleaseFactory(RootModule module) {
    this.module = module;
  }

  @Override
  public CookieManager get() {
    // Each call reaches the module again; this class keeps nothing between calls.
    return provideCookieManager$Upstream_2_2_6_97_productionRelease(module);
  }

  public static RootModule_ProvideCookieManager$Upstream_2_2_6_97_productionReleaseFactory create(
      RootModule module) {
    return new RootModule_ProvideCookieManager$Upstream_2_2_6_97_productionReleaseFactory(module);
  }

  public static CookieManager provideCookieManager$Upstream_2_2_6_97_productionRelease(RootModule module) {
    // A null from the module becomes a NullPointerException instead of a returned value.
    return Preconditions.checkNotNullFromProvides(module.provideCookieManager$Upstream_2_2_6_97_productionRelease());
  }
}
