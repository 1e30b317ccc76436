// Stand-in for the Adobe mobile SDK: the privacy status kept by MobileCore (UNKNOWN until set).
package com.adobe.marketing.mobile;

public enum MobilePrivacyStatus {
    UNKNOWN,
    OPT_IN
}
