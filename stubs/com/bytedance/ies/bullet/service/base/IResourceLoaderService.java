// Stand-in for the Bullet resource-loader service interface (outside code): loads a url through the configured loaders
package com.bytedance.ies.bullet.service.base;

import com.bytedance.ies.bullet.service.base.resourceloader.config.j;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface IResourceLoaderService {
    w loadSync(String url, j config);

    void loadAsync(String url, j config, Function1<w, Unit> onSuccess, Function1<Throwable, Unit> onFail);
}
