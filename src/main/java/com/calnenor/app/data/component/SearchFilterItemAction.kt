/*
 * Names three actions on a filter item: default, add and remove.
 */
package com.calnenor.app.data.component

enum class SearchFilterItemAction {
    DEFAULT,
    ADD,
    REMOVE
}
