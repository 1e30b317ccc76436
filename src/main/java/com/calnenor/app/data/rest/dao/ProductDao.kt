/*
 * Holds a priced product parsed by Gson: the amount as BigDecimal, its currency code and a nested
 * descriptor.
 */
package com.calnenor.app.data.rest.dao

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class ProductDao(
    @SerializedName("price") val price: BigDecimal?,
    @SerializedName("currency_code") val currencyCode: String?,
    @SerializedName("product") val product: ProductDescriptorDao?
)
