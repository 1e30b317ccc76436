/*
 * Holds a section header's title, description, subscription flag and email, with a required alert
 * info.
 */
package com.calnenor.app.data.component

data class SectionHeader(
    val title: String? = null,
    val description: String? = null,
    val subscriptionEnabled: Boolean = false,
    val email: String? = null,
    val alertInfo: AlertInfo
) : BaseComponent()
