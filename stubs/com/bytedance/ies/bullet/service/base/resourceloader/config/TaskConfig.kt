// Stand-in for the Bullet load-task config (outside code): the business key, source id and path of one load
package com.bytedance.ies.bullet.service.base.resourceloader.config

class TaskConfig(var bizKey: String = "", var sourceId: String? = null, var resourcePath: String = "")
