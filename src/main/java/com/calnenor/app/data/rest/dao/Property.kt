/*
 * Groups string keys that name user properties, the kind a PropertyReqDao carries in its property
 * field. PropertyValue holds fixed values for some of these keys.
 */
package com.calnenor.app.data.rest.dao

annotation class Property {
    /**
     * The constants sit in the companion, so code reads them as Property.PROPERTY_EMAIL without an
     * instance; the annotation itself declares no parameters.
     */
    companion object {
        const val PROPERTY_EMAIL = "email"
        const val PROPERTY_FIRST_NAME = "firstname"
        const val PROPERTY_LAST_NAME = "lastname"
        const val PROPERTY_COUNTRY = "country"
        const val PROPERTY_JOB_TITLE = "jobtitle"
        const val PROPERTY_INDUSTRY = "industry"
        // Business area
        const val PROPERTY_BUSINESS_AREAS = "upstream_business_areas"
        // Publication ownership
        const val PROPERTY_PUBLICATION_OWNERSHIP = "upstream_publication_ownership"
        /**
         * The key is matched exactly as written, double underscore included, and it lacks the
         * upstream_ prefix.
         */
        const val PROPERTY_5_FREE_ARTICLES = "ups__5_free_articles"
        // Login date
        const val PROPERTY_LOGIN_DATE = "upstream_app_login_date"
        const val PROPERTY_LOGIN = "upstream_app_login"
        // App event
        const val PROPERTY_APP_EVENT = "upstream_events_information_from_the_app"
    }
}
