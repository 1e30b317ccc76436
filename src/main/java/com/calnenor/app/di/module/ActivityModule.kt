/*
 * Supplies the owning Activity as a Context qualified @ActivityContext, kept apart from the
 * application-wide Context.
 */
package com.calnenor.app.di.module

import android.app.Activity
import android.content.Context

import com.calnenor.app.di.util.ActivityContext

import dagger.Module
import dagger.Provides

@Module
class ActivityModule(
        private val activity: Activity
) {

    @Provides
    @ActivityContext
    internal fun provideActivityContext(): Context = activity
}
