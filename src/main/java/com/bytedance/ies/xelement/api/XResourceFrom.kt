/*
 * Lists the sources a resource load can be tagged with.
 */
package com.bytedance.ies.xelement.api

enum class XResourceFrom {
    GECKO,
    BUILTIN,
    CDN,
    LOCAL_HOST
}
