// Stand-in for the Bullet resource-info base (outside code): the common base of the loader's resource records
package com.bytedance.ies.bullet.kit.resourceloader

open class BaseResourceInfo
