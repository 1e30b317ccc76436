/*
 * Runtime-retained javax.inject qualifier used to pick which Context binding is injected.
 */
package com.calnenor.app.di.util

import javax.inject.Qualifier

import kotlin.annotation.AnnotationRetention

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ActivityContext
