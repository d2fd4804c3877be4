/*
 * Finds which numbered version subdirectory of a channel directory is current by picking the one
 * with the newest last-modify time. getLatestChannelVersion reports the channel's last two path
 * segments to StatisticReporter and then delegates to findLatestVersion. Both methods return null
 * for a null directory, and both first let PatchProxy.proxy supply a result in place of their own
 * body.
 */
package com.bytedance.geckox.utils;

import com.bytedance.geckox.statistic.StatisticReporter;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.io.File;
import java.io.FileFilter;

public class FileVersionUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Long getLatestChannelVersion(File channelDir) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{channelDir}, null, changeQuickRedirect, true, 12168);
        if (result.isSupported) {
            return (Long) result.result;
        }
        if (channelDir == null) {
            return null;
        }
        final String absolutePath = channelDir.getAbsolutePath();
        // Example: "/data/files/abc/main" splits into ["", "data", "files", "abc", "main"], so
        // "abc" and "main" are reported along with the caller label.
        final String[] split = absolutePath.split("/");
        StatisticReporter.reportChannelUsage(split[split.length - 2], split[split.length - 1], "ResVersionUtils.getLatestChannelVersion");
        return findLatestVersion(channelDir);
    }

    public static Long findLatestVersion(File channelDir) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{channelDir}, null, changeQuickRedirect, true, 12169);
        if (result.isSupported) {
            return (Long) result.result;
        }
        if (channelDir == null) {
            return null;
        }

        // 找到最新版本
        Long latestVersion = null;
        long latestUpdateTime = 0L;

        // Only directories are listed, so plain files inside the channel never count as versions.
        File[] accessKeyDirFiles = channelDir.listFiles(new FileFilter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean accept(File pathname) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{pathname}, this, changeQuickRedirect, false, 12165);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                return pathname.isDirectory();
            }
        });
        // listFiles returns null when the path is not a readable directory, so both that case and
        // an empty listing yield null instead of a version.
        if (accessKeyDirFiles == null || accessKeyDirFiles.length == 0) {
            return null;
        }

        for (File versionDir : accessKeyDirFiles) {
            String files = versionDir.getName();
            long lastModifyTime = ServiceInfo.getLastModifyTime(versionDir);
            try {
                // Names that are not decimal longs throw NumberFormatException. The empty catch
                // swallows it, so such directories are skipped and do not affect the result.
                Long version = Long.valueOf(files);
                // The null test accepts the first numeric directory whatever its time, even 0.
                // After that, a directory wins only with a strictly later time. Example: "7" at
                // time 100 and "9" at time 50 give 7 in either listing order, and equal times keep
                // whichever was listed first.
                if (latestVersion == null || lastModifyTime > latestUpdateTime) {
                    latestVersion = version;
                    latestUpdateTime = lastModifyTime;
                }
            } catch (Exception e) {
            }
        }

        return latestVersion;
    }
}
