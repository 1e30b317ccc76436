/*
 * HTTP failure with a status code and raw error body; being an IOException, ErrorHandler counts it
 * as a network error.
 */
package com.calnenor.app.util.rest

import java.io.IOException

open class GlobalHttpException(
    open var status: Int,
    val errorData: String?
) : IOException()
