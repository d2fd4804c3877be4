/*
 * Lists the character ranges of a suggestion text that should be highlighted, each range as a
 * start and end index. A span is a plain value type, so spans with the same bounds are
 * interchangeable in lists and hash sets.
 */
package com.ss.android.homed.pm_app_base.web.search.bean;

import java.util.ArrayList;

public class HighLight extends ArrayList<HighLight.HighLightSpan> {

    /**
     * equals and hashCode are both based on start and end, so equal spans hash alike in hash-based
     * collections.
     */
    public static class HighLightSpan {

        private int start;
        private int end;

        public int getStart() {
            return start;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public int getEnd() {
            return end;
        }

        public void setEnd(int end) {
            this.end = end;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof HighLightSpan)) return false;
            HighLightSpan that = (HighLightSpan) o;
            // True only when both bounds match; start 2, end 5 equals another 2..5 span but not
            // 2..6.
            return !(start != that.start || end != that.end);
        }

        @Override
        public int hashCode() {
            // Worked example: start 2 and end 5 give 31 * 2 + 5 = 67. Different spans can still
            // share a hash, since start 0 and end 67 also give 67.
            return 31 * start + end;
        }
    }
}
