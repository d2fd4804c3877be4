/*
 * Mutable record of one plugin's state: name, version, status, type, download URL, byte counts,
 * error code and exception. The two fromPlugin factories build one from either the http or the
 * manage PluginInfo model. StateDispatcher keys its map by pluginName and copies every other field
 * of later updates into the stored instance. pluginName has no setter and stays as created.
 */
package com.bytedance.flutter.dynamicart.state;

import com.bytedance.flutter.dynamicart.http.PluginInfo;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class PluginState {
    public static ChangeQuickRedirect quickRedirect;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    private String downloadUrl;
    /**
     * Set only by the factories. StateDispatcher uses it as the map key and rejects states where
     * it is null.
     */
    private String pluginName;

    public String getPluginName() {
        return pluginName;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    private int status;
    /**
     * Both factories fill this from the plugin model's priority.
     */
    private int type;

    private int versionCode;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    private long totalBytes;

    public long getTotalBytes() {
        return totalBytes;
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }

    private long bytesDownloaded;

    public long getBytesDownloaded() {
        return bytesDownloaded;
    }

    public void setBytesDownloaded(long bytesDownloaded) {
        this.bytesDownloaded = bytesDownloaded;
    }

    private int errorCode;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    private Exception exception;

    public void setException(Exception exception) {
        this.exception = exception;
    }

    public Exception getException() {
        return exception;
    }

    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, quickRedirect, false, 9217);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // The text is labelled DynamicartState and leaves out downloadUrl and type.
        return "DynamicartState{" +
                "pluginName='" + pluginName + '\'' +
                ", versionCode=" + versionCode +
                ", status=" + status +
                ", totalBytesToDownload=" + totalBytes +
                ", bytesDownloaded=" + bytesDownloaded +
                ", errorCode=" + errorCode +
                ", exception=" + exception +
                '}';
    }

    /**
     * url becomes downloadUrl and priority becomes type. Byte counts and errorCode stay 0, and
     * exception stays null.
     */
    public static PluginState fromPlugin(PluginInfo pluginModel, int status) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{pluginModel, status}, null, quickRedirect, true, 9218);
        if (proxy.isSupported) {
            return (PluginState) proxy.result;
        }
        PluginState state = new PluginState();
        state.pluginName = pluginModel.pluginName;
        state.versionCode = pluginModel.versionCode;
        state.downloadUrl = pluginModel.url;
        state.status = status;
        state.type = pluginModel.priority;
        return state;
    }

    /**
     * Same mapping as the other factory, except that the download URL comes from getExtra().
     */
    public static PluginState fromPlugin(com.bytedance.flutter.dynamicart.manage.PluginInfo pluginInfo, int overallStatus) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{pluginInfo, overallStatus}, null, quickRedirect, true, 9219);
        if (proxy.isSupported) {
            return (PluginState) proxy.result;
        }
        PluginState state = new PluginState();
        state.pluginName = pluginInfo.getPluginName();
        state.versionCode = pluginInfo.getPluginVersion();
        state.downloadUrl = pluginInfo.getExtra();
        state.status = overallStatus;
        state.type = pluginInfo.getPriority();
        return state;
    }
}
