// Stand-in for the Adobe mobile SDK: the base type of the extensions handed to
// MobileCore.registerExtensions.
package com.adobe.marketing.mobile;

public abstract class Extension {

    protected Extension() {
    }
}
