/*
 * Error name found in a 2xx body; the name also fills errorData.
 */
package com.calnenor.app.util.rest

class JsonErrorException(
    override var status: Int,
    val errorName: String
) : GlobalHttpException(status, errorName)
