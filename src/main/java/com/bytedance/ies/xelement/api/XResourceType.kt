/*
 * Lists the two storage kinds a resource load can be tagged with.
 */
package com.bytedance.ies.xelement.api

enum class XResourceType {
    DISK,
    ASSET
}
