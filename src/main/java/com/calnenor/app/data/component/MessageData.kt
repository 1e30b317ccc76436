/*
 * A BaseComponent that wraps a single non-null message string.
 */
package com.calnenor.app.data.component

data class MessageData(val message: String): BaseComponent()
