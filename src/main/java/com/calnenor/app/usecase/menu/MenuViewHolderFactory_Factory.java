/*
 * Builds a MenuViewHolderFactory from an Assets instance fetched through its provider, and returns
 * a new object from each get call.
 */
package com.calnenor.app.usecase.menu;

import com.calnenor.app.util.Assets;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Both metadata annotations are empty, so the binding has no scope and no qualifier. Each request
 * for it therefore receives its own MenuViewHolderFactory.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MenuViewHolderFactory_Factory implements Factory<MenuViewHolderFactory> {
  private final Provider<Assets> assetsProvider;

  public MenuViewHolderFactory_Factory(Provider<Assets> assetsProvider) {
    this.assetsProvider = assetsProvider;
  }

  @Override
  public MenuViewHolderFactory get() {
    return newInstance(assetsProvider.get());
  }

  public static MenuViewHolderFactory_Factory create(Provider<Assets> assetsProvider) {
    return new MenuViewHolderFactory_Factory(assetsProvider);
  }

  public static MenuViewHolderFactory newInstance(Assets assets) {
    return new MenuViewHolderFactory(assets);
  }
}
