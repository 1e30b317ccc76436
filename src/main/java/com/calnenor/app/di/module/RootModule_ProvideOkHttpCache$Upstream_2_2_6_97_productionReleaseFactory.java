/*
 * Exposes RootModule's OkHttp Cache method as a Factory with two inputs, a Context and a Config,
 * each behind a provider. The module and both providers are stored at construction. Each get()
 * resolves the inputs, calls the module through the static provide method, and null-checks the
 * Cache it returns.
 */
package com.calnenor.app.di.module;

import android.content.Context;

import com.calnenor.app.util.Config;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.Cache;

/**
 * Records singleton scope and the ApplicationContext qualifier. This factory never caches; two
 * Cache objects on one folder must be avoided by the component's scoping.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.calnenor.app.di.util.ApplicationContext")
@DaggerGenerated
public final class RootModule_ProvideOkHttpCache$Upstream_2_2_6_97_productionReleaseFactory implements Factory<Cache> {
  private final RootModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Config> configProvider;

  public RootModule_ProvideOkHttpCache$Upstream_2_2_6_97_productionReleaseFactory(RootModule module,
      Provider<Context> contextProvider,
      Provider<Config> configProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
  }

  @Override
  public Cache get() {
    // Java evaluates the arguments left to right, so the Context provider is read before the
    // Config provider. Both are read again on every call, and the module builds the Cache from
    // those current values.
    return provideOkHttpCache$Upstream_2_2_6_97_productionRelease(module, contextProvider.get(), configProvider.get());
  }

  public static RootModule_ProvideOkHttpCache$Upstream_2_2_6_97_productionReleaseFactory create(
      RootModule module,
      Provider<Context> contextProvider,
      Provider<Config> configProvider) {
    return new RootModule_ProvideOkHttpCache$Upstream_2_2_6_97_productionReleaseFactory(module, contextProvider, configProvider);
  }

  public static Cache provideOkHttpCache$Upstream_2_2_6_97_productionRelease(RootModule module,
      Context context, Config config) {
    // The module receives the resolved Context and Config. A null Cache from it throws
    // NullPointerException here instead of being returned.
    return Preconditions.checkNotNullFromProvides(module.provideOkHttpCache$Upstream_2_2_6_97_productionRelease(context, config));
  }
}
