/*
 * Dagger factory for ViewModelFactory. It keeps a provider of the map from view model class to
 * view model provider. create wraps that provider for the component's use, and newInstance is the
 * plain constructor call that get uses.
 */
package com.calnenor.app.util.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Map;

import javax.inject.Provider;

/**
 * The ActivityScope metadata records the binding's scope. Each get() builds a new
 * ViewModelFactory around the current map of view model providers.
 */
@ScopeMetadata("com.calnenor.app.di.util.ActivityScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ViewModelFactory_Factory implements Factory<ViewModelFactory> {
  private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelsProvider;

  public ViewModelFactory_Factory(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelsProvider) {
    this.viewModelsProvider = viewModelsProvider;
  }

  @Override
  public ViewModelFactory get() {
    // The map is fetched at every call rather than at construction, so nothing is built until a
    // factory is asked for.
    return newInstance(viewModelsProvider.get());
  }

  public static ViewModelFactory_Factory create(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelsProvider) {
    return new ViewModelFactory_Factory(viewModelsProvider);
  }

  // Being static, this builds a ViewModelFactory straight from a ready map, with no provider or
  // factory instance needed.
  public static ViewModelFactory newInstance(
      Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModels) {
    return new ViewModelFactory(viewModels);
  }
}
