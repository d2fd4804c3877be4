// Stand-in for the SmartRouter configuration (outside code): the app's route scheme and the backup schemes also accepted.
package com.bytedance.router;

public class RouteConfig {
    private final String scheme;
    private final String[] backupSchemes;

    public RouteConfig(String scheme, String... backupSchemes) {
        this.scheme = scheme;
        this.backupSchemes = backupSchemes;
    }

    public String getScheme() {
        return scheme;
    }

    public String[] getBackupSchemes() {
        return backupSchemes;
    }
}
