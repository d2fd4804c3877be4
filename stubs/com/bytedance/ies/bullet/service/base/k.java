// Stand-in for the Bullet monitor service interface (outside code): marker type for registration
package com.bytedance.ies.bullet.service.base;

public interface k {
}
