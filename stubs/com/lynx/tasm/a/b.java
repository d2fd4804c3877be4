// Stand-in for the Lynx engine's element event (outside code, shrunk name): an element's named event whose detail the subclass gives
package com.lynx.tasm.a;

import java.util.Map;

public abstract class b {
    public final int sign;
    public final String name;

    public b(int sign, String name) {
        this.sign = sign;
        this.name = name;
    }

    /** The event's detail. */
    public abstract Map<String, Object> a();
}
