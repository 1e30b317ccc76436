package com.calnenor.app.util

import android.content.res.Resources
import com.calnenor.app.R
import com.calnenor.app.data.preference.DebugPreferences
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Environment-dependent getters read newsFeedBase on every call, so a changed debug setting
 * applies on the next call without recreating this singleton. Only the exact strings "Stage" and
 * "Test" select those sets; any other value, including a different case, falls back to production.
 */
@Singleton
class Config
@Inject
constructor(
        private val resources: Resources,
        private val debugPreferences: DebugPreferences
) {
    // Always the production value, whatever environment is selected.
    fun getAdobeId(): String {
        return resources.getString(R.string.adobe_id_production)
    }

    fun getApiCacheMaxAge(): Int {
        return resources.getInteger(R.integer.api_cache_max_age)
    }

    fun getApiKey(): String {
        val environment = debugPreferences.loadDebug().newsFeedBase
        return when (environment) {
            "Stage" -> resources.getString(R.string.api_key_stage)
            "Test" -> resources.getString(R.string.api_key_test)
            else -> resources.getString(R.string.api_key_production)
        }
    }

    fun getAppCenterId(): String {
        return resources.getString(R.string.app_center_id)
    }

    fun getBaseUrl(): String {
        val environment = debugPreferences.loadDebug().newsFeedBase
        return when (environment) {
            "Stage" -> resources.getString(R.string.base_url_stage)
            "Test" -> resources.getString(R.string.base_url_test)
            else -> resources.getString(R.string.base_url_production)
        }
    }

    // Not per environment, although getHubspotAccessToken below is.
    fun getBaseUrlHubSpot(): String {
        return resources.getString(R.string.base_url_hub_spot)
    }

    fun getFrontUrl(): String {
        val environment = debugPreferences.loadDebug().newsFeedBase
        return when (environment) {
            "Stage" -> resources.getString(R.string.front_url_web_stage)
            "Test" -> resources.getString(R.string.front_url_web_test)
            else -> resources.getString(R.string.front_url_web_production)
        }
    }

    // The resource is an Int widened to Long, so the configured size cannot exceed Int.MAX_VALUE
    // bytes (about 2 GiB).
    fun getHttpFileCacheSize(): Long {
        return resources.getInteger(R.integer.http_file_cache_size).toLong()
    }

    fun getHubspotAccessToken(): String {
        val environment = debugPreferences.loadDebug().newsFeedBase
        return when (environment) {
            "Stage" -> resources.getString(R.string.hubspot_access_token_stage)
            "Test" -> resources.getString(R.string.hubspot_access_token_test)
            else -> resources.getString(R.string.hubspot_access_token_production)
        }
    }

    fun getImageCacheMaxAge(): Int {
        return resources.getInteger(R.integer.image_cache_max_age)
    }

    fun getImageFileCacheSize(): Long {
        return resources.getInteger(R.integer.image_file_cache_size).toLong()
    }

    fun getResetPasswordUrl(): String {
        val environment = debugPreferences.loadDebug().newsFeedBase
        return when (environment) {
            "Stage" -> resources.getString(R.string.reset_password_url_stage)
            "Test" -> resources.getString(R.string.reset_password_url_test)
            else -> resources.getString(R.string.reset_password_url_production)
        }
    }

    // The email is a format argument, so each of the three string resources needs a matching
    // placeholder such as %1$s.
    fun getSsoRedirectUrl(email: String): String {
        val environment = debugPreferences.loadDebug().newsFeedBase
        return when (environment) {
            "Stage" -> resources.getString(R.string.sso_redirect_url_stage, email)
            "Test" -> resources.getString(R.string.sso_redirect_url_test, email)
            else -> resources.getString(R.string.sso_redirect_url_production, email)
        }
    }

    fun getSubscubeUrl(): String {
        val environment = debugPreferences.loadDebug().newsFeedBase
        return when (environment) {
            "Stage" -> resources.getString(R.string.base_url_stage_subscube)
            "Test" -> resources.getString(R.string.base_url_test_subscube)
            else -> resources.getString(R.string.base_url_production_subscube)
        }
    }

    fun getWebBaseUrl(): String {
        val environment = debugPreferences.loadDebug().newsFeedBase
        return when (environment) {
            "Stage" -> resources.getString(R.string.web_base_url_stage)
            "Test" -> resources.getString(R.string.web_base_url_test)
            else -> resources.getString(R.string.web_base_url_production)
        }
    }

    fun getWebUrlHostPrefix(): String {
        val environment = debugPreferences.loadDebug().newsFeedBase
        return when (environment) {
            "Stage" -> resources.getString(R.string.web_stage_prefix)
            "Test" -> resources.getString(R.string.web_test_prefix)
            else -> resources.getString(R.string.web_production_prefix)
        }
    }
}
