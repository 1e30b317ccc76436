/*
 * Exposes RootModule's Picasso method as a Factory that needs a Context, the network Interceptors
 * and a Config. All three arrive as providers stored at construction. get() resolves them and
 * passes the values to the static provide method, which calls the module and rejects a null
 * Picasso.
 */
package com.calnenor.app.di.module;

import android.content.Context;

import com.squareup.picasso.Picasso;
import com.calnenor.app.util.Config;
import com.calnenor.app.util.rest.interceptor.Interceptors;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Records singleton scope and the ApplicationContext qualifier. Each get() builds a new Picasso;
 * the component caches it.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.calnenor.app.di.util.ApplicationContext")
@DaggerGenerated
public final class RootModule_ProvidePicasso$Upstream_2_2_6_97_productionReleaseFactory implements Factory<Picasso> {
  private final RootModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Interceptors> interceptorsProvider;

  private final Provider<Config> configProvider;

  public RootModule_ProvidePicasso$Upstream_2_2_6_97_productionReleaseFactory(RootModule module,
      Provider<Context> contextProvider,
      Provider<Interceptors> interceptorsProvider,
      Provider<Config> configProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.interceptorsProvider = interceptorsProvider;
    this.configProvider = configProvider;
  }

  @Override
  public Picasso get() {
    // Arguments are evaluated left to right, so the providers are read in the order context,
    // interceptors, config. All three are read on every call before the module builds its Picasso.
    return providePicasso$Upstream_2_2_6_97_productionRelease(module, contextProvider.get(), interceptorsProvider.get(), configProvider.get());
  }

  public static RootModule_ProvidePicasso$Upstream_2_2_6_97_productionReleaseFactory create(
      RootModule module,
      Provider<Context> contextProvider,
      Provider<Interceptors> interceptorsProvider,
      Provider<Config> configProvider) {
    return new RootModule_ProvidePicasso$Upstream_2_2_6_97_productionReleaseFactory(module, contextProvider, interceptorsProvider, configProvider);
  }

  public static Picasso providePicasso$Upstream_2_2_6_97_productionRelease(RootModule module,
      Context context, Interceptors interceptors, Config config) {
    // The module gets the three resolved values. If it returns null, checkNotNullFromProvides
    // throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.providePicasso$Upstream_2_2_6_97_productionRelease(context, interceptors, config));
  }
}
