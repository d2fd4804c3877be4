// Stand-in for the Lynx kit's init data (outside code): the page's initial data
package com.bytedance.kit.nglynx.d;

import java.util.HashMap;
import java.util.Map;

public class a {
    public final Map<String, Object> data = new HashMap<>();

    public static final class b {
        public static a a(Map<String, ?> map) {
            a result = new a();
            result.data.putAll(map);
            return result;
        }
    }
}
