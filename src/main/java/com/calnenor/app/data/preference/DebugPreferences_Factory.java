/*
 * Creates DebugPreferences from a Context. The stored provider is asked for a Context on every
 * get(), and the result is passed to newInstance, which calls the DebugPreferences constructor.
 */
package com.calnenor.app.data.preference;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * DebugPreferences takes the ApplicationContext-qualified Context; the Singleton scope is only
 * recorded, since get() always calls the constructor anew.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.calnenor.app.di.util.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DebugPreferences_Factory implements Factory<DebugPreferences> {
  private final Provider<Context> contextProvider;

  public DebugPreferences_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DebugPreferences get() {
    return newInstance(contextProvider.get());
  }

  // Returns a fresh factory on each call. The factory holds only the provider, so several
  // factories built over one provider all read the same source.
  public static DebugPreferences_Factory create(Provider<Context> contextProvider) {
    return new DebugPreferences_Factory(contextProvider);
  }

  public static DebugPreferences newInstance(Context context) {
    return new DebugPreferences(context);
  }
}
