// Stand-in for the Adobe mobile SDK: one customer identifier synced through
// Identity.syncIdentifiers, with its authentication state.
package com.adobe.marketing.mobile;

public final class VisitorID {

    public enum AuthenticationState {
        AUTHENTICATED,
        LOGGED_OUT
    }

    private final String idType;
    private final String id;
    private final AuthenticationState authenticationState;

    public VisitorID(String idType, String id, AuthenticationState authenticationState) {
        this.idType = idType;
        this.id = id;
        this.authenticationState = authenticationState;
    }

    public String getIdType() {
        return idType;
    }

    public String getId() {
        return id;
    }

    public AuthenticationState getAuthenticationState() {
        return authenticationState;
    }
}
