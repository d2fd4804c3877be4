// Stand-in for the Bullet loader-hook contract (outside code): the base of the loader hooks
package com.bytedance.ies.bullet.service.base.resourceloader.config

interface BaseLoaderHook
