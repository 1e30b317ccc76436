/*
 * A component that carries one required text string, extending BaseComponent.
 */
package com.calnenor.app.data.component

data class NotificationSettings(val text: String) : BaseComponent()
