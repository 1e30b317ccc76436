/*
 * Creates PromotionalNotificationPreferences from a Context. The stored provider is queried on
 * every get(), and the Context it returns goes to newInstance, which calls the constructor. No
 * instance is reused.
 */
package com.calnenor.app.data.preference;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * PromotionalNotificationPreferences takes the ApplicationContext-qualified Context; the Singleton scope is only
 * recorded, since get() always calls the constructor anew.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.calnenor.app.di.util.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PromotionalNotificationPreferences_Factory implements Factory<PromotionalNotificationPreferences> {
  // The only dependency, so each get() fetches exactly one Context before construction.
  private final Provider<Context> contextProvider;

  public PromotionalNotificationPreferences_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PromotionalNotificationPreferences get() {
    return newInstance(contextProvider.get());
  }

  public static PromotionalNotificationPreferences_Factory create(Provider<Context> contextProvider) {
    return new PromotionalNotificationPreferences_Factory(contextProvider);
  }

  // Static entry for code that already has a Context; no provider is touched.
  public static PromotionalNotificationPreferences newInstance(Context context) {
    return new PromotionalNotificationPreferences(context);
  }
}
