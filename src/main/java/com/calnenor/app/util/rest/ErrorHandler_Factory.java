/*
 * Creates ErrorHandler objects from a Context taken from its provider. Each get resolves the
 * Context and calls newInstance, which constructs the handler directly.
 */
package com.calnenor.app.util.rest;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The ApplicationContext qualifier means the handler receives the application Context. The
 * Singleton scope lets the component share one handler.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.calnenor.app.di.util.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ErrorHandler_Factory implements Factory<ErrorHandler> {
  private final Provider<Context> contextProvider;

  public ErrorHandler_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ErrorHandler get() {
    return newInstance(contextProvider.get());
  }

  public static ErrorHandler_Factory create(Provider<Context> contextProvider) {
    return new ErrorHandler_Factory(contextProvider);
  }

  public static ErrorHandler newInstance(Context context) {
    return new ErrorHandler(context);
  }
}
