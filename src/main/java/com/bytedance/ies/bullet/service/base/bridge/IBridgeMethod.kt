/*
 * Declares the bridge method contract, with three access levels and an empty companion.
 */
package com.bytedance.ies.bullet.service.base.bridge

interface IBridgeMethod {
    enum class Access {
        PUBLIC, PRIVATE, PROTECT
    }

    companion object
}
