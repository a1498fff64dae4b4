/*
 * Wraps one int code: a positive HTTP status from the response, or a negative constant for a local
 * failure, so callers can tell the two apart by sign.
 */
package com.SeldeVel.ArrowScience.sdk.mm.libs.common.network.download.status;

/**
 * Why a download failed: an HTTP status other than 200, or one of the codes below.
 */
public class FailReason {
    /** The connection or the file write threw. */
    public static final int IO_ERROR = -1;
    /** The file came in whole but its length or MD5 is not the one asked for. */
    public static final int INVALID_FILE = -2;

    private int code;

    public FailReason(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
