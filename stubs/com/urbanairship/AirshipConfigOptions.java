// Stand-in for the Urban Airship SDK: the settings handed to UAirship.takeOff (the notification
// channel that pushes are posted on, and whether analytics start enabled).
package com.urbanairship;

public final class AirshipConfigOptions {

    public final String notificationChannel;
    public final boolean analyticsEnabled;

    private AirshipConfigOptions(Builder builder) {
        notificationChannel = builder.notificationChannel;
        analyticsEnabled = builder.analyticsEnabled;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {

        private String notificationChannel;
        private boolean analyticsEnabled = true;

        public Builder setNotificationChannel(String channel) {
            notificationChannel = channel;
            return this;
        }

        public Builder setAnalyticsEnabled(boolean enabled) {
            analyticsEnabled = enabled;
            return this;
        }

        public AirshipConfigOptions build() {
            return new AirshipConfigOptions(this);
        }
    }
}
