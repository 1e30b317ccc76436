/*
 * Normalizes Rx errors for the Global* observers, sorting retrofit HttpExceptions by logout
 * cookie, status range and error body.
 */
@file:JvmName("GlobalObserverKt")

package com.calnenor.app.util.rest

import com.calnenor.app.util.rest.NetworkConstants.Companion.CODE_VPW_LOGIN_ERROR
import retrofit2.HttpException

/**
 * Converts a throwable from a network call into the app's exception types.
 * Anything that is not an HTTP error with a response becomes an "Internal error".
 */
fun Throwable.getProcessedException(): Exception {
    printStackTrace()
    if (this is HttpException) {
        response()?.let { response ->
            val cookies = response.headers().values("Set-Cookie").joinToString("\n")
            val statusCode = response.code()
            // string() consumes the body, so it is read just once here.
            val errorBody: String? = response.errorBody()?.string()

            // The cookie is checked before the status, so even a 200 carrying VPW_LoggedIn=no
            // becomes code 5051.
            return if (cookies?.contains("VPW_LoggedIn=no") == true) {
                GlobalHttpException(
                    status = CODE_VPW_LOGIN_ERROR,
                    errorData = errorBody
                )
            } else {
                // A 2xx becomes a JsonErrorException only when its body names an error; otherwise
                // the original HttpException is returned.
                if (response.code() in 200..299) {
                    val error = getErrorDao(errorBody)?.error_name
                    if (!error.isNullOrEmpty()) {
                        JsonErrorException(statusCode, error)
                    } else {
                        this
                    }
                } else {
                    GlobalHttpException(
                        status = statusCode,
                        errorData = errorBody
                    )
                }
            }
        }
    }
    return Exception("Internal error")
}
