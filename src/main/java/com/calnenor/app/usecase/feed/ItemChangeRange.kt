/*
 * Pairs a position with a count; as a data class it compares by value.
 */
package com.calnenor.app.usecase.feed

data class ItemChangeRange(val position: Int, val count: Int)
