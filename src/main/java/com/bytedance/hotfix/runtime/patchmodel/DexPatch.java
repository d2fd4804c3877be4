/*
 * Describes a dex patch file with its md5 string, entry class name and patched-class list, and
 * decides whether it can be used. isValid needs the file to exist and the md5 to be non-empty.
 * equals treats two patches as the same when their path, md5, entry name and class loader match.
 */
package com.bytedance.hotfix.runtime.patchmodel;

import android.text.TextUtils;

import com.bytedance.hotfix.common.utils.FileUtils2;
import com.bytedance.hotfix.runtime.PatchedClassInfo;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.util.List;

public class DexPatch extends PatchStatus {

    private String md5;
    private String entryName;
    private List<PatchedClassInfo> classes;
    private DexClassLoader classLoader;

    public File file;

    public DexPatch(File file, String md5) {
        this.file = file;
        this.md5 = md5;
    }

    public String getEntryName() {
        return entryName;
    }

    public void setEntryName(String entryName) {
        this.entryName = entryName;
    }

    public List<PatchedClassInfo> getClasses() {
        return classes;
    }

    public void setClasses(List<PatchedClassInfo> classes) {
        this.classes = classes;
    }

    public String getMd5() {
        return md5;
    }

    @Override
    public boolean isValid() {
        return FileUtils2.exists(file) && !TextUtils.isEmpty(md5);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;

        if (!(o instanceof DexPatch)) return false;

        DexPatch patch = (DexPatch)o;

        // Compares absolute paths, so two File objects that name the same location match; classes
        // is not compared, and classLoader is compared by identity.
        if (!TextUtils.equals(file.getAbsolutePath(), patch.file.getAbsolutePath())) return false;
        if (!TextUtils.equals(md5, patch.md5)) return false;
        if (!TextUtils.equals(entryName, patch.entryName)) return false;
        if (classLoader != patch.classLoader) return false;

        return true;
    }
}
