// Stand-in for the GeckoX SDK's ActiveMD5Exception (outside code).
package com.bytedance.geckox.exception;

public class ActiveMD5Exception extends Exception {
    public ActiveMD5Exception(String message) {
        super(message);
    }
}
