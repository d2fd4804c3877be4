// Stand-in for the IM SDK response packet (outside code, obfuscated name): status code, message and raw bytes of an answer; built with c.a.
package com.bytedance.im.core.internal.queue.packet;

public class c {
    private int code;
    private String message;
    private byte[] data;

    public int a() { return code; }
    public String b() { return message; }
    public byte[] c() { return data; }

    public static class a {
        private final c packet = new c();

        public a a(int code) { packet.code = code; return this; }
        public a a(String message) { packet.message = message; return this; }
        public a a(byte[] data) { packet.data = data; return this; }
        public c a() { return packet; }
    }
}
