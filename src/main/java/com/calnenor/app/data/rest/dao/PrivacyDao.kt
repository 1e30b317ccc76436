/*
 * Holds a privacy record that Gson maps to and from JSON, binding each field to its JSON key
 * through @SerializedName.
 */
package com.calnenor.app.data.rest.dao

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a key missing from the JSON leaves that field null and callers must
 * check before use.
 */
data class PrivacyDao(
        @SerializedName("action") val action: Boolean?,
        @SerializedName("adobe_campaign_id") val mAdobeCampaignId: String?,
        @SerializedName("id") val id: String?,
        @SerializedName("issuer") val issuer: String?,
        @SerializedName("scope") val scope: String?,
        @SerializedName("source") val source: String?,
        @SerializedName("subject") val subject: String?,
        @SerializedName("target") val target: String?,
        @SerializedName("token") val token: String?
)
