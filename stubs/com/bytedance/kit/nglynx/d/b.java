// Stand-in for the Lynx kit's module entry (outside code): a JS module class with its params
package com.bytedance.kit.nglynx.d;

import com.lynx.jsbridge.LynxModule;

public class b {
    public final Class<? extends LynxModule> moduleClass;
    public final Object params;

    public b(Class<? extends LynxModule> moduleClass, Object params) {
        this.moduleClass = moduleClass;
        this.params = params;
    }
}
