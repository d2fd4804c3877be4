// Stand-in for the retrofit2 TypedString (outside code): UTF-8 text as plain-text bytes.
package com.bytedance.retrofit2.mime;

import java.nio.charset.Charset;

public class TypedString extends TypedByteArray {
    public TypedString(String string) {
        super("text/plain; charset=UTF-8", string == null ? new byte[0] : string.getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public String toString() {
        return new String(getBytes(), Charset.forName("UTF-8"));
    }
}
