// Stand-in for the native payload encryptor (outside code): the proprietary cipher is not available here, so encrypt answers null (not encrypted).
package com.bytedance.frameworks.encryptor.core;

public class Encryptor {
    public static byte[] encrypt(byte[] data, int length) {
        return null;
    }
}
