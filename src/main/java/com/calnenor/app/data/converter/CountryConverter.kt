/*
 * Maps country responses to Country objects, skipping null entries and any without a code or name;
 * a null list returns an empty list.
 */
package com.calnenor.app.data.converter

import com.calnenor.app.data.component.Country
import com.calnenor.app.data.rest.dao.CountryDao

fun fromDao(daos: List<CountryDao>?): ArrayList<Country> {

    val countryList = ArrayList<Country>()

    daos?.let {
        if (it.isNotEmpty()) {
            it.forEach { dao ->

                getCountry(dao)?.let { country ->
                    countryList.add(country)
                }
            }
        }
    }

    return countryList
}


private fun getCountry(dao: CountryDao?): Country? {
    dao ?: return null

    val code = if (!dao.code.isNullOrEmpty()) dao.code else null
    val name = if (!dao.name.isNullOrEmpty()) dao.name else null

    // Both code and name must be non-empty to build a Country.
    return if (code.isNullOrEmpty() || name.isNullOrEmpty()) null else Country(code, name)
}
