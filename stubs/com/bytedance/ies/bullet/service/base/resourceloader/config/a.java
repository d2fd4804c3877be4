// Stand-in for the Bullet loader-list config (outside code): which loaders to try, in order
package com.bytedance.ies.bullet.service.base.resourceloader.config;

import java.util.ArrayList;
import java.util.List;

public class a {
    public final boolean flag;
    private List<LoaderType> loaders = new ArrayList<>();

    public a(boolean flag) { this.flag = flag; }

    public a a(List<LoaderType> loaders) { this.loaders = loaders; return this; }

    public List<LoaderType> getLoaders() { return loaders; }
}
