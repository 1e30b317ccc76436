/*
 * Defines four task states, started, succeeded, failed and halted, with no data attached.
 */
package com.calnenor.app.util.rest

enum class TaskState {
    STARTED,
    SUCCESS,
    FAILURE,
    HALT
}
