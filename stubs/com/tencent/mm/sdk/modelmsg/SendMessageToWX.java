/*
 * Stand-in for the WeChat SDK (outside code), only the members the library looks up by reflection.
 */
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class SendMessageToWX {

    /**
     * Sends message to the chat or moments that scene names.
     */
    public static class Req extends BaseReq {
        public WXMediaMessage message;
        public int scene;

        /** A message with a media object, and a thumb of at most 32 KB. */
        public boolean checkArgs() {
            // This check skips mediaObject's own checkArgs, which the real SDK also runs.
            return message != null && message.mediaObject != null
                    && (message.thumbData == null || message.thumbData.length <= 32768);
        }
    }
}
