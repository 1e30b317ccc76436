/*
 * Collects SSO usernames from every company in the response, and SSO domains only from companies
 * whose ssoEnabled is exactly true. Null entries are filtered out, and a null response or company
 * list gives an empty SsoConfig.
 */
package com.calnenor.app.data.converter

import com.calnenor.app.data.rest.dao.SsoConfigRespDao
import com.calnenor.app.domain.auth.SsoConfig

fun SsoConfigRespDao?.fromDao(): SsoConfig {
    val sso = this
    val ssoConfig = SsoConfig()
    sso?.let { ss ->
        ss.companies?.let { config ->
            if (config.isNotEmpty()) {
                config.forEach {
                    it.ssoUsernames?.let { usernames ->
                        if (usernames.isNotEmpty()) ssoConfig.ssoUsernames.addAll(usernames.filterNotNull())
                    }
                    // Domains are only collected for companies with SSO enabled
                    if (it.ssoEnabled == true) {
                        it.ssoDomains?.let { domains ->
                            if (domains.isNotEmpty()) ssoConfig.ssoDomains.addAll(domains.filterNotNull())
                        }
                    }
                }
            }
        }
    }
    return ssoConfig
}
