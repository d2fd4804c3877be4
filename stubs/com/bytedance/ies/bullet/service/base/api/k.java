// Stand-in for the Bullet bid service context (outside code): looks services up by type
package com.bytedance.ies.bullet.service.base.api;

public interface k {
    <T> T a(Class<T> clazz);
}
