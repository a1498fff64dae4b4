/*
 * Bundles a key, a byte array and a valid-time number, all fixed by the constructor and only read
 * afterwards. The array is stored and returned as the same reference.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.common.prefs;

public class TimedPayload {

    private byte[] data;

    private String key;

    private long validTime;

    public TimedPayload(String key, byte[] data, long validTime) {
        this.key = key;
        this.data = data;
        this.validTime = validTime;
    }

    public long getValidTime() {
        return this.validTime;
    }

    public String getKey() {
        return this.key;
    }

    public byte[] getData() {
        return this.data;
    }
}
