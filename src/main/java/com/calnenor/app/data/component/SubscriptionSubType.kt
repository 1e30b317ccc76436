/*
 * Runtime-retained annotation whose companion holds the subType strings category, tag and topic as
 * constants.
 */
package com.calnenor.app.data.component

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.RUNTIME)
annotation class SubscriptionSubType {
  companion object {
    const val CATEGORY = "category"
    const val TAG = "tag"
    const val TOPIC = "topic"
  }
}
