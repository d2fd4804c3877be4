// Stand-in for the Bullet kit service interface (outside code): a kit that starts against a service context
package com.bytedance.ies.bullet.service.base.a;

public interface b {
    void a(com.bytedance.ies.bullet.service.base.api.b serviceContext);
}
