/*
 * Holds the dislike reasons parsed from one options response as an ordered list; each Item carries
 * the target id, display name, dislike type and title read from a single JSON option.
 */
package com.ss.android.homed.pm_app_base.nointerest.dialog.bean;

import java.util.ArrayList;

public class DisLikeList extends ArrayList<DisLikeList.Item> {

    /**
     * Plain mutable holder filled field by field by DisLikeListParser; none of its values is
     * checked or defaulted.
     */
    public static class Item
    {
        private String targetId;
        private String name;
        private String type;
        private String title;

        public String getTargetId() {
            return this.targetId;
        }

        public void setTargetId(String targetId) {
            this.targetId = targetId;
        }

        public String getName() {
            return this.name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return this.type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTitle() {
            return this.title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
