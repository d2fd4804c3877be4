/*
 * Holds the PatchContext shared by patch loaders; each subclass binds the type parameter to its
 * patch model.
 */
package com.bytedance.hotfix.runtime.loader;

import com.bytedance.hotfix.runtime.PatchContext;
import com.bytedance.hotfix.runtime.patchmodel.PatchStatus;

/**
 * 补丁加载器的基类
 */
public abstract class BasePatchLoader<T extends PatchStatus> {
    protected PatchContext context;

    public BasePatchLoader(PatchContext context) {
        this.context = context;
    }
}
