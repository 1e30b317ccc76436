/*
 * Supplies configuration values read from Android resources, switching the environment-specific
 * ones on the newsFeedBase value returned by DebugPreferences.loadDebug(). Every switched getter
 * reloads the debug preferences on each access and caches nothing, so a changed environment takes
 * effect on the next read. "Stage" and "Test" select their own resources, and every other value
 * falls through to production. Matching is exact and case-sensitive, so "stage" yields production.
 * Getters without a switch read one fixed resource in every environment.
 */
package com.calnenor.app.util

import android.content.res.Resources
import com.calnenor.app.R
import com.calnenor.app.data.preference.DebugPreferences
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class Config
@Inject
constructor(
        private val resources: Resources,
        private val debugPreferences: DebugPreferences
) {
    // Reads the production resource in every environment, unlike the switched getters below.
    val adobeId: String get() {
        return resources.getString(R.string.adobe_id_production)
    }

    // Read from an integer resource, with no environment switch.
    val apiCacheMaxAge: Int get() {
        return resources.getInteger(R.integer.api_cache_max_age)
    }

    // Each switched getter calls loadDebug() on its own. If the preference changes between reading
    // apiKey and baseUrl, the two values can come from different environments.
    val apiKey: String get() {
        val environment = debugPreferences.loadDebug().newsFeedBase
        return when (environment) {
            "Stage" -> resources.getString(R.string.api_key_stage)
            "Test" -> resources.getString(R.string.api_key_test)
            else -> resources.getString(R.string.api_key_production)
        }
    }

    val appCenterId: String get() {
        return resources.getString(R.string.app_center_id)
    }

    val baseUrl: String get() {
        val environment = debugPreferences.loadDebug().newsFeedBase
        return when (environment) {
            "Stage" -> resources.getString(R.string.base_url_stage)
            "Test" -> resources.getString(R.string.base_url_test)
            else -> resources.getString(R.string.base_url_production)
        }
    }

    val baseUrlHubSpot: String get() {
        return resources.getString(R.string.base_url_hub_spot)
    }

    val frontUrl: String get() {
        val environment = debugPreferences.loadDebug().newsFeedBase
        return when (environment) {
            "Stage" -> resources.getString(R.string.front_url_web_stage)
            "Test" -> resources.getString(R.string.front_url_web_test)
            else -> resources.getString(R.string.front_url_web_production)
        }
    }

    // The resource is an Int and is widened here, so the configured size cannot exceed
    // Int.MAX_VALUE.
    val httpFileCacheSize: Long get() {
        return resources.getInteger(R.integer.http_file_cache_size).toLong()
    }

    val hubspotAccessToken: String get() {
        val environment = debugPreferences.loadDebug().newsFeedBase
        return when (environment) {
            "Stage" -> resources.getString(R.string.hubspot_access_token_stage)
            "Test" -> resources.getString(R.string.hubspot_access_token_test)
            else -> resources.getString(R.string.hubspot_access_token_production)
        }
    }

    val imageCacheMaxAge: Int get() {
        return resources.getInteger(R.integer.image_cache_max_age)
    }

    // Like httpFileCacheSize, this is an Int resource widened to Long.
    val imageFileCacheSize: Long get() {
        return resources.getInteger(R.integer.image_file_cache_size).toLong()
    }

    val resetPasswordUrl: String get() {
        val environment = debugPreferences.loadDebug().newsFeedBase
        return when (environment) {
            "Stage" -> resources.getString(R.string.reset_password_url_stage)
            "Test" -> resources.getString(R.string.reset_password_url_test)
            else -> resources.getString(R.string.reset_password_url_production)
        }
    }

    // The email fills the format placeholder of the chosen resource through getString(id, args),
    // so all three variants must declare a matching argument. The email is inserted exactly as
    // given, with no URL encoding.
    fun getSsoRedirectUrl(email: String): String {
        val environment = debugPreferences.loadDebug().newsFeedBase
        return when (environment) {
            "Stage" -> resources.getString(R.string.sso_redirect_url_stage, email)
            "Test" -> resources.getString(R.string.sso_redirect_url_test, email)
            else -> resources.getString(R.string.sso_redirect_url_production, email)
        }
    }

    // The resource names put the environment before the suffix here, unlike the other switched
    // getters.
    val subscubeUrl: String get() {
        val environment = debugPreferences.loadDebug().newsFeedBase
        return when (environment) {
            "Stage" -> resources.getString(R.string.base_url_stage_subscube)
            "Test" -> resources.getString(R.string.base_url_test_subscube)
            else -> resources.getString(R.string.base_url_production_subscube)
        }
    }

    val webBaseUrl: String get() {
        val environment = debugPreferences.loadDebug().newsFeedBase
        return when (environment) {
            "Stage" -> resources.getString(R.string.web_base_url_stage)
            "Test" -> resources.getString(R.string.web_base_url_test)
            else -> resources.getString(R.string.web_base_url_production)
        }
    }

    // Switches the same way as the URLs above, reading a separate prefix resource for each
    // environment.
    val webUrlHostPrefix: String get() {
        val environment = debugPreferences.loadDebug().newsFeedBase
        return when (environment) {
            "Stage" -> resources.getString(R.string.web_stage_prefix)
            "Test" -> resources.getString(R.string.web_test_prefix)
            else -> resources.getString(R.string.web_production_prefix)
        }
    }
}
