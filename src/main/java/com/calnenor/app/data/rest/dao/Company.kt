/*
 * Maps a company's logo URL, name, SSO settings and account id from snake_case JSON keys.
 */
package com.calnenor.app.data.rest.dao

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, and both lists may also hold null entries.
 */
data class Company (
    @SerializedName("company_logo_url")
    val companyLogoUrl: String?,
    @SerializedName("company_name")
    val companyName: String?,
    @SerializedName("sso_domains")
    val ssoDomains: List<String?>?,
    @SerializedName("sso_enabled")
    val ssoEnabled: Boolean?,
    @SerializedName("sso_usernames")
    val ssoUsernames: List<String?>?,
    @SerializedName("zephr_account_id")
    val zephrAccountId: String?)
