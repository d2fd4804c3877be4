package com.bytedance.ies.bullet.service.base.impl

/**
 * Base class of the Bullet container's services (settings, schema, ...).
 */
open class BaseBulletService
