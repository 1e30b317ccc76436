/*
 * Fills the pushManager, analyticsManager and menuPreferences fields of an UpstreamApp that was
 * created elsewhere. The constructor and create both store one provider per field. injectMembers
 * then calls each provider's get() in the order push, analytics, menu, and hands each value to a
 * static setter that assigns the field directly. The setters are public and static, so other code
 * can set a single field without building an injector.
 */
package com.calnenor.app;

import com.calnenor.app.data.preference.MenuPrefernces;
import com.calnenor.app.domain.push.PushManager;
import com.calnenor.app.usecase.analytics.AnalyticsManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Injects the three lateinit fields of an existing UpstreamApp. Until injectMembers runs, reading
 * any of them throws.
 */
@QualifierMetadata
@DaggerGenerated
public final class UpstreamApp_MembersInjector implements MembersInjector<UpstreamApp> {
  /**
   * Queried anew on every injectMembers call, so injecting the same instance twice can assign a
   * different PushManager if this provider returns new objects.
   */
  private final Provider<PushManager> pushManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<MenuPrefernces> menuPreferencesProvider;

  public UpstreamApp_MembersInjector(Provider<PushManager> pushManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<MenuPrefernces> menuPreferencesProvider) {
    this.pushManagerProvider = pushManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.menuPreferencesProvider = menuPreferencesProvider;
  }

  public static MembersInjector<UpstreamApp> create(Provider<PushManager> pushManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<MenuPrefernces> menuPreferencesProvider) {
    return new UpstreamApp_MembersInjector(pushManagerProvider, analyticsManagerProvider, menuPreferencesProvider);
  }

  @Override
  public void injectMembers(UpstreamApp instance) {
    // The three steps run one after another with no rollback, so if a provider's get() throws, the
    // fields after it stay unassigned.
    injectPushManager(instance, pushManagerProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectMenuPreferences(instance, menuPreferencesProvider.get());
  }

  /**
   * The annotation records the target field by its full name. The assignment below writes that
   * field directly, so the field must stay accessible from this package.
   */
  @InjectedFieldSignature("com.calnenor.app.UpstreamApp.pushManager")
  public static void injectPushManager(UpstreamApp instance, PushManager pushManager) {
    instance.pushManager = pushManager;
  }

  @InjectedFieldSignature("com.calnenor.app.UpstreamApp.analyticsManager")
  public static void injectAnalyticsManager(UpstreamApp instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  @InjectedFieldSignature("com.calnenor.app.UpstreamApp.menuPreferences")
  public static void injectMenuPreferences(UpstreamApp instance,
      MenuPrefernces menuPreferences) {
    instance.menuPreferences = menuPreferences;
  }
}
