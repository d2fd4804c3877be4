// Stand-in for the Bullet kit service interface (outside code): a kit that starts against a service context
package com.bytedance.ies.bullet.service.base.a;

public interface b {
    void a(com.bytedance.ies.bullet.service.base.api.b serviceContext);

    /** Makes a container for the service context's context; the stand-in's container keeps what it is given and renders nothing. */
    default com.bytedance.ies.bullet.service.base.f b(com.bytedance.ies.bullet.service.base.api.k serviceContext) {
        com.bytedance.ies.bullet.service.base.api.a holder = serviceContext instanceof com.bytedance.ies.bullet.service.base.api.b
                ? ((com.bytedance.ies.bullet.service.base.api.b) serviceContext).context : null;
        return new com.bytedance.ies.bullet.service.base.f.b(holder == null ? null : holder.context);
    }
}
