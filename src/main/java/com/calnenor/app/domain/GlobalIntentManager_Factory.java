/*
 * Creates GlobalIntentManager instances. The Context is pulled from contextProvider only when
 * get() runs, not when the factory is built, and newInstance makes the actual constructor call.
 */
package com.calnenor.app.domain;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.calnenor.app.di.util.ActivityScope")
@QualifierMetadata("com.calnenor.app.di.util.ActivityContext")
@DaggerGenerated
public final class GlobalIntentManager_Factory implements Factory<GlobalIntentManager> {
  private final Provider<Context> contextProvider;

  public GlobalIntentManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GlobalIntentManager get() {
    return newInstance(contextProvider.get());
  }

  /**
   * Same as calling the public constructor. It only wraps that call.
   */
  public static GlobalIntentManager_Factory create(Provider<Context> contextProvider) {
    return new GlobalIntentManager_Factory(contextProvider);
  }

  /**
   * Can be called directly when a Context is already at hand, bypassing the provider.
   */
  public static GlobalIntentManager newInstance(Context context) {
    return new GlobalIntentManager(context);
  }
}
