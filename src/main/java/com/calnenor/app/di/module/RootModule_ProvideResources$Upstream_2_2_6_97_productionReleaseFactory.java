/*
 * Supplies Android Resources by calling RootModule's resources method with a Context taken from
 * contextProvider. The static create and provideResources helpers let callers build the factory,
 * or compute the value, without a factory instance, and get() just chains them.
 */
package com.calnenor.app.di.module;

import android.content.Context;
import android.content.res.Resources;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.calnenor.app.di.util.ApplicationContext")
@DaggerGenerated
public final class RootModule_ProvideResources$Upstream_2_2_6_97_productionReleaseFactory implements Factory<Resources> {
  private final RootModule module;

  private final Provider<Context> contextProvider;

  public RootModule_ProvideResources$Upstream_2_2_6_97_productionReleaseFactory(RootModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Each call asks contextProvider for a Context again and reruns the module method, because
   * nothing is cached here.
   */
  @Override
  public Resources get() {
    return provideResources$Upstream_2_2_6_97_productionRelease(module, contextProvider.get());
  }

  public static RootModule_ProvideResources$Upstream_2_2_6_97_productionReleaseFactory create(
      RootModule module, Provider<Context> contextProvider) {
    return new RootModule_ProvideResources$Upstream_2_2_6_97_productionReleaseFactory(module, contextProvider);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
   * null Resources never reaches consumers.
   */
  public static Resources provideResources$Upstream_2_2_6_97_productionRelease(RootModule module,
      Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideResources$Upstream_2_2_6_97_productionRelease(context));
  }
}
