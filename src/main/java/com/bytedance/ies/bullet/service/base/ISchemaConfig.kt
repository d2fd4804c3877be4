package com.bytedance.ies.bullet.service.base

/**
 * A schema configuration: the link prefixes that the container's schema service accepts.
 */
interface ISchemaConfig {
    fun getPrefixes(): MutableList<String>
}
