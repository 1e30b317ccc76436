/*
 * Produces MenuPrefernces, the type that UpstreamApp_MembersInjector sets on UpstreamApp. Each
 * get() fetches a Context and a Gson from the stored providers, Context first, and passes them to
 * newInstance, which calls the MenuPrefernces constructor.
 */
package com.calnenor.app.data.preference;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Marked Singleton scoped, yet get() builds a new object on every call; the component's caching
 * wrapper makes it one instance.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.calnenor.app.di.util.ApplicationContext")
@DaggerGenerated
public final class MenuPrefernces_Factory implements Factory<MenuPrefernces> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public MenuPrefernces_Factory(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Each call makes a new MenuPrefernces. Whether UpstreamApp ends up sharing one instance depends
   * on the provider handed to its injector, not on this method.
   */
  @Override
  public MenuPrefernces get() {
    return newInstance(contextProvider.get(), gsonProvider.get());
  }

  public static MenuPrefernces_Factory create(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    return new MenuPrefernces_Factory(contextProvider, gsonProvider);
  }

  public static MenuPrefernces newInstance(Context context, Gson gson) {
    return new MenuPrefernces(context, gson);
  }
}
