/*
 * Shared compile-time constants for the network layer: timeouts, status codes, query and cookie
 * keys, links, user agents and server error names.
 */
package com.calnenor.app.util.rest

/**
 * Constants used by the network layer.
 */
class NetworkConstants {
    companion object {
        /**
         * Plain numbers; the time unit is fixed where they are used.
         */
        const val API_REQUEST_TIMEOUT: Long = 20
        const val IMAGE_LOAD_REQUEST_TIMEOUT: Long = 120
        /**
         * Standard HTTP statuses that ErrorHandler compares with GlobalHttpException.status.
         */
        const val CODE_AUTH_ERROR = 401
        const val CODE_FORBIDDEN_ERROR = 403
        const val CODE_HTTP_NOT_FOUND_ERROR = 404
        /**
         * Not an HTTP status; getProcessedException assigns it when a Set-Cookie header contains
         * VPW_LoggedIn=no, whatever the real status was.
         */
        const val CODE_VPW_LOGIN_ERROR = 5051
        const val CODE_SUBSCUBE_ERROR = 4029
        const val AUTH_REFRESHED = "authRefreshed"
        const val DOMAIN = "exampledailyweb"
        const val DOMAIN_EVENTS = "exampledailyevents"
        const val DOMAIN_ADVERTISE = "exampledailyadvertise"
        const val PUBLICATION = "exampledaily"
        const val VIEW_APP = "app"
        const val TYPE_MOBILE = "mobile"
        const val QUERY_REPRESENTATION = "representation"
        const val QUERY_VIEW = "view"
        const val QUERY_PAGE = "page"
        const val NO_HEADER_PARAM = "ZW1iZWQ"
        const val QUERY = "query"
        const val VPW_ID: String = "VPW_ID"
        const val ONE_ID: String = "oneid"
        const val ONEID_INFO: String = "oneid_info"
        const val UTM_MEDIUM_KEY: String = "utm_medium"
        const val UTM_MEDIUM_VAL: String = "push"
        const val REPRESENTATION_CAROUSEL: String = "carousel"
        const val EUPUBCONSENT: String = "eupubconsent-v2"
        const val JSESSIONID = "JSESSIONID"
        const val BLAIZE_SESSION = "blaize_session"
        const val KEY_AIRSHIP_DEEP_LINK = "^d"
        const val DYNAMIC_LINK_URI_PREFIX = "https://links.exampledaily.example"
        const val IOS_APP_BUNDLE_ID = "com.exampledaily.app"
        const val LOGOUT_TYPE = "JUST_HERE"
        /**
         * Separate user-agent strings for web views and API calls, both carrying the same version
         * text.
         */
        const val WEB_VIEW_USER_AGENT = "ExampleDailyApp/2.2.6 Android"
        const val API_USER_AGENT = "ExampleDailyApp_Android_2.2.6"
        const val IS_DEEP_LINK = true
        const val TERMS_AND_CONDITION_URL =
            "https://privacy.examplemedia.example/subscription-and-user-terms"
        const val PRIVACY_POLICY_URL = "https://privacy.examplemedia.example/privacy-policy"
        const val CONTACT_US_URL = "https://www.exampledaily.example/contactus"
        const val CONCURRENT_SESSION_URL = "https://www.examplemedia.example/en/knowledge/number-of-logins"

        // Domain text
        const val CONTACT_US_TITLE = "Contact us"

        /**
         * Matched exactly, case included, by ErrorHandler.getErrorFromName against
         * ErrorDao.error_name or JsonErrorException.errorName; any other name gets no specific
         * message.
         */
        const val ERROR_NAME_DUPLICATE_USER = "DUPLICATE_USERNAME"
        const val ERROR_NAME_WEAK_PASSWORD = "WEAK_PASSWORD"
        const val ERROR_NAME_BAD_CREDENTIAL = "BAD_CREDENTIALS"

        /**
         * Labels for test, stage and production setups.
         */
        const val BASE_TEST = "Test"
        const val BASE_STAGE = "Stage"
        const val BASE_PRODUCTION = "Production"
    }
}
