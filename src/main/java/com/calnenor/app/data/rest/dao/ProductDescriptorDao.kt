/*
 * Describes a product for Gson mapping, with nested image and editions objects.
 */
package com.calnenor.app.data.rest.dao

import com.google.gson.annotations.SerializedName

/**
 * The expires and purchased dates stay raw strings and are not parsed here. The titleCode key is
 * camel case, unlike snake_case keys such as currency_code.
 */
data class ProductDescriptorDao(
    @SerializedName("name") val name: String?,
    @SerializedName("expires") val expires: String?,
    @SerializedName("purchased") val purchased: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("code") val code: String?,
    @SerializedName("titleCode") val titleCode: String?,
    @SerializedName("image") val image: ImageDao?,
    @SerializedName("editions") val editions: EditionsDao?
)
