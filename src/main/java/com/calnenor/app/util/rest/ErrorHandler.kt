/*
 * Turns exceptions from network calls into user-facing strings and sorts HTTP failures by status.
 * localizedErrorMessage first checks isNetworkError, which any IOException except malformed JSON
 * passes, GlobalHttpException and JsonErrorException included. It then prefers, in order, a
 * no-connection message, a mapped server error name, a SubscubeHttpException's own message and a
 * status-based fallback.
 */
package com.calnenor.app.util.rest

import android.content.Context
import android.util.MalformedJsonException
import com.google.gson.JsonParseException
import com.calnenor.app.R
import com.calnenor.app.di.util.ApplicationContext
import com.calnenor.app.util.isOnline
import com.calnenor.app.util.rest.NetworkConstants.Companion.CODE_AUTH_ERROR
import com.calnenor.app.util.rest.NetworkConstants.Companion.CODE_FORBIDDEN_ERROR
import com.calnenor.app.util.rest.NetworkConstants.Companion.CODE_HTTP_NOT_FOUND_ERROR
import com.calnenor.app.util.rest.NetworkConstants.Companion.CODE_VPW_LOGIN_ERROR
import com.calnenor.app.util.rest.NetworkConstants.Companion.ERROR_NAME_BAD_CREDENTIAL
import com.calnenor.app.util.rest.NetworkConstants.Companion.ERROR_NAME_DUPLICATE_USER
import com.calnenor.app.util.rest.NetworkConstants.Companion.ERROR_NAME_WEAK_PASSWORD
import java.io.IOException
import java.net.UnknownHostException
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ErrorHandler @Inject constructor(@ApplicationContext private val context: Context) {

    /**
     * Maps a server error name to a localized string, or null for a null or unknown name; callers
     * read null as "no mapping" and fall back on the status.
     */
    private fun getErrorFromName(errorName: String?): String? {
        return when (errorName) {
            ERROR_NAME_DUPLICATE_USER -> {
                context.getString(R.string.error_message_user_already_exists)
            }
            ERROR_NAME_WEAK_PASSWORD -> {
                context.getString(R.string.error_message_invalid_password)
            }
            ERROR_NAME_BAD_CREDENTIAL -> {
                context.getString(R.string.error_message_wrong_credential)
            }
            else -> {
                null
            }
        }
    }

    private fun isNetworkError(exception: Exception): Boolean {
        // UnknownHostException is itself an IOException, and malformed JSON is excluded so that it
        // gets the general message.
        return exception is UnknownHostException ||
                exception.let {
                    it is IOException &&
                        it !is JsonParseException && it !is MalformedJsonException
                }
    }

    /**
     * Each of these checks the type first, so an exception that is not a GlobalHttpException is
     * simply false.
     */
    fun isAuthError(exception: Exception): Boolean {
        return exception is GlobalHttpException &&
                exception.status == CODE_AUTH_ERROR
    }

    fun isInsufficientAccessError(exception: Exception): Boolean {
        return exception is GlobalHttpException &&
                exception.status == CODE_FORBIDDEN_ERROR
    }

    fun isVpwLoginError(exception: Exception): Boolean {
        return exception is GlobalHttpException &&
                exception.status == CODE_VPW_LOGIN_ERROR
    }

    fun localizedErrorMessage(exception: Exception): String {
        return if (isNetworkError(exception)) {
            when {
                // Being offline wins over every other cause, even a server error that can be
                // mapped.
                !isOnline() -> {
                    context.getString(R.string.error_message_no_internet_connection)
                }
                // Must come before the GlobalHttpException branch because JsonErrorException is
                // its subclass; an unmapped name falls through to that branch.
                exception is JsonErrorException &&
                    !getErrorFromName(exception.errorName).isNullOrEmpty() -> {
                    getErrorFromName(exception.errorName)!!
                }
                exception is SubscubeHttpException -> {
                    // Returns at once with the exception's own message, leaving the outer
                    // if-expression.
                    return exception.errorMessage
                }
                exception is GlobalHttpException -> {
                    // Here errorData is the raw error body; a known name parsed from it wins over
                    // the status.
                    val errorDao = getErrorDao(exception.errorData)
                    if (errorDao != null &&
                        !getErrorFromName(errorDao.error_name).isNullOrEmpty()
                    ) {
                        getErrorFromName(errorDao.error_name)!!
                    } else {
                        // Example: a 401 with no known error name gives the not-logged-in text,
                        // and a 500 gives the generic network title.
                        when (exception.status) {
                            CODE_AUTH_ERROR -> {
                                context.getString(R.string.error_message_not_logged_in)
                            }
                            CODE_HTTP_NOT_FOUND_ERROR -> {
                                context.getString(R.string.error_message_http_not_found)
                            }
                            else -> {
                                context.getString(R.string.feed_network_error_title)
                            }
                        }
                    }
                }
                else -> {
                    context.getString(R.string.feed_network_error_title)
                }
            }
        } else {
            // Reached by non-IO failures, such as the plain Exception that getProcessedException
            // returns for non-HTTP errors.
            context.getString(R.string.error_message_general)
        }
    }
}
