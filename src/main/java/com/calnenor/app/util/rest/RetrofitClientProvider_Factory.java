/*
 * Supplies RetrofitClientProvider objects by gathering a Config, an OkHttp Cache, a Gson instance
 * and Interceptors from their providers and passing them to the constructor. create builds the
 * factory from the four providers. get resolves each provider in constructor order and delegates
 * to newInstance, which callers can also use with values already in hand.
 */
package com.calnenor.app.util.rest;

import com.google.gson.Gson;
import com.calnenor.app.util.Config;
import com.calnenor.app.util.rest.interceptor.Interceptors;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.Cache;

/**
 * Singleton scope with no qualifiers. The factory does no caching, so having one shared client
 * provider relies on the component that wraps this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RetrofitClientProvider_Factory implements Factory<RetrofitClientProvider> {
  private final Provider<Config> configProvider;

  private final Provider<Cache> cacheProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Interceptors> interceptorsProvider;

  public RetrofitClientProvider_Factory(Provider<Config> configProvider,
      Provider<Cache> cacheProvider, Provider<Gson> gsonProvider,
      Provider<Interceptors> interceptorsProvider) {
    this.configProvider = configProvider;
    this.cacheProvider = cacheProvider;
    this.gsonProvider = gsonProvider;
    this.interceptorsProvider = interceptorsProvider;
  }

  @Override
  public RetrofitClientProvider get() {
    // Providers are resolved left to right, so the Config is obtained before the Cache, Gson and
    // Interceptors.
    return newInstance(configProvider.get(), cacheProvider.get(), gsonProvider.get(), interceptorsProvider.get());
  }

  public static RetrofitClientProvider_Factory create(Provider<Config> configProvider,
      Provider<Cache> cacheProvider, Provider<Gson> gsonProvider,
      Provider<Interceptors> interceptorsProvider) {
    return new RetrofitClientProvider_Factory(configProvider, cacheProvider, gsonProvider, interceptorsProvider);
  }

  public static RetrofitClientProvider newInstance(Config config, Cache cache, Gson gson,
      Interceptors interceptors) {
    return new RetrofitClientProvider(config, cache, gson, interceptors);
  }
}
