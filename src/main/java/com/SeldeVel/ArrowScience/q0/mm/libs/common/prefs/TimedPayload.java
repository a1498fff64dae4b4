package com.SeldeVel.ArrowScience.q0.mm.libs.common.prefs;

public class TimedPayload {

    private byte[] data;

    private String key;

    private long timestamp;

    public TimedPayload(String key, byte[] data, long timestamp) {
        this.key = key;
        this.data = data;
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public String getKey() {
        return this.key;
    }

    public byte[] getData() {
        return this.data;
    }
}
