/*
 * Holds fixed values for matching Property keys. The case differs between the "yes" and "YES"
 * constants.
 */
package com.calnenor.app.data.rest.dao

annotation class PropertyValue {
    companion object {
        const val PROPERTY_VALUE_BUSINESS_AREAS = "UPS Subscriptions"
        const val PROPERTY_VALUE_PUBLICATION_OWNERSHIP = "yes"
        const val PROPERTY_VALUE_5_FREE_ARTICLES = "YES"
    }
}
