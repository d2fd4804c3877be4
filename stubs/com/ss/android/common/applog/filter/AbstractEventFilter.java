// Stand-in for the AppLog SDK's event filter base (com.ss.android.common.applog.filter, outside code): holds
// the configured event names and per-event parameter names; subclasses say what is intercepted.
package com.ss.android.common.applog.filter;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import org.json.JSONObject;

public abstract class AbstractEventFilter {
    protected final HashSet<String> mEventSet;
    protected final HashMap<String, HashSet<String>> mParamMap;

    public AbstractEventFilter(HashSet<String> eventSet, HashMap<String, HashSet<String>> paramMap) {
        mEventSet = eventSet == null ? new HashSet<String>() : eventSet;
        mParamMap = paramMap == null ? new HashMap<String, HashSet<String>>() : paramMap;
    }

    public abstract boolean interceptEventName(String eventName);

    public abstract boolean interceptEventParam(HashSet<String> paramSet, String param);

    /** Whether the whole event is dropped. */
    public boolean filter(String eventName) {
        return interceptEventName(eventName);
    }

    /** Removes the intercepted parameters of the event from params. */
    public void filterEventParams(String eventName, JSONObject params) {
        HashSet<String> paramSet = mParamMap.get(eventName);
        if (paramSet == null || params == null) {
            return;
        }
        Iterator<String> keys = params.keys();
        HashSet<String> drop = new HashSet<>();
        while (keys.hasNext()) {
            String key = keys.next();
            if (interceptEventParam(paramSet, key)) {
                drop.add(key);
            }
        }
        for (String key : drop) {
            params.remove(key);
        }
    }
}
