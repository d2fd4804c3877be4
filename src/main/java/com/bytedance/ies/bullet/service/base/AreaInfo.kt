package com.bytedance.ies.bullet.service.base

/**
 * The Bullet settings that the settings service hands out; a new instance carries the defaults.
 */
class AreaInfo
