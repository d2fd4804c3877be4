// Stand-in for the push SDK's push message body (outside code): the fields read from the pushed JSON.
package com.bytedance.push;

import org.json.JSONObject;

public class PushBody {
    public long id;
    public String open_url;
    public long rid64;
    public int badge;
    public String title;
    public String text;
    public JSONObject raw;
    public long revokeId;
    public long groupId;
    public String targetSecUid;

    public PushBody(JSONObject json) {
        this.raw = json != null ? json : new JSONObject();
        this.id = raw.optLong("id");
        this.open_url = raw.optString("open_url", null);
        this.rid64 = raw.optLong("rid64", raw.optLong("rule_id64"));
        this.badge = raw.optInt("badge");
        this.title = raw.optString("title", null);
        this.text = raw.optString("text", null);
        this.revokeId = raw.optLong("revoke_id");
        this.groupId = raw.optLong("group_id");
        this.targetSecUid = raw.optString("target_sec_uid", null);
    }
}
