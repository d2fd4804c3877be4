// Stand-in for the common utility collection checks (outside code): a = empty, b = not empty.
package com.bytedance.common.utility;

import java.util.Collection;

public class g {
    public static boolean a(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static boolean b(Collection<?> c) {
        return c != null && !c.isEmpty();
    }
}
