// Stand-in for the Adobe mobile SDK: the Lifecycle extension, known here only by its EXTENSION class.
package com.adobe.marketing.mobile;

public final class Lifecycle extends Extension {

    public static final Class<? extends Extension> EXTENSION = Lifecycle.class;

    private Lifecycle() {
    }
}
