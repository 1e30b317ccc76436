/*
 * Sets FeedFragment's injected CategoryPreferences field. injectMembers asks the stored provider
 * for a value at call time and hands it to the static injectCategoryPreferences, which assigns the
 * field directly. The fragment must exist before injection, and a provider that returns null
 * leaves the field null.
 */
package com.calnenor.app.ui.feed;

import com.calnenor.app.data.preference.CategoryPreferences;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class FeedFragment_MembersInjector implements MembersInjector<FeedFragment> {
  private final Provider<CategoryPreferences> categoryPreferencesProvider;

  public FeedFragment_MembersInjector(Provider<CategoryPreferences> categoryPreferencesProvider) {
    this.categoryPreferencesProvider = categoryPreferencesProvider;
  }

  public static MembersInjector<FeedFragment> create(
      Provider<CategoryPreferences> categoryPreferencesProvider) {
    return new FeedFragment_MembersInjector(categoryPreferencesProvider);
  }

  @Override
  public void injectMembers(FeedFragment instance) {
    // The provider is read on every injection, so injecting twice can assign a different instance
    // if the binding is unscoped.
    injectCategoryPreferences(instance, categoryPreferencesProvider.get());
  }

  @InjectedFieldSignature("com.calnenor.app.ui.feed.FeedFragment.categoryPreferences")
  public static void injectCategoryPreferences(FeedFragment instance,
      CategoryPreferences categoryPreferences) {
    instance.categoryPreferences = categoryPreferences;
  }
}
