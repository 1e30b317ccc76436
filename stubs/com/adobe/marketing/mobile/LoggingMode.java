// Stand-in for the Adobe mobile SDK: the log level given to MobileCore.setLogLevel.
package com.adobe.marketing.mobile;

public enum LoggingMode {
    VERBOSE
}
