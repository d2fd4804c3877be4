// Stand-in for the IM SDK ext codec (outside code): turns a participants page into Members of the conversation (uids as numbers or strings), and ext maps to and from JSON.
package com.bytedance.im.core.internal.utils;

import com.bytedance.im.core.model.Member;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ExtJsonCodec {
    public static List<Member> convertParticipants(String conversationId, Object participants) {
        List<Member> members = new ArrayList<>();
        if (participants instanceof List) {
            for (Object p : (List<?>) participants) {
                long uid;
                if (p instanceof Number) {
                    uid = ((Number) p).longValue();
                } else {
                    try {
                        uid = Long.parseLong(String.valueOf(p));
                    } catch (NumberFormatException e) {
                        continue;
                    }
                }
                Member m = new Member();
                m.setConversationId(conversationId);
                m.setUid(uid);
                members.add(m);
            }
        }
        return members;
    }

    /** The ext map as a JSON object (an empty object for null). */
    public static JSONObject toJson(Map<String, String> ext) throws JSONException {
        JSONObject object = new JSONObject();
        if (ext != null) {
            for (Map.Entry<String, String> e : ext.entrySet()) {
                object.put(e.getKey(), e.getValue());
            }
        }
        return object;
    }

    /** The ext map of a JSON object (empty for null). */
    public static Map<String, String> fromJson(JSONObject object) {
        Map<String, String> ext = new HashMap<>();
        for (Iterator<String> it = object == null ? null : object.keys(); it != null && it.hasNext(); ) {
            String key = it.next();
            ext.put(key, object.optString(key));
        }
        return ext;
    }
}
