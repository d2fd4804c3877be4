// Stand-in for the ies jsbridge2 legacy-call method (outside code): a named bridge method object for a namespace and mode.
package com.bytedance.ies.web.jsbridge2.methods;

import com.bytedance.ies.web.jsbridge2.e;

public class a implements e {
    public final Object owner;
    public final Object target;
    public final String mode;

    public a(Object owner, Object target, String mode) {
        this.owner = owner;
        this.target = target;
        this.mode = mode;
    }
}
