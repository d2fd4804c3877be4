/*
 * Exposes a given ISchemaConfig as a schema service built on BaseBulletService, with getConfig
 * returning the constructor's config unchanged.
 */
package com.bytedance.ies.bullet.service.schema

import com.bytedance.ies.bullet.service.base.ISchemaConfig
import com.bytedance.ies.bullet.service.base.ISchemaService
import com.bytedance.ies.bullet.service.base.impl.BaseBulletService

open class SchemaWrapper(private val config: ISchemaConfig): BaseBulletService(), ISchemaService {
    override fun getConfig() = config

    companion object Companion {

    }
}
