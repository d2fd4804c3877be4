// Stand-in for the Lynx engine's LynxError (outside code): an error code and message
package com.lynx.tasm;

public class i {
    private final int code;
    private final String msg;

    public i(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    /** Error code. */
    public int a() { return code; }

    /** Error message. */
    public String b() { return msg; }

    @Override
    public String toString() { return "LynxError{" + code + ", " + msg + "}"; }
}
