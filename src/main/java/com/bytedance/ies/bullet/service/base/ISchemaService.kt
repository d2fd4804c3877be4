package com.bytedance.ies.bullet.service.base

/**
 * The container's schema service, which answers with the configuration it was made with.
 */
interface ISchemaService {
    fun getConfig(): ISchemaConfig
}
