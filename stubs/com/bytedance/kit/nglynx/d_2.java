// Stand-in for the Lynx kit service (outside code): holds its config; starting the engine is a no-op in the stand-in
package com.bytedance.kit.nglynx;

import com.bytedance.ies.bullet.service.base.api.b;
import com.bytedance.kit.nglynx.init.c;

public class d_2 implements com.bytedance.ies.bullet.service.base.a.b {
    public final c config;
    private b serviceContext;

    public d_2(c config) { this.config = config; }

    @Override
    public void a(b serviceContext) { this.serviceContext = serviceContext; }
}
