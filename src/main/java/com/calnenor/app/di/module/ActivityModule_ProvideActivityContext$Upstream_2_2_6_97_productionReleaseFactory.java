/*
 * Adapts ActivityModule's activity-context method to the Factory interface. create or the
 * constructor stores the module, and get() forwards to the static provide method, which
 * null-checks what the module returns.
 */
package com.calnenor.app.di.module;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Unscoped: each get() returns the activity held by the module, under the ActivityContext
 * qualifier.
 */
@ScopeMetadata
@QualifierMetadata("com.calnenor.app.di.util.ActivityContext")
@DaggerGenerated
public final class ActivityModule_ProvideActivityContext$Upstream_2_2_6_97_productionReleaseFactory implements Factory<Context> {
  private final ActivityModule module;

  public ActivityModule_ProvideActivityContext$Upstream_2_2_6_97_productionReleaseFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    // Calls the module on every call; this factory stores no result.
    return provideActivityContext$Upstream_2_2_6_97_productionRelease(module);
  }

  public static ActivityModule_ProvideActivityContext$Upstream_2_2_6_97_productionReleaseFactory create(
      ActivityModule module) {
    return new ActivityModule_ProvideActivityContext$Upstream_2_2_6_97_productionReleaseFactory(module);
  }

  public static Context provideActivityContext$Upstream_2_2_6_97_productionRelease(ActivityModule module) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so a null
    // Context never reaches a caller.
    return Preconditions.checkNotNullFromProvides(module.provideActivityContext$Upstream_2_2_6_97_productionRelease());
  }
}
