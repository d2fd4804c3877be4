/*
 * Groups one patch's dex and native library parts with a PatchLoader that applies and removes
 * them. The provider-based create copies the request data and file locations into the provider's
 * PatchInfo, then hands off to the PatchInfo overload. That overload builds a DexPatch or SoPatch
 * only for a part that is flagged and whose file exists, and leaves the other field null. load and
 * unload pass through to the loader, and closed is only a marker that markClosed sets.
 */
package com.bytedance.hotfix.runtime.patchmodel;

import com.bytedance.hotfix.common.utils.FileUtils2;
import com.bytedance.hotfix.runtime.Options;
import com.bytedance.hotfix.runtime.PatchContext;
import com.bytedance.hotfix.runtime.PatchProvider;
import com.bytedance.hotfix.runtime.request.model.PatchRequest;
import com.bytedance.hotfix.runtime.exception.PatchLoadException;
import com.bytedance.hotfix.runtime.info.PatchEnvironment;
import com.bytedance.hotfix.runtime.info.PatchInfo;
import com.bytedance.hotfix.runtime.loader.PatchLoader;

import java.io.File;

public class PatchSet extends PatchStatus {


    private PatchInfo patchInfo;
    private boolean closed;
    private PatchLoader installer;

    public DexPatch dexPatch;
    public SoPatch soPatch;

    public File patchDir;



    private PatchSet(PatchInfo patchInfo, Options options,
                     PatchContext resolver, PatchEnvironment env) {

        this.patchInfo = patchInfo;
        this.patchDir = patchInfo.getPatchDir();
        // The loader gets this set before the factory fills in dexPatch and soPatch, so both
        // fields are still null at this point.
        this.installer = new PatchLoader(this, options, resolver, env);
    }

    public static PatchSet create(PatchProvider provider, PatchRequest request,
                                  Options options, PatchContext resolver, PatchEnvironment env) {
        PatchInfo patchInfo = provider.getPatchInfo();
        // This changes the PatchInfo owned by the provider; when a request flag is false or its
        // file is missing, the earlier hasDex/hasSo values and files are kept, not cleared.
        patchInfo.setData(request.data);
        if (request.hasDex && FileUtils2.exists(request.dexFile)) {
            patchInfo.setHasDex(true);
            patchInfo.setDexFile(request.dexFile);
        }

        if (request.hasSo && FileUtils2.exists(request.soInfoFile)) {
            patchInfo.setHasSo(true);
            patchInfo.setSoInfoFile(request.soInfoFile);
        }
        return create(patchInfo, options, resolver, env);
    }

    public static PatchSet create(PatchInfo patchInfo, Options options,
                                  PatchContext resolver, PatchEnvironment env) {
        PatchSet patchSet = new PatchSet(patchInfo, options, resolver, env);
        if (patchInfo.hasDex() && FileUtils2.exists(patchInfo.getDexFile())) {
            // The md5 is resolved from the patch directory rather than the dex file, and the entry
            // name comes from options.
            DexPatch dexPatch = new DexPatch(patchInfo.getDexFile(), resolver.getMd5(patchInfo.getPatchDir()));
            dexPatch.setEntryName(options.patchesInfoImplClassFullName);
            patchSet.dexPatch = dexPatch;
        }

        if (patchInfo.hasSo() && FileUtils2.exists(patchInfo.getSoInfoFile())) {
            patchSet.soPatch = new SoPatch(patchInfo.getPatchDir(), patchInfo.getSoInfoFile(), resolver, env);
        }
        return patchSet;
    }

    public void load() throws PatchLoadException {
        installer.applyPatches();
    }

    public void unload() {
        installer.removePatches();
    }

    public PatchInfo getPatchInfo() {
        return patchInfo;
    }

    public void markClosed() {
        this.closed = true;
    }

    public boolean isClosed() {
        return closed;
    }
}
