/*
 * Runtime-retained javax.inject qualifier that separates one injected Context binding from
 * another.
 */
package com.calnenor.app.di.util

import javax.inject.Qualifier

import kotlin.annotation.AnnotationRetention

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ApplicationContext
