// Stand-in for the Bullet status-bar font mode (outside code): the schema's dark or light status-bar text
package com.bytedance.ies.bullet.service.schema.param.core

enum class StatusFontMode(private val VALUE: String) {
    DARK("dark"), LIGHT("light");

    fun getVALUE() = VALUE

    companion object {
        fun fromValue(value: String): StatusFontMode? = values().firstOrNull { it.VALUE == value }
    }
}
