/*
 * Produces PushManager objects from a Context provider. It asks for the Context only when get() is
 * invoked and hands it straight to the constructor through newInstance.
 */
package com.calnenor.app.domain.push;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.calnenor.app.di.util.ApplicationContext")
@DaggerGenerated
public final class PushManager_Factory implements Factory<PushManager> {
  private final Provider<Context> contextProvider;

  public PushManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * Every call constructs a new PushManager, because reuse of a single instance is not handled in
   * this class.
   */
  @Override
  public PushManager get() {
    return newInstance(contextProvider.get());
  }

  public static PushManager_Factory create(Provider<Context> contextProvider) {
    return new PushManager_Factory(contextProvider);
  }

  public static PushManager newInstance(Context context) {
    return new PushManager(context);
  }
}
