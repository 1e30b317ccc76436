/*
 * Builds a DfpAdLoader from a Context obtained through its provider, creating a new loader on
 * every get call.
 */
package com.calnenor.app.usecase.dfpad;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The empty scope marks the binding as unscoped. The qualifier asks for the activity-level Context
 * rather than the application one.
 */
@ScopeMetadata
@QualifierMetadata("com.calnenor.app.di.util.ActivityContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DfpAdLoader_Factory implements Factory<DfpAdLoader> {
  private final Provider<Context> contextProvider;

  public DfpAdLoader_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DfpAdLoader get() {
    return newInstance(contextProvider.get());
  }

  public static DfpAdLoader_Factory create(Provider<Context> contextProvider) {
    return new DfpAdLoader_Factory(contextProvider);
  }

  // get uses this construction path, and callers can also pass a Context in themselves.
  public static DfpAdLoader newInstance(Context context) {
    return new DfpAdLoader(context);
  }
}
