/*
 * Builds AppUpdateManager objects from a Context supplied by a provider. get() fetches the Context
 * lazily and passes it to newInstance, which calls the constructor directly.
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
public final class AppUpdateManager_Factory implements Factory<AppUpdateManager> {
  private final Provider<Context> contextProvider;

  public AppUpdateManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * No instance is kept in this class, so two get() calls yield two distinct managers.
   */
  @Override
  public AppUpdateManager get() {
    return newInstance(contextProvider.get());
  }

  public static AppUpdateManager_Factory create(Provider<Context> contextProvider) {
    return new AppUpdateManager_Factory(contextProvider);
  }

  public static AppUpdateManager newInstance(Context context) {
    return new AppUpdateManager(context);
  }
}
