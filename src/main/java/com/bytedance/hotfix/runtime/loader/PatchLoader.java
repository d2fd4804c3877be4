/*
 * Applies a PatchSet. Its dex patch goes to JavaPatchLoader and its so patch to SoPatchLoader,
 * each only when its Options flag is on and the patch is present and valid. The Java patch is
 * loaded first, so an exception from it leaves the so patch unloaded. removePatches asks both
 * loaders to unload.
 */
package com.bytedance.hotfix.runtime.loader;

import com.bytedance.hotfix.runtime.Options;
import com.bytedance.hotfix.runtime.PatchContext;
import com.bytedance.hotfix.runtime.exception.PatchLoadException;
import com.bytedance.hotfix.runtime.info.PatchEnvironment;
import com.bytedance.hotfix.runtime.patchmodel.DexPatch;
import com.bytedance.hotfix.runtime.patchmodel.PatchSet;
import com.bytedance.hotfix.runtime.patchmodel.SoPatch;

/**
 * 补丁加载器
 */
public class PatchLoader {

    private PatchSet patchInfo;

    private Options options;

    private PatchContext context;

    private PatchEnvironment listener;

    private JavaPatchLoader javaLoader;

    private SoPatchLoader soLoader;

    public PatchLoader(PatchSet patchInfo,
                       Options options,
                       PatchContext context,
                       PatchEnvironment listener) {
        this.patchInfo = patchInfo;
        this.options = options;
        this.context = context;
        this.listener = listener;

        // Each PatchLoader owns one loader of each kind, so the Java loader's currentPatch lasts
        // across applyPatches and removePatches calls.
        javaLoader = new JavaPatchLoader(context);
        soLoader = new SoPatchLoader(context);
    }

    public void applyPatches() throws PatchLoadException {
        DexPatch javaPatch = patchInfo.dexPatch;

        if (options.enableJavaFix) {
            if (javaPatch != null && javaPatch.isValid()) {
                javaLoader.loadPatch(javaPatch);
            }
        }

        SoPatch soPatch = patchInfo.soPatch;
        if (options.enableSoFix && soPatch != null && soPatch.isValid()) {
            soLoader.loadSoPatch(soPatch);
        }
    }

    public void removePatches() {
        javaLoader.unloadPatch();
        soLoader.unloadPatch();
    }
}
