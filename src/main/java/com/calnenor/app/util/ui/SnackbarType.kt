/*
 * Lists the snackbar styling kinds: none, informational, or error.
 */
package com.calnenor.app.util.ui

enum class SnackbarType {
    NONE, INFO, ERROR
}
