package com.ss.android.homed.d;

/**
 * Remembers the selected tab and tells the logger about every switch, with the tab that was
 * selected before (null for the first selection).
 */
public class TabSwitchTracker {
    private final TabSwitchLogger logger;
    private TabBean currentTab;

    public TabSwitchTracker(TabSwitchLogger logger) {
        this.logger = logger;
    }

    public void onTabSelected(TabBean tab) {
        TabBean fromTab = currentTab;
        currentTab = tab;
        if (logger != null) {
            logger.sendTabSwitchLog(fromTab, tab);
        }
    }
}
