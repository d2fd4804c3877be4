// Stand-in for the Bullet resource kinds (outside code): where a loaded resource lives
package com.bytedance.ies.bullet.service.base;

public enum ResourceType {
    ASSET, DISK, CDN, MEMORY
}
