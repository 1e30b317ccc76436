/*
 * Adapts RootModule's application-context method to the Factory interface. The module is stored at
 * construction, and get() goes through the static provide method, which rejects a null result.
 */
package com.calnenor.app.di.module;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Provides the application Context under the ApplicationContext qualifier. The Singleton scope is
 * only recorded; the component wraps this factory in DoubleCheck.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.calnenor.app.di.util.ApplicationContext")
@DaggerGenerated
public final class RootModule_ProvideApplicationContext$Upstream_2_2_6_97_productionReleaseFactory implements Factory<Context> {
  private final RootModule module;

  public RootModule_ProvideApplicationContext$Upstream_2_2_6_97_productionReleaseFactory(RootModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    // Delegates on every call, with no caching in this class.
    return provideApplicationContext$Upstream_2_2_6_97_productionRelease(module);
  }

  public static RootModule_ProvideApplicationContext$Upstream_2_2_6_97_productionReleaseFactory create(
      RootModule module) {
    return new RootModule_ProvideApplicationContext$Upstream_2_2_6_97_productionReleaseFactory(module);
  }

  public static Context provideApplicationContext$Upstream_2_2_6_97_productionRelease(RootModule module) {
    // The module's result is returned as is unless it is null, in which case
    // checkNotNullFromProvides throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideApplicationContext$Upstream_2_2_6_97_productionRelease());
  }
}
