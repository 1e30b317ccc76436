// Stand-in for the Adobe mobile SDK: the authentication state of the customer identifiers synced
// through Identity.syncIdentifiers.
package com.adobe.marketing.mobile;

public final class VisitorID {

    public enum AuthenticationState {
        AUTHENTICATED,
        LOGGED_OUT
    }
}
