/*
 * Image metadata with nullable fields, where files defaults to a fresh empty list for each
 * instance.
 */
package com.calnenor.app.data.component

data class Image(
        val alignment: String? = null,
        val caption: String? = null,
        val files: ArrayList<File> = arrayListOf(),
        val photographer: Photographer? = null,
        val representation: Representation? = null) {
}
