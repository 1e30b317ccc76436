/*
 * Builds a PicassoRequestCreatorFactory around a Picasso instance resolved from its provider. The
 * Picasso object is fetched only when get is called, not when the factory is created.
 */
package com.calnenor.app.util.picasso;

import com.squareup.picasso.Picasso;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope is recorded with no qualifier on the Picasso dependency. The factory itself
 * returns a fresh object on each get.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PicassoRequestCreatorFactory_Factory implements Factory<PicassoRequestCreatorFactory> {
  private final Provider<Picasso> picassoProvider;

  public PicassoRequestCreatorFactory_Factory(Provider<Picasso> picassoProvider) {
    this.picassoProvider = picassoProvider;
  }

  @Override
  public PicassoRequestCreatorFactory get() {
    return newInstance(picassoProvider.get());
  }

  public static PicassoRequestCreatorFactory_Factory create(Provider<Picasso> picassoProvider) {
    return new PicassoRequestCreatorFactory_Factory(picassoProvider);
  }

  public static PicassoRequestCreatorFactory newInstance(Picasso picasso) {
    return new PicassoRequestCreatorFactory(picasso);
  }
}
