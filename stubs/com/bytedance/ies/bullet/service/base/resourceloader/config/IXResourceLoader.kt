// Stand-in for the Bullet loader contract (outside code): the type of a registered resource loader
package com.bytedance.ies.bullet.service.base.resourceloader.config

interface IXResourceLoader
