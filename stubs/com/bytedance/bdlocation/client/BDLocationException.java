// Stand-in for the bdlocation SDK's location error (outside code).
package com.bytedance.bdlocation.client;

public class BDLocationException extends Exception {
    public BDLocationException(String message, Throwable cause) {
        super(message, cause);
    }
}
