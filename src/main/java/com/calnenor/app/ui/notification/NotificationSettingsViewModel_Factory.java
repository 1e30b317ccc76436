/*
 * Builds NotificationSettingsViewModel from a subscription manager supplied by a provider. get
 * fetches the manager and delegates to newInstance, which can also be called directly with a
 * manager already at hand; create only wraps the provider.
 */
package com.calnenor.app.ui.notification;

import com.calnenor.app.domain.subscription.SubscriptionManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NotificationSettingsViewModel_Factory implements Factory<NotificationSettingsViewModel> {
  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  public NotificationSettingsViewModel_Factory(
      Provider<SubscriptionManager> subscriptionManagerProvider) {
    this.subscriptionManagerProvider = subscriptionManagerProvider;
  }

  @Override
  public NotificationSettingsViewModel get() {
    // Each get reads the provider again and constructs a new view model, because this factory
    // keeps no instance.
    return newInstance(subscriptionManagerProvider.get());
  }

  public static NotificationSettingsViewModel_Factory create(
      Provider<SubscriptionManager> subscriptionManagerProvider) {
    return new NotificationSettingsViewModel_Factory(subscriptionManagerProvider);
  }

  public static NotificationSettingsViewModel newInstance(
      SubscriptionManager subscriptionManager) {
    return new NotificationSettingsViewModel(subscriptionManager);
  }
}
