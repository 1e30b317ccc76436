/*
 * Pairs a non-null username and UserAgent, serialized as username and user_agent.
 */
package com.calnenor.app.data.rest.dao

import com.google.gson.annotations.SerializedName

data class DeleteSessionReqDao(
    @SerializedName("username")
    val username: String,
    @SerializedName("user_agent")
    val user_agent: UserAgent)
