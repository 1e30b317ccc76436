/*
 * Creates Assets objects from a Context supplied by its provider. Each time get runs, it resolves
 * the Context and delegates to newInstance.
 */
package com.calnenor.app.util;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope and the ApplicationContext qualifier are recorded here. The Context passed
 * in is therefore the application one rather than an activity's.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.calnenor.app.di.util.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class Assets_Factory implements Factory<Assets> {
  private final Provider<Context> contextProvider;

  public Assets_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Assets get() {
    return newInstance(contextProvider.get());
  }

  public static Assets_Factory create(Provider<Context> contextProvider) {
    return new Assets_Factory(contextProvider);
  }

  public static Assets newInstance(Context context) {
    return new Assets(context);
  }
}
