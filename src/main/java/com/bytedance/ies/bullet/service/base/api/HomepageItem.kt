package com.bytedance.ies.bullet.service.base.api

/**
 * Marks a Bullet service that the container registers and looks up by its interface.
 */
interface HomepageItem
