// Stand-in for the AspectJ runtime's value conversions under their shrunk names (outside code): unboxes through the served aspectjrt Conversions.
package org.aspectj.a.a;

import org.aspectj.runtime.internal.Conversions;

public final class b {
    public static int a(Object o) {
        return Conversions.intValue(o);
    }

    public static long b(Object o) {
        return Conversions.longValue(o);
    }

    public static boolean c(Object o) {
        return Conversions.booleanValue(o);
    }
}
