/*
 * Top-level loading-type ints, exposed to Java as static members of SectionFeedLoaderObserverKt.
 */
@file:JvmName("SectionFeedLoaderObserverKt")

package com.calnenor.app.usecase.feed

const val PLACEHOLDER = 0
const val REFRESH = 1
const val LOAD_MORE = 2
