// Stand-in for the Adobe mobile SDK: the Signal extension, known here only by its EXTENSION class.
package com.adobe.marketing.mobile;

public final class Signal extends Extension {

    public static final Class<? extends Extension> EXTENSION = Signal.class;

    private Signal() {
    }
}
