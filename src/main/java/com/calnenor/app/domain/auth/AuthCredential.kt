/*
 * Holds one user's session cookies and profile fields as mutable properties, which the auth code
 * fills from Set-Cookie headers and profile responses and then persists as a whole. The login flag
 * is derived from the session cookie and is not stored separately.
 */
package com.calnenor.app.domain.auth

import java.util.ArrayList

/**
 * lastTimeMoreInformationShown has no default, so every construction must pass it
 * explicitly.
 */
data class AuthCredential(
    var cookieList: ArrayList<String> = ArrayList(),
    var cookieBlaizeSession: String = "",
    var cookieOneId: String = "",
    var cookieOneIdInfo: String = "",
    var cookieAuthRefreshed: String = "",
    var cookieJSessionID:String = "",
    var cookieVpwId: String = "",
    var id: String = "",
    var zephrId: String = "",
    var oneId: String = "",
    var username: String = "",
    var firstName: String = "",
    var lastName: String = "",
    var email: String = "",
    var industry: String = "",
    var country: String = "",
    var position: String = "",
    var visitorType: String = "",
    var isTrackingEnabled: Boolean = true,
    var lastTimeMoreInformationShown: Long,
    var cookieExpireTime: Long = 0,
    var ncpCustomerId: String = ""
) {
    /**
     * True only when cookieBlaizeSession holds text. A credential built with just an email stays
     * logged out until parseAndSaveCookies finds a blaize_session cookie and fills it in.
     */
    val isLoggedIn get() = cookieBlaizeSession.isNotEmpty()
}
