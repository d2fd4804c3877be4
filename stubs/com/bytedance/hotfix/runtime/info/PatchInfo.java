// Stand-in for the hot-patch runtime's patch info (outside code): a patch's folder, data and files.
package com.bytedance.hotfix.runtime.info;

import java.io.File;

public class PatchInfo {
    private File patchDir;
    private String data;
    private boolean hasDex;
    private File dexFile;
    private boolean hasSo;
    private File soInfoFile;

    public PatchInfo(File patchDir) {
        this.patchDir = patchDir;
    }

    public File getPatchDir() {
        return patchDir;
    }

    public void setData(String data) {
        this.data = data;
    }

    public boolean hasDex() {
        return hasDex;
    }

    public void setHasDex(boolean hasDex) {
        this.hasDex = hasDex;
    }

    public File getDexFile() {
        return dexFile;
    }

    public void setDexFile(File dexFile) {
        this.dexFile = dexFile;
    }

    public boolean hasSo() {
        return hasSo;
    }

    public void setHasSo(boolean hasSo) {
        this.hasSo = hasSo;
    }

    public File getSoInfoFile() {
        return soInfoFile;
    }

    public void setSoInfoFile(File soInfoFile) {
        this.soInfoFile = soInfoFile;
    }
}
