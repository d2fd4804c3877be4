/*
 * Holds one plugin entry from the server config. PluginInfoParser fills it field by field, and
 * PluginUpdater reads it to decide whether to download, remove or skip a plugin. toString joins
 * the fields into a single log line.
 */
package com.bytedance.flutter.dynamicart.http;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.List;

public class PluginInfo {

    public static ChangeQuickRedirect changeQuickRedirect;
    public String pluginId;
    public String pluginName;
    /**
     * Compared with the installed plugin's version and built into the zip file name.
     */
    public int versionCode;
    public String url;
    public String md5;
    public boolean offline;
    public boolean revert;
    public boolean wifiOnly;
    /**
     * Together with maxAppVersion this is an inclusive host version range. The parser turns a
     * missing or zero upper bound into Integer.MAX_VALUE.
     */
    public int minAppVersion;
    public int maxAppVersion;
    public int priority;
    public List<String> backupUrls;
    public String extra;

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9108);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        StringBuilder sb = new StringBuilder();
        // Labels follow the config's naming (packageName for pluginId, clientVersionMin and
        // clientVersionMax for the version bounds), not the field names.
        sb.append("packageName:");
        sb.append(this.pluginId);
        sb.append(",versionCode:");
        sb.append(this.versionCode);
        sb.append(",url:");
        sb.append(this.url);
        sb.append(",md5:");
        sb.append(this.md5);
        sb.append(",isOffline:");
        sb.append(this.offline);
        sb.append(",isRevert:");
        sb.append(this.revert);
        sb.append(",isWifiOnly:");
        sb.append(this.wifiOnly);
        sb.append(",clientVersionMin:");
        sb.append(this.minAppVersion);
        sb.append(",clientVersionMax:");
        sb.append(this.maxAppVersion);
        sb.append(",priority");
        sb.append(this.priority);
        sb.append(",backupUrlList:");
        // backupUrls must be non-null here because it is dereferenced directly; the parser always
        // assigns a list.
        sb.append(this.backupUrls.toString());
        sb.append(",extra:");
        sb.append(this.extra);
        return sb.toString();
    }
}
