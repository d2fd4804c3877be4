/*
 * Supplies a default Logger2 implementation with an empty companion object and no members.
 */
package com.bytedance.ies.bullet.service.base.diagnose

class DefaultLogger: Logger2 {
    companion object {
    }
}
