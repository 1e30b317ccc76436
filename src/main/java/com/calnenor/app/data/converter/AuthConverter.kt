/*
 * Builds AuthCredential values from auth, register and user-info responses. The auth overload sets
 * the session cookie and last-shown time, the register overload unwraps its nested auth response,
 * and the UserInfoDao extension then fills profile fields on an existing credential.
 */
package com.calnenor.app.data.converter

import com.calnenor.app.data.rest.dao.AddressRespDao
import com.calnenor.app.data.rest.dao.AuthRespDao
import com.calnenor.app.data.rest.dao.RegisterRespDao
import com.calnenor.app.data.rest.dao.UserInfoDao
import com.calnenor.app.domain.auth.AuthCredential

fun fromDao(dao: RegisterRespDao?, lastTime: Long): AuthCredential =
    fromDao(dao?.authRespDao, lastTime)

/**
 * Returns the first non-empty address country, or an empty string for a null list, an empty list
 * or no match.
 */
fun getCountry(addresses: List<AddressRespDao>?): String {

    addresses?.let {
        if (it.isNotEmpty()) {
            it.forEach { addr ->
                if (!addr.country.isNullOrEmpty()) {
                    return addr.country
                }
            }

        }
    }

    return ""
}

/**
 * Example: first "Ann" with an empty last name gives "Ann"; if both names are empty it falls back
 * to email, then to an empty string.
 */
private fun getUserName(dao: UserInfoDao): String {

    if (!dao.first_name.isNullOrEmpty() && !dao.last_name.isNullOrEmpty())
        return "${dao.first_name} ${dao.last_name}"

    return if (!dao.first_name.isNullOrEmpty() && dao.last_name.isNullOrEmpty())
        dao.first_name
    else if (dao.first_name.isNullOrEmpty() && !dao.last_name.isNullOrEmpty())
        dao.last_name
    else
        dao.email ?: ""

}

/**
 * Each product appends "[title:code]", so two products give "[A:1][B:2]"; a missing title code is
 * replaced by a fixed default title.
 */
private fun getVisitorType(dao: UserInfoDao): String {

    val visitorType = StringBuilder()

    dao.products?.let {
        if (it.isNotEmpty()) {
            it.forEach { purDao ->

                val product = purDao.product
                val title = if(product?.titleCode.isNullOrEmpty()) {
                    "TradeWinds News"
                } else
                    product?.titleCode

                visitorType.append("[$title:${product?.code}]")
            }
        }
    }

    return visitorType.toString()
}


fun fromDao(dao: AuthRespDao?, lastTime: Long): AuthCredential {
    // A missing response or cookie map gives an empty cookie value.
    return AuthCredential(
        cookieVpwId = dao?.cookies?.get("VPW_ID") ?: "",
        lastTimeMoreInformationShown = lastTime
    )
}

/**
 * Mutates and returns the same receiver; a null dao leaves it unchanged.
 */
fun AuthCredential.fromDao(dao: UserInfoDao?): AuthCredential {
    val authCredential = this

    dao?.let {
        authCredential.id = it.id ?: ""
        authCredential.username = getUserName(it)
        authCredential.firstName = it.first_name ?: ""
        authCredential.lastName = it.last_name ?: ""
        authCredential.email = it.email ?: ""
        authCredential.industry = it.industry ?: ""
        authCredential.country = getCountry(it.addresses)
        authCredential.position = it.position ?: ""
        authCredential.visitorType = getVisitorType(it)
    }

    return authCredential
}
