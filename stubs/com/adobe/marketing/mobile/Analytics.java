// Stand-in for the Adobe mobile SDK: the Analytics extension, known here only by its EXTENSION class.
package com.adobe.marketing.mobile;

public final class Analytics extends Extension {

    public static final Class<? extends Extension> EXTENSION = Analytics.class;

    private Analytics() {
    }
}
