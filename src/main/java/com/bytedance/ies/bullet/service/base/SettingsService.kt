package com.bytedance.ies.bullet.service.base

/**
 * A Bullet service that supplies the container settings.
 */
interface SettingsService {
    fun provideSettings(): AreaInfo
}
