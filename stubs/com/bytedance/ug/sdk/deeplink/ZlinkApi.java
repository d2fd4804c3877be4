// Stand-in for the ZLink deep-link SDK entry (outside code): keeps the configuration; incoming links are opened by the host's own scheme handling.
package com.bytedance.ug.sdk.deeplink;

public class ZlinkApi {
    public static final ZlinkApi INSTANCE = new ZlinkApi();
    private static volatile ZlinkDependAbility sAbility;
    private volatile android.app.Application application;

    /** Attaches the SDK to the app's lifecycle. */
    public void registerLifeCycle(android.app.Application application) {
        this.application = application;
    }

    public static void init(ZlinkDependAbility ability) {
        sAbility = ability;
    }

    public static ZlinkDependAbility getDependAbility() {
        return sAbility;
    }

    /** Hands a scheme to the host when the SDK is set up; false otherwise. */
    public static boolean dealWithSchema(String schema) {
        ZlinkDependAbility ability = sAbility;
        return ability != null && ability.zlinkDepend != null && ability.zlinkDepend.dealWithSchema(schema);
    }
}
