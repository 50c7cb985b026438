// Plain stand-in of WeChat's SendMessageToWX.
package com.tencent.mm.sdk.openapi;

public class SendMessageToWX {

    public static class Req {

        /**
         * Only the timeline scene is defined here; WeChat's real Req also has WXSceneSession.
         */
        public static final int WXSceneTimeline = 1;

        public String transaction;
        public WXMediaMessage message;
        public int scene;
    }
}
