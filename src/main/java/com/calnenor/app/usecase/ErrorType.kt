/*
 * Kinds of error, with NONE meaning no error.
 */
package com.calnenor.app.usecase

enum class ErrorType {
    NONE, NETWORK, GENERAL, FAVORITE
}
