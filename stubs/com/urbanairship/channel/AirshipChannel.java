// Stand-in for the Urban Airship SDK: the device's push channel, known by the id made at takeOff.
package com.urbanairship.channel;

public final class AirshipChannel {

    private final String id;

    public AirshipChannel(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /** The channel is registered once, when it is made: there is nothing more to send. */
    public void updateRegistration() {
    }
}
