// Stand-in for the ies jsbridge2 call result (outside code): the outcome of one bridge call as reported to listeners.
package com.bytedance.ies.web.jsbridge2;

public class ag {
    public int code;
    public String data;

    public ag() {
    }

    public ag(int code, String data) {
        this.code = code;
        this.data = data;
    }

    @Override
    public String toString() {
        return "ag{code=" + code + ", data=" + data + "}";
    }
}
