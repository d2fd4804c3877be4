// Stand-in for the GeckoX SDK's global manager (outside code): keeps the global config, register and device id; settings fetch is a no-op here
package com.bytedance.geckox;

public class GeckoGlobalManager {
    public interface IRegister {
        String getAppVersion();
        long getUpdateVersionCode();
    }

    private static final GeckoGlobalManager INSTANCE = new GeckoGlobalManager();
    private GeckoGlobalConfig globalConfig;
    private IRegister register;
    private String deviceId;

    public static GeckoGlobalManager inst() { return INSTANCE; }

    public void a(IRegister register) { this.register = register; }
    public void a(GeckoGlobalConfig config) { this.globalConfig = config; }
    public void a(String deviceId) { this.deviceId = deviceId; }
    public String getDeviceId() { return deviceId; }
    public IRegister getRegister() { return register; }
    public GeckoGlobalConfig getGlobalConfig() { return globalConfig; }

    /** Fetches Gecko settings; the stand-in has no server to ask. */
    public void j() {
    }
}
