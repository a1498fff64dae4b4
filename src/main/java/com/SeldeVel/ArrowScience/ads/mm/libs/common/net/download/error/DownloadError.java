/*
 * Wraps the failure code of a download engine by passing it unchanged to FailReason, and adds
 * nothing else.
 */
package com.SeldeVel.ArrowScience.ads.mm.libs.common.net.download.error;

import com.SeldeVel.ArrowScience.sdk.mm.libs.common.network.download.status.FailReason;

/**
 * The failure of an ad's download, with the engine's code.
 */
public class DownloadError extends FailReason {

    public DownloadError(int code) {
        super(code);
    }
}
