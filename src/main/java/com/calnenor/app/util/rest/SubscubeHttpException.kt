package com.calnenor.app.util.rest

/**
 * A sign-in (Subscube) error carrying the server's own message, which ErrorHandler shows as is.
 * As a GlobalHttpException it is an IOException, so ErrorHandler counts it as a network error.
 */
class SubscubeHttpException(
    override var status: Int,
    val errorMessage: String
) : GlobalHttpException(status, errorMessage)
