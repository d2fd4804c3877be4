/*
 * Turns an APK file found on disk into an ApkCleanFile and adds it as a child of this type. The
 * package info is read from the file to fill the entry's CleanInfo, and the file's size is added
 * to this type's running total.
 */
package com.ss.android.download.api.clean;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.ss.android.socialbase.appdownloader.util.package_info.PackageInfoUtils;

import java.io.File;

public class CleanApkType extends CleanType {

    public void addCleanItem(Context context, CleanFile file) {
        if (file != null && context != null) {
            ApkCleanFile cleanFile = new ApkCleanFile();
            cleanFile.setFolderName(file.getFolderName());
            cleanFile.setName(file.getName());
            cleanFile.setAbsolutePath(file.getAbsolutePath());
            try {
                // Only files that yield package info with a non-empty package name are added. Any
                // exception while reading is printed, and the file is then skipped.
                PackageInfo info = PackageInfoUtils.getPackageInfo(context, new File(file.getAbsolutePath()), 0);
                if (info != null && !TextUtils.isEmpty(info.packageName)) {
                    CleanInfo cleanInfo = new CleanInfo();
                    cleanInfo.setName((file.getName()));
                    cleanInfo.setDescription(info.packageName);
                    // The package name is stored in the info's description field and the version
                    // name in its path field.
                    cleanInfo.setPath(info.versionName);
                    cleanFile.setApkInfo(cleanInfo);
                    boolean add = cleanFile.addCleanFile(file);
                    cleanFile.setParent(this);
                    // The parent is set before the check, but the entry joins cleanFolders and
                    // adds to size only when addCleanFile accepted the file.
                    if (add) {
                        cleanFolders.add(cleanFile);
                        size += file.getSize();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public String getClassifyType() {
        return "clean_apk_type";
    }
}
