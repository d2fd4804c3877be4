// Stand-in for the push SDK's red-badge manager contract (outside code): the contract the push service copy names.
package com.bytedance.push.interfaze;

public interface BadgeManager {
    void init();
}
