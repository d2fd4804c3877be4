// Stand-in for the Bullet loader kinds (outside code): the order loaders are tried in
package com.bytedance.ies.bullet.service.base.resourceloader.config;

public enum LoaderType {
    GECKO, BUILTIN, CDN
}
