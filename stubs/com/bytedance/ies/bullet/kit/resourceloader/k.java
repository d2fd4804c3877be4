// Stand-in for the Bullet resource loader (outside code): resolves urls to files under the configured Gecko root (<root>/<accessKey>/<channel>/...), otherwise reports no resource
package com.bytedance.ies.bullet.kit.resourceloader;

import android.content.Context;
import android.net.Uri;

import com.bytedance.ies.bullet.service.base.IResourceLoaderService;
import com.bytedance.ies.bullet.service.base.ResourceType;
import com.bytedance.ies.bullet.service.base.w;
import com.bytedance.ies.bullet.service.base.resourceloader.config.h;
import com.bytedance.ies.bullet.service.base.resourceloader.config.j;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class k implements IResourceLoaderService {
    private final Context context;
    private h config;

    public k(Context context) { this.context = context; }

    public void init(h config) { this.config = config; }

    @Override
    public w loadSync(String url, j request) {
        if (url == null || config == null || config.geckoConfig == null) {
            return null;
        }
        String root = config.getRootDir();
        if (root == null) {
            root = new File(context.getFilesDir(), config.geckoConfig.offlineDir).getAbsolutePath();
        }
        Uri uri = Uri.parse(url);
        String path = uri.getPath();
        String channel = request != null && request.getChannel() != null ? request.getChannel() : uri.getHost();
        if (path == null || channel == null) {
            return null;
        }
        File file = new File(new File(new File(root, config.geckoConfig.accessKey), channel), path);
        if (!file.isFile()) {
            return null;
        }
        w info = new w(url);
        info.a(file.getAbsolutePath());
        info.a(ResourceType.DISK);
        return info;
    }

    @Override
    public void loadAsync(String url, j request, Function1<w, Unit> onSuccess, Function1<Throwable, Unit> onFail) {
        w info = loadSync(url, request);
        if (info != null) {
            onSuccess.invoke(info);
        } else {
            onFail.invoke(new IllegalStateException("resource not found: " + url));
        }
    }
}
