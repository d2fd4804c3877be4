/*
 * Holds a list of stage statuses, where each Status records a stage number and a confirmed flag
 * through setters and reports whether it is a confirmed first, second or third stage. Two Status
 * values are equal when both fields match. hashCode combines the same two fields, so the values
 * behave consistently in hash-based collections. The equals and hashCode bodies first ask
 * PatchProxy and return its result when it reports support.
 */
package com.ss.android.homed.pm_notification.bean;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.Objects;

public class InformStatusList extends ArrayList<InformStatusList.Status> {

    public static class Status {

        public static ChangeQuickRedirect changeQuickRedirect;
        private int stage;
        private int confirmed;

        public void setStage(int stage) {
            this.stage = stage;
        }

        public void setConfirmed(int confirmed) {
            this.confirmed = confirmed;
        }

        /**
         * True only for stage 1 with confirmed equal to 1; stage 1 with confirmed 0 or 2 gives
         * false.
         */
        public boolean isFirstStage() {
            return stage == 1 && confirmed == 1;
        }

        public boolean isSecondStage() {
            return stage == 2 && confirmed == 1;
        }

        public boolean isThirdStage() {
            return stage == 3 && confirmed == 1;
        }

        @Override
        public boolean equals(Object o) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 49305);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            if (this == o) return true;
            // The getClass comparison, rather than instanceof, means an instance of a subclass
            // never equals a plain Status.
            if (o == null || getClass() != o.getClass()) return false;
            Status status = (Status) o;
            return stage == status.stage &&
                    confirmed == status.confirmed;
        }

        @Override
        public int hashCode() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49304);
            return result.isSupported ? (Integer) result.result : Objects.hash(stage, confirmed);
        }
    }
}
