// Stand-in for the ies jsbridge2 data converter (outside code): turns bridge JSON into objects and back.
package com.bytedance.ies.web.jsbridge2;

import java.lang.reflect.Type;

public interface l {
    <T> T a(String data, Type type);

    <T> String a(T value);
}
