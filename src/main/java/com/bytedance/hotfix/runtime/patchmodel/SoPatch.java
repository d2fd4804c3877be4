/*
 * Native library part of a patch. It loads its info entries lazily and resolves an output file
 * through the PatchContext, keyed by the environment key, and keeps both results after first use.
 * isValid needs at least one entry and an output file that FileUtils2.isEmpty does not report as
 * empty.
 */
package com.bytedance.hotfix.runtime.patchmodel;

import com.bytedance.hotfix.common.utils.FileUtils2;
import com.bytedance.hotfix.runtime.PatchContext;
import com.bytedance.hotfix.runtime.info.PatchEnvironment;
import com.bytedance.hotfix.runtime.info.SoInfoParser;
import com.bytedance.hotfix.runtime.info.SoInfoParser.SoInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SoPatch extends PatchStatus {
    private PatchContext resolver;
    private File infoFile;
    private List<SoInfo> infos;
    private File resolved;
    private File dir;
    private PatchEnvironment environment;

    public SoPatch(File dir, File infoFile, PatchContext resolver,
                   PatchEnvironment environment) {
        this.dir = dir;
        this.infoFile = infoFile;
        this.resolver = resolver;
        this.environment = environment;
    }

    @Override
    public boolean isValid() {
        return getInfos().size() > 0 && !FileUtils2.isEmpty(getOutputFile());
    }

    public File getInfoFile() {
        return infoFile;
    }

    public File getOutputFile() {
        if (resolved == null) {
            resolved = resolver.resolveOutputFile(dir, getEnvKey());
        }

        return resolved;
    }

    public List<SoInfo> getInfos() {
        if (infos == null) {
            infos = SoInfoParser.loadSoInfos(getInfoFile());
        }

        // A null from the parser becomes an empty list that is then kept, so a missing or empty
        // info file is not read again and callers never get null.
        if (infos == null) {
            infos = new ArrayList<>();
        }
        return infos;
    }

    public String getEnvKey() {
        return environment.getKey();
    }
}
