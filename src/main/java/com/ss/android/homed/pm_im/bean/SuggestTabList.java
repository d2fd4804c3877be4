package com.ss.android.homed.pm_im.bean;

import java.util.ArrayList;

/**
 * Tabs of the helper's suggestion panel. Each tab sends its msgText (with ext) when tapped; the
 * potential-mode tab instead opens the "try more functions" entry.
 */
public class SuggestTabList extends ArrayList<SuggestTabList.SuggestTab> {

    public static class SuggestTab {
        private boolean hot;
        private String tabName;
        private int tabValue;
        private String ext;
        private String msgText;
        private boolean potentialMode;

        /** The tab shown to potential users: "更多功能", which opens the function list. */
        public static SuggestTab createPotentialSuggestTab() {
            SuggestTab tab = new SuggestTab();
            tab.tabName = "更多功能";
            tab.potentialMode = true;
            return tab;
        }

        public boolean isHot() {
            return hot;
        }

        public void setHot(boolean hot) {
            this.hot = hot;
        }

        public String getTabName() {
            return tabName;
        }

        public void setTabName(String tabName) {
            this.tabName = tabName;
        }

        public int getTabValue() {
            return tabValue;
        }

        public void setTabValue(int tabValue) {
            this.tabValue = tabValue;
        }

        public String getExt() {
            return ext;
        }

        public void setExt(String ext) {
            this.ext = ext;
        }

        public String getMsgText() {
            return msgText;
        }

        public void setMsgText(String msgText) {
            this.msgText = msgText;
        }

        public boolean isPotentialMode() {
            return potentialMode;
        }
    }
}
