// Stand-in for the ies jsbridge2 timeline event (outside code): a labelled record with its values, added to a timeline list.
package com.bytedance.ies.web.jsbridge2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TimeLineEvent {
    public final Label label;
    public final Map<Label, Object> values;
    public final long time = System.currentTimeMillis();

    TimeLineEvent(Label label, Map<Label, Object> values) {
        this.label = label;
        this.values = values;
    }

    public enum Label {
        ENABLE_PERMISSION_CHECK,
        HAS_PERMISSION_CONFIG_PROVIDER,
        CREATE_JSB_INSTANCE
    }

    public static class Builder {
        private final Map<Label, Object> values = new HashMap<>();

        public static Builder create() {
            return new Builder();
        }

        public Builder put(Label label, Object value) {
            values.put(label, value);
            return this;
        }

        public TimeLineEvent record(Label label, List<TimeLineEvent> timeline) {
            TimeLineEvent event = new TimeLineEvent(label, values);
            if (timeline != null) {
                timeline.add(event);
            }
            JsBridge.timeLineEvents.add(event);
            return event;
        }
    }
}
