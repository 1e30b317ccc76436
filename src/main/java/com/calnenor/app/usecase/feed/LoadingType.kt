/*
 * Source-only IntDef that limits annotated ints to the PLACEHOLDER, REFRESH and LOAD_MORE
 * constants.
 */
package com.calnenor.app.usecase.feed

import androidx.annotation.IntDef

@Retention(AnnotationRetention.SOURCE)
@IntDef(PLACEHOLDER, REFRESH, LOAD_MORE)
annotation class LoadingType
