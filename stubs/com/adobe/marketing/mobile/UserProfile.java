// Stand-in for the Adobe mobile SDK: the UserProfile extension, known here only by its EXTENSION class.
package com.adobe.marketing.mobile;

public final class UserProfile extends Extension {

    public static final Class<? extends Extension> EXTENSION = UserProfile.class;

    private UserProfile() {
    }
}
