// Stand-in for the Bullet resource stream (outside code): a resource's stream tied to the request it answers
package com.bytedance.ies.bullet.kit.resourceloader

import com.bytedance.ies.bullet.service.base.ResourceInfo
import java.io.FilterInputStream
import java.io.InputStream

class ResourceInputStream(val request: ResourceInfo, stream: InputStream) : FilterInputStream(stream)
