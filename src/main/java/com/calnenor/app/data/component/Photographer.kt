/*
 * Holds a photographer name that is null when none is given.
 */
package com.calnenor.app.data.component

data class Photographer(val name: String? = null)
