/*
 * Runtime-retained annotation whose companion holds the subscription type strings author and
 * topic.
 */
package com.calnenor.app.data.component

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.RUNTIME)
annotation class SubscriptionType {
  companion object {
    const val AUTHOR = "author"
    const val TOPIC = "topic"
  }
}
