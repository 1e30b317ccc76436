/*
 * Runtime-retained javax.inject scope annotation; AppUpdateManager and GlobalStartUpManager carry
 * it.
 */
package com.calnenor.app.di.util

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ActivityScope
