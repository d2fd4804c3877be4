// Stand-in for the Bullet resource sources (outside code): where a loaded resource came from
package com.bytedance.ies.bullet.service.base

enum class ResourceFrom { GECKO, BUILTIN, CDN }
