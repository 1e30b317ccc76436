/*
 * SSO usernames and domains held as mutable lists, both empty by default.
 */
package com.calnenor.app.domain.auth

data class SsoConfig(
    val ssoUsernames: ArrayList<String> = ArrayList(),
    val ssoDomains: ArrayList<String> = ArrayList()
)
