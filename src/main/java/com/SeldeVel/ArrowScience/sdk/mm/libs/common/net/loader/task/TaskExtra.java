/*
 * Implementations need a public no-argument constructor, and deserialize must accept whatever
 * serialize returned.
 */
package com.SeldeVel.ArrowScience.sdk.mm.libs.common.net.loader.task;

/**
 * A value a host hands in with a download; it is saved with the download as the text serialize()
 * gives, and made again with the no-argument constructor and deserialize().
 */
public interface TaskExtra {
    boolean isEnabled();

    String serialize();

    void deserialize(String text);
}
