// Stand-in for the AppLog UrlConfig (outside code): the set of report hosts a region uses.
package com.ss.android.common.applog;

public class UrlConfig {
    public static final UrlConfig CHINA = new UrlConfig("china");

    private final String name;

    public UrlConfig(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
