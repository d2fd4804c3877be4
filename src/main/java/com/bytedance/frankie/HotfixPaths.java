/*
 * Builds file locations under the app's files directory, laid out as
 * hotfix-root/<aid>/download/<filename>. It only creates File objects and touches nothing on disk.
 */
package com.bytedance.frankie;

import android.app.Application;

import java.io.File;

/**
 * hotfix 过程中的一些需要保存的数据的路径.
 */
public class HotfixPaths {

    private Application application;

    public HotfixPaths(Application application) {
        this.application = application;
    }

    /**
     * hotfix 文件的总目录
     */
    public File getRootDir() {
        return new File(application.getFilesDir(), "hotfix-root");
    }

    /**
     * 针对每个 aid 的子目录
     */
    public File getSubDir(String aid) {
        return new File(getRootDir(), aid);
    }

    public File getDownloadFile(String aid, String filename) {
        // The download folder is part of the relative child path, so it resolves inside the aid
        // directory.
        return new File(getSubDir(aid), "download" + File.separator + filename);
    }

}
